/*
 * Lists the food entries of one Category, taken from the Intent key "category", in a paging
 * XListView. It fetches them a page at a time from ContentClassifyService, filtered by an area
 * condition. Every load goes through LoadFoodAsyncTask: page 1 replaces mFoodList, and later pages
 * append only the entries not already present; the adapter is then notified. mPageIndex tracks the
 * last page requested, and mLoading stops a load-more from overlapping a running one. Picking an
 * area in the condition dialog restarts at page 1 with that condition. Tapping a row opens
 * ContentFoodDetailsActivity with the chosen Food.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevex.linyi.R;
import com.quatevex.linyi.adapter.FoodListAdapter;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.model.Food;
import com.quatevex.linyi.service.ContentClassifyService;
import com.quatevex.linyi.view.XListView;
import com.quatevex.linyi.view.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContentFoodListActivity extends Activity implements
		IXListViewListener {
	private FoodListAdapter mFoodListViewAdapter;
	private Category category;
	private ProgressDialog mProgressDialog;
	private ContentClassifyService mClassifyService;
	private AlertDialog mConsitonAlertDiag;
	/**
	 * Rows for the area dialog, each holding its label under the key "condition_name".
	 */
	private List<HashMap<String, String>> mConsitons;
	private List<Food> mFoodList;
	private XListView mFoodListView;
	private LoadFoodAsyncTask mLoadFoodAsyncTask;
	/**
	 * Last page requested. onLoadMore increments it, and a page that comes back empty rolls it
	 * back.
	 */
	private int mPageIndex;
	/**
	 * Starts empty and is replaced by the condition name picked in the dialog; every fetch sends
	 * the current value.
	 */
	private String mAreaConditon;
	/**
	 * Set in onPreExecute and cleared in onPostExecute; only onLoadMore checks it.
	 */
	private boolean mLoading;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_food_list);
		initVariable();
		initControls();
		// 加载数据
		mLoadFoodAsyncTask = new LoadFoodAsyncTask(1);
		mLoadFoodAsyncTask.execute();
	}

	@Override
	protected void onDestroy() {
		if (mConsitons != null) {
			mConsitons = null;
		}
		if (mFoodList != null) {
			mFoodList = null;
		}
		// A cancelled task gets onCancelled instead of onPostExecute, so the post-load code that
		// fills mFoodList does not run after mFoodList has been nulled above.
		if (mLoadFoodAsyncTask != null) {
			mLoadFoodAsyncTask.cancel(true);
		}
		// The dialog closes with the screen; onCancelled's later dismiss does nothing.
		mProgressDialog.dismiss();
		super.onDestroy();
	}

	private void initVariable() {
		mPageIndex = 1;
		mFoodList = new ArrayList<Food>();
		mClassifyService = new ContentClassifyService(this);
		category = (Category) getIntent().getExtras().get("category");
		mAreaConditon = "";
	}

	private void initControls() {
		TextView titleTextView = (TextView) findViewById(R.id.content_food_list_top_title);
		titleTextView.setText(category.getTitle());
		mFoodListView = (XListView) findViewById(R.id.content_food_list);
		mFoodListView.setPullLoadEnable(true);
		mFoodListView.setPullRefreshEnable(false);

		// The task changes mFoodList in place with clear and addAll, then calls
		// notifyDataSetChanged on this adapter.
		mFoodListViewAdapter = new FoodListAdapter(this, mFoodList);
		mFoodListView.setAdapter(mFoodListViewAdapter);
		mFoodListView.setXListViewListener(this);

		mFoodListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 减去列表头
				position = position - 1;
				if (position >= 0 && position < mFoodList.size()) {
					Intent details = new Intent(ContentFoodListActivity.this,
							ContentFoodDetailsActivity.class);
					Food food = mFoodList.get(position);
					details.putExtra("food", food);
					startActivity(details);
				}
			}

		});
		ImageButton menuBtn = (ImageButton) findViewById(R.id.content_food_top_menu);
		menuBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent menuIntent = new Intent(ContentFoodListActivity.this,
						MainMenuActivity.class);
				startActivity(menuIntent);
			}
		});

		ImageButton backBtn = (ImageButton) findViewById(R.id.content_food_list_top_back);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView areaCondition = (TextView) findViewById(R.id.content_area_conditon);
		areaCondition.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCondtionDiag(getString(R.string.content_area_conditon));
			}
		});
	}

	/**
	 * 上拉加载数据
	 */
	@Override
	public void onLoadMore() {
		// Example: with mPageIndex at 2 this requests page 3. While a load is running the pull is
		// ignored, so mPageIndex is not advanced twice for one page.
		if (!mLoading) {
			mPageIndex++;
			mLoadFoodAsyncTask = new LoadFoodAsyncTask(mPageIndex);
			mLoadFoodAsyncTask.execute();
		}
	}

	@Override
	public void onRefresh() {
		// Page 1 always replaces the whole list in onPostExecute.
		mLoadFoodAsyncTask = new LoadFoodAsyncTask(1);
		mLoadFoodAsyncTask.execute();

	}

	/**
	 * 加载条件
	 */
	private void initAreaCondition() {
		// Rebuilt from resources every time the dialog opens, so mConsitons matches the adapter
		// built just after it.
		String[] areaArray = getResources().getStringArray(
				R.array.area_condition);
		mConsitons = mClassifyService.getAreaCondtion(areaArray);
	}

	private void showCondtionDiag(String title) {
		initAreaCondition();
		LinearLayout conditionLayout = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.content_condition, null);
		// 设置标题栏
		TextView conditonTitle = (TextView) conditionLayout
				.findViewById(R.id.content_conditon_title);
		conditonTitle.setText(title);
		// 设置item
		GridView conditionGridView = (GridView) conditionLayout
				.findViewById(R.id.content_conditon);

		SimpleAdapter areasAdapter = new SimpleAdapter(this, mConsitons,
				R.layout.content_condition_item,
				new String[] { "condition_name" },
				new int[] { R.id.content_condition_item });

		conditionGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Checks the tapped position against mConsitons before reading the row.
				if (position < mConsitons.size()) {
					HashMap<String, String> hashMap = mConsitons.get(position);
					mAreaConditon = hashMap.get("condition_name");
					// 隐藏条件对话框
					if (mConsitonAlertDiag != null)
						mConsitonAlertDiag.dismiss();
					// 加载数据
					mPageIndex = 1;
					// mPageIndex was reset to 1 just above, so the next load-more continues at
					// page 2 under the new condition.
					mLoadFoodAsyncTask = new LoadFoodAsyncTask(1);
					mLoadFoodAsyncTask.execute();
				}
			}
		});

		conditionGridView.setAdapter(areasAdapter);

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
				ContentFoodListActivity.this);
		// The inflated layout with its title and grid is the dialog's custom title and is the only
		// content the builder is given.
		dialogBuilder.setCustomTitle(conditionLayout);
		mConsitonAlertDiag = dialogBuilder.create();
		mConsitonAlertDiag.show();
	}

	public class LoadFoodAsyncTask extends
			AsyncTask<String, Integer, List<Food>> {

		/**
		 * The page this task fetches, fixed when the task is built.
		 */
		int curPageIndex = 0;
		// Set when the server sent no rows for this page (an error, or past the end).
		boolean isEmptyPage = false;

		public LoadFoodAsyncTask(int page) {
			curPageIndex = page;
		}

		@Override
		protected void onPreExecute() {
			mLoading = true;
			// Each task replaces mProgressDialog, so onCancelled, onPostExecute and onDestroy
			// always dismiss the most recent dialog.
			mProgressDialog = ProgressDialog.show(ContentFoodListActivity.this,
					"", getString(R.string.xlistview_header_hint_loading), true);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected List<Food> doInBackground(String... params) {
			// 从网络获取数据
			List<Food> FoodTemp = mClassifyService
					.getFoodFromNet(category.getCid(), curPageIndex,
							mAreaConditon);

			List<Food> result = null;
			// This is worked out from the raw server list before duplicates are removed, so a
			// later page whose rows were all already shown does not count as empty.
			isEmptyPage = FoodTemp == null || FoodTemp.size() == 0;
			// Page 1 returns null when nothing came back. Later pages always return a list, which
			// may be empty. Example: page 3 brings 10 entries, 2 of which mFoodList already
			// contains (checked with equals), so 8 are returned.
			if (curPageIndex == 1) {
				// 第一页，判断是否有数据
				if (FoodTemp != null && FoodTemp.size() > 0) {
					result = FoodTemp;
				}
			} else {
				result = new ArrayList<Food>();
				// mFoodList is null once onDestroy has run; the check keeps this filtering step
				// from dereferencing it.
				if (mFoodList != null
						&& FoodTemp != null && FoodTemp.size() > 0) {
					int size = FoodTemp.size();
					// 排除重复
					for (int i = 0; i < size; i++) {
						if (!mFoodList.contains(FoodTemp.get(i))) {
							result.add(FoodTemp.get(i));
						}
					}
				}
			}
			return result;
		}

		@Override
		protected void onCancelled() {
			mProgressDialog.dismiss();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(List<Food> resultList) {
			// Page 1 clears the list even when the result is empty, so rows fetched under an
			// earlier area condition do not stay on screen.
			if (curPageIndex == 1) {
				if (resultList != null && resultList.size() != 0) {
					mFoodList.clear();
					mFoodList.addAll(resultList);
				} else {
					mFoodList.clear();
					Toast.makeText(getApplicationContext(),
							R.string.no_content, Toast.LENGTH_SHORT).show();
				}
			} else {
				if (resultList != null && resultList.size() != 0) {
					mFoodList.addAll(resultList);
				} else {
					Toast.makeText(getApplicationContext(), R.string.no_more,
							Toast.LENGTH_SHORT).show();
				}
			}

			// The next load-more asks again for a page that came back empty.
			if (isEmptyPage) {
				// Example: if page 4 is empty, mPageIndex drops to 3 and the next pull asks for 4.
				// If page 1 is empty, it drops to 0 and the next pull asks for 1.
				mPageIndex = curPageIndex - 1;
			}

			// 通知数据改变
			mFoodListViewAdapter.notifyDataSetChanged();

			// Cleared only after the list and adapter are updated, so onLoadMore cannot start a
			// new page until this one has been applied.
			mLoading = false;

			mProgressDialog.dismiss();
			mFoodListView.stopLoadMore();
		}

	}
}
