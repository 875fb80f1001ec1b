/*
 * Shows the health category screen: a banner area filled by LoadAdImagesAsyncTask and a grid of
 * categories fetched from the network. The fetch runs on a plain thread that fills its own list
 * and posts it to messageHandler. The handler runs on the main thread, where it dismisses the
 * loading dialog, appends the rows to mCateList and refreshes the grid. Tapping a category opens
 * ContentHealthListActivity with that Category under the key "category".
 */
package com.quatevex.linyi.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.quatevex.linyi.R;
import com.quatevex.linyi.cache.ImageLoader;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.service.ContentClassifyService;
import com.quatevex.linyi.service.LoadAdImagesAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("HandlerLeak")
public class ContentHealthActivity extends Activity {
	private GridView mCategoryGrid;
	private ProgressDialog mProgressDialog;
	private ContentClassifyService mClassifyService;
	private SimpleAdapter mCateAdapter;
	/**
	 * Backs the grid. Each row holds one Category under the key "content_gridview_category", and
	 * SimpleAdapter shows its toString text in the item view.
	 */
	private List<HashMap<String, Category>> mCateList;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_health);
		this.initVariable();
		this.initControls();
		// 加载数据
		mProgressDialog = ProgressDialog.show(this, "",
				getString(R.string.xlistview_header_hint_loading), true);
		new Thread(loadCateRunnable).start();
	}

	@Override
	protected void onDestroy() {
		if (mCateList != null) {
			// A null list tells handleMessage to drop a result that arrives after the screen is
			// gone.
			mCateList = null;
		}
		// The loading dialog closes with the screen; the handler's later dismiss does nothing.
		mProgressDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * 加载变量
	 */
	private void initVariable() {
		mClassifyService = new ContentClassifyService(this);
		mCateList = new ArrayList<HashMap<String, Category>>();
	}

	/**
	 * 加载控件
	 */
	private void initControls() {
		ImageLoader imageLoader = new ImageLoader(this);
		RelativeLayout layout = (RelativeLayout) this
				.findViewById(R.id.content_news_image_layout);
		LoadAdImagesAsyncTask loadAdImages = new LoadAdImagesAsyncTask(layout,
				imageLoader, this, "102");
		loadAdImages.execute();

		mCategoryGrid = (GridView) this.findViewById(R.id.content_health_category);
		mCateAdapter = new SimpleAdapter(this, mCateList,
				R.layout.content_gridview_item,
				new String[] { "content_gridview_category" },
				new int[] { R.id.content_gridview_category });
		mCategoryGrid.setAdapter(mCateAdapter);
		mCategoryGrid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Unlike the food list screen, this grid has no header row, so the position
				// indexes mCateList directly.
				HashMap<String, Category> hashMap = mCateList.get(position);
				Category category = hashMap.get("content_gridview_category");
				Intent intent = new Intent(ContentHealthActivity.this,
						ContentHealthListActivity.class);
				intent.putExtra("category", category);
				startActivity(intent);
			}
		});
		ImageButton menuBtn = (ImageButton) this.findViewById(R.id.content_health_top_menu);
		menuBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent menuIntent = new Intent(ContentHealthActivity.this,
						MainMenuActivity.class);
				startActivity(menuIntent);
			}
		});
	}

	/**
	 * 从网络加载分类
	 */
	private Runnable loadCateRunnable = new Runnable() {
		@Override
		public void run() {
			// The thread fills a local list rather than mCateList, so only the main thread ever
			// changes the list the adapter reads.
			List<HashMap<String, Category>> cateList = new ArrayList<HashMap<String, Category>>();
			mClassifyService.getCateFromNet("59", cateList);
			// The what value 0 is not read by the handler; only obj, the filled list, is used.
			messageHandler.sendMessage(messageHandler.obtainMessage(0, cateList));
		}
	};

	/**
	 * 加载完成后刷新分类列表
	 */
	private Handler messageHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// The dialog is dismissed before the null check, so it closes even when the result is
			// dropped.
			mProgressDialog.dismiss();
			// The list is null once the screen is destroyed.
			if (mCateList != null) {
				mCateList.addAll((List<HashMap<String, Category>>) msg.obj);
				mCateAdapter.notifyDataSetChanged();
			}
		}
	};
}
