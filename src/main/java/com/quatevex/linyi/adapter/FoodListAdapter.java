/*
 * Binds Food entries to list rows, filling the title, region, sort and contacts text views. It
 * reads straight from the list it was given, so the screen must call notifyDataSetChanged after
 * changing that list.
 */
package com.quatevex.linyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatevex.linyi.R;
import com.quatevex.linyi.model.Food;

import java.util.List;

public class FoodListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Food> list;
	private Context mContext;

	public FoodListAdapter(Context context, List<Food> list) {
		this.mContext = context;
		// 与界面共用同一个列表，列表变化后调用notifyDataSetChanged
		this.list = list;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A row is inflated only when there is no recycled one. A recycled row has every field
		// overwritten below, so none of its old text remains.
		if (v == null) {
			v = mInflater.inflate(R.layout.content_food_list_item, parent, false);
		}
		Food food = list.get(position);
		
		TextView title = (TextView) v.findViewById(R.id.content_food_list_item_title);
		title.setText(food.getTitle());
		
		TextView region = (TextView) v.findViewById(R.id.content_food_list_item_region);
		region.setText(food.getRegion());
		
		TextView sort = (TextView) v.findViewById(R.id.content_food_list_item_sort);
		sort.setText(food.getSort());
		
		TextView contacts = (TextView) v.findViewById(R.id.content_food_list_item_contacts);
		contacts.setText(food.getContacts());
		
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
		// Ids are positions, so they change when the list is reordered or entries are removed.
		return position;
	}
}
