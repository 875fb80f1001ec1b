/*
 * Binds Health entries to list rows that show the title, name, region and sort, each with a button
 * that calls the entry's phone number. Rows are recycled, and the list is shared with the screen
 * that created the adapter.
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
import com.quatevex.linyi.model.Health;

import java.util.List;

public class HealthListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Health> list;
	private Context mContext;

	public HealthListAdapter(Context context, List<Health> list) {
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
			v = mInflater.inflate(R.layout.content_health_list_item, parent, false);
		}
		// Declared final so the click listener below captures this row's entry.
		final Health health = list.get(position);
		
		TextView title = (TextView) v.findViewById(R.id.content_health_list_item_title);
		title.setText(health.getTitle());
		
		TextView name = (TextView) v.findViewById(R.id.content_health_list_item_name);
		name.setText(health.getName());
		
		TextView region = (TextView) v.findViewById(R.id.content_health_list_item_region);
		region.setText(health.getRegion());
		
		TextView sort = (TextView) v.findViewById(R.id.content_health_list_item_sort);
		sort.setText(health.getSort());
		
		// 拨打电话
		v.findViewById(R.id.content_health_list_item_dialing).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// ACTION_CALL places the call directly instead of opening the dialer, and it needs
				// the CALL_PHONE permission. The listener is set again on every bind, so a
				// recycled row calls its current entry, not the one it showed before.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + health.getPhone()));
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
		// Ids are list positions, so they shift when entries are inserted or removed.
		return position;
	}
}
