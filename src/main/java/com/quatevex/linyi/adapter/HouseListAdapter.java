/*
 * Binds a list of House records to reusable list rows. getView sets a thumbnail and six text
 * fields: title, status, region, room, location and activity. The thumbnail is fetched in the
 * background by this adapter's own ImageLoader, with the layout's placeholder shown meanwhile.
 */
package com.quatevex.linyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatevex.linyi.R;
import com.quatevex.linyi.cache.ImageLoader;
import com.quatevex.linyi.model.House;

import java.util.List;

public class HouseListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<House> list;
	private Context mContext;
	
	private ImageLoader mImageLoader;

	/**
	 * 构造方法
	 * @param context
	 * @param list
	 */
	public HouseListAdapter(Context context, List<House> list) {
		// Kept by reference, so getCount and getView always reflect the list's current contents.
		this.list = list;
		this.mContext = context;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mImageLoader = new ImageLoader(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is a row scrolled off screen; reusing it skips inflation, but all its views
		// must be overwritten.
		View v = convertView;
		if (v == null) {
			v = mInflater.inflate(R.layout.content_house_list_item, parent, false);
		}
		House house = list.get(position);
		ImageView imageView = (ImageView) v.findViewById(R.id.content_house_list_item_img);
		// Resets the picture first, because the recycled row still shows the previous house's
		// image until the new load finishes.
		imageView.setImageResource(R.drawable.list_item_image);
		// Target edge in pixels; for example, a value of 80.6 becomes 80 and the loader halves the
		// source while both sides stay at least that large.
		int imgWidth = (int) mContext.getResources().getDimension(R.dimen.content_content_news_head_width);
		mImageLoader.displayImage(house.getImgSrc(), imageView, imgWidth);
		
		TextView title = (TextView) v.findViewById(R.id.content_house_list_item_title);
		title.setText(house.getTitle());
		
		TextView status = (TextView) v.findViewById(R.id.content_house_list_item_status);
		status.setText(house.getStatus());
		
		TextView region = (TextView) v.findViewById(R.id.content_house_list_item_region);
		region.setText(house.getRegion());
		
		TextView room = (TextView) v.findViewById(R.id.content_house_list_item_room);
		room.setText(house.getRoom());
		
		TextView location = (TextView) v.findViewById(R.id.content_house_list_item_location);
		location.setText(house.getLocation());
		
		TextView activity = (TextView) v.findViewById(R.id.content_house_list_item_activity);
		activity.setText(house.getActivity());
		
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
		// The position doubles as the id, so ids carry no identity across data changes.
		return position;
	}

}
