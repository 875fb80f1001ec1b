/*
 * Binds Phone entries to list rows that show a name and a number, each with a button that calls
 * that number. The adapter reads the screen's own list and reuses recycled rows, rewriting their
 * text and listener on each bind.
 */
package com.quatevex.linyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatevex.linyi.R;
import com.quatevex.linyi.model.Phone;

import java.util.List;

public class PhoneListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Phone> list;
	private Context mContext;

	public PhoneListAdapter(Context context, List<Phone> list) {
		this.mContext = context;
		// 与界面共用同一个列表，列表变化后调用notifyDataSetChanged
		this.list = list;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = mInflater.inflate(R.layout.content_phone_details_list_item, parent, false);
		}
		// Declared final so the listener below sees this position's entry. Setting the listener
		// again on each bind keeps recycled rows calling the right number.
		final Phone phone = list.get(position);
		
		TextView nameText = (TextView) v.findViewById(R.id.content_phone_details_list_item_name);
		nameText.setText(phone.getName());
		
		TextView phoneText = (TextView) v.findViewById(R.id.content_phone_details_list_item_phone);
		phoneText.setText(phone.getPhone());
		
		// 拨打电话
		v.findViewById(R.id.content_phone_details_list_item_dial).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The number shown and the number called are the same getPhone value. ACTION_CALL
				// needs the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.getPhone()));
				mContext.startActivity(intent);
			}
		});
		
		return v;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
