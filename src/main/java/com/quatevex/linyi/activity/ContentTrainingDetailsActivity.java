/*
 * Shows one training's details: teacher and phone text views plus a WebView loading the training's
 * URL, with buttons to go back, call or text the phone number. initData reads the Training extra
 * before initControls uses its fields, and loadUrl runs only after the WebView is configured. The
 * WebViewClient keeps link navigation inside the view and replaces a failed page with an empty one
 * and a toast. The WebChromeClient hides the progress bar at 100 and shows it again when a new
 * load reports progress.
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
import com.quatevex.linyi.model.Training;

public class ContentTrainingDetailsActivity extends Activity {

	private ProgressBar mProgress;
	private WebView mNewsContent;

	private String mUrl;
	private String mPhone;
	private String mTeacher;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.content_training_details);
		// 加载前初始化变量
		initData();
		// 初始化控件
		initControls();
		// Runs after initControls, so the clients and settings apply to this first load.
		mNewsContent.loadUrl(mUrl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 加载前初始化变量
	 */
	private void initData() {
		// The launching intent must carry a Training under the key training, and its URL, phone
		// and teacher are copied into fields here.
		Training training = (Training) this.getIntent().getExtras()
				.get("training");
		mUrl = training.getUrl();
		mPhone = training.getPhone();
		mTeacher = training.getTeacher();
	}

	/**
	 * 初始化控件
	 */
	private void initControls() {
		// 设置教师和电话
		TextView teacher = (TextView) this
				.findViewById(R.id.content_training_details_teacher);
		teacher.setText(mTeacher);
		TextView phone = (TextView) this
				.findViewById(R.id.content_training_details_phone);
		phone.setText(mPhone);
		// 设置详细内容页
		mNewsContent = (WebView) this
				.findViewById(R.id.content_training_details_content);
		mNewsContent.getSettings().setDefaultTextEncodingName("utf-8");
		mNewsContent.addJavascriptInterface(this, "javatojs");
		mNewsContent.setSelected(true);
		mNewsContent.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSetting = mNewsContent.getSettings();
		webSetting.setJavaScriptEnabled(false);
		webSetting.setNeedInitialFocus(false);
		webSetting.setSupportZoom(true);
		webSetting.setDefaultFontSize(14);
		// LOAD_DEFAULT lets the WebView use its cache according to the normal HTTP cache rules.
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

		mNewsContent.setWebViewClient(new WebViewClient() {
			// 不在外部浏览器上打开链接
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps every followed link in this
				// WebView instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Loading an empty page replaces the WebView's built-in error page, and the toast
				// reports the network failure instead.
				view.loadData("", "text/html", "UTF-8");
				Toast.makeText(ContentTrainingDetailsActivity.this,
						R.string.sys_network_error, Toast.LENGTH_SHORT)
						.show();
			}
		});

		// The callback reads mProgress, which is assigned below; it first fires after loadUrl in
		// onCreate, when the field is already set.
		mNewsContent.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// At 100 the bar hides. Any lower value after that, such as a followed link
				// starting to load, shows it again.
				if (progress == 100) {
					mProgress.setVisibility(View.GONE);
				} else if (mProgress.getVisibility() == View.GONE) {
					mProgress.setVisibility(View.VISIBLE);
				}
				super.onProgressChanged(view, progress);
			}
		});
		// 进度条
		mProgress = (ProgressBar) this
				.findViewById(R.id.content_training_details_progressbar);

		// 返回键
		ImageButton backBtn = (ImageButton) this
				.findViewById(R.id.content_training_details_top_back);
		// All three buttons share one listener, which branches on the view id.
		backBtn.setOnClickListener(this.onClickListener);
		// 拨打电话
		ImageButton dialing = (ImageButton) this
				.findViewById(R.id.content_training_details_dialing);
		dialing.setOnClickListener(this.onClickListener);
		// 发送短信
		ImageButton message = (ImageButton) this
				.findViewById(R.id.content_training_details_message);
		message.setOnClickListener(this.onClickListener);
	}

	/**
	 * 信息详细 异步加载任务
	 */
	public class PageTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			mProgress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			mNewsContent.loadUrl(params[0]);
			return null;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		/**
		 * 加载完毕调用
		 */
		@Override
		protected void onPostExecute(String _blogContent) {
			// 关闭进度条
			mProgress.setVisibility(View.GONE);
		}

		/**
		 * 进度
		 */
		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 返回
			case R.id.content_training_details_top_back:
				finish();
				break;
			// 拨打电话	
			case R.id.content_training_details_dialing:
				// ACTION_CALL places the call directly without a dial-pad step and needs the
				// CALL_PHONE permission; mPhone is appended to the tel: scheme as-is.
				Intent dialing = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+mPhone));
				startActivity(dialing);
				break;
			// 发送短信息
			case R.id.content_training_details_message:
				// The smsto: URI opens a messaging app addressed to mPhone.
				Intent message = new Intent(Intent.ACTION_SENDTO,Uri.parse("smsto:"+mPhone));
				startActivity(message);
				break;
			default:
				break;
			}
		}
	};
}
