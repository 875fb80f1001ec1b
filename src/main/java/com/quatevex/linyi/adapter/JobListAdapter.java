/*
 * Binds Job entries to list rows that show the title, company, money, ptime and region, with a
 * button that calls the entry's phone number. The list belongs to the caller, so changes made
 * there need notifyDataSetChanged before the rows show them.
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
import com.quatevex.linyi.model.Job;

import java.util.List;

public class JobListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Job> list;
	private Context mContext;

	public JobListAdapter(Context context, List<Job> list) {
		this.mContext = context;
		// 与界面共用同一个列表，列表变化后调用notifyDataSetChanged
		this.list = list;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row is reused as it is, because every field and the call listener are
		// overwritten below.
		if (v == null) {
			v = mInflater.inflate(R.layout.content_job_list_item, parent, false);
		}
		final Job job = list.get(position);
		
		TextView title = (TextView) v.findViewById(R.id.content_job_list_item_title);
		title.setText(job.getTitle());
		
		TextView company = (TextView) v.findViewById(R.id.content_job_list_item_company);
		company.setText(job.getCompany());
		
		TextView money = (TextView) v.findViewById(R.id.content_job_list_item_money);
		money.setText(job.getMoney());
		
		TextView ptime = (TextView) v.findViewById(R.id.content_job_list_item_ptime);
		ptime.setText(job.getPtime());
		
		TextView region = (TextView) v.findViewById(R.id.content_job_list_item_region);
		region.setText(job.getRegion());
		
		// 拨打电话
		v.findViewById(R.id.content_job_list_item_dialing).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// ACTION_CALL dials at once instead of opening the dialer and needs the CALL_PHONE
				// permission. job is the final copy of this row's entry, captured when the row was
				// bound.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + job.getPhone()));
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
		// Ids are positions, so they shift if entries are inserted or removed.
		return position;
	}
}
