/*
 * Fills a grid with book covers taken from Book.getImgSrc. Each cell shows a placeholder before
 * the address and a size are handed to an ImageLoader. Rows come from the screen's own list, and
 * this adapter keeps its own ImageLoader.
 */
package com.quatevex.linyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quatevex.linyi.R;
import com.quatevex.linyi.cache.ImageLoader;
import com.quatevex.linyi.dao.Book;

import java.util.List;

public class ReadingGridViewAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Book> list;
	private Context mContext;
	
	private ImageLoader mImageLoader;

	public ReadingGridViewAdapter(Context context, List<Book> list) {
		this.mContext = context;
		// 与界面共用同一个列表，列表变化后调用notifyDataSetChanged
		this.list = list;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mImageLoader = new ImageLoader(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = mInflater.inflate(R.layout.content_reading_item, parent, false);
		}
		Book book = list.get(position);
		ImageView imageView = (ImageView) v.findViewById(R.id.content_reading_item);
		// The cell is reset to the placeholder, so a reused cell never shows the previous book's
		// cover while loading.
		imageView.setImageResource(R.drawable.list_item_image);
		// This is the cover height dimension in pixels, truncated to int; for example, 180.5
		// becomes 180.
		int imgSize = (int) mContext.getResources().getDimension(R.dimen.content_reading_book_height);
		mImageLoader.displayImage(book.getImgSrc(), imageView, imgSize);
		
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
