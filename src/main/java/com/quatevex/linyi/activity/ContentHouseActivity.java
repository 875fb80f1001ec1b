/*
 * Offers the house sections as tappable entries. Each entry builds a Category with a fixed cid and
 * a localized title and opens the list, renting, decoration or calculator screen with it under the
 * key category. One shared listener switches on the tapped view's id. The top menu button opens
 * MainMenuActivity, and a LoadAdImagesAsyncTask fills the ad layout using an ImageLoader and the
 * id string 99.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatevex.linyi.R;
import com.quatevex.linyi.cache.ImageLoader;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.service.LoadAdImagesAsyncTask;

public class ContentHouseActivity extends Activity {

	/**
	 * Only the five views registered in onCreate use this listener, and each has a case below that
	 * sets intent.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = null;
			// A fresh Category is made for each tap, so one entry's cid and title never carry over
			// to the next.
			Category category = new Category();
			switch (v.getId()) {
			case R.id.content_house_new:
				intent = new Intent(ContentHouseActivity.this,
						ContentHouseListActivity.class);
				category.setCid("76");
				category.setTitle(ContentHouseActivity.this
						.getString(R.string.content_house_new));
				break;
			case R.id.content_house_used:
				intent = new Intent(ContentHouseActivity.this,
						ContentHouseListActivity.class);
				category.setCid("78");
				category.setTitle(ContentHouseActivity.this
						.getString(R.string.content_house_used));
				break;
			case R.id.content_house_renting:
				category.setCid("79");
				category.setTitle(ContentHouseActivity.this
						.getString(R.string.content_house_renting));
				intent = new Intent(ContentHouseActivity.this,
						ContentHouseRentingListActivity.class);
				break;
			case R.id.content_house_decoration:
				category.setCid("137");
				category.setTitle(ContentHouseActivity.this
						.getString(R.string.content_house_decoration));
				intent = new Intent(ContentHouseActivity.this,
						ContentDecorateActivity.class);
				break;
			// The calculator entry sets no cid or title, yet the empty Category is still attached
			// as the category extra.
			case R.id.content_house_menu_calculator_layout:
				intent = new Intent(ContentHouseActivity.this,
						ContentHouseCalculatorActivity.class);
				break;
			}
			intent.putExtra("category", category);
			startActivity(intent);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_house);

		TextView newHouse = (TextView) findViewById(R.id.content_house_new);
		newHouse.setOnClickListener(onClickListener);
		TextView usedHouse = (TextView) findViewById(R.id.content_house_used);
		usedHouse.setOnClickListener(onClickListener);

		TextView rentingHouse = (TextView) findViewById(R.id.content_house_renting);
		rentingHouse.setOnClickListener(onClickListener);
		TextView decorationHouse = (TextView) findViewById(R.id.content_house_decoration);
		decorationHouse.setOnClickListener(onClickListener);
		RelativeLayout calculatorHouse = (RelativeLayout) findViewById(R.id.content_house_menu_calculator_layout);
		calculatorHouse.setOnClickListener(onClickListener);

		ImageButton menuBtn = (ImageButton) findViewById(R.id.content_house_top_menu);
		menuBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ContentHouseActivity.this,
						MainMenuActivity.class);
				startActivity(intent);
			}
		});

		// The ImageLoader is created per screen and handed to the task along with this activity as
		// its context.
		ImageLoader imageLoader = new ImageLoader(this);
		RelativeLayout adImageLayout = (RelativeLayout) this
				.findViewById(R.id.content_news_image_layout);
		new LoadAdImagesAsyncTask(adImageLayout, imageLoader, this, "99")
				.execute();
	}

}
