/*
 * Shows the phone entries of one category, passed in the intent extra "category", as a list.
 * onCreate reads that category and binds a PhoneListAdapter to an empty list. It then starts
 * LoadPhoneAsyncTask, which shows a modal progress dialog and fetches the phones for the
 * category's id on a background thread. Back on the main thread, the task copies the results into
 * the shared list and refreshes the adapter. onDestroy cancels the task and closes the dialog.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevex.linyi.R;
import com.quatevex.linyi.adapter.PhoneListAdapter;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.model.Phone;
import com.quatevex.linyi.service.ContentClassifyService;

import java.util.ArrayList;
import java.util.List;

public class ContentPhoneDetailsActivity extends Activity {

	private ListView mPhoneListView;
	private PhoneListAdapter mPhoneListAdapter;
	/**
	 * The adapter keeps this same list object, so results are copied into it rather than assigned
	 * over it.
	 */
	private List<Phone> mPhoneList;

	private ContentClassifyService mClassifyService;
	private ProgressDialog mProgressDialog;

	private LoadPhoneAsyncTask mLoadPhoneAsyncTask;

	private Category category;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_phone_details);

		// initVariable must run first, because initControls reads category for the title and hands
		// mPhoneList to the adapter.
		initVariable();
		initControls();

		mLoadPhoneAsyncTask = new LoadPhoneAsyncTask();
		mLoadPhoneAsyncTask.execute();
	}

	@Override
	protected void onDestroy() {
		if(mPhoneList != null){
			mPhoneList = null;
		}
		if(mLoadPhoneAsyncTask != null){
			mLoadPhoneAsyncTask.cancel(true);
		}
		// The dialog closes with the screen; onCancelled's later dismiss does nothing.
		mProgressDialog.dismiss();

		super.onDestroy();
	}

	private void initVariable() {
		mPhoneList = new ArrayList<Phone>();
		mClassifyService = new ContentClassifyService(this);
		category = (Category)getIntent().getExtras().get("category");
	}

	private void initControls() {
		TextView titleTextView = (TextView)findViewById(R.id.content_phone_top_title);
		titleTextView.setText(category.getTitle());
		
		mPhoneListView = (ListView) findViewById(R.id.content_phone_details_list);
		mPhoneListAdapter = new PhoneListAdapter(this, mPhoneList);
		mPhoneListView.setAdapter(mPhoneListAdapter);
		
		ImageButton backBtn = (ImageButton)findViewById(R.id.content_phone_details_top_back);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ContentPhoneDetailsActivity.this.finish();
			}
		});
		
	}

	public class LoadPhoneAsyncTask extends AsyncTask<String, Integer, List<Phone>>{

		@Override
		protected void onPreExecute() {
			// execute() runs onPreExecute synchronously, so the dialog exists before onCreate
			// returns and onDestroy can dismiss it.
			mProgressDialog = ProgressDialog.show(ContentPhoneDetailsActivity.this, "", getString(R.string.xlistview_header_hint_loading), true);

			super.onPreExecute();
		}

		@Override
		protected List<Phone> doInBackground(String... params) {
			List<Phone> phoneList = mClassifyService.getPhoneFromNet(category.getCid());

			return phoneList;
		}

		@Override
		protected void onCancelled() {
			mProgressDialog.dismiss();

			super.onCancelled();
		}

		@Override
		protected void onPostExecute(List<Phone> result) {
			// Clearing first leaves the list holding only this fetch's result. A null or empty
			// result leaves it empty and only shows the toast.
			mPhoneList.clear();

			if(result == null || result.size() == 0){
				Toast.makeText(getApplicationContext(), R.string.no_content, Toast.LENGTH_SHORT).show();
			}else{
				mPhoneList.addAll(result);
			}
			mPhoneListAdapter.notifyDataSetChanged();

			mProgressDialog.dismiss();

			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

			super.onProgressUpdate(values);
		}

	}
	
}
