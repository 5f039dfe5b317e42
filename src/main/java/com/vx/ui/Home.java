/*
 * Builds the whole screen in code: one ViewPager over an adapter that makes each page the first
 * time it is needed. The pager sits in a static field that any class can read or page through, as
 * the tests do.
 */
package com.vx.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.vx.ui.contacts.ContactsFragment;
import com.vx.ui.dialpad.DialerFragment;

/**
 * The launcher activity: a pager of the contacts page (0), a page of the larger program that is
 * not here (1) and the dialer (2).
 */
public class Home extends FragmentActivity {

	public static ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewPager = new ViewPager(this);
		// FragmentPagerAdapter refuses a pager without an id, and it uses the id to name the
		// fragments it keeps.
		viewPager.setId(1);
		// All three pages stay made, so the dialer's number field exists before it is shown.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				if (position == 0) {
					return new ContactsFragment();
				}
				// Any position other than 0 or 2 gets a bare Fragment, whose default view is null,
				// so that page stays empty.
				return position == 2 ? new DialerFragment() : new Fragment();
			}

			@Override
			public int getCount() {
				return 3;
			}
		});
		setContentView(viewPager);
	}
}
