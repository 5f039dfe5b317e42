/*
 * Queries the phone-number rows of the contacts provider on every call, folds them into one
 * SortableContact per contact id and returns those contacts sorted by name. The single instance
 * keeps the application context rather than the caller's, so an activity passed in is not held
 * beyond its life.
 */
package com.vx.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import app.data.contacts.model.entries.ContactEntry;
import app.data.contacts.model.entries.SortableContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the phone's contacts. There is one instance, made by the first call of getInstance.
 */
public class ContactHelper {

	private static ContactHelper instance;
	private final Context context;

	private ContactHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Synchronized, so two threads calling first can't make two instances; after the first call,
	 * the argument is ignored.
	 */
	public static synchronized ContactHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ContactHelper(context);
		}
		return instance;
	}

	/**
	 * One contact per contact id, holding all its numbers, sorted by name.
	 */
	public ArrayList<SortableContact> getContacts() {
		// A LinkedHashMap keeps the order in which ids are first seen, and the stable sort keeps
		// contacts of equal names in that order.
		Map<String, SortableContact> contacts = new LinkedHashMap<String, SortableContact>();
		Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE },
				null, null, null);
		// A null cursor reads no rows, and the result is then an empty list.
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					// Column indexes follow the projection: 0 is the id, 1 the name, 2 the number
					// and 3 the type.
					String id = cursor.getString(0);
					SortableContact contact = contacts.get(id);
					if (contact == null) {
						// The name comes from the first row of each id. For example, rows (1, Ann,
						// 555-0101) and (1, Ann, 555-0102) give one Ann with two entries.
						contact = new SortableContact(cursor.getString(1));
						contacts.put(id, contact);
					}
					contact.getNumbers().add(new ContactEntry(cursor.getString(2), cursor.getString(3)));
				}
			} finally {
				// Closing in finally frees the cursor even when reading a row throws.
				cursor.close();
			}
		}
		ArrayList<SortableContact> sorted = new ArrayList<SortableContact>(contacts.values());
		Collections.sort(sorted);
		return sorted;
	}
}
