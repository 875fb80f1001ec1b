/*
 * Shows a paged list of shopping items for the category passed in the launching intent, optionally
 * filtered by a purchase area picked from a grid dialog. Every load goes through
 * LoadShoppingAsyncTask: onPreExecute sets mLoading and shows a progress dialog, doInBackground
 * asks the classify service for one page, and onPostExecute merges the rows into mShoppingList and
 * notifies the adapter. Page 1 replaces the list, while later pages append only items not already
 * shown. mPageIndex and mLoading are shared between the list callbacks and the task, and a page
 * that comes back empty rolls mPageIndex back so the same page is requested again.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevex.linyi.R;
import com.quatevex.linyi.adapter.ShoppingListAdapter;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.model.Shopping;
import com.quatevex.linyi.service.ContentClassifyService;
import com.quatevex.linyi.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the XListView listener so the list's load-more and refresh gestures start page loads.
 */
public class ContentShoppingListActivity extends Activity implements XListView.IXListViewListener {
	/**
	 * 列表信息
	 */
	private List<Shopping> mShoppingList;
	/**
	 * 显示数据的listview
	 */
	private XListView mShoppingListView;
	/**
	 * 元素栏目实体类Category
	 */
	private Category category;
	/**
	 * 分页加载数据 异步加载类
	 */
	private LoadShoppingAsyncTask mLoadShoppingAsyncTask;
	/**
	 * listview的adapter对象
	 */
	private ShoppingListAdapter mShoppingListViewAdapter;
	/**
	 * 进度对话框
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * 所购地区
	 */
	private String mAreaConditon;

	/**
	 * 地区
	 */
	private List<HashMap<String, String>> mConsitons;
	/**
	 * 查询条件Dialog
	 */
	private AlertDialog mConsitonAlertDiag;
	/**
	 * 加载状态变量
	 */
	private boolean mLoading;
	/**
	 * 当前页
	 */
	private int mPageIndex;

