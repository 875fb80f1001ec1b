/*
 * Binds a list of Shopping records to reusable list rows. getView shows a thumbnail when an image
 * URL exists, then fills shop name, manager name and region. The image arrives asynchronously from
 * this adapter's ImageLoader.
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
import com.quatevex.linyi.model.Shopping;

import java.util.List;

public class ShoppingListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Shopping> list;
	private Context mContext;
	
	private ImageLoader mImageLoader;

	public ShoppingListAdapter(Context context, List<Shopping> list) {
		this.mContext = context;
		// The caller's list, not a copy; getCount and getItem read it directly.
		this.list = list;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mImageLoader = new ImageLoader(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows arrive with old contents and visibility, so both are reset below.
		View v = convertView;
		if (v == null) {
			v = mInflater.inflate(R.layout.content_shopping_list_item, parent, false);
		}
		Shopping shopping = list.get(position);
		ImageView imageView = (ImageView) v.findViewById(R.id.content_shopping_list_item_img);
		// An item without an image URL hides the picture entirely rather than showing the
		// placeholder.
		if (shopping.getImgSrc() == null || shopping.getImgSrc().length() == 0) {
			imageView.setVisibility(View.GONE);
		} else {
			// Restores visibility that a previous item on this recycled row may have turned off.
			imageView.setVisibility(View.VISIBLE);
			// Placeholder stays until the background load replaces it.
			imageView.setImageResource(R.drawable.list_item_image);
			// 根据列表图片的宽度计算图片规格
			int imgWidth = (int) mContext.getResources().getDimension(R.dimen.content_content_news_head_width);
			mImageLoader.displayImage(shopping.getImgSrc(), imageView, imgWidth);
		}
		
		TextView title = (TextView) v.findViewById(R.id.content_shopping_list_item_title);
		title.setText(shopping.getShopName());
		
		TextView manager = (TextView) v.findViewById(R.id.content_shopping_list_item_manager);
		manager.setText(shopping.getManagerName());
		
		TextView region = (TextView) v.findViewById(R.id.content_shopping_list_item_region);
		region.setText(shopping.getRegion());
		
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
		// Ids equal positions and do not follow an item when the list changes.
		return position;
	}

}
