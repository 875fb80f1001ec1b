/*
 * Shows one book's web page, taken from the Book passed in the intent, in a WebView under the
 * book's title. onCreate runs initData, then initControls, then loads the URL, so mUrl, mTitle and
 * the WebView are set before the load starts. The WebViewClient keeps followed links inside this
 * view and replaces the page with empty HTML on load errors. The WebChromeClient shows or hides
 * the progress bar according to load progress. The back button finishes the activity through a
 * shared click listener that switches on the view id.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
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
import com.quatevex.linyi.dao.Book;

public class ContentReadingDetailsActivity extends Activity {

	private String mUrl, mTitle;
	private WebView mNewsContent;
	private ProgressBar mProgress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_reading_details);
		this.initData();
		this.initControls();
		mNewsContent.loadUrl(mUrl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initData() {
		// The launching intent must carry a Book under "book"; without it the cast yields null and
		// the next line throws.
		Book book = (Book) this.getIntent().getExtras().get("book");
		this.mUrl = book.getUrl();
		this.mTitle = book.getTitle();
	}

	private void initControls() {
		TextView titleTV = (TextView) this
				.findViewById(R.id.content_reading_details_top_title);
		titleTV.setText(this.mTitle);
		mNewsContent = (WebView) findViewById(R.id.content_reading_details_content);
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
				// Loading the URL here and returning true keeps navigation in this WebView instead
				// of handing the link to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// error happened, show没有网络的description
				view.loadData("", "text/html", "UTF-8");
				Toast.makeText(ContentReadingDetailsActivity.this,
						R.string.sys_network_error, Toast.LENGTH_SHORT).show();
			}
		});

		/******** 设置进行条 ********/
		mNewsContent.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar is hidden only at 100 and shown again for any lower value, so each new
				// navigation, including a followed link, brings it back.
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

		// The field is looked up after the chrome client is set. This order holds because the
		// first progress callback can only come after loadUrl in onCreate, and by then this field
		// is set.
		mProgress = (ProgressBar) findViewById(R.id.content_reading_details_progressbar);

		/******** 点击事件 ********/
		ImageButton backBtn = (ImageButton) this
				.findViewById(R.id.content_reading_details_top_back);
		backBtn.setOnClickListener(onClickListener);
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
			// Only the first parameter is used, as the URL to load. The task returns no content,
			// so onPostExecute just hides the progress bar.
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
			// Only the back button is registered with this listener; any other id falls through to
			// default and does nothing.
			switch (v.getId()) {
			/******** 返回操作 ********/
			case R.id.content_reading_details_top_back:
				ContentReadingDetailsActivity.this.finish();
				break;
			default:
				break;
			}
		}
	};
}
