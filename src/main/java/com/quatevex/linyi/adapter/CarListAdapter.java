/*
 * Binds a list of Car records to reusable list rows. getView fills a thumbnail, title, company and
 * region, and toggles a verification badge. The thumbnail loads asynchronously through an
 * ImageLoader owned by this adapter.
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
import com.quatevex.linyi.model.Car;

import java.util.List;

public class CarListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * The caller's list itself, read by position on every call.
	 */
	private List<Car> list;
	private Context mContext;
	
	private ImageLoader mImageLoader;
	
	public CarListAdapter(Context context, List<Car> list) {
		this.list = list;
		this.mContext = context;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mImageLoader = new ImageLoader(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps the previous position's values, so every field below is set again.
		View v = convertView;
		if (v == null) {
			v = mInflater.inflate(R.layout.content_car_list_item, parent, false);
		}
		Car car = list.get(position);
		ImageView imageView = (ImageView) v.findViewById(R.id.content_car_list_item_img);
		// Placeholder first, so a recycled row never shows another car's picture while the
		// download runs.
		imageView.setImageResource(R.drawable.list_item_image);
		// Pixel size truncated from the dimension resource; the loader downsamples the picture
		// toward it.
		int imgWidth = (int) mContext.getResources().getDimension(R.dimen.content_content_news_head_width);
		mImageLoader.displayImage(car.getImgSrc(), imageView, imgWidth);
		
		TextView title = (TextView) v.findViewById(R.id.content_car_list_item_title);
		title.setText(car.getTitle());
		
		TextView company = (TextView) v.findViewById(R.id.content_car_list_item_company);
		company.setText(car.getCompany());
		
		TextView region = (TextView) v.findViewById(R.id.content_car_list_item_region);
		region.setText(car.getRegion());
		
		TextView v_text = (TextView) v.findViewById(R.id.content_car_list_item_v);
		ImageView v_img = (ImageView) v.findViewById(R.id.content_car_list_item_v_img);
		
		// Both branches are needed because a recycled row may hold the other state; null or any
		// value other than 是 hides the badge.
		if ("是".equals(car.getAuth())) {
			v_text.setVisibility(View.VISIBLE);
			v_img.setVisibility(View.VISIBLE);
		} else {
			v_text.setVisibility(View.GONE);
			v_img.setVisibility(View.GONE);
		}
		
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
		// Ids are plain positions, so they change when items are inserted or removed.
		return position;
	}

}
