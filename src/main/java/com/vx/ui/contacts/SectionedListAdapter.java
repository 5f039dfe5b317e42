/*
 * Wraps a contacts ListAdapter and inserts an uppercase initial header before each run of names
 * sharing that letter. rebuildSections walks the items list alongside the wrapped adapter's count
 * and fills two maps keyed by outer list position, one for header titles and one for wrapped
 * positions. Each query checks the header map first and otherwise forwards to the wrapped adapter.
 * A private observer on the wrapped adapter rebuilds both maps before passing changes on to this
 * adapter's own observers.
 */
package com.vx.ui.contacts;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.data.contacts.model.entries.SortableContact;

import com.mashkoorlite.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class SectionedListAdapter extends BaseAdapter implements ListAdapter {
	private final ListAdapter wrappedAdapter;
	/**
	 * Rebuilding before notifying means observers that call getCount or getView right afterwards
	 * see the new layout.
	 */
	private final DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			super.onChanged();
			rebuildSections();
			notifyDataSetChanged();
		}

		@Override
		public void onInvalidated() {
			super.onInvalidated();
			rebuildSections();
			notifyDataSetInvalidated();
		}
	};

	protected final LayoutInflater inflater;

	/* One map from sectionPosition -> sectionTitle */
	private final Map<Integer, String> sectionTitles = new LinkedHashMap<Integer, String>();

	/* Another map for mapping from listViewPosition -> wrappedAdapter position */
	private final Map<Integer, Integer> itemPositions = new LinkedHashMap<Integer, Integer>();

	private int viewTypeTotal;
	private View sectionView;

	private AdapterView.OnItemClickListener itemClickListener;

	private final Map<View, String> headerViews = new HashMap<View, String>();
	ArrayList<SortableContact> items;
	Context context;

	public SectionedListAdapter(Context context, LayoutInflater inflater,
			ListAdapter adapter, ArrayList<SortableContact> items) {
		super();
		this.wrappedAdapter = adapter;
		this.inflater = inflater;
		this.items = items;
		// Registering first lets later changes trigger a rebuild, while the explicit rebuild fills
		// the maps for the data already present.
		adapter.registerDataSetObserver(dataSetObserver);
		rebuildSections();
		this.context = context;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return wrappedAdapter.areAllItemsEnabled();
	}

	private View bindHeaderView(View view, final String header) {
		if (view == null) {
			view = createSectionView();
		}
		setHeaderText(header, view);

		mapHeaderView(header, view);

		return view;
	}

	private boolean isSameSection(String one, String two) {
		if (one == null) {
			return two == null;
		}
		return one.equals(two);
	}

	/**
	 * For names Ann, Amy, Bob this yields headers {0:A, 3:B} and items {1:0, 2:1, 4:2}, so
	 * getCount is 5; sectionCounter advances once per header and once per item, keeping outer
	 * positions dense.
	 */
	private synchronized void rebuildSections() {
		sectionTitles.clear();
		itemPositions.clear();

		// The additional 1 is the view type used for section headers
		viewTypeTotal = wrappedAdapter.getViewTypeCount() + 1;

		int count = wrappedAdapter.getCount();
		String prevSection = null;

		int sectionCounter = 0;

		for (int i = 0; i < count; i++) {

			// Each name needs at least one character, and items must hold at least as many entries
			// as the wrapped adapter reports; the English locale keeps uppercasing independent of
			// the device locale.
			String section = items.get(i).getName().substring(0, 1)
					.toUpperCase(Locale.ENGLISH);
			// Equal initials merge only when adjacent, so items must already be sorted by name to
			// get one header per letter.
			if (!isSameSection(prevSection, section)) {
				// New Section
				sectionTitles.put(sectionCounter, section);
				sectionCounter++;
				prevSection = section;
			}
			itemPositions.put(sectionCounter, i);
			sectionCounter++;

		}
	}

	protected View createSectionView() {
		return inflater.inflate(R.layout.adapter_contacts_section_view, null);
	}

	/**
	 * Returns null for header positions, so callers use it only once isSectionPosition is false.
	 */
	protected Integer getWrappedPosition(int position) {
		return itemPositions.get(position);
	}

	protected void onSectionChanged(String newSection) {
	}

	/**
	 * Removing first has the same effect as a plain put, leaving exactly one title per view.
	 */
	protected synchronized void mapHeaderView(String header, View view) {
		if (headerViews.containsKey(view)) {
			headerViews.remove(view);
		}
		headerViews.put(view, header);
	}

	public synchronized View getSectionView() {
		if (sectionView == null) {
			sectionView = createSectionView();
		}
		return sectionView;
	}

	public synchronized String getSectionTitle(final int position) {
		if (isSectionPosition(position)) {
			return sectionTitles.get(position);
		}
		return null;
	}

	protected void setHeaderText(String header, View view) {
		TextView headerTextView = view
				.findViewById(R.id.listTextView);
		headerTextView.setEnabled(false);
		headerTextView.setText(header);
	}

	public synchronized boolean isSectionPosition(int position) {
		return sectionTitles.containsKey(position);
	}

	public void onSectionSelected(int position) {
		/* Stub method for subclasses to override */
	}

	@Override
	public synchronized int getCount() {
		return sectionTitles.size() + itemPositions.size();
	}

	@Override
	public synchronized Object getItem(int position) {
		if (isSectionPosition(position)) {
			return sectionTitles.get(position);
		} else {
			int mapPosition = getWrappedPosition(position);
			return wrappedAdapter.getItem(mapPosition);
		}
	}

	@Override
	public long getItemId(int position) {
		if (isSectionPosition(position)) {
			// Header ids are the title's hashCode, so header "A" gets id 65.
			return sectionTitles.get(position).hashCode();
		} else {
			return wrappedAdapter.getItemId(getWrappedPosition(position));
		}
	}

	@Override
	public int getItemViewType(int position) {
		if (isSectionPosition(position)) {
			// Headers take the last type id, which equals the wrapped adapter's own type count and
			// so lies outside its type range.
			return viewTypeTotal - 1;
		} else {
			return wrappedAdapter.getItemViewType(getWrappedPosition(position));
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (isSectionPosition(position)) {
			// convertView is reused only when non-null, and the list hands back views of the same
			// type, so here it is a header view.
			return bindHeaderView(convertView, sectionTitles.get(position));
		} else {
			return wrappedAdapter.getView(getWrappedPosition(position),
					convertView, parent);
		}
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeTotal;
	}

	@Override
	public boolean hasStableIds() {
		return wrappedAdapter.hasStableIds();
	}

	@Override
	public boolean isEmpty() {
		return wrappedAdapter.isEmpty();
	}

	@Override
	public boolean isEnabled(int position) {
		if (isSectionPosition(position)) {
			return true;
		}
		return wrappedAdapter.isEnabled(getWrappedPosition(position));
	}

	@Override
	public void registerDataSetObserver(DataSetObserver dataSetObserver) {

		// Observers hear of a change only after the sections are rebuilt.
		super.registerDataSetObserver(dataSetObserver);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
		super.unregisterDataSetObserver(dataSetObserver);

	}

}
