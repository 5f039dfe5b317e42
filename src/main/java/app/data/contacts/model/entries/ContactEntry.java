/*
 * Holds one number and its type text, both fixed at construction. It is Serializable so that a
 * whole ArrayList of entries can travel as one Intent extra to ContactDetailsActivity.
 */
package app.data.contacts.model.entries;

import java.io.Serializable;

/**
 * One phone number of a contact, with its phone type code as text.
 */
public class ContactEntry implements Serializable {

	private final String number;
	private final String type;

	public ContactEntry(String number, String type) {
		this.number = number;
		this.type = type;
	}

	public String getNumber() {
		return number;
	}

	public String getType() {
		return type;
	}
}
