/*
 * Shows the job categories in a grid under a strip of ad images and opens ContentJobListActivity
 * for the category tapped. onCreate builds the views, shows a loading dialog and starts
 * loadCateRunnable on a new thread. The runnable fetches the categories for id "94" into a new
 * list and posts it to messageHandler. On the UI thread, the handler closes the dialog and adds
 * the rows to mCateList, the list the grid's adapter holds.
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
public class ContentJobActivity extends Activity {
	
	/**
	 * 招聘分类显示列表
	 */
	private List<HashMap<String, Category>> mCateList;
	
	/**
	 * 数据服务
	 */
	private ContentClassifyService mClassifyService;
	/**
	 * 栏目适配器
	 */
	private SimpleAdapter mCateAdapter;
	
	/**
	 * 栏目显示
	 */
	private GridView mCategoryGrid;
	
	/**
	 * 加载提示
	 */
	private ProgressDialog mProgressDialog;

	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_job);
		this.initVariable();
		this.initControls();
		this.mProgressDialog = ProgressDialog.show(this, "",
				this.getString(R.string.xlistview_header_hint_loading), true);
		// The dialog is shown before the thread starts, so it exists when messageHandler calls
		// dismiss on it.
		new Thread(loadCateRunnable).start();
	}
	
	@Override
	protected void onDestroy() {
		if(this.mCateList != null) {
			// The handler checks for this null and skips adding rows that arrive after the screen
			// is gone.
			this.mCateList = null;
		}
		// The loading dialog closes with the screen; the handler's later dismiss does nothing.
		mProgressDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * 初始化变量
	 */
	private void initVariable() {
		this.mClassifyService = new ContentClassifyService(this);
		this.mCateList = new ArrayList<HashMap<String, Category>>();
	}
	
	/**
	 * 初始化栏目
	 */
	private void initControls() {
		ImageLoader imageLoader = new ImageLoader(this);
		RelativeLayout adImageLayout = (RelativeLayout) findViewById(R.id.content_news_image_layout);
		// Starts a LoadAdImagesAsyncTask with the id "101" to fill the image layout at the top of
		// the screen.
		new LoadAdImagesAsyncTask(adImageLayout, imageLoader, this, "101").execute();
		
		this.mCategoryGrid = (GridView) this.findViewById(R.id.content_job_category);
		// SimpleAdapter shows the toString text of each map's "content_gridview_category" value in
		// the item's TextView.
		this.mCateAdapter = new SimpleAdapter(this, this.mCateList,
				R.layout.content_gridview_item,
				new String[] { "content_gridview_category" },
				new int[] { R.id.content_gridview_category });
		this.mCategoryGrid.setAdapter(this.mCateAdapter);
		this.mCategoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The grid has no header row, so the position is the index into mCateList as it
				// is.
				HashMap<String, Category> hashMap = mCateList.get(position);
				Category category = hashMap.get("content_gridview_category");
				Intent intent = new Intent(ContentJobActivity.this,
						ContentJobListActivity.class);
				intent.putExtra("category", category);
				startActivity(intent);
			}
		});
		ImageButton menuBtn = (ImageButton) findViewById(R.id.content_job_top_menu);
		menuBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ContentJobActivity.this, MainMenuActivity.class);
				startActivity(intent);
			}
		});
	}
	
	
	private Runnable loadCateRunnable = new Runnable() {

		@Override
		public void run() {
			// Runs on a worker thread and fills a list of its own. The message carries it to the UI
			// thread, where the handler adds its rows to mCateList, the list the adapter holds.
			List<HashMap<String, Category>> cateList = new ArrayList<HashMap<String, Category>>();
			mClassifyService.getCateFromNet("94", cateList);
			messageHandler.sendMessage(messageHandler.obtainMessage(0, cateList));
		}
	};
	
	/**
	 * The handler is created while the activity is being built on the UI thread, so handleMessage
	 * runs on that thread and may touch the views.
	 */
	private Handler messageHandler = new Handler() {

		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// The dialog is closed first, whether or not any rows are added.
			mProgressDialog.dismiss();
			// The list is null once the screen is destroyed.
			if (mCateList != null) {
				mCateList.addAll((List<HashMap<String, Category>>) msg.obj);
				mCateAdapter.notifyDataSetChanged();
			}
		}
	};

}
