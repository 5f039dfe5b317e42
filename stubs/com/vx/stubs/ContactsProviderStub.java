package com.vx.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's contacts provider, which Robolectric lacks: it keeps the rows inserted
 * into it and answers every query with all of them, in the columns asked for.
 */
public class ContactsProviderStub extends ContentProvider {

	private final List<ContentValues> rows = new ArrayList<ContentValues>();

	/** Registers a new, empty stand-in under the contacts authority. */
	public static ContactsProviderStub install() {
		ProviderInfo info = new ProviderInfo();
		info.authority = ContactsContract.AUTHORITY;
		return Robolectric.buildContentProvider(ContactsProviderStub.class).create(info).get();
	}

	/** Inserts one phone number row of a contact. */
	public void add(long contactId, String name, String number, String type) {
		ContentValues values = new ContentValues();
		values.put(Phone.CONTACT_ID, contactId);
		values.put(Phone.DISPLAY_NAME, name);
		values.put(Phone.NUMBER, number);
		values.put(Phone.TYPE, type);
		getContext().getContentResolver().insert(Phone.CONTENT_URI, values);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	/**
	 * Unlike the real contacts provider, this ignores the uri, selection, arguments and sort
	 * order, and returns every inserted row in insertion order.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		for (ContentValues row : rows) {
			Object[] values = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				values[i] = row.get(projection[i]);
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		rows.add(new ContentValues(values));
		return ContentUris.withAppendedId(uri, rows.size());
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * delete and update change nothing here and return 0, unlike the real provider.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
