/*
 * Shows a news list for the category chosen in a horizontal grid of titles, with an ad image area
 * above it and buttons for refresh, the main menu and video. Each load runs in a
 * LoadNewsAsyncTask. It fetches a page for mCid from the network when one is available and
 * otherwise falls back to news stored in a local database. In onPostExecute, network results are
 * written back to that database. Pull-to-refresh, load-more, the refresh button and category taps
 * all share mPageIndex and mLoading, and each starts a new task. Page 1 replaces mNewsList and
 * later pages append to it. Tapping an item passes the whole list and the tapped index to the
 * details screen.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevex.linyi.R;
import com.quatevex.linyi.adapter.CategoryAdapter;
import com.quatevex.linyi.adapter.NewsListAdapter;
import com.quatevex.linyi.cache.ImageLoader;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.model.News;
import com.quatevex.linyi.service.ContentNewsService;
import com.quatevex.linyi.service.LoadAdImagesAsyncTask;
import com.quatevex.linyi.service.NetHelper;
import com.quatevex.linyi.view.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContentNewsActivity extends Activity implements XListView.IXListViewListener {
	/**
	 * One map per category, each holding its Category under the key
	 * "content_news_menu_item_title".
	 */
	private List<HashMap<String, Category>> mCategories;
	private ContentNewsService mNewsService;
	/**
	 * Width of one category title column in pixels.
	 */
	private int mMenuWidth;
	private ImageLoader mImageLoader;
	/**
	 * True from onPreExecute until onPostExecute; load-more requests that arrive meanwhile are
	 * ignored.
	 */
	private boolean mLoading;
	private XListView mNewsListView;
	private NewsListAdapter mNewsListViewAdapter;
	private LoadNewsAsyncTask mLoadNewsAsyncTask;
	private List<News> mNewsList;
	private int mPageIndex;
	private ImageButton mRefreshBtn;
	private ProgressBar mRefreshProgress;
	/**
	 * Category id used for every load. It is set to "3" in initCategories and replaced when a
	 * title is tapped.
	 */
	private String mCid;
	private GridView mCateGridView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_news);
		// The order matters. initVariable creates the service and list the others use,
		// initControls finds the refresh views the first task's onPreExecute touches, and
		// initCategories builds mCateGridView before bindEvent attaches its listener.
		initVariable();
		initControls();
		initCategories();
		initNews();
		bindEvent();
	}
	
	/**
	 * 关闭资源
	 */
	@Override
	protected void onDestroy() {
		if(mCategories != null){
			mCategories = null;
		}
		if(mNewsList != null){
			mNewsList = null;
		}
		if(mLoadNewsAsyncTask != null){
			mLoadNewsAsyncTask.cancel(true);
		}
		// A failure while closing the service is printed and swallowed, so super.onDestroy still
		// runs.
		try {
			mNewsService.Close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * 初始化变量
	 */
	private void initVariable() {
		mPageIndex = 1;
		// getDimension returns pixels as a float; the cast truncates it.
		mMenuWidth = (int) getResources().getDimension(R.dimen.content_news_menu_width);
		mImageLoader = new ImageLoader(this);
		mNewsList = new ArrayList<News>();
		mNewsService = new ContentNewsService(this);
	}

	/**
	 * 初始化控件
	 */
	private void initControls() {
		RelativeLayout adImageLayout = (RelativeLayout) findViewById(R.id.content_news_image_layout);
		new LoadAdImagesAsyncTask(adImageLayout, mImageLoader, this, "82").execute();
		mRefreshProgress = (ProgressBar) findViewById(R.id.content_news_top_refresh_progress);
		mRefreshBtn = (ImageButton) findViewById(R.id.content_news_top_refresh);
		mRefreshBtn.setOnClickListener(clickListener);
		ImageButton menuBtn = (ImageButton) findViewById(R.id.content_news_top_menu);
		menuBtn.setOnClickListener(clickListener);
		mNewsListView = (XListView) findViewById(R.id.content_news_list);
		mNewsListView.setPullLoadEnable(true);
		mNewsListViewAdapter = new NewsListAdapter(this, mNewsList);
		mNewsListView.setAdapter(mNewsListViewAdapter);
		ImageButton videoBtn = (ImageButton) findViewById(R.id.content_news_bottom_video);
		videoBtn.setOnClickListener(clickListener);
	}

	/**
	 * 初始化新闻类别
	 */
	private void initCategories() {
		String[] categoryArray = getResources().getStringArray(R.array.news_categories);
		mCategories = mNewsService.getNewsCategories(categoryArray);
		// The first load uses this cid until a title is tapped.
		mCid = "3";
		CategoryAdapter categoryAdapter = new CategoryAdapter(this, mCategories, R.layout.content_category_title,
				new String[]{"content_news_menu_item_title"}, new int[]{R.id.content_category_item_title});
		mCateGridView = new GridView(this);
		mCateGridView.setColumnWidth(mMenuWidth);
		// MATCH_PARENT is -1, the same value as GridView.AUTO_FIT, so the grid fits as many
		// columns as its width allows.
		mCateGridView.setNumColumns(LinearLayout.LayoutParams.MATCH_PARENT);
		mCateGridView.setGravity(Gravity.CENTER_VERTICAL);
		mCateGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The grid is made wide enough for all titles in one row; for example, 6 categories at 80
		// px give 480 px. Combined with auto-fit columns, this lays them out side by side.
		int width = mMenuWidth * mCategories.size();
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
		mCateGridView.setLayoutParams(params);
		mCateGridView.setAdapter(categoryAdapter);
		LinearLayout categoryList = (LinearLayout) findViewById(R.id.content_news_menu_category);
		categoryList.addView(mCateGridView);
	}

	/**
	 * 初始化新闻列表
	 */
	private void initNews() {
		mLoadNewsAsyncTask = new LoadNewsAsyncTask(1);
		mLoadNewsAsyncTask.execute();
	}
	
	/**
	 * 绑定控件事件
	 */
	private void bindEvent() {
		mNewsListView.setXListViewListener(this);
		mCateGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Every child title is reset to the normal look before the tapped one is
				// highlighted. Indexing children by position relies on all titles being laid out,
				// which the full-width grid above provides.
				for (int i = 0; i < parent.getChildCount(); i++) {
					TextView categoryTitle = (TextView) parent.getChildAt(i);
					categoryTitle.setBackgroundResource(R.drawable.content_category_item_background_normal);
					categoryTitle.setTextColor(0xFF3E434D);
				}
				TextView categoryTitle = (TextView) parent.getChildAt(position);
				categoryTitle.setBackgroundResource(R.drawable.content_category_item_background_focus);
				categoryTitle.setTextColor(0xFF016AC4);
				mCid = mCategories.get(position).get("content_news_menu_item_title").getCid();
				// Switching category starts again at page 1, so the new category's news replaces
				// the old list.
				mPageIndex = 1;
				mLoadNewsAsyncTask = new LoadNewsAsyncTask(1);
				mLoadNewsAsyncTask.execute();
			}
		});
		mNewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions are offset by one row before the first item, so position 1 maps to
				// mNewsList index 0.
				int index = position - 1;
				if (index >= 0) {
					Intent intent = new Intent(ContentNewsActivity.this, ContentNewsDetailsNewActivity.class);
					intent.putExtra("cid", mCid);
					intent.putExtra("position", index);
					// The list goes along as an Object[] together with the tapped index and the
					// current cid.
					intent.putExtra("newsList", (Serializable) mNewsList.toArray());
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		// Page 1 makes onPostExecute replace the list rather than append.
		mPageIndex = 1;
		mLoadNewsAsyncTask = new LoadNewsAsyncTask(1);
		mLoadNewsAsyncTask.execute();
	}

	@Override
	public void onLoadMore() {
		// Without this guard a pull during a load would skip a page number.
		if (!mLoading) {
			mPageIndex++;
			mLoadNewsAsyncTask = new LoadNewsAsyncTask(mPageIndex);
			mLoadNewsAsyncTask.execute();
		}
	}

	/**
	 * 点击事件
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.content_news_top_refresh:{
					mPageIndex = 1;
					mLoadNewsAsyncTask = new LoadNewsAsyncTask(1);
					mLoadNewsAsyncTask.execute();
					break;
				}
				case R.id.content_news_top_menu:{
					Intent intent = new Intent(ContentNewsActivity.this, MainMenuActivity.class);
					startActivity(intent);
					break;
				}
				case R.id.content_news_bottom_video:{
					Intent intent = new Intent(ContentNewsActivity.this, ContentVideoActivity.class);
					startActivity(intent);
					break;
				}
			}
		}
	};

	/**
	 * @ClassName LoadNewsAsyncTask
	 * @Description 加载新闻
	 */
	public class LoadNewsAsyncTask extends AsyncTask<String, Integer, List<News>> {
		/**
		 * Page this task fetches. It is kept apart from mPageIndex, which can change while the
		 * task runs.
		 */
		int curPageIndex = 0;
		// Set when the server sent no rows for this page (an error, or past the end).
		boolean isEmptyPage = false;
		/**
		 * True when the result came from the database, so onPostExecute does not write it back
		 * again.
		 */
		boolean isLocalData = false;

		public LoadNewsAsyncTask(int page) {
			curPageIndex = page;
		}

		/**
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			mRefreshProgress.setVisibility(View.VISIBLE);
			mRefreshBtn.setVisibility(View.GONE);
			mLoading = true;
		}

		/**
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected List<News> doInBackground(String... params) {
			// Checked on every run, so a task can switch between network and stored data from one
			// page to the next.
			boolean isNetworkAvailable = NetHelper.networkIsAvailable(getApplicationContext());
			int pageIndex = curPageIndex;
			// Up to 10 stored items for mCid are read on every run, but they are returned only
			// when offline; later pages drop those already in mNewsList.
			List<News> listNewsLocal = mNewsService.getSpeCateNewsFromDB(mCid, 10);
			List<News> listNewsNew;
			if (isNetworkAvailable) {
				listNewsNew = mNewsService.getSpeCateNewsFromNet(mCid, pageIndex);
				// Set only on the network path. Offline it stays false, so mPageIndex keeps its
				// advanced value.
				isEmptyPage = listNewsNew == null || listNewsNew.size() == 0;
				// On page 1 an empty result becomes null so the no-content message shows. Later
				// pages keep only news not already in mNewsList (compared with News.equals).
				if (curPageIndex == 1) {
					if (listNewsNew == null || listNewsNew.size() <= 0) {
						listNewsNew = null;
					}
				} else {
					List<News> list = new ArrayList<News>();
					if (mNewsList != null && listNewsNew != null && listNewsNew.size() > 0) {
						int size = listNewsNew.size();
						for (int i = 0; i < size; i++) {
							if (!(mNewsList.contains(listNewsNew.get(i)))) {
								list.add(listNewsNew.get(i));
							}
						}
					}
					listNewsNew = list;
				}
			} else {
				isLocalData = true;
				listNewsNew = listNewsLocal;
				if (curPageIndex != 1) {
					listNewsNew.removeAll(mNewsList);
				}
			}
			return listNewsNew;
		}

		/**
		 * @see android.os.AsyncTask#onCancelled()
		 */
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		/**
		 * @see android.os.AsyncTask#onProgressUpdate(Progress[])
		 */
		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		/**
		 * @see android.os.AsyncTask#onPostExecute(Result)
		 */
		@Override
		protected void onPostExecute(List<News> resultList) {
			// A task started before the last category tap or refresh is not the one cancelled in
			// onDestroy, and the list is null once the screen is destroyed.
			if (mNewsList == null) {
				return;
			}
			// Restores the refresh button and ends both pull states, whichever one started the
			// load.
			mRefreshProgress.setVisibility(View.GONE);
			mRefreshBtn.setVisibility(View.VISIBLE);
			mNewsListView.stopRefresh();
			mNewsListView.stopLoadMore();
			mNewsListView.setRefreshTime("");
			mLoading = false;
			if (resultList == null || resultList.size() == 0) {
				if (curPageIndex == 1) {
					Toast.makeText(getApplicationContext(), R.string.no_content, Toast.LENGTH_SHORT).show();
					mNewsList.clear();
				} else {
					Toast.makeText(getApplicationContext(), R.string.no_more, Toast.LENGTH_SHORT).show();
				}
			} else {
				if (!isLocalData) {
					// Only network results are stored, which gives the offline path data on a
					// later run. On later pages only the items that survived de-duplication reach
					// this call.
					mNewsService.SynData2DB(resultList);
				}
				if (curPageIndex == 1) {
					mNewsList.clear();
					mNewsList.addAll(resultList);
				} else {
					mNewsList.addAll(resultList);
				}
			}
			// The next load-more asks again for a page that came back empty.
			if (isEmptyPage) {
				// For example, if page 4 comes back empty from the network, mPageIndex becomes 3
				// and the next pull asks for 4 again.
				mPageIndex = curPageIndex - 1;
			}
			mNewsListViewAdapter.notifyDataSetChanged();
		}
	}

}
