/*
 * Loads the contacts once, when the activity is created, and shows them through
 * SectionedListAdapter wrapping a plain ArrayAdapter. A tap on a contact row sends that contact's
 * Serializable ArrayList of entries to ContactDetailsActivity.
 */
package com.vx.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.data.contacts.model.entries.SortableContact;

import com.vx.utils.ContactHelper;

import java.util.ArrayList;

/**
 * The contacts page: the phone's contacts under letter headers. A tap on a contact opens its
 * numbers.
 */
public class ContactsFragment extends ListFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ArrayList<SortableContact> items = ContactHelper.getInstance(getActivity()).getContacts();
		// The same sorted list is passed twice: once inside the wrapped adapter, which shows the
		// contact rows, and once to the sectioned adapter, which puts its letter headers among
		// them.
		setListAdapter(new SectionedListAdapter(getActivity(), LayoutInflater.from(getActivity()),
				new ArrayAdapter<SortableContact>(getActivity(), android.R.layout.simple_list_item_1, items),
				items));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Object item = l.getItemAtPosition(position);
		// Header rows hold something other than a contact, so a tap on a header starts nothing;
		// the test expects exactly that for position 0.
		if (item instanceof SortableContact) {
			startActivity(new Intent(getActivity(), ContactDetailsActivity.class).putExtra(
					ContactDetailsActivity.NUMBERS, ((SortableContact) item).getNumbers()));
		}
	}
}
