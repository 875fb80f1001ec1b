/*
 * Shows the house calculator web page in a WebView. onCreate sets its fixed URL in initData,
 * configures the view and its clients in initControls, and only then loads the page. Link clicks
 * stay in the same view, a load error clears the page and shows a network toast, a progress bar
 * tracks loading, and the back button finishes the activity.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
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

public class ContentHouseCalculatorActivity extends Activity {

	private WebView mNewsContent;
	private String mUrl;

	private ProgressBar mProgress;

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.content_house_details_top_back:
				ContentHouseCalculatorActivity.this.finish();
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_house_calculator);
		// Both steps must finish before loadUrl, which needs mUrl set and the clients attached.
		initData();
		initControls();
		mNewsContent.loadUrl(mUrl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initData() {
		mUrl = "http://www.house-portal.example/fuction/jsq.htm";
	}

	private void initControls() {
		mNewsContent = (WebView) this
				.findViewById(R.id.content_house_details_content);
		mNewsContent.getSettings().setDefaultTextEncodingName("utf-8");
		// Exposes this activity to the page's scripts under the name javatojs.
		mNewsContent.addJavascriptInterface(this, "javatojs");
		mNewsContent.setSelected(true);
		mNewsContent.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		WebSettings webSetting = mNewsContent.getSettings();
		// The calculator is a static page that works out the repayment with its own scripts.
		webSetting.setJavaScriptEnabled(true);
		webSetting.setNeedInitialFocus(false);
		webSetting.setSupportZoom(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSetting.setDefaultFontSize(14);
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

		mNewsContent.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView
				// rather than handing the URL to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Replaces the failed page's error view with an empty document before the toast.
				view.loadData("", "text/html", "UTF-8");
				Toast.makeText(ContentHouseCalculatorActivity.this,
						R.string.sys_network_error, Toast.LENGTH_SHORT).show();
			}
		});

		mNewsContent.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// For example, 40 shows the bar if it is hidden and 100 hides it; the next page
				// load makes it visible again.
				if (newProgress == 100) {
					mProgress.setVisibility(View.GONE);
				} else {
					if (mProgress.getVisibility() == View.GONE)
						mProgress.setVisibility(View.VISIBLE);
				}
				super.onProgressChanged(view, newProgress);
			}
		});

		// The chrome client reads mProgress only when progress events arrive, and those start with
		// loadUrl in onCreate after this assignment.
		mProgress = (ProgressBar) this
				.findViewById(R.id.content_house_details_progressbar);

		ImageButton backBtn = (ImageButton) this
				.findViewById(R.id.content_house_details_top_back);
		backBtn.setOnClickListener(onClickListener);
	}

}
