/*
 * Binds HouseDecorate entries to list rows that show the title, name and region, plus one category
 * name shared by every row. Each row gets a button that calls the entry's phone number. The list
 * is shared with the calling screen, which must call notifyDataSetChanged after changing it.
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
import com.quatevex.linyi.model.HouseDecorate;

import java.util.List;

public class HouseDecorateListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<HouseDecorate> list;
	private Context mContext;
	// 分类名称，每一行都显示
	private String mType;

	public HouseDecorateListAdapter(Context context, List<HouseDecorate> list, String type) {
		this.mContext = context;
		// 与界面共用同一个列表，列表变化后调用notifyDataSetChanged
		this.list = list;
		this.mType = type;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = mInflater.inflate(R.layout.content_house_decorate_list_item, parent, false);
		}
		// Declared final so the click listener captures this row's entry. The listener is replaced
		// on each bind, so recycled rows call their current entry.
		final HouseDecorate houseDecorate = list.get(position);
		
		TextView title = (TextView) v.findViewById(R.id.content_decorate_list_item_title);
		title.setText(houseDecorate.getTitle());
		
		TextView name = (TextView) v.findViewById(R.id.content_decorate_list_item_name);
		name.setText(houseDecorate.getName());
		
		TextView region = (TextView) v.findViewById(R.id.content_decorate_list_item_region);
		region.setText(houseDecorate.getRegion());
		
		TextView type = (TextView) v.findViewById(R.id.content_decorate_list_item_type);
		// The text comes from mType, not from the entry, so every row shows the same value.
		type.setText(mType);
		
		// 拨打电话
		v.findViewById(R.id.content_decorate_list_item_dialing).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// ACTION_CALL starts the call without opening the dialer and needs the CALL_PHONE
				// permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + houseDecorate.getPhone()));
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
