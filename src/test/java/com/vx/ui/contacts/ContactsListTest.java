/*
 * Checks the contacts page in Home and SectionedListAdapter on its own: a header row per first
 * letter, grouping whatever the case, following changes in the wrapped adapter, and how view types
 * and ids map.
 */
package com.vx.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.data.contacts.model.entries.SortableContact;

import com.vx.stubs.ContactsProviderStub;
import com.vx.ui.Home;
import com.vx.ui.dialpad.DialerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ContactsListTest {

	/**
	 * Joins each row's item text with ";". Headers show as their letter and contacts by toString,
	 * which is their name.
	 */
	static String rows(ListAdapter adapter) {
		String rows = "";
		for (int i = 0; i < adapter.getCount(); i++) {
			rows += adapter.getItem(i) + ";";
		}
		return rows;
	}

	@Test
	public void homeShowsThePhonesContactsUnderLetterHeaders() {
		ContactsProviderStub provider = ContactsProviderStub.install();
		provider.add(1, "bob", "555-0102", "2");
		provider.add(2, "Ann", "555-0101", "1");
		Robolectric.buildActivity(Home.class).setup();

		assertEquals(3, Home.viewPager.getAdapter().getCount());
		View dialerPage = (View) DialerFragment.numberField.getParent();
		assertSame(Home.viewPager, dialerPage.getParent());
		// The dialer page sits two page widths from the left, which shows it is the third page and
		// was laid out while not on screen.
		assertEquals(2 * Home.viewPager.getWidth(), dialerPage.getLeft());
		ListView list = Home.viewPager.findViewById(android.R.id.list);
		// Ann comes before bob despite case and insertion order, each under its own header.
		assertEquals("A;Ann;B;bob;", rows(list.getAdapter()));
	}

	/**
	 * ArrayAdapter works on the list it is given, so adding through wrapped also changes the items
	 * that the sectioned adapter holds.
	 */
	private final ArrayList<SortableContact> items = new ArrayList<SortableContact>();
	private final ArrayAdapter<SortableContact> wrapped = new ArrayAdapter<SortableContact>(
			RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, items);

	private SectionedListAdapter sectioned(String... names) {
		for (String name : names) {
			items.add(new SortableContact(name));
		}
		// Sorted as ContactHelper does, because the adapter takes the list in the order it is
		// given.
		Collections.sort(items);
		return new SectionedListAdapter(null, LayoutInflater.from(RuntimeEnvironment.getApplication()),
				wrapped, items);
	}

	@Test
	public void namesOfMixedCaseShareOneHeader() {
		// bob, ann, Bea and Al sort to Al, ann, Bea, bob, which gives the headers A and B.
		assertEquals("A;Al;ann;B;Bea;bob;", rows(sectioned("bob", "ann", "Bea", "Al")));
	}

	@Test
	public void headersFollowChangesOfTheWrappedAdapter() {
		SectionedListAdapter adapter = sectioned("Ann");
		ListView list = new ListView(RuntimeEnvironment.getApplication());
		list.setAdapter(adapter);
		// ArrayAdapter.add notifies observers, and the sectioned adapter must rebuild its headers
		// from that: two contacts plus the headers A and C make 4 rows.
		wrapped.add(new SortableContact("cy"));
		assertEquals("A;Ann;C;cy;", rows(adapter));
		assertEquals(4, list.getCount());
		wrapped.clear();
		// With no contacts left, no headers remain either.
		assertEquals(0, adapter.getCount());
	}

	@Test
	public void headersTakeTheirOwnViewTypeAndOtherRowsMapToTheWrappedAdapter() {
		SectionedListAdapter adapter = sectioned("Ann", "Al", "Bob");
		// Al, Ann and Bob give the rows A, Al, Ann, B, Bob. Position 3 is header B, with type 1;
		// position 4 is Bob, wrapped position 2, so its type is the wrapped adapter's 0 and its id
		// is 2, since ArrayAdapter uses the position as the id.
		assertEquals(2, adapter.getViewTypeCount());
		assertEquals(1, adapter.getItemViewType(3));
		assertEquals(0, adapter.getItemViewType(4));
		assertEquals(2, adapter.getItemId(4));
	}
}
