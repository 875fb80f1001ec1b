/*
 * Shows a grid of training categories fetched from the network and opens the training list for the
 * tapped category, with an ad image area loaded alongside. onCreate shows a progress dialog and
 * starts a plain thread, which has the classify service fill a fresh list and posts that list to a
 * Handler on the main thread. The handler dismisses the dialog and appends the rows to mCateList,
 * which the SimpleAdapter wraps. A tap reads the Category from the row map and passes it on as the
 * category extra.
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

/**
 * The Handler is an anonymous inner class holding the activity, and this annotation silences the
 * lint warning about it.
 */
@SuppressLint("HandlerLeak")
public class ContentTrainingActivity extends Activity {
	/**
	 * Grid对象
	 */
	private GridView mCategoryGrid;
	/**
	 * 生成动态数组，将数据列表
	 */
	private List<HashMap<String, Category>> mCateList;
	/**
	 * 栏目ADAPTER
	 */
	private SimpleAdapter mCateAdapter;
	/**
	 * 分类服务
	 */
	private ContentClassifyService mClassifyService;
	/**
	 * 进度对话框
	 */
	private ProgressDialog mProgressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.content_training);
		initVariable();
		initControls();
		// 加载数据
		mProgressDialog = ProgressDialog.show(ContentTrainingActivity.this,
				"", getString(R.string.xlistview_header_hint_loading), true);
		// 开新的线程加载数据
		Thread LoadCateThread = new Thread(loadCateRunnable);
		// The fetch runs off the main thread, and its result reaches the UI only through
		// messageHandler.
		LoadCateThread.start();
	}

	@Override
	protected void onDestroy() {
		if (mCateList != null) {
			mCateList = null;
		}
		// The loading dialog closes with the screen; the handler's later dismiss does nothing.
		mProgressDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * 加载前初始化变量
	 */
	private void initVariable() {
		mClassifyService = new ContentClassifyService(this);
		mCateList = new ArrayList<HashMap<String, Category>>(); // 将数据列表
	}

	/**
	 * 初始化控件
	 */
	private void initControls() {
		// ImageLoader实例
		ImageLoader imageLoader = new ImageLoader(ContentTrainingActivity.this);
		// 广告图片布局
		RelativeLayout adImageLayout = (RelativeLayout) findViewById(R.id.content_news_image_layout);
		// The ad load runs as its own task, independent of the category thread, and fills
		// adImageLayout using the ImageLoader.
		LoadAdImagesAsyncTask asyncTask = new LoadAdImagesAsyncTask(
				adImageLayout, imageLoader, ContentTrainingActivity.this,
				"103");
		asyncTask.execute();
		// 设置栏目Grid
		mCategoryGrid = (GridView) this
				.findViewById(R.id.content_training_category);
		// The adapter wraps mCateList by reference. If the item view is a TextView, SimpleAdapter
		// shows the Category's toString() for the content_gridview_category entry.
		mCateAdapter = new SimpleAdapter(this, mCateList,
				R.layout.content_gridview_item,
				new String[] { "content_gridview_category" },
				new int[] { R.id.content_gridview_category });
		mCategoryGrid.setAdapter(mCateAdapter);
		mCategoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 取出map中的category 并将category传给培训列表
				HashMap<String, Category> hashMap = mCateList.get(position);
				// The grid has no header rows, so the position indexes mCateList directly.
				Category category = hashMap
						.get("content_gridview_category");
				Intent intent = new Intent(ContentTrainingActivity.this,
						ContentTrainingListActivity.class);
				intent.putExtra("category", category);
				startActivity(intent);
			}
		});

		// 菜单按钮
		ImageButton menuBtn = (ImageButton) this
				.findViewById(R.id.content_training_top_menu);
		menuBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ContentTrainingActivity.this,
						MainMenuActivity.class);
				startActivity(intent);
			}
		});
	}

	// 新建线程
	private Runnable loadCateRunnable = new Runnable() {
		@Override
		public void run() {
			// 加载从网络抓取栏目数据
			List<HashMap<String, Category>> cateList = new ArrayList<HashMap<String, Category>>();
			// The service fills this new local list in place, so the worker thread never touches
			// mCateList.
			mClassifyService.getCateFromNet("55", cateList);

			// obtainMessage puts the list in msg.obj with what 0, and sending it moves the update
			// onto the Handler's thread.
			Message message = messageHandler.obtainMessage(0, cateList);
			messageHandler.sendMessage(message);
		}
	};

	/**
	 * Created during field initialisation on the main thread, so the no-argument Handler binds to
	 * the main Looper, where the adapter may be updated.
	 */
	private Handler messageHandler = new Handler() {
		/**
		 * 消息处理
		 */
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// 关闭进度对话框
			mProgressDialog.dismiss();
			// The list is null once the screen is destroyed.
			if (mCateList != null) {
				// The unchecked cast matches the list type that loadCateRunnable posts.
				mCateList.addAll((List<HashMap<String, Category>>) msg.obj);
				mCateAdapter.notifyDataSetChanged();
			}
		}
	};
}
