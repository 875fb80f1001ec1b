/*
 * Shows a paged list of jobs for the category passed in the launching intent and opens a job's
 * details when it is tapped. Each load runs in a LoadJobAsyncTask. Its onPreExecute sets the
 * shared mLoading flag and shows a progress dialog, its doInBackground asks ContentClassifyService
 * for one page filtered by the chosen area, and its onPostExecute replaces mJobList for page 1 or
 * appends to it for later pages, then notifies the adapter. Pulling up for more advances
 * mPageIndex, while picking an area in the condition dialog resets it to 1. The adapter is built
 * on this same mJobList object, so the list is changed in place rather than reassigned while the
 * screen is shown.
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
import com.quatevex.linyi.adapter.JobListAdapter;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.model.Job;
import com.quatevex.linyi.service.ContentClassifyService;
import com.quatevex.linyi.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContentJobListActivity extends Activity implements XListView.IXListViewListener {
	private XListView mJobListView;
	private JobListAdapter mJobListViewAdapter;
	private LoadJobAsyncTask mLoadJobAsyncTask;
	/**
	 * Read from the intent's "category" extra; its title heads the screen and its cid selects
	 * which jobs are fetched.
	 */
	private Category category;
	private List<Job> mJobList;
	private ContentClassifyService mClassifyService;
	/**
	 * Last page requested, counted from 1.
	 */
	private int mPageIndex;
	private ProgressDialog mProgressDialog;
	/**
	 * True from onPreExecute until onPostExecute, so load-more requests that arrive during a load
	 * are ignored.
	 */
	private boolean mLoading;
	/**
	 * Area name sent with every fetch; it is the empty string until an area is picked in the
	 * dialog.
	 */
	private String mAreaConditon;
	private AlertDialog mConsitonAlertDiag;
	/**
	 * One map per area, each holding its display name under the key "condition_name".
	 */
	private List<HashMap<String, String>> mConsitons;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_job_list);
		initVariable();
		initControls();
		// The first page loads as soon as the screen is built. initVariable and initControls must
		// run first because the task reads category, mAreaConditon and mJobListView.
		mLoadJobAsyncTask = new LoadJobAsyncTask(1);
		mLoadJobAsyncTask.execute();
	}
	
	@Override
	protected void onDestroy() {
		if(mJobList != null){
			mJobList = null;
		}
		if(mConsitons != null){
			mConsitons = null;
		}
		if(mLoadJobAsyncTask != null){
			mLoadJobAsyncTask.cancel(true);
		}
		// The dialog closes with the screen; onCancelled's later dismiss does nothing.
		mProgressDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * 初始化变量
	 */
	private void initVariable() {
		mPageIndex = 1;
		mJobList = new ArrayList<Job>();
		mClassifyService = new ContentClassifyService(this);
		// The launching intent must carry a "category" extra; without any extras getExtras()
		// returns null and this line throws.
		category = (Category) getIntent().getExtras().get("category");
		mAreaConditon = "";
	}

	/**
	 * 初始化控件
	 */
	private void initControls() {
		TextView titleTextView = (TextView) findViewById(R.id.content_job_list_top_title);
		titleTextView.setText(category.getTitle());
		mJobListView = (XListView) findViewById(R.id.content_job_list);
		mJobListView.setPullLoadEnable(true);
		// Only pulling up to load the next page is enabled; pulling down does not trigger
		// onRefresh.
		mJobListView.setPullRefreshEnable(false);
		mJobListViewAdapter = new JobListAdapter(this, mJobList);
		mJobListView.setAdapter(mJobListViewAdapter);
		mJobListView.setXListViewListener(this);
		mJobListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions are offset by one row before the first job, so position 1 maps to
				// mJobList index 0. The range check ignores taps on rows outside the jobs.
				int index = position - 1;
				if (index >= 0 && index < mJobList.size()) {
					Intent intent = new Intent(ContentJobListActivity.this, ContentJobDetailsActivity.class);
					Job job = mJobList.get(index);
					intent.putExtra("job", job);
					startActivity(intent);
				}
			}
		});
		ImageButton menuBtn = (ImageButton) findViewById(R.id.content_job_top_menu);
		menuBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ContentJobListActivity.this, MainMenuActivity.class);
				startActivity(intent);
			}
		});
		ImageButton backBtn = (ImageButton) findViewById(R.id.content_job_list_top_back);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContentJobListActivity.this.finish();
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
		// Without this guard a pull during a load would skip a page. For example, while page 2 is
		// loading a pull is ignored, and after it finishes the next pull asks for page 3.
		if (!mLoading) {
			mPageIndex++;
			mLoadJobAsyncTask = new LoadJobAsyncTask(mPageIndex);
			mLoadJobAsyncTask.execute();
		}
	}
	

	@Override
	public void onRefresh() {
		mLoadJobAsyncTask = new LoadJobAsyncTask(1);
		mLoadJobAsyncTask.execute();
	}
	
	/**
	 * 初始区域条件
	 */
	private void initAreaCondition(){
		String[] areaArray = getResources().getStringArray(R.array.area_condition);
		mConsitons = mClassifyService.getAreaCondtion(areaArray);
	}
	
	/**
	 * 显示搜索条件
	 */
	private void showCondtionDiag(String title){
		// The area list is rebuilt from resources each time the dialog opens.
		initAreaCondition();
		LinearLayout conditionLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.content_condition, null);
		TextView conditonTitle = (TextView) conditionLayout.findViewById(R.id.content_conditon_title);
		conditonTitle.setText(title);
		GridView conditionGridView = (GridView) conditionLayout.findViewById(R.id.content_conditon);
		SimpleAdapter areasAdapter = new SimpleAdapter(this, mConsitons, R.layout.content_condition_item,
				new String[]{"condition_name"}, new int[]{R.id.content_condition_item});
		conditionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(position < mConsitons.size()){
					HashMap<String, String> hashMap = mConsitons.get(position);
					mAreaConditon = hashMap.get("condition_name");
					if(mConsitonAlertDiag != null){
						mConsitonAlertDiag.dismiss();
					}
					// Choosing an area starts again at page 1, so onPostExecute replaces the list
					// instead of appending to it.
					mPageIndex = 1;
					mLoadJobAsyncTask = new LoadJobAsyncTask(1);
					mLoadJobAsyncTask.execute();
				}
			}
		});
		conditionGridView.setAdapter(areasAdapter);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);  
	    // The inflated layout, grid included, is set as the dialog's custom title, so the dialog
	    // has no separate body.
	    dialogBuilder.setCustomTitle(conditionLayout);  
	    mConsitonAlertDiag = dialogBuilder.create();  
	    mConsitonAlertDiag.show();
	}

	/**
	 * @ClassName LoadJobAsyncTask
	 * @Description 加载招聘信息
	 */
	public class LoadJobAsyncTask extends AsyncTask<String, Integer, List<Job>> {

		/**
		 * Page this task fetches. It is kept apart from mPageIndex, which can change while the
		 * task runs, and it decides between replacing and appending.
		 */
		int curPageIndex = 0;
		// Set when the server sent no rows for this page (an error, or past the end).
		boolean isEmptyPage = false;

		public LoadJobAsyncTask(int page) {
			curPageIndex = page;
		}

		/**
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			mLoading = true;
			mProgressDialog = ProgressDialog.show(ContentJobListActivity.this, "", 
					getString(R.string.xlistview_header_hint_loading), true);
		}

		/**
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected List<Job> doInBackground(String... params) {
			// Runs off the UI thread and uses whatever area is selected at that moment.
			List<Job> jobTemp = mClassifyService.getJobFromNet(category.getCid(), curPageIndex, mAreaConditon);
			isEmptyPage = jobTemp == null || jobTemp.size() == 0;
			// On page 1 an empty result becomes null so onPostExecute shows the no-content
			// message. Later pages drop jobs already in mJobList (compared with Job.equals), so
			// rows repeated across pages are not shown twice.
			if (curPageIndex == 1) {
				if (jobTemp == null || jobTemp.size() <= 0) {
					jobTemp = null;
				}
			} else {
				List<Job> list = new ArrayList<Job>();
				if (mJobList != null && jobTemp != null && jobTemp.size() > 0) {
					int size = jobTemp.size();
					for (int i = 0; i < size; i++) {
						if (!(mJobList.contains(jobTemp.get(i)))) {
							list.add(jobTemp.get(i));
						}
					}
				}
				jobTemp = list;
			}
			return jobTemp;
		}

		/**
		 * @see android.os.AsyncTask#onCancelled()
		 */
		@Override
		protected void onCancelled() {
			// Also reached when onDestroy cancels the task.
			mProgressDialog.dismiss();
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
		protected void onPostExecute(List<Job> resultList) {
			if (curPageIndex == 1) {
				if (resultList == null || resultList.size() == 0) {
					mJobList.clear();
					Toast.makeText(getApplicationContext(), R.string.no_content, Toast.LENGTH_SHORT).show();
				} else {
					mJobList.clear();
					mJobList.addAll(resultList);
				}
			} else {
				if (resultList == null || resultList.size() == 0) {
					Toast.makeText(getApplicationContext(), R.string.no_more, Toast.LENGTH_SHORT).show();
				} else {
					mJobList.addAll(resultList);
				}
			}
			// The next load-more asks again for a page that came back empty.
			if (isEmptyPage) {
				// For example, if page 3 comes back empty, mPageIndex becomes 2 and the next pull
				// raises it to 3 again.
				mPageIndex = curPageIndex - 1;
			}
			mJobListViewAdapter.notifyDataSetChanged();
			mLoading = false;
			mProgressDialog.dismiss();
			// Ends the list's load-more state so another pull can be made.
			mJobListView.stopLoadMore();
		}
	}
}
