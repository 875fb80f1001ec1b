/*
 * Shows one food entry that arrives in the launching Intent: the company name and phone go into
 * text views, and the entry's URL loads in a WebView. onCreate reads the extras first, then wires
 * the views, and only then starts the load. As a result, mUrl and mProgress are set before any
 * WebView callback can run. The chrome client shows or hides the progress bar from load progress.
 * The web client keeps followed links inside this WebView and, on an error, blanks the page and
 * shows a toast. The back, call and SMS buttons share one click listener that acts on the stored
 * phone number.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevex.linyi.R;
import com.quatevex.linyi.model.Food;

public class ContentFoodDetailsActivity extends Activity {

	private WebView mNewsContent;
	private ProgressBar mProgress;
	private String mUrl, mPhone, mName;

	/**
	 * The order matters: initData fills mUrl, mPhone and mName, which initControls writes into the
	 * views, and the final loadUrl needs mNewsContent from initControls.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_food_details);
		initData();
		initControls();
		mNewsContent.loadUrl(mUrl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initData() {
		// Expects the Intent to carry a Food under the key "food"; the cast throws
		// ClassCastException if the extra has any other type.
		Food food = (Food) getIntent().getExtras().get("food");
		mUrl = food.getUrl();
		mPhone = food.getPhone();
		mName = food.getCompany();
	}

	private void initControls() {
		TextView name = (TextView) findViewById(R.id.content_food_details_name);
		name.setText(mName);
		TextView phone = (TextView) findViewById(R.id.content_food_details_phone);
		phone.setText(mPhone);
		mNewsContent = (WebView) findViewById(R.id.content_food_details_content);
		mNewsContent.getSettings().setDefaultTextEncodingName("utf-8");
		mNewsContent.addJavascriptInterface(this, "javatojs");
		mNewsContent.setSelected(true);
		mNewsContent.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSetting = mNewsContent.getSettings();
		webSetting.setJavaScriptEnabled(false);
		webSetting.setNeedInitialFocus(false);

		webSetting.setSupportZoom(true);

		webSetting.setDefaultFontSize(14);
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

		// Returning true after calling loadUrl itself keeps every followed link in this WebView
		// instead of handing it to another app.
		mNewsContent.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Replaces whatever the WebView would show for the failed URL with an empty HTML
				// document, so only the toast reports the failure.
				view.loadData("", "text/html", "UTF-8");
				Toast.makeText(ContentFoodDetailsActivity.this,
						R.string.sys_network_error, Toast.LENGTH_SHORT).show();
			}

		});
		mNewsContent.setWebChromeClient(new WebChromeClient() {
			// Progress runs from 0 to 100. At 100 the bar is hidden; at any lower value it is
			// shown again only if it was hidden, so following a link after a finished load brings
			// the bar back.
			public void onProgressChanged(WebView view, int progress) {
				if (progress == 100) {
					mProgress.setVisibility(ProgressBar.GONE);
				} else {
					if (mProgress.getVisibility() == ProgressBar.GONE)
						mProgress.setVisibility(ProgressBar.VISIBLE);
				}

				super.onProgressChanged(view, progress);
			}
		});

		// This is assigned after the chrome client is registered. Progress callbacks only start
		// with the loadUrl in onCreate, which runs after initControls has returned.
		mProgress = (ProgressBar) findViewById(R.id.content_food_details_progressbar);

		ImageButton backBtn = (ImageButton) findViewById(R.id.content_food_details_top_back);
		backBtn.setOnClickListener(onClickListener);

		ImageButton dialingBtn = (ImageButton) findViewById(R.id.content_food_details_dialing);
		dialingBtn.setOnClickListener(onClickListener);

		ImageButton messageBtn = (ImageButton) findViewById(R.id.content_food_details_message);
		messageBtn.setOnClickListener(onClickListener);
	}

	/**
	 * One listener serves all three buttons and tells them apart by view id.
	 */
	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.content_food_details_top_back:
				finish();
				break;
			case R.id.content_food_details_message:
				// 调用短信界面
				Intent messageIntent = new Intent(Intent.ACTION_SENDTO,
						Uri.parse("smsto:" + mPhone));
				startActivity(messageIntent);
				break;
			// ACTION_CALL places the call to the tel: URI directly, whereas the SMS case above
			// opens a messaging app addressed through an smsto: URI.
			case R.id.content_food_details_dialing:
				// 拨打电话的活动
				Intent dialIntent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + mPhone));
				startActivity(dialIntent);
				break;
			}
		}
	};

	/**
	 * Takes the URL as the first argument to execute. onPreExecute and onPostExecute run on the UI
	 * thread before and after doInBackground, showing and then hiding the progress bar.
	 */
	public class PageTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			mProgress.setVisibility(ProgressBar.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			// 请求数据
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
		protected void onPostExecute(String _blogContent) {
			mProgress.setVisibility(ProgressBar.GONE);
		}

	}

}
