/*
 * Renders one row per ContactEntry, showing its number, an icon picked from the entry's type code,
 * and a chat icon only when source is "app". Tapping a row switches the Home pager to page index
 * 2, writes the number into the dialer's shared number field with the cursor at its end, and then
 * finishes the hosting activity, so the context passed in must be an Activity. Rows are built
 * fresh in getView, and the ViewHolder only gathers that row's child views for the call.
 */
package com.vx.ui.contacts;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.contacts.model.entries.ContactEntry;

import com.mashkoorlite.app.R;
import com.vx.ui.Home;
import com.vx.ui.dialpad.DialerFragment;
import com.vx.utils.ContactHelper;

import java.util.ArrayList;

public class ContactDetailsAdapter extends BaseAdapter {

	public class ViewHolder {
		ImageView typeImage;
		TextView phoneNumberView;
		ImageView callImage, chatImage;
		LinearLayout itemLayout;
	}

	private LayoutInflater inflater = null;
	Context context;
	ArrayList<ContactEntry> contacts;
	ContactHelper contactHelper;
	String source = "";

	public ContactDetailsAdapter(Context context,
			ArrayList<ContactEntry> contacts, String source) {
		super();
		this.context = context;
		this.source = source;
		this.contacts = contacts;
		contactHelper = ContactHelper.getInstance(context);
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * A null list and an empty list both give zero rows, so the adapter can be shown before any
	 * entries are loaded.
	 */
	public int getCount() {
		if (contacts != null && contacts.size() > 0) {
			return contacts.size();
		} else {
			return 0;
		}
	}

	/**
	 * Returns the position itself, not the ContactEntry; the click handler uses the entry it
	 * captured in getView instead.
	 */
	public Object getItem(int position) {

		return position;
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = new ViewHolder();

		// A new row is inflated on every call and convertView is not used, so nothing from an
		// earlier row carries over.
		View v = inflater.inflate(R.layout.contactdetails_list_item, null);
		vh.typeImage = v.findViewById(R.id.iv_conct_details);
		vh.phoneNumberView = v
				.findViewById(R.id.contacts_dtails_phonenumber_tv);
		vh.callImage = v.findViewById(R.id.contact_details_call_img);
		vh.chatImage = v.findViewById(R.id.contact_details_chat_img);
		vh.itemLayout = v.findViewById(R.id.listitem_linear);

		final ContactEntry entry = contacts.get(position);

		final String cellNumber = entry.getNumber();

		vh.phoneNumberView.setText(cellNumber);

		if(source.equals("app")){
			vh.chatImage.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the chat icon's space, so numbers line up whether
			// or not the icon shows.
			vh.chatImage.setVisibility(View.INVISIBLE);
		}
		String type = entry.getType();
		// Codes 4 and 5 share the fax icon, 7 and 8 share the other icon, and 0, 2, null and any
		// unlisted code fall back to the phone icon; for example type "9" shows ic_phone_number.
		try {
			if (type != null && type.equals("2")) {
				vh.typeImage.setImageResource(R.drawable.ic_phone_number);
			} else if (type != null && type.equals("1")) {
				vh.typeImage.setImageResource(R.drawable.ic_home);
			} else if (type != null && type.equals("3")) {
				vh.typeImage.setImageResource(R.drawable.ic_work);
			} else if (type != null && type.equals("4")) {
				vh.typeImage.setImageResource(R.drawable.ic_fax);
			} else if (type != null && type.equals("5")) {
				vh.typeImage.setImageResource(R.drawable.ic_fax);
			} else if (type != null && type.equals("6")) {
				vh.typeImage.setImageResource(R.drawable.ic_pager);
			} else if (type != null && type.equals("7")) {
				vh.typeImage.setImageResource(R.drawable.ic_other);
			} else if (type != null && type.equals("8")) {
				vh.typeImage.setImageResource(R.drawable.ic_other);
			}else if (type != null && type.equals("0")) {
				vh.typeImage.setImageResource(R.drawable.ic_phone_number);
			} else {
				vh.typeImage.setImageResource(R.drawable.ic_phone_number);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		/**
		 * On clicking of item it populates the selected number in EditText
		 */
		vh.itemLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
					ViewPager pager = Home.viewPager;
					if(pager != null){
						// Moves the static Home pager to page index 2, and the switch is skipped
						// while that pager is still null.
						pager.setCurrentItem(2);
					}
				}
				
				//If the dialer's number field exists, put the selected number into it
				EditText numberField = DialerFragment.numberField;
				if(numberField != null){
					numberField.setText(entry.getNumber());
					// Places the cursor after the last digit so further typing appends to the
					// number.
					numberField.setSelection(numberField.getText().length());
				}
				
				((Activity) context).finish();
			}
		});
		return v;

	}

}
