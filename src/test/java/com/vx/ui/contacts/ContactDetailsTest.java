/*
 * Runs the contacts screens under Robolectric against ContactsProviderStub. It checks, through
 * ContactDetailsAdapter, the path from a contact tap to the dialer, the icon for each type code,
 * the rule for the chat icon, and a null list of numbers.
 */
package com.vx.ui.contacts;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.data.contacts.model.entries.ContactEntry;

import com.mashkoorlite.app.R;
import com.vx.stubs.ContactsProviderStub;
import com.vx.ui.Home;
import com.vx.ui.dialpad.DialerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailsTest {

	@Test
	public void aTappedNumberGoesIntoTheDialer() {
		ContactsProviderStub provider = ContactsProviderStub.install();
		provider.add(1, "Ann", "555-0101", "1");
		provider.add(1, "Ann", "555-0102", "2");
		// Setup builds all three pages, so ContactsFragment has already read both rows; they share
		// contact id 1 and so form one contact, Ann.
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		ListView contacts = Home.viewPager.findViewById(android.R.id.list);
		// Position 0 is the header A, which must start nothing; position 1 is Ann.
		contacts.performItemClick(null, 0, 0);
		assertNull(shadowOf(home).getNextStartedActivity());
		contacts.performItemClick(null, 1, 1);

		// The started intent carries Ann's two entries, so the details screen opened with it has
		// two rows.
		Intent intent = shadowOf(home).getNextStartedActivity();
		ContactDetailsActivity details = Robolectric.buildActivity(ContactDetailsActivity.class, intent)
				.setup().get();
		ListView numbers = details.getListView();
		assertEquals(2, numbers.getCount());
		// Clicking the second row must turn the pager to the dialer, put 555-0102 in its field
		// with the cursor after its 8 characters, and finish the details screen. Idling the main
		// looper first lets any posted work run.
		numbers.getAdapter().getView(1, null, numbers).performClick();
		shadowOf(getMainLooper()).idle();

		assertEquals(2, Home.viewPager.getCurrentItem());
		assertEquals("555-0102", DialerFragment.numberField.getText().toString());
		assertEquals(8, DialerFragment.numberField.getSelectionStart());
		assertEquals(8, DialerFragment.numberField.getSelectionEnd());
		assertTrue(details.isFinishing());
	}

	/**
	 * Builds the single row for 555-0101 with the given type and source, outside any list.
	 */
	private View row(String type, String source) {
		ArrayList<ContactEntry> entries = new ArrayList<ContactEntry>();
		entries.add(new ContactEntry("555-0101", type));
		return new ContactDetailsAdapter(RuntimeEnvironment.getApplication(), entries, source)
				.getView(0, null, null);
	}

	@Test
	public void eachTypeCodeShowsItsIcon() {
		// The expected icon for each type code from 0 to 9, indexed by the code, which is passed
		// as text; for example, code 3 expects ic_work.
		int[] icons = { R.drawable.ic_phone_number, R.drawable.ic_home, R.drawable.ic_phone_number,
				R.drawable.ic_work, R.drawable.ic_fax, R.drawable.ic_fax, R.drawable.ic_pager,
				R.drawable.ic_other, R.drawable.ic_other, R.drawable.ic_phone_number };
		for (int type = 0; type < icons.length; type++) {
			ImageView icon = row("" + type, "phone").findViewById(R.id.iv_conct_details);
			assertEquals("type " + type, icons[type], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		// A missing type still gives the row with its number.
		TextView number = row(null, "phone").findViewById(R.id.contacts_dtails_phonenumber_tv);
		assertEquals("555-0101", number.getText().toString());
	}

	@Test
	public void theChatIconShowsOnlyForTheAppsOwnContacts() {
		assertEquals(View.VISIBLE, row("2", "app").findViewById(R.id.contact_details_chat_img).getVisibility());
		// The source must match "app" exactly: "App" in another case leaves the chat icon
		// INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, row("2", "App").findViewById(R.id.contact_details_chat_img).getVisibility());
	}

	@Test
	public void aNullListOfNumbersGivesNoRows() {
		assertEquals(0, new ContactDetailsAdapter(RuntimeEnvironment.getApplication(), null, "app").getCount());
	}
}