	/**
	 * Used for page fetches on the background thread and for building the area options on the main
	 * thread.
	 */
	private ContentClassifyService mClassifyService;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.content_shopping_list);
		// initVariable must run first, because initControls reads category's title and hands
		// mShoppingList to the adapter.
		initVariable();
		initControls();
		// 分页加载数据异步线程
		mLoadShoppingAsyncTask = new LoadShoppingAsyncTask(1);
		// The first page is requested at once; mPageIndex is already 1 from initVariable.
		mLoadShoppingAsyncTask.execute();
	}

	@Override
	protected void onDestroy() {
		if (mConsitons != null) {
			mConsitons = null;
		}
		if (mShoppingList != null) {
			mShoppingList = null;
		}
		if (mLoadShoppingAsyncTask != null) {
			// The field holds only the most recently started task; with cancel(true), its
			// onPostExecute is skipped and onCancelled runs on the main thread instead.
			mLoadShoppingAsyncTask.cancel(true);
		}
		// The dialog closes with the screen; onCancelled's later dismiss does nothing.
		mProgressDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * 加载前初始化变量
	 */
	private void initVariable() {
		mPageIndex = 1;
		mShoppingList = new ArrayList<Shopping>();
		mClassifyService = new ContentClassifyService(this);
		// The launching intent must carry a Category under the key category, because the title and
		// every page request read it.
		category = (Category) this.getIntent().getExtras()
				.get("category");
		// Stays an empty string until an area is picked in the dialog, and each request passes it
		// to the service unchanged.
		mAreaConditon = "";
	}

	/**
	 * 初始化控件
	 */
	private void initControls() {
		// 设置栏目名称
		TextView titleTextView = (TextView) this
				.findViewById(R.id.content_shopping_list_top_title);
		titleTextView.setText(category.getTitle());
		// 设置listView
		mShoppingListView = (XListView) this
				.findViewById(R.id.content_shopping_list);
		// Only pull-up loading is turned on; pull-to-refresh is off.
		mShoppingListView.setPullLoadEnable(true);
		mShoppingListView.setPullRefreshEnable(false);
		// 绑定适配器
		mShoppingListViewAdapter = new ShoppingListAdapter(this, mShoppingList);
		// The adapter wraps this same list instance, so clear/addAll followed by
		// notifyDataSetChanged redraws it without a new adapter.
		mShoppingListView.setAdapter(mShoppingListViewAdapter);
		// 设置监听器
		mShoppingListView.setXListViewListener(this);
		mShoppingListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Positions are shifted down by one before indexing mShoppingList, so
						// position 0 maps to no item, and the range check ignores any position
						// outside the data rows.
						int index = position - 1;
						if (index >= 0 && index < mShoppingList.size()) {
							Intent intent = new Intent(
									ContentShoppingListActivity.this,
									ContentShoppingDetailsActivity.class);
							// 传递数据
							Shopping shopping = mShoppingList
									.get(index);
							intent.putExtra("shopping", shopping);
							startActivity(intent);
						}
					}
				});
		// 菜单按钮
		ImageButton menuBtn = (ImageButton) this
				.findViewById(R.id.content_shopping_top_menu);
		menuBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ContentShoppingListActivity.this,
						MainMenuActivity.class);
				startActivity(intent);
			}
		});
		// 返回按钮
		ImageButton backBtn = (ImageButton) this
				.findViewById(R.id.content_shopping_list_top_back);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 所购地区
		TextView areaCondition = (TextView) this
				.findViewById(R.id.content_area_conditon);
		// Each tap rebuilds the area list and shows a new dialog.
		areaCondition.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 系统支持的地区
				showCondtionDiag(ContentShoppingListActivity.this
						.getString(R.string.content_area_conditon));
			}
		});
	}

	/**
	 * Load More
	 */
	@Override
	public void onLoadMore() {
		// mLoading stops a second scroll from advancing the page while a task is in flight. For
		// example, while page 2 loads, more scrolling does nothing, and the next scroll after it
		// finishes asks for page 3.
		if (!mLoading) {
			mPageIndex++;
			mLoadShoppingAsyncTask = new LoadShoppingAsyncTask(mPageIndex);
			mLoadShoppingAsyncTask.execute();
		}
	}

	/**
	 * Refresh
	 */
	@Override
	public void onRefresh() {
		// Starts a page-1 load, which onPostExecute treats as a full replacement of the list.
		mLoadShoppingAsyncTask = new LoadShoppingAsyncTask(1);
		mLoadShoppingAsyncTask.execute();
	}

	/**
	 * 异步加载网络中的数据
	 * 
	 */
	public class LoadShoppingAsyncTask extends
			AsyncTask<String, Integer, List<Shopping>> {
		/**
		 * 当前页码
		 */
		int curPageIndex = 0;
		// Set when the server sent no rows for this page (an error, or past the end).
		boolean isEmptyPage = false;

		/**
		 * 构造函数
		 * 
		 */
		public LoadShoppingAsyncTask(int page) {
			// Compared with 1 in both doInBackground and onPostExecute to choose between replacing
			// the list and appending to it.
			this.curPageIndex = page;
		}

		/**
		 * 获取数据之前调用
		 */
		@Override
		protected void onPreExecute() {
			// Set on the main thread before the fetch, so onLoadMore ignores further scrolls until
			// onPostExecute clears it.
			mLoading = true;
			// 显示进度对话框
			mProgressDialog = ProgressDialog.show(
					ContentShoppingListActivity.this, "",
					getString(R.string.xlistview_header_hint_loading), true);
		}

		/**
		 * 异步加载网络中的数据
		 */
		@Override
		protected List<Shopping> doInBackground(String... params) {
			// 异步加载网络中的数据
			List<Shopping> shoppingTemp = mClassifyService.getShoppingFromNet(
					category.getCid(), curPageIndex, mAreaConditon);
			// Computed from the raw response before duplicates are filtered, so a later page whose
			// items are all already shown does not count as empty, and paging moves on past it.
			isEmptyPage = shoppingTemp == null || shoppingTemp.size() == 0;
			// For page 1, a null and an empty response both become null, so onPostExecute handles
			// a single empty case.
			if (curPageIndex == 1) {
				if (shoppingTemp == null || shoppingTemp.size() <= 0) {
					shoppingTemp = null;
				}
			} else {
				// Later pages always return a non-null list. It is empty when the response is
				// empty or every item is already shown.
				List<Shopping> list = new ArrayList<Shopping>();
				if (mShoppingList != null) {
					if (shoppingTemp != null && shoppingTemp.size() > 0) {
						int size = shoppingTemp.size();
						for (int i = 0; i < size; i++) {
							// Filtering uses List.contains, so it depends on Shopping's equals and
							// scans the shown list once per fetched item.
							if (!mShoppingList.contains(shoppingTemp.get(i))) {
								list.add(shoppingTemp.get(i));
							}
						}
					}
				}
				return list;
			}
			return shoppingTemp;
		}

		/**
		 * 进度
		 */
		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		/**
		 * onCancelled
		 */
		@Override
		protected void onCancelled() {
			mProgressDialog.dismiss();
			super.onCancelled();
		}

		/**
		 * 加载完毕调用
		 */
		@Override
		protected void onPostExecute(List<Shopping> resultList) {
			if (curPageIndex == 1) {
				// Both branches clear existing rows, so switching to an area with no results
				// leaves an empty list plus the no-content toast.
				if ((resultList != null) && (resultList.size() != 0)) {
					mShoppingList.clear(); // 清空现有数据
					mShoppingList.addAll(resultList);
				} else {
					mShoppingList.clear(); // 清空现有数据
					// 一条数据都没有的情况
					Toast.makeText(getApplicationContext(), R.string.no_content,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				// A later page with nothing new leaves the list unchanged and only shows the
				// no-more toast.
				if ((resultList != null) && (resultList.size() != 0)) {
					mShoppingList.addAll(resultList);
				} else {
					Toast.makeText(getApplicationContext(), R.string.no_more,
							Toast.LENGTH_SHORT).show();
				}
			}
			// The next load-more asks again for a page that came back empty.
			if (isEmptyPage) {
				// Example: scrolling reaches page 3, the server sends nothing, and mPageIndex
				// becomes 2, so the next load-more increments it back to 3. An empty page 1 sets
				// it to 0, so the next load-more asks for page 1.
				mPageIndex = curPageIndex - 1;
			}
			// 数据适配器通知重新渲染页面
			mShoppingListViewAdapter.notifyDataSetChanged();
			// 标识加载完毕
			mLoading = false;
			mProgressDialog.dismiss();
			// Ends the list view's load-more state after the page is applied.
			mShoppingListView.stopLoadMore();
		}
	}

	/**
	 * 加载所购地区
	 */
	private void initAreaCondition() {
		// 查询条件取得
		String[] areaArray = this.getResources().getStringArray(
				R.array.area_condition);
		// Rebuilt from the string-array resource each time the dialog opens; the grid and its
		// click handler read each map's condition_name entry.
		mConsitons = mClassifyService.getAreaCondtion(areaArray);
	}

	/**
	 * 设置所购地区
	 */
	private void showCondtionDiag(String title) {
		initAreaCondition();
		// 创建局部布局
		LinearLayout conditionLayout = (LinearLayout) this
				.getLayoutInflater()
				.inflate(
						com.quatevex.linyi.R.layout.content_condition, null);
		TextView conditonTitle = (TextView) conditionLayout
				.findViewById(com.quatevex.linyi.R.id.content_conditon_title);
		conditonTitle.setText(title);
		GridView conditionGridView = (GridView) conditionLayout
				.findViewById(com.quatevex.linyi.R.id.content_conditon);
		// Each map's condition_name value is bound into the item's text view.
		SimpleAdapter areasAdapter = new SimpleAdapter(this, mConsitons,
				com.quatevex.linyi.R.layout.content_condition_item,
				new String[] { "condition_name" },
				new int[] { com.quatevex.linyi.R.id.content_condition_item });
		conditionGridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Guards against a position beyond the current option list.
						if (position < mConsitons.size()) {
							HashMap<String, String> hashMap = mConsitons
									.get(position);
							// The chosen name filters every request that follows, including later
							// load-more pages.
							mAreaConditon = hashMap.get("condition_name");
							if (mConsitonAlertDiag != null) {
								mConsitonAlertDiag.dismiss();
							}
							// 分页加载数据异步线程
							mPageIndex = 1;
							mLoadShoppingAsyncTask = new LoadShoppingAsyncTask(1);
							mLoadShoppingAsyncTask.execute();
						}
					}
				});
		conditionGridView.setAdapter(areasAdapter);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		// The inflated title-and-grid layout serves as the dialog's custom title, with no body or
		// buttons. The dialog is kept in the field so the grid click can dismiss it.
		dialogBuilder.setCustomTitle(conditionLayout);
		mConsitonAlertDiag = dialogBuilder.create();
		mConsitonAlertDiag.show();
	}
}
