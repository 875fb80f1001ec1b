/*
 * Shows a paged list of Health items for the Category handed in through the intent, fetched from
 * ContentClassifyService and optionally filtered by an area picked from a dialog. Each
 * LoadHealthAsyncTask fetches one page off the UI thread. Page 1 replaces mHealthList, later pages
 * append only items not already present, and onPostExecute then refreshes the list adapter. The
 * activity and its tasks share mPageIndex, mLoading, mAreaConditon and mProgressDialog. Clicking a
 * row opens ContentHealthDetailsActivity with that item.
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
import com.quatevex.linyi.adapter.HealthListAdapter;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.model.Health;
import com.quatevex.linyi.service.ContentClassifyService;
import com.quatevex.linyi.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContentHealthListActivity extends Activity implements
		XListView.IXListViewListener {

	private XListView mHealthListView;
	private LoadHealthAsyncTask mLoadHealthAsyncTask;
	private ContentClassifyService mClassifyService;
	private HealthListAdapter mHealthListViewAdapter;

	private List<Health> mHealthList;
	private Category category;
	/**
	 * Last page requested; for example, starting at 1, two load-mores ask for pages 2 and 3, and
	 * an empty page 3 sets it back to 2.
	 */
	private int mPageIndex;
	/**
	 * True from a task's onPreExecute until its onPostExecute; only onLoadMore checks it.
	 */
	private boolean mLoading;

	private ProgressDialog mProgressDialog;
	private AlertDialog mConsitonAlertDiag;
	private List<HashMap<String, String>> mConsitons;
	/**
	 * Area filter sent with every fetch; it starts empty and changes only when a grid cell is
	 * picked in the condition dialog.
	 */
	private String mAreaConditon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_health_list);
		initVariable();
		initControls();
		// execute runs onPreExecute on this thread before returning, so mProgressDialog is already
		// set when onDestroy dismisses it.
		mLoadHealthAsyncTask = new LoadHealthAsyncTask(1);
		mLoadHealthAsyncTask.execute();
	}

	@Override
	protected void onDestroy() {
		if (mConsitons != null) {
			mConsitons = null;
		}
		if (mHealthList != null) {
			mHealthList = null;
		}
		// A cancelled task gets onCancelled instead of onPostExecute, so a late result does not
		// reach the list nulled above.
		if (mLoadHealthAsyncTask != null) {
			mLoadHealthAsyncTask.cancel(true);
		}
		// The dialog closes with the screen; onCancelled's later dismiss does nothing.
		mProgressDialog.dismiss();
		super.onDestroy();
	}

	private void initVariable() {
		mPageIndex = 1;
		mHealthList = new ArrayList<Health>();
		mClassifyService = new ContentClassifyService(this);
		// The launching intent must carry a Category under the key category; the title and every
		// fetch read it.
		category = (Category) this.getIntent().getExtras().get("category");
		mAreaConditon = "";
	}

	private void initControls() {
		TextView titleTextView = (TextView) findViewById(R.id.content_health_list_top_title);
		titleTextView.setText(category.getTitle());
		mHealthListView = (XListView) findViewById(R.id.content_health_list);
		mHealthListView.setPullLoadEnable(true);
		mHealthListView.setPullRefreshEnable(false);
		mHealthListViewAdapter = new HealthListAdapter(this, mHealthList);
		mHealthListView.setAdapter(mHealthListViewAdapter);
		mHealthListView.setXListViewListener(this);
		mHealthListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clicked positions are one ahead of list indices, so position 1 opens mHealthList
				// index 0; anything outside the list opens nothing.
				position = position - 1;
				if (position >= 0 && position < mHealthList.size()) {
					Intent intent = new Intent(ContentHealthListActivity.this,
							ContentHealthDetailsActivity.class);
					Health health = mHealthList.get(position);
					intent.putExtra("health", health);
					startActivity(intent);
				}
			}
		});

		ImageButton menuBtn = (ImageButton) findViewById(R.id.content_health_top_menu);
		menuBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ContentHealthListActivity.this,
						MainMenuActivity.class);
				startActivity(intent);
			}
		});

		ImageButton backBtn = (ImageButton) findViewById(R.id.content_health_list_top_back);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContentHealthListActivity.this.finish();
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

	@Override
	public void onLoadMore() {
		// A load-more while a task runs is dropped, so the index cannot jump two pages before the
		// first result arrives.
		if (!mLoading) {
			mPageIndex++;
			mLoadHealthAsyncTask = new LoadHealthAsyncTask(mPageIndex);
			mLoadHealthAsyncTask.execute();
		}
	}

	@Override
	public void onRefresh() {
		// Reloads page 1 without resetting mPageIndex or checking mLoading.
		mLoadHealthAsyncTask = new LoadHealthAsyncTask(1);
		mLoadHealthAsyncTask.execute();
	}

	private void initAreaCondition() {
		String[] areaArray = this.getResources().getStringArray(
				R.array.area_condition);
		// The condition list is rebuilt from the string array each time the dialog opens,
		// replacing the list the previous dialog used.
		mConsitons = mClassifyService.getAreaCondtion(areaArray);
	}

	private void showCondtionDiag(String title) {
		initAreaCondition();
		LinearLayout conditionLayout = (LinearLayout) this.getLayoutInflater()
				.inflate(R.layout.content_condition, null);
		TextView conditonTitle = (TextView) conditionLayout
				.findViewById(R.id.content_conditon_title);
		conditonTitle.setText(title);
		GridView conditionGridView = (GridView) conditionLayout
				.findViewById(R.id.content_conditon);
		SimpleAdapter areasAdapter = new SimpleAdapter(this, mConsitons,
				R.layout.content_condition_item, new String[] { "condition_name" },
				new int[] { R.id.content_condition_item });
		conditionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position < mConsitons.size()) {
					HashMap<String, String> hashMap = mConsitons
							.get(position);
					// Picking an area resets paging and reloads page 1 under the new filter, which
					// replaces the whole list in onPostExecute.
					mAreaConditon = hashMap.get("condition_name");
					
					if (mConsitonAlertDiag != null) {
						mConsitonAlertDiag.dismiss();
					}
					mPageIndex = 1;
					mLoadHealthAsyncTask = new LoadHealthAsyncTask(1);
					mLoadHealthAsyncTask.execute();
				}
			}
		});
		conditionGridView.setAdapter(areasAdapter);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setCustomTitle(conditionLayout);
		mConsitonAlertDiag = dialogBuilder.create();
		mConsitonAlertDiag.show();
	}

	public class LoadHealthAsyncTask extends
			AsyncTask<String, Integer, List<Health>> {
		/**
		 * Page this task fetches; it is fixed at construction, so a later change to mPageIndex
		 * does not affect a running task.
		 */
		int curPageIndex = 0;
		// Set when the server sent no rows for this page (an error, or past the end).
		boolean isEmptyPage = false;

		public LoadHealthAsyncTask(int page) {
			curPageIndex = page;
		}

		@Override
		protected void onPreExecute() {
			mLoading = true;
			// Each task opens its own dialog and overwrites mProgressDialog, so the activity's
			// dismiss calls reach only the newest one.
			mProgressDialog = ProgressDialog
					.show(ContentHealthListActivity.this,
							"",
							ContentHealthListActivity.this
									.getString(R.string.xlistview_header_hint_loading),
							true);
		}

		@Override
		protected List<Health> doInBackground(String... params) {
			List<Health> HealthTemp = mClassifyService.getHealthFromNet(category.getCid(),
					curPageIndex, mAreaConditon);

			// Measured before duplicates are removed: if page 2 returns only items already shown,
			// the page is not empty and mPageIndex stays at 2, yet the result is empty and the
			// no-more toast appears.
			isEmptyPage = HealthTemp == null || HealthTemp.size() == 0;
			if (curPageIndex == 1) {
				if (HealthTemp == null || HealthTemp.size() <= 0) {
					// An empty first page becomes null; onPostExecute treats null and empty alike.
					HealthTemp = null;
				}
			} else {
				List<Health> list = new ArrayList<Health>();
				// Example: the list holds A and B and page 2 returns B and C; only C is appended.
				if (mHealthList != null
						&& HealthTemp != null && HealthTemp.size() > 0) {
					int size = HealthTemp.size();
					for (int i = 0; i < size; i++) {
						if (!mHealthList.contains(HealthTemp.get(i))) {// 只装载没有加载的
							list.add(HealthTemp.get(i));
						}
					}

				}
				HealthTemp = list;
			}

			return HealthTemp;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onCancelled() {
			// Runs instead of onPostExecute after cancel, so mLoading stays true and the list is
			// left as it was.
			mProgressDialog.dismiss();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(List<Health> resultList) {
			if (curPageIndex == 1) {
				if (resultList == null || resultList.size() == 0) {
					// Page 1 clears the list even when it came back empty, so a new area filter
					// never leaves the old area's items on screen.
					mHealthList.clear();
					Toast.makeText(getApplicationContext(),
							R.string.no_content, Toast.LENGTH_SHORT).show();
				} else {
					mHealthList.clear();
					mHealthList.addAll(resultList);
				}
			} else {
				if (resultList == null || resultList.size() == 0) {
					Toast.makeText(getApplicationContext(), R.string.no_more,
							Toast.LENGTH_SHORT).show();
				} else {
					mHealthList.addAll(resultList);

				}
			}

			// The next load-more asks again for a page that came back empty.
			if (isEmptyPage) {
				// If page 1 is empty this sets mPageIndex to 0, so the next load-more requests
				// page 1 again, and that page replaces the list rather than appending.
				mPageIndex = curPageIndex - 1;
			}

			mHealthListViewAdapter.notifyDataSetChanged();
			mLoading = false;
			mProgressDialog.dismiss();
			mHealthListView.stopLoadMore();
		}

	}
}
