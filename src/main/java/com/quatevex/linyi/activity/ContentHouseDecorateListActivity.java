/*
 * Shows a paged list of house-decoration entries for the category passed in the launching intent,
 * fetching each page from the network through ContentClassifyService on an AsyncTask. onCreate
 * loads page 1, a pull for more calls onLoadMore to raise mPageIndex and load the next page, and
 * picking an area in the condition dialog starts over at page 1 with that area as filter. Each
 * task merges its result into the shared mHouseDecorateList, which the adapter also reads; the
 * list is changed only in onPostExecute on the UI thread, while doInBackground only reads it to
 * drop duplicates. Tapping a row opens ContentHouseDetailsActivity with that entry.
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
import com.quatevex.linyi.adapter.HouseDecorateListAdapter;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.model.HouseDecorate;
import com.quatevex.linyi.service.ContentClassifyService;
import com.quatevex.linyi.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContentHouseDecorateListActivity extends Activity implements XListView.IXListViewListener{
	private XListView mHouseDecorateListView;
	private ProgressDialog mProgressDialog;
	/**
	 * True from a task's onPreExecute until its onPostExecute; only onLoadMore checks it, so
	 * refresh and area picks start a load regardless.
	 */
	private boolean mLoading;
	/**
	 * Last page asked for by load-more; starts at 1, goes back to 1 on an area pick, and steps
	 * back by one after an empty page.
	 */
	private int mPageIndex;
	private List<HouseDecorate> mHouseDecorateList;
	private HouseDecorateListAdapter mHouseDecorateListViewAdapter;
	private LoadHouseDecorateAsyncTask mLoadHouseDecorateAsyncTask;
	private ContentClassifyService mClassifyService;
	private Category category;
	/**
	 * Rows for the area grid, each read by its condition_name value; rebuilt every time the dialog
	 * opens.
	 */
	private List<HashMap<String,String>> mConsitons;
	private AlertDialog mConsitonAlertDiag;
	/**
	 * Area filter sent with every page request; empty until the user picks an area.
	 */
	private String mAreaConditon;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_house_decorate_list);
		initVariable();
		initControls();
		// Runs after initVariable and initControls because the task reads category and updates the
		// adapter they set up.
		mLoadHouseDecorateAsyncTask = new LoadHouseDecorateAsyncTask(1);
		mLoadHouseDecorateAsyncTask.execute();
	}
	
	@Override
	protected void onDestroy() {
		if(mHouseDecorateList != null){
			mHouseDecorateList = null;
		}
		if(mConsitons != null){
			mConsitons = null;
		}
		if(mLoadHouseDecorateAsyncTask != null){
			// A cancelled AsyncTask gets onCancelled instead of onPostExecute, so no result is
			// merged into the torn-down screen.
			mLoadHouseDecorateAsyncTask.cancel(true);
		}
		// The dialog closes with the screen; onCancelled's later dismiss does nothing.
		mProgressDialog.dismiss();
		super.onDestroy();
	}
	
	private void initVariable(){
		mPageIndex = 1;
		mHouseDecorateList = new ArrayList<HouseDecorate>();
		mClassifyService = new ContentClassifyService(this);
		// The launching intent must carry a Category under the key category; with no extras this
		// line throws.
		category = (Category) getIntent().getExtras().get("category");
		mAreaConditon = "";
	}
	
	private void initControls(){
		TextView titleTextView = (TextView) findViewById(R.id.content_decorate_list_top_title);
		titleTextView.setText(category.getTitle());
		mHouseDecorateListView = (XListView) findViewById(R.id.content_decorate_list);
		mHouseDecorateListView.setPullLoadEnable(true);
		mHouseDecorateListView.setPullRefreshEnable(false);
		mHouseDecorateListViewAdapter = new HouseDecorateListAdapter(this,mHouseDecorateList,category.getTitle());
		mHouseDecorateListView.setAdapter(mHouseDecorateListViewAdapter);
		mHouseDecorateListView.setXListViewListener(this);
		mHouseDecorateListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int positon,
					long rowid) {
				// the list header takes position 0
				positon = positon -1;
				// Example: tapping the first entry gives position 1, which becomes index 0; a
				// header or footer tap falls outside the list and does nothing.
				if(positon >= 0 && positon < mHouseDecorateList.size()){
					Intent intent = new Intent(ContentHouseDecorateListActivity.this, ContentHouseDetailsActivity.class);
					HouseDecorate houseDecorate = mHouseDecorateList.get(positon);
					intent.putExtra("house", houseDecorate);
					startActivity(intent);
				}
			}
		});
		
		ImageButton menuBtn = (ImageButton)findViewById(R.id.content_decorate_top_menu);
		menuBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ContentHouseDecorateListActivity.this, MainMenuActivity.class);
				startActivity(intent);
			}
		});
		
		//back
		ImageButton backBtn = (ImageButton)findViewById(R.id.content_decorate_list_top_back);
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
	
	@Override
	public void onLoadMore() {
		// While a page load is in flight a further pull does nothing, so repeated pulls cannot
		// skip page numbers.
		if (!mLoading)
		{
			// Example: after pages 1 and 2 have loaded, mPageIndex goes from 2 to 3 and page 3 is
			// requested.
			mPageIndex++;
			mLoadHouseDecorateAsyncTask = new LoadHouseDecorateAsyncTask(mPageIndex);
			mLoadHouseDecorateAsyncTask.execute();
		}
	}

	@Override
	public void onRefresh() {
		// Reloads page 1 with the current area filter; mPageIndex is left unchanged.
		mLoadHouseDecorateAsyncTask = new LoadHouseDecorateAsyncTask(1);
		mLoadHouseDecorateAsyncTask.execute();
	}
	
	public class LoadHouseDecorateAsyncTask extends AsyncTask<String, Integer, List<HouseDecorate>>{

		/**
		 * Page this task fetches, fixed at construction; onPostExecute branches on whether it is
		 * page 1.
		 */
		int curPageIndex = 0;
		// Set when the server sent no rows for this page (an error, or past the end).
		boolean isEmptyPage = false;
		
		public LoadHouseDecorateAsyncTask(int page){
			curPageIndex = page;
		}
		
		@Override
		protected void onPreExecute() {
			mLoading = true;
			// The indeterminate dialog goes into a field shared by all tasks and onDestroy, which
			// dismiss whichever dialog was shown last.
			mProgressDialog = ProgressDialog.show(ContentHouseDecorateListActivity.this, "", getString(R.string.xlistview_header_hint_loading), true);
		}
		
		@Override
		protected List<HouseDecorate> doInBackground(String... params) {
			// Blocking network call on the worker thread, using the area filter current when the
			// task runs.
			List<HouseDecorate> houseTemp = mClassifyService.getHouseDecorateFromNet(category.getCid(),curPageIndex,mAreaConditon);
			isEmptyPage = houseTemp == null || houseTemp.size() == 0;
			// For page 1 an empty result becomes null, so onPostExecute clears the list and shows
			// the no-content toast.
			if (curPageIndex == 1)
			{
				if (houseTemp == null || houseTemp.size() <= 0)
				{
					houseTemp = null;
				}
			}
			else
			{
				// keep only items not already in the list
				List<HouseDecorate> list = new ArrayList<HouseDecorate>();
				if (mHouseDecorateList != null)
				{
					if (houseTemp != null && houseTemp.size() > 0)
					{
						int size = houseTemp.size();
						for (int i = 0; i < size; i++)
						{
							if (!mHouseDecorateList.contains(houseTemp.get(i)))
							{
								list.add(houseTemp.get(i));
							}
						}
					}
				}
				houseTemp = list;
			}
			return houseTemp;
		}
		
		@Override
		protected void onCancelled() {
			mProgressDialog.dismiss();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(List<HouseDecorate> resultList) {
			// Page 1 replaces the whole list even when empty; later pages only append.
			if (curPageIndex == 1)
			{
				if (resultList != null && resultList.size() != 0)
				{
					mHouseDecorateList.clear();
					mHouseDecorateList.addAll(resultList);
				}
				else
				{
					mHouseDecorateList.clear();
					Toast.makeText(getApplicationContext(), R.string.no_content, Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				if (resultList != null && resultList.size() != 0)
				{
					mHouseDecorateList.addAll(resultList);
				}
				else
				{
					Toast.makeText(getApplicationContext(), R.string.no_more, Toast.LENGTH_SHORT).show();
				}
			}
			// The next load-more asks again for a page that came back empty.
			if (isEmptyPage) {
				// Example: page 4 comes back empty, mPageIndex becomes 3 and the next pull asks
				// for page 4 again; an empty page 1 sets it to 0, so the next pull asks for page
				// 1.
				mPageIndex = curPageIndex - 1;
			}
			// Runs for empty results too, so the adapter sees the list cleared after an empty page
			// 1.
			mHouseDecorateListViewAdapter.notifyDataSetChanged();
			mLoading = false;
			mProgressDialog.dismiss();
			// Ends the list's load-more state whatever the outcome.
			mHouseDecorateListView.stopLoadMore();
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			
		}
		
	}
	
	private void initAreaCondition(){
		String[] areaArray = getResources().getStringArray(R.array.area_condition);
		// Turns the area names from resources into grid rows through the service; the adapter
		// below shows each row's condition_name value.
		mConsitons = mClassifyService.getAreaCondtion(areaArray);
	}
	
	private void showCondtionDiag(String title){
		initAreaCondition();
		// The whole dialog body, title and grid, is set as a custom title below; the dialog gets
		// no message or buttons.
		LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.content_condition, null);
		TextView conditonTitle = (TextView) linearLayout.findViewById(R.id.content_conditon_title);
		conditonTitle.setText(title);
		GridView conditionGridView = (GridView) linearLayout.findViewById(R.id.content_conditon);
		SimpleAdapter areasAdapter = new SimpleAdapter(this,
															mConsitons,
															R.layout.content_condition_item,
															new String[]{"condition_name"},
															new int[]{R.id.content_condition_item});
		conditionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Guards against a position beyond the rows built when the dialog opened.
				if(position < mConsitons.size()){
					HashMap<String, String> hashMap = mConsitons.get(position);
					mAreaConditon = hashMap.get("condition_name");
					if(mConsitonAlertDiag != null){
						mConsitonAlertDiag.dismiss();
					}
					
					//获取数据
					mPageIndex = 1;
					mLoadHouseDecorateAsyncTask = new LoadHouseDecorateAsyncTask(1);
					mLoadHouseDecorateAsyncTask.execute();
				}
			}
			
		});
		conditionGridView.setAdapter(areasAdapter);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCustomTitle(linearLayout);
		// Kept in a field so a grid tap can close the dialog before loading.
		mConsitonAlertDiag = builder.create();
		mConsitonAlertDiag.show();
		
	}
	
}
