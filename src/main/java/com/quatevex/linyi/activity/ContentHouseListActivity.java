/*
 * Shows a paged, filterable list of houses for the Category passed in the launching Intent,
 * fetching each page through ContentClassifyService. onCreate reads the category, builds the views
 * and starts loading page 1; the XListView's load-more callback asks for the next page, and
 * choosing an option in a condition dialog restarts from page 1. LoadHouseAsyncTask fetches in the
 * background, then on the UI thread replaces or extends the shared houseList and notifies
 * HouseListAdapter. The mLoading flag and mPageIndex are shared between the task and the listener
 * callbacks.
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
import com.quatevex.linyi.adapter.HouseListAdapter;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.model.House;
import com.quatevex.linyi.service.ContentClassifyService;
import com.quatevex.linyi.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContentHouseListActivity extends Activity implements XListView.IXListViewListener {

	private XListView mHouseListView;
	private HouseListAdapter mHouseListViewAdapter;
	private List<House> houseList;
	private Category category;
	private LoadHouseAsyncTask mLoadHouseAsyncTask;
	/**
	 * Set in onPreExecute and cleared in onPostExecute; onLoadMore starts no new page while it is
	 * true.
	 */
	private boolean mLoading; // 是否正在加载中
	private ProgressDialog mProgressDialog;
	/**
	 * Page number last asked for by load-more; onPostExecute steps it back when that page came
	 * back empty.
	 */
	private int mPageIndex;
	/**
	 * The four filter strings start empty and are sent to getHouseFromNet on every load; the
	 * condition dialogs change them.
	 */
	private String mRoomConsiton;
	private ContentClassifyService mClassifyService;
	private List<HashMap<String, String>> mAreaConsitons;
	private List<HashMap<String, String>> mPriceConsitons;
	private List<HashMap<String, String>> mRoomConsitons;
	private List<HashMap<String, String>> mHouseConsitons;
	/**
	 * The option list shown in the open condition dialog, read again by that dialog's click
	 * listener.
	 */
	private List<HashMap<String, String>> mConsitons;
	private AlertDialog mConsitonAlertDiag;
	private String mPriceConsiton;
	private String mAreaConditon;
	private String mHouseConsiton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_house_list);

		initVariable();
		initControls();
		// The first load asks for page 1, matching the mPageIndex that initVariable sets.
		mLoadHouseAsyncTask = new LoadHouseAsyncTask(1);
		mLoadHouseAsyncTask.execute();
	}

	@Override
	protected void onDestroy() {

		if (houseList != null) {
			houseList = null;

		}
		if (mAreaConsitons != null) {

			mAreaConsitons = null;
		}
		if (mPriceConsitons != null) {
			mPriceConsitons = null;
		}
		if (mRoomConsitons != null) {
			mRoomConsitons = null;
		}
		if (mHouseConsitons != null) {
			mHouseConsitons = null;
		}
		// Once the cancel takes effect, AsyncTask runs onCancelled instead of onPostExecute, so
		// houseList and the adapter are not touched after the screen is gone.
		if (mLoadHouseAsyncTask != null) {
			mLoadHouseAsyncTask.cancel(true);
		}

		// The dialog closes with the screen; onCancelled's later dismiss does nothing.
		mProgressDialog.dismiss();
		super.onDestroy();
	}

	private void initVariable() {

		mPageIndex = 1;

		houseList = new ArrayList<House>();
		mClassifyService = new ContentClassifyService(this);
		
		// The launching Intent must carry a Category extra under "category"; initControls reads
		// its title and every load reads its cid.
		category = (Category) this.getIntent().getExtras().get("category");
		
		mAreaConditon = "";
		mPriceConsiton = "";
		mRoomConsiton = "";
		mHouseConsiton = "";
	}

	private void initControls() {

		TextView titleTextView = (TextView) findViewById(R.id.content_house_list_top_title);
		titleTextView.setText(category.getTitle());

		mHouseListView = (XListView) findViewById(R.id.content_house_list);
		mHouseListView.setPullLoadEnable(true); // enable loaing feature
		mHouseListView.setPullRefreshEnable(false);
		// set adapter
		mHouseListViewAdapter = new HouseListAdapter(this, houseList);
		mHouseListView.setAdapter(mHouseListViewAdapter);
		mHouseListView.setXListViewListener(this);
		// set ItemClick listener
		mHouseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表头占一个位置
				position = position - 1;
				// Example: a tap on the first house arrives as position 1 and becomes index 0; the
				// header gives -1 and is ignored, as is any position past the last house.
				if (position < 0 || position >= houseList.size())
					return;
				Intent intent = new Intent(ContentHouseListActivity.this, ContentHouseDetailsActivity.class);
				House house = houseList.get(position);
				intent.putExtra("house", house);
				startActivity(intent);
			}
		});

		// 更多菜单按钮事件
		ImageButton menuBtn = (ImageButton) this.findViewById(R.id.content_house_top_menu);
		menuBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ContentHouseListActivity.this, MainMenuActivity.class);
				startActivity(intent);
			}
		});

		// 标题界面返回按钮事件
		ImageButton backBtn = (ImageButton) this.findViewById(R.id.content_house_list_top_back);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ContentHouseListActivity.this.finish();
			}
		});

		// 区域条件
		TextView areaCondition = (TextView) this.findViewById(R.id.content_area_conditon);
		areaCondition.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The number picks the option list and the filter field: 1 area, 2 price, 3 room,
				// 4 size.
				showCondtionDiag(getString(R.string.content_area_conditon), 1);
			}
		});

		// 价格条件
		TextView priceCondition = (TextView) this.findViewById(R.id.content_price_conditon);
		priceCondition.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCondtionDiag(getString(R.string.content_price_conditon), 2);
			}
		});

		// 户型条件
		TextView roomCondition = (TextView) this.findViewById(R.id.content_room_conditon);
		roomCondition.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCondtionDiag(getString(R.string.content_room_conditon), 3);
			}
		});

		// 面积条件
		TextView sizeCondition = (TextView) this.findViewById(R.id.content_size_conditon);
		sizeCondition.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCondtionDiag(getString(R.string.content_size_conditon), 4);
			}
		});

	}

	public class LoadHouseAsyncTask extends AsyncTask<String, Integer, List<House>> {
		/**
		 * Fixed per task, so a page number that changes later does not affect a load already
		 * running.
		 */
		int curPageIndex = 0;
		// Set when the server sent no rows for this page (an error, or past the end).
		boolean isEmptyPage = false;

		public LoadHouseAsyncTask(int page) {
			curPageIndex = page;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the flag is already set when the
			// next load-more could fire.
			mLoading = true;

			mProgressDialog = ProgressDialog.show(ContentHouseListActivity.this, "", getString(R.string.xlistview_header_hint_loading), true);
		}

		@Override
		protected List<House> doInBackground(String... params) {

			List<House> HouseTemp;
			// Reads the category and the four filter fields as they stand when the background work
			// starts.
			HouseTemp = mClassifyService.getHouseFromNet(category.getCid(), curPageIndex, mAreaConditon, mPriceConsiton, mRoomConsiton,
					mHouseConsiton);

			// Worked out before duplicates are removed, so a page made only of houses already
			// listed does not count as empty.
			isEmptyPage = HouseTemp == null || HouseTemp.size() == 0;
			if (curPageIndex == 1) {
				// onPostExecute treats null and an empty list alike, both clearing the list and
				// showing the no-content toast.
				if (HouseTemp == null || HouseTemp.size() <= 0)
					HouseTemp = null;
			} else {
				// 只保留列表中还没有的房源
				List<House> houseListTemp = new ArrayList<House>();

				// Duplicates are found through contains, that is House.equals; for example, 10
				// houses with 3 already listed leave 7 to append.
				if (houseList != null && HouseTemp != null && HouseTemp.size() > 0) {
					int size = HouseTemp.size();
					for (int i = 0; i < size; i++) {

						if (!houseList.contains(HouseTemp.get(i)))
							houseListTemp.add((HouseTemp.get(i)));
					}
					
				}
				// For later pages the result is never null, though it can be empty.
				HouseTemp = houseListTemp;
			}

			return HouseTemp;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onCancelled() {
			mProgressDialog.dismiss();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(List<House> result) {
			// Page 1 replaces the whole list; any other page appends to it.
			if (curPageIndex == 1) {
				if (result == null || result.size() == 0) {
					houseList.clear();
					Toast.makeText(getApplicationContext(), R.string.no_content, Toast.LENGTH_SHORT).show();
				} else {
					houseList.clear();
					houseList.addAll(result);
				}
			} else {

				if (result == null || result.size() == 0) {
					Toast.makeText(getApplicationContext(), R.string.no_more, Toast.LENGTH_SHORT).show();
				} else
					houseList.addAll(result);
			}
			// The next load-more asks again for a page that came back empty.
			if (isEmptyPage) {
				// Example: load-more for page 4 brings nothing, mPageIndex drops to 3, and the
				// next onLoadMore raises it to 4 again; an empty page 1 sets it to 0.
				mPageIndex = curPageIndex - 1;
			}
			/* 告知主线程，数据已经准备好了 */
			mHouseListViewAdapter.notifyDataSetChanged();
			mLoading = false;
			// Closes the dialog that onPreExecute opened and resets the list footer, on empty
			// results as well.
			mProgressDialog.dismiss();
			mHouseListView.stopLoadMore();
		}
	}

	@Override
	public void onLoadMore() {
		// The page number only rises when a task really starts, so ignored calls do not skip
		// pages.
		if (!mLoading) {
			mPageIndex++;
			mLoadHouseAsyncTask = new LoadHouseAsyncTask(mPageIndex);
			mLoadHouseAsyncTask.execute();
		}
	}

	@Override
	public void onRefresh() {
		// Page 1 makes onPostExecute replace the whole list rather than append to it.
		mLoadHouseAsyncTask = new LoadHouseAsyncTask(1);
		mLoadHouseAsyncTask.execute();
	}

	private void initAreaCondition() {
		// All four lists are rebuilt from the string arrays each time a dialog opens, each one
		// through the same getAreaCondtion call.
		String[] areaArray = getResources().getStringArray(R.array.area_condition);
		mAreaConsitons = mClassifyService.getAreaCondtion(areaArray);
		areaArray = getResources().getStringArray(R.array.content_price_conditon);
		mPriceConsitons = mClassifyService.getAreaCondtion(areaArray);
		areaArray = getResources().getStringArray(R.array.content_room_conditon);
		mRoomConsitons = mClassifyService.getAreaCondtion(areaArray);
		areaArray = getResources().getStringArray(R.array.content_size_conditon);
		mHouseConsitons = mClassifyService.getAreaCondtion(areaArray);
	}

	private void showCondtionDiag(String title, final int conType) {
		initAreaCondition();
		LinearLayout conditionLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.content_condition, null);
		TextView conditonTitle = (TextView) conditionLayout.findViewById(R.id.content_conditon_title);
		conditonTitle.setText(title);

		GridView conditionGridView = (GridView) conditionLayout.findViewById(R.id.content_conditon);
		// A number other than 1 to 4 leaves the list from the previous dialog in place.
		switch (conType) {
		case 1:
			mConsitons = mAreaConsitons;
			break;
		case 2:
			mConsitons = mPriceConsitons;
			break;
		case 3:
			mConsitons = mRoomConsitons;
			break;
		case 4:
			mConsitons = mHouseConsitons;
			break;

		}
		// Each map's "condition_name" value fills the text view of one grid cell.
		SimpleAdapter areasAdapter = new SimpleAdapter(this, mConsitons, R.layout.content_condition_item, new String[] { "condition_name" },
				new int[] { R.id.content_condition_item });
		conditionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position < mConsitons.size()) {
					HashMap<String, String> hashMap = mConsitons.get(position);
					switch (conType) {
					case 1:
						mAreaConditon = hashMap.get("condition_name");
						// This label is stored as an empty string, the same value the filter
						// starts with in initVariable.
						if (mAreaConditon.equals("全部"))
							mAreaConditon = "";
						break;
					case 2:
						mPriceConsiton = hashMap.get("condition_name");
						if (mPriceConsiton.equals("不限"))
							mPriceConsiton = "";
						break;

					case 3:
						mRoomConsiton = hashMap.get("condition_name");
						if (mRoomConsiton.equals("不限"))
							mRoomConsiton = "";
						break;
					case 4:
						mHouseConsiton = hashMap.get("condition_name");
						if (mHouseConsiton.equals("不限"))
							mHouseConsiton = "";
						break;
					}
					// 关闭条件选择对话框
					if (mConsitonAlertDiag != null) {
						mConsitonAlertDiag.dismiss();
					}
					
					//启动刷新数据
					mPageIndex = 1;
					mLoadHouseAsyncTask = new LoadHouseAsyncTask(1);
					mLoadHouseAsyncTask.execute();

				}

			}
		});
		conditionGridView.setAdapter(areasAdapter);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		// The inflated layout, holding both the title and the option grid, fills the dialog's
		// custom title area.
		dialogBuilder.setCustomTitle(conditionLayout);
		mConsitonAlertDiag = dialogBuilder.create();
		mConsitonAlertDiag.show();

	}
}
