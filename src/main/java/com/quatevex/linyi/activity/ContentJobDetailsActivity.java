/*
 * Shows one job's details from the Job passed in the intent: company and phone as text, and the
 * job page at the job's URL in a WebView. Three buttons close the screen, open a text message to
 * the phone number, or place a call to it. onCreate reads the job, sets up the WebView and its
 * clients, and then loads the URL. The chrome client keeps the progress bar visible until loading
 * reaches 100.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevex.linyi.R;
import com.quatevex.linyi.model.Job;

public class ContentJobDetailsActivity extends Activity {
	/**
	 * 职位详情地址
	 */
	private String mUrl;
	private String mPhone;
	
	private String mCompany;

	/**
	 * 职位内容显示
	 */
	private WebView mNewsContent;

	/**
	 * 进度条
	 */
	private ProgressBar mProgress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_job_details);
		
		this.initData();
		this.initControls();
		
		// The URL is loaded only after initControls, because the progress callback reads
		// mProgress, which initControls assigns.
		this.mNewsContent.loadUrl(this.mUrl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The starting intent must carry a Job under "job"; its URL, phone and company fill the
		// screen.
		Job job = (Job) this.getIntent().getExtras().get("job");
		this.mUrl = job.getUrl();
		this.mPhone = job.getPhone();
		this.mCompany = job.getCompany();
	}
	
	/**
	 * 初始化组件
	 */
	private void initControls() {
		TextView company = (TextView) this.findViewById(R.id.content_job_details_company);
		company.setText(this.mCompany);
		TextView phone = (TextView) this.findViewById(R.id.content_job_details_phone);
		phone.setText(this.mPhone);
		
		
		this.mNewsContent = (WebView) this
				.findViewById(R.id.content_job_details_content);
		// Pages that declare no charset are read as UTF-8.
		this.mNewsContent.getSettings().setDefaultTextEncodingName("utf-8");
		// 增加一个JS接口，用于JS调用
		this.mNewsContent.addJavascriptInterface(this, "javatojs");
		this.mNewsContent.setSelected(true);
		this.mNewsContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSetting = this.mNewsContent.getSettings();
		webSetting.setJavaScriptEnabled(false);
		webSetting.setNeedInitialFocus(false);
		webSetting.setSupportZoom(true);
		webSetting.setDefaultFontSize(14);
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		this.mNewsContent.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {// 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，则返回true,否则返回false
				// Each link or redirect is loaded in this same WebView, and returning true stops
				// the system from sending it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// The error page is replaced with a blank page, and a network error message is
				// shown.
				view.loadData("", "text/html", "UTF-8");
				Toast.makeText(ContentJobDetailsActivity.this,
						R.string.sys_network_error, Toast.LENGTH_SHORT).show();
			}

		});
		this.mNewsContent.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// At 100 the bar is hidden; any lower value shows it again if it was hidden, as
				// happens when a new link starts loading.
				if (progress == 100) {
					mProgress.setVisibility(View.GONE);
				} else {
					if (mProgress.getVisibility() == View.GONE)
						mProgress.setVisibility(View.VISIBLE);
				}
				super.onProgressChanged(view, progress);
			}
		});

		this.mProgress = (ProgressBar) this
				.findViewById(R.id.content_job_details_progressbar);
		
		ImageButton backBtn = (ImageButton) this.findViewById(R.id.content_job_details_top_back);
		backBtn.setOnClickListener(onClickListener);
		ImageButton dialingBtn = (ImageButton) this.findViewById(R.id.content_job_details_dialing);
		dialingBtn.setOnClickListener(onClickListener);
		ImageButton messageBtn = (ImageButton) this.findViewById(R.id.content_job_details_message);
		messageBtn.setOnClickListener(onClickListener);
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.content_job_details_top_back:
				ContentJobDetailsActivity.this.finish();
				break;
			case R.id.content_job_details_message:
				// Opens a messaging app with the job's phone number as the recipient.
				Intent intent = new Intent( Intent.ACTION_SENDTO,
				Uri.parse("smsto:" + mPhone));
				startActivity(intent);
				break;
			case R.id.content_job_details_dialing:
				// ACTION_CALL starts the call at once rather than opening the dialer, and it needs
				// the CALL_PHONE permission.
				intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ mPhone));
				startActivity(intent);
				break;
			}
		}
	};

	/**
	 * 读取网络文章内容
	 */
	public class PageTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			// The bar is shown before the task's work starts and hidden in onPostExecute once it
			// ends.
			mProgress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			mNewsContent.loadUrl(params[0]);
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			mProgress.setVisibility(View.GONE);
		}
	}
}
