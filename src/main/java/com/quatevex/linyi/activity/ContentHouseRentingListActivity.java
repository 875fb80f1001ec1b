/*
 * Shows a paged list of rental houses for the Category passed in the intent, filtered by area,
 * rent, room and type chosen from pop-up grids. onCreate reads the category, builds the views and
 * starts LoadHouseAsyncTask for page 1. Scrolling to the end calls onLoadMore for the next page,
 * and picking a condition starts again at page 1. Each task fetches one page through
 * ContentClassifyService on a worker thread, drops houses already shown on later pages, and then
 * on the UI thread replaces or extends mHouseList, the list the adapter holds. mLoading is set in
 * onPreExecute and cleared in onPostExecute, and onLoadMore checks it so it does not start a
 * second task while one runs.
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

public class ContentHouseRentingListActivity extends Activity implements
		XListView.IXListViewListener {
	/**
	 * 已加载的房源内容
	 */
	private List<House> mHouseList;
	/**
	 * 加载的页数
	 */
	private int mPageIndex;
	/**
	 * 是否正在加载
	 */
	private boolean mLoading;
	/**
	 * 显示的房源列表
	 */
	private XListView mHouseListView;
	/**
	 * 房源适配器
	 */
	private HouseListAdapter mHouseListViewAdapter;
	/**
	 * 加载房源异步
	 */
	private LoadHouseAsyncTask mLoadHouseAsyncTask;
	/**
	 * 数据服务
	 */
	private ContentClassifyService mClassifyService;

	/**
	 * 加载提示
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * 区域条件列表
	 */
	private List<HashMap<String, String>> mAreaConsitons;

	/**
	 * 租金条件列表
	 */
	private List<HashMap<String, String>> mPriceConsitons;
	/**
	 * 房型条件列表
	 */
	private List<HashMap<String, String>> mRoomConsitons;
	/**
	 * 类型
	 */
	private List<HashMap<String, String>> mTypeConsitons;

	/**
	 * 当前的条件列表
	 */
	private List<HashMap<String, String>> mConsitons;
	/**
	 * 区域
	 */
	private String mAreaConditon;
	/**
	 * 价格
	 */
	private String mPriceConditon;
	/**
	 * 几室
	 */
	private String mRoomConditon;
	/**
	 * 类型
	 */
	private String mTypeConditon;
	/**
	 * 条件选择框
	 */
	private AlertDialog mConsitonAlertDiag;
	/**
	 * 栏目
	 */
	private Category category;

	/**
	 * initVariable must run before initControls, because initControls reads category for the title
	 * and hands mHouseList to the adapter.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_house_renting_list);
		initVariable();
		initControls();
		// The first page is fetched with every filter empty, as initVariable left them.
		mLoadHouseAsyncTask = new LoadHouseAsyncTask(1);
		mLoadHouseAsyncTask.execute();
	}

	@Override
	protected void onDestroy() {
		if (this.mHouseList != null) {
			this.mHouseList = null;
		}
		if (this.mAreaConsitons != null) {
			this.mAreaConsitons = null;
		}
		if (this.mPriceConsitons != null) {
			this.mPriceConsitons = null;
		}
		if (this.mRoomConsitons != null) {
			this.mRoomConsitons = null;
		}
		if (this.mTypeConsitons != null) {
			this.mTypeConsitons = null;
		}
		// A cancelled AsyncTask gets onCancelled instead of onPostExecute, so a running task never
		// writes to the lists nulled above; doInBackground checks mHouseList for null before
		// reading it.
		if (this.mLoadHouseAsyncTask != null) {
			this.mLoadHouseAsyncTask.cancel(true);
		}
		// The dialog closes with the screen; onCancelled's later dismiss does nothing.
		mProgressDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * 初始化变量
	 */
	private void initVariable() {
		this.mPageIndex = 1;
		this.mHouseList = new ArrayList<House>();
		this.mClassifyService = new ContentClassifyService(this);
		this.mAreaConditon = "";
		this.mTypeConditon = "";
		this.mPriceConditon = "";
		this.mRoomConditon = "";
		// The starting intent must carry a Category under "category"; with no extras at all,
		// getExtras returns null and this line throws.
		this.category = (Category) getIntent().getExtras().get("category");
	}

	/**
	 * 初始化组件
	 */
	private void initControls() {
		TextView titleTextView = (TextView) findViewById(R.id.content_house_list_top_title);
		titleTextView.setText(this.category.getTitle());

		this.mHouseListView = (XListView) findViewById(R.id.content_house_list);
		// Only load-more is enabled; onLoadMore is the normal way to fetch further pages.
		this.mHouseListView.setPullLoadEnable(true);
		this.mHouseListView.setPullRefreshEnable(false);
		// The adapter keeps this same list object, so tasks change it only with clear and addAll
		// and never assign a new list, or the view would stop seeing updates.
		this.mHouseListViewAdapter = new HouseListAdapter(this,
				this.mHouseList);
		this.mHouseListView.setAdapter(this.mHouseListViewAdapter);
		this.mHouseListView.setXListViewListener(this);
		this.mHouseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 列表第一项为头部，需减一
				int contentPosition = position - 1;
				// Position 0 gives -1 and is ignored, as is any position past the last house; with
				// 10 houses, position 10 opens the tenth house and position 11 does nothing.
				if (contentPosition >= 0
						&& contentPosition < mHouseList.size()) {
					Intent intent = new Intent(
							ContentHouseRentingListActivity.this,
							ContentHouseDetailsActivity.class);
					House house = mHouseList.get(contentPosition);
					// The House travels as an intent extra, so it must be Serializable or
					// Parcelable for putExtra to accept it.
					intent.putExtra("house", house);
					startActivity(intent);
				}
			}
		});

		ImageButton menuBtn = (ImageButton) findViewById(R.id.content_house_top_menu);
		menuBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ContentHouseRentingListActivity.this,
						MainMenuActivity.class);
				startActivity(intent);
			}
		});

		ImageButton backBtn = (ImageButton) findViewById(R.id.content_house_list_top_back);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ContentHouseRentingListActivity.this.finish();
			}
		});

		TextView areaCondition = (TextView) findViewById(R.id.content_area_conditon);
		areaCondition.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The number picks both the condition list and the filter field in
				// showCondtionDiag: 1 area, 2 rent, 3 room, 4 type.
				showCondtionDiag(getString(R.string.content_area_conditon), 1);
			}
		});
		TextView priceCondition = (TextView) findViewById(R.id.content_price_conditon);
		priceCondition.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCondtionDiag(getString(R.string.content_price_rent_conditon), 2);
			}
		});
		TextView roomCondition = (TextView) findViewById(R.id.content_room_conditon);
		roomCondition.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCondtionDiag(getString(R.string.content_room_conditon), 3);
			}
		});
		TextView typeCondition = (TextView) findViewById(R.id.content_type_conditon);
		typeCondition.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCondtionDiag(getString(R.string.content_type_conditon), 4);
			}
		});
	}

	@Override
	public void onLoadMore() {
		if (!this.mLoading) {
			// The page number goes up before the task starts; onPostExecute steps it back if the
			// page comes back empty.
			this.mPageIndex++;
			mLoadHouseAsyncTask = new LoadHouseAsyncTask(mPageIndex);
			mLoadHouseAsyncTask.execute();
		}
	}

	@Override
	public void onRefresh() {
		// This reloads page 1 and leaves mPageIndex as it is; a page-1 result replaces the whole
		// list.
		mLoadHouseAsyncTask = new LoadHouseAsyncTask(1);
		mLoadHouseAsyncTask.execute();
	}

	public class LoadHouseAsyncTask extends AsyncTask<String, Integer, List<House>> {
		/**
		 * Each task keeps the page it was created for, so onPostExecute can tell a first page from
		 * a later one even if mPageIndex has changed since.
		 */
		int curPageIndex = 0;
		// Set when the server sent no rows for this page (an error, or past the end).
		boolean isEmptyPage = false;

		public LoadHouseAsyncTask(int page) {
			curPageIndex = page;
		}

		@Override
		protected void onPreExecute() {
			// The dialog is modal and not cancelable, so the user cannot use the screen until the
			// task ends or the screen is destroyed.
			mLoading = true;
			mProgressDialog = ProgressDialog
					.show(ContentHouseRentingListActivity.this, "",
							getString(R.string.xlistview_header_hint_loading),
							true);
		}

		@Override
		protected List<House> doInBackground(String... params) {
			// The filter fields are read when the worker runs, so a condition picked just before
			// still applies to this request.
			List<House> HouseTemp = mClassifyService.getHouseFromNet(category.getCid(), curPageIndex,
					mAreaConditon, mPriceConditon, mRoomConditon, mTypeConditon, true);
			isEmptyPage = HouseTemp == null || HouseTemp.size() == 0;
			// An empty or missing first page becomes null, which onPostExecute treats as nothing
			// to show.
			if (curPageIndex == 1) {
				if (HouseTemp == null || HouseTemp.size() <= 0) {
					HouseTemp = null;
				}
			} else {
				// 去掉已加载过的房源
				List<House> list = new ArrayList<House>();
				// Duplicates are found with List.contains, that is House.equals. For example, a
				// page of 10 with 3 already loaded yields 7. An empty page gives an empty result,
				// which counts as no more.
				if (mHouseList != null && HouseTemp != null && HouseTemp.size() > 0) {
					int size = HouseTemp.size();
					for (int i = 0; i < size; i++) {
						if (!mHouseList.contains(HouseTemp.get(i))) {
							list.add(HouseTemp.get(i));
						}
					}
				}
				// A later page always returns a list, possibly empty, never null.
				HouseTemp = list;
			}
			return HouseTemp;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onCancelled() {
			// Closes the loading dialog, since onPostExecute does not run for a cancelled task.
			mProgressDialog.dismiss();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(List<House> resultList) {
			// A first page replaces everything, so a new filter never mixes with houses from the
			// old one; with no rows the list is emptied and the no_content message is shown.
			if (curPageIndex == 1) {
				if (resultList != null && resultList.size() != 0) {
					mHouseList.clear();
					mHouseList.addAll(resultList);
				} else {
					mHouseList.clear();
					Toast.makeText(getApplicationContext(), R.string.no_content, Toast.LENGTH_SHORT).show();
				}
			} else {
				// A later page is appended; an empty result leaves the list as it was and shows
				// no_more.
				if (resultList != null && resultList.size() != 0) {
					mHouseList.addAll(resultList);
				} else {
					Toast.makeText(getApplicationContext(), R.string.no_more, Toast.LENGTH_SHORT).show();
				}
			}
			
			// The next load-more asks again for a page that came back empty.
			if (isEmptyPage) {
				// For example, an empty page 3 sets mPageIndex to 2, so the next load-more asks
				// for 3 again; an empty page 1 sets it to 0, and the next load-more asks for 1.
				mPageIndex = curPageIndex - 1;
			}

			// This runs on the UI thread after the list has changed, which is where the adapter
			// must be told.
			ContentHouseRentingListActivity.this.mHouseListViewAdapter.notifyDataSetChanged();
			mLoading = false;
			mProgressDialog.dismiss();
			// Resets the list's load-more footer so the user can pull for the next page.
			mHouseListView.stopLoadMore();
		}
	}

	/**
	 * 初始化条件列表
	 */
	private void initAreaCondition() {
		// Each of the four condition lists is built from its string array by the same service
		// call, and each dialog opening builds them again.
		String[] areaArray = getResources().getStringArray(
				R.array.area_condition);
		this.mAreaConsitons = this.mClassifyService
				.getAreaCondtion(areaArray);
		areaArray = getResources().getStringArray(
				R.array.content_price_rent_conditon);
		this.mPriceConsitons = this.mClassifyService
				.getAreaCondtion(areaArray);
		areaArray = getResources().getStringArray(
				R.array.content_room_conditon);
		this.mRoomConsitons = this.mClassifyService
				.getAreaCondtion(areaArray);
		areaArray = getResources().getStringArray(
				R.array.content_type_conditon);
		this.mTypeConsitons = this.mClassifyService
				.getAreaCondtion(areaArray);
	}

	/**
	 * 显示条件选择框
	 */
	private void showCondtionDiag(String title, final int conType) {
		this.initAreaCondition();
		LinearLayout conditionLayout = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.content_condition, null);
		TextView conditonTitle = (TextView) conditionLayout
				.findViewById(R.id.content_conditon_title);
		conditonTitle.setText(title);
		GridView conditionGridView = (GridView) conditionLayout
				.findViewById(R.id.content_conditon);
		// The chosen list goes in the shared field mConsitons, which the item click listener below
		// reads; any other conType keeps the list from the previous dialog.
		switch (conType) {
		case 1:
			mConsitons = this.mAreaConsitons;
			break;
		case 2:
			mConsitons = this.mPriceConsitons;
			break;
		case 3:
			mConsitons = this.mRoomConsitons;
			break;
		case 4:
			mConsitons = this.mTypeConsitons;
			break;
		}
		// Each map's "condition_name" value becomes the text of one grid cell.
		SimpleAdapter areasAdapter = new SimpleAdapter(this, mConsitons,
				R.layout.content_condition_item,
				new String[] { "condition_name" },
				new int[] { R.id.content_condition_item });
		conditionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position < mConsitons.size()) {
					HashMap<String, String> hashMap = mConsitons.get(position);
					switch (conType) {
					case 1:
						mAreaConditon = hashMap.get("condition_name");
						// The catch-all entry of each list becomes an empty string, the same value
						// every filter starts with in initVariable.
						if (mAreaConditon.equals("全部")) {
							mAreaConditon = "";
						}
						break;
					case 2:
						mPriceConditon = hashMap.get("condition_name");
						if (mPriceConditon.equals("不限")) {
							mPriceConditon = "";
						}
						break;
					case 3:
						mRoomConditon = hashMap.get("condition_name");
						if (mRoomConditon.equals("不限")) {
							mRoomConditon = "";
						}
						break;
					case 4:
						mTypeConditon = hashMap.get("condition_name");
						if (mTypeConditon.equals("不限")) {
							mTypeConditon = "";
						}
						break;
					}
					if (mConsitonAlertDiag != null) {	
						mConsitonAlertDiag.dismiss();
					}
					// The page goes back to 1 so that the next load-more after the new results
					// asks for page 2.
					mPageIndex = 1;
					mLoadHouseAsyncTask = new LoadHouseAsyncTask(1);
					mLoadHouseAsyncTask.execute();
				}
			}
		});
		conditionGridView.setAdapter(areasAdapter);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		// The whole condition layout, grid included, is set as the dialog's custom title.
		dialogBuilder.setCustomTitle(conditionLayout);
		// The dialog is kept in a field so the grid's click listener can close it after a choice.
		this.mConsitonAlertDiag = dialogBuilder.create();
		this.mConsitonAlertDiag.show();
	}
}
