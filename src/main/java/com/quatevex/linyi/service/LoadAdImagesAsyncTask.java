/*
 * Loads the banner ads for one category off the main thread and fills a host layout with them.
 * doInBackground calls ContentAdService with the id given to the constructor. onPostExecute then
 * runs on the UI thread. It inflates the ad layout, adds one full-width ImageView per ad, sends
 * clicks to the news detail screen and starts each download through the shared ImageLoader. With
 * no ads the host layout is hidden.
 */
package com.quatevex.linyi.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quatevex.linyi.R;
import com.quatevex.linyi.activity.ContentNewsDetailsActivity;
import com.quatevex.linyi.cache.ImageLoader;
import com.quatevex.linyi.model.Ad;
import com.quatevex.linyi.model.News;
import com.quatevex.linyi.util.DensityUtil;

import java.util.List;

public class LoadAdImagesAsyncTask extends
		AsyncTask<String, Integer, List<Ad>> {
	private ImageLoader imageLoader;
	private RelativeLayout imageLayout;
	private Activity activity;
	private String id;

	public LoadAdImagesAsyncTask(RelativeLayout imageLayout,
			ImageLoader imageLoader, Activity activity,String id) {
		this.imageLayout = imageLayout;
		this.imageLoader = imageLoader;
		this.activity = activity;
		this.id = id;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected List<Ad> doInBackground(String... params) {
		ContentAdService contentAdService = new ContentAdService();
		List<Ad> imgList = contentAdService.getAdImageFromNet(id);
		return imgList;
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(List<Ad> resultList) {
		// getAdImageFromNet returns a list even on failure, so an empty list here means either no
		// ads or a failed fetch.
		if (resultList.size() > 0) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.ad, null, false);
			LinearLayout linearLayout = (LinearLayout) view
					.findViewById(R.id.content_ad_image_layout);

			for (int i = 0; i < resultList.size(); i++) {
				ImageView imageView = new ImageView(activity);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView
						.setBackgroundResource(R.drawable.content_picture_loading_v);
				// The width is the device width in pixels, so each ad fills the screen
				// horizontally.
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DensityUtil.getDevWidth(activity),
						ViewGroup.LayoutParams.FILL_PARENT);
				linearLayout.addView(imageView, params);
			}

			for (int i = 0; i < resultList.size(); i++) {
				// Child i is paired with ad i, so any views already inside content_ad_image_layout
				// would shift the pairing.
				ImageView imageView = (ImageView) linearLayout.getChildAt(i);
				final String url = resultList.get(i).getUrl();
				final News news = new News();
				news.setTitile(resultList.get(i).getTitle());
				news.setUrl(resultList.get(i).getUrl());

				// Ads without a link get no click handler; the detail screen receives a News
				// holding just the title and url, with cid "0".
				if (!TextUtils.isEmpty(url)) {
					imageView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(activity,
									ContentNewsDetailsActivity.class);
							intent.putExtra("news", news);
							intent.putExtra("cid", "0");
							activity.startActivity(intent);
						}
					});
				}
				imageLoader.displayImage(resultList.get(i).getImgsrc(),
						imageView, DensityUtil.getDevWidth(activity));
			}
			imageLayout.addView(view);
		} else {
			imageLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}
}
