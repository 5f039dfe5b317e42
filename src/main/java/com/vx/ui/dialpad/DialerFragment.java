/*
 * Builds the dialer page as one bare EditText. Each new view replaces the static numberField, so
 * the field always points at the latest page made and is null until onCreateView first runs.
 */
package com.vx.ui.dialpad;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * The dialer page. Its number field is static so that other screens can fill it in.
 */
public class DialerFragment extends Fragment {

	public static EditText numberField;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		numberField = new EditText(getActivity());
		return numberField;
	}
}
