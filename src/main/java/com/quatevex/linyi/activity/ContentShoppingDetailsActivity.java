/*
 * Shows a shopping item's web page, taken from the Shopping passed in the intent, in a WebView.
 * Buttons go back, open an SMS screen or start a call. onCreate runs initData, then initControls,
 * then loads the URL, so mUrl and the WebView exist before loading. Followed links stay in this
 * view, and a load error blanks the page and shows a network toast. The progress bar follows the
 * page's load progress. All three buttons share one click listener that switches on the view id.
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
import android.widget.Toast;

import com.quatevex.linyi.R;
import com.quatevex.linyi.model.Shopping;

public class ContentShoppingDetailsActivity extends Activity {

	private String mUrl;
	private WebView mNewsContent;
	private ProgressBar mProgress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_shopping_details);
		this.initData();
		this.initControls();
		mNewsContent.loadUrl(mUrl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initData() {
		// The intent must carry a Shopping under "shopping"; its URL is the only value this screen
		// takes from it.
		Shopping shopping = (Shopping) this.getIntent().getExtras()
				.get("shopping");
		this.mUrl = shopping.getUrl();
	}

	private void initControls() {
		mNewsContent = (WebView) findViewById(R.id.content_shopping_details_content);
		mNewsContent.getSettings().setDefaultTextEncodingName("utf-8");
		mNewsContent.addJavascriptInterface(this, "javatojs");
		mNewsContent.setSelected(true);
		mNewsContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSetting = mNewsContent.getSettings();
		webSetting.setJavaScriptEnabled(false);
		webSetting.setNeedInitialFocus(false);
		webSetting.setSupportZoom(true);
		webSetting.setDefaultFontSize(14);
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

		/******** 当点击webview中的链接时，依然在当前webview中打开 ********/
		mNewsContent.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView
				// rather than passing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// error happened, show没有网络的description
				view.loadData("", "text/html", "UTF-8");
				Toast.makeText(ContentShoppingDetailsActivity.this,
						R.string.sys_network_error, Toast.LENGTH_SHORT).show();
			}
		});

		/******** 设置进行条 ********/
		mNewsContent.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar is hidden only at 100, and any lower value shows it again, so each
				// followed link brings the bar back until that page finishes.
				if (newProgress == 100) {
					// 网页加载完成
					mProgress.setVisibility(View.GONE);
				} else {
					// 加载中
					if (mProgress.getVisibility() == View.GONE)
						mProgress.setVisibility(View.VISIBLE);
				}
				super.onProgressChanged(view, newProgress);
			}
		});

		// The field is set after the chrome client is attached. This order holds because no
		// progress callback can arrive before loadUrl in onCreate, which runs after initControls.
		mProgress = (ProgressBar) findViewById(R.id.content_shopping_details_progressbar);

		/******** 点击事件 ********/
		ImageButton backBtn = (ImageButton) this
				.findViewById(R.id.content_shopping_details_top_back);
		backBtn.setOnClickListener(onClickListener);
		// The dialing and message buttons are registered with the same listener as back, and
		// onClick tells them apart by id.
		ImageButton dialingBtn = (ImageButton) this
				.findViewById(R.id.content_shopping_details_dialing);
		dialingBtn.setOnClickListener(onClickListener);
		ImageButton messageBtn = (ImageButton) this
				.findViewById(R.id.content_shopping_details_message);
		messageBtn.setOnClickListener(onClickListener);
	}

	/**********************************************************************
	 * 功能说明：异步任务，用来异步加载对应url的数据
	 **********************************************************************/
	public class PageTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			/******* 显示页面加载的进度条 ********/
			mProgress.setVisibility(View.VISIBLE);
		}

		/**********************************************************************
		 * 功能说明：后台执行任务，执行时间较长，与主线程分离
		 **********************************************************************/
		@Override
		protected String doInBackground(String... params) {
			// params[0] is taken as the URL. The task returns null, so onPostExecute only hides
			// the progress bar.
			mNewsContent.loadUrl(params[0]);
			return null;
		}

		/**********************************************************************
		 * 功能说明：任务取消
		 **********************************************************************/
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		/**********************************************************************
		 * 功能说明：任务执行完毕
		 **********************************************************************/
		@Override
		protected void onPostExecute(String _blogContent) {
			mProgress.setVisibility(View.GONE);
		}

		/**********************************************************************
		 * 功能说明：执行中，更新进度
		 **********************************************************************/
		@Override
		protected void onProgressUpdate(Integer... values) {

		}
	}

	/**********************************************************************
	 * 功能说明：点击侦听器
	 **********************************************************************/
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			/******** 返回操作 ********/
			case R.id.content_shopping_details_top_back:
				ContentShoppingDetailsActivity.this.finish();
				break;
			/******** 短信操作 ********/
			case R.id.content_shopping_details_message:
				// ACTION_SENDTO with an smsto URI opens a messaging app's compose screen; the URI
				// as built names no recipient.
				Intent messageIntent = new Intent(Intent.ACTION_SENDTO,
						Uri.parse("smsto:"));
				ContentShoppingDetailsActivity.this
						.startActivity(messageIntent);
				break;
			/******** 拨号操作 ********/
			case R.id.content_shopping_details_dialing:
				// ACTION_CALL places a call directly rather than only opening the dialer, which
				// Android allows only when the app holds the CALL_PHONE permission.
				Intent diallingIntent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:"));
				ContentShoppingDetailsActivity.this
						.startActivity(diallingIntent);
				break;
			default:
				break;
			}
		}
	};
}
