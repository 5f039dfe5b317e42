/*
 * Reads the contact's numbers back from the intent and passes them to ContactDetailsAdapter with
 * the source "phone". ContactsFragment is what puts the list into the extra.
 */
package com.vx.ui.contacts;

import android.app.ListActivity;
import android.os.Bundle;

import app.data.contacts.model.entries.ContactEntry;

import java.util.ArrayList;

/**
 * Lists one contact's numbers, given in the extra NUMBERS. The phone's contacts are not the app's
 * own, so no row shows the chat icon.
 */
public class ContactDetailsActivity extends ListActivity {

	public static final String NUMBERS = "numbers";

	/**
	 * The extra comes back only as a Serializable, so the cast is unchecked. A missing extra gives
	 * null, and the adapter shows that as no rows.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ContactDetailsAdapter(this,
				(ArrayList<ContactEntry>) getIntent().getSerializableExtra(NUMBERS), "phone"));
	}
}
