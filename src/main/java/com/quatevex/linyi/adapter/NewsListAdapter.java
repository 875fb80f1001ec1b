/*
 * Binds a list of News items to reusable list rows. getView shows a thumbnail only when the item
 * has an image URL, then fills title, digest and time text. Pictures load in the background
 * through this adapter's ImageLoader.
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
import com.quatevex.linyi.model.News;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<News> list;
	private Context mContext;
	
	private ImageLoader mImageLoader;

	/**
	 * 构造方法
	 * @param context
	 * @param list
	 */
	public NewsListAdapter(Context context, List<News> list) {
		this.mContext = context;
		// Held by reference; positions from the list view index it directly.
		this.list = list;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mImageLoader = new ImageLoader(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Reuses the recycled row when offered, so each view below must be set for every position.
		View v = convertView;
		if (v == null) {
			v = mInflater.inflate(R.layout.content_news_list_item, parent, false);
		}
		News news = list.get(position);
		ImageView imageView = (ImageView) v.findViewById(R.id.content_news_list_item_img);
		// Null or empty URL collapses the image so the text takes the full row width, and no load
		// is started.
		if (news.getImgSrc() == null || news.getImgSrc().length() == 0) {
			imageView.setVisibility(View.GONE);
		} else {
			// Made visible again because a recycled row may have been collapsed by an earlier item
			// without an image.
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(R.drawable.list_item_image);
			// 根据列表图片的宽度计算图片规格
			int imgWidth = (int) mContext.getResources().getDimension(R.dimen.content_content_news_head_width);
			mImageLoader.displayImage(news.getImgSrc(), imageView, imgWidth);
		}
		
		TextView title = (TextView) v.findViewById(R.id.content_news_list_item_title);
		title.setText(news.getTitile());
		
		TextView desc = (TextView) v.findViewById(R.id.content_news_list_item_desc);
		desc.setText(news.getDigest());
		
		TextView postTime = (TextView) v.findViewById(R.id.content_news_list_item_time);
		// Shows whatever string getTimeConsuming returns, unchanged.
		postTime.setText(news.getTimeConsuming());
		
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
		// Position used as id, so ids are not stable when the list changes.
		return position;
	}

}
