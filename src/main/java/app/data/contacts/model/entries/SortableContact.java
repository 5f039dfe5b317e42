/*
 * Groups the numbers of one contact under its display name. The case-blind order is what puts
 * "ann" and "Al" next to each other, and so under one letter header.
 */
package app.data.contacts.model.entries;

import java.util.ArrayList;

/**
 * A contact with its numbers, sorted by name whatever the case, so that each first letter's names
 * stay together.
 */
public class SortableContact implements Comparable<SortableContact> {

	private final String name;
	private final ArrayList<ContactEntry> numbers = new ArrayList<ContactEntry>();

	public SortableContact(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the live list, not a copy: ContactHelper adds to it directly, and ContactsFragment
	 * sends this same list as the extra.
	 */
	public ArrayList<ContactEntry> getNumbers() {
		return numbers;
	}

	public int compareTo(SortableContact other) {
		return name.compareToIgnoreCase(other.name);
	}

	/** The text a plain list adapter shows for this contact. */
	@Override
	public String toString() {
		return name;
	}
}
