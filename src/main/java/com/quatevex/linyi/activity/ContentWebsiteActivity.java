/*
 * Shows a portal page of useful links in a WebView and keeps every followed link inside it instead
 * of handing it to another app. The progress bar stays visible until a load reaches 100. A load
 * error blanks the page and shows a network-error toast, and the menu button opens
 * MainMenuActivity over this screen.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quatevex.linyi.R;

/**
 * 实用网址：门户网站的常用网址页面
 */
public class ContentWebsiteActivity extends Activity {

	private static final String URL = "http://www.portal.example/do/website.php";

	private WebView mContent;
	private ProgressBar mProgress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_website);
		mProgress = (ProgressBar) findViewById(R.id.content_website_progressbar);
		mContent = (WebView) findViewById(R.id.content_website_content);
		mContent.getSettings().setDefaultTextEncodingName("utf-8");
		mContent.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loading the link here means this WebView handles the
				// navigation itself.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				view.loadData("", "text/html", "UTF-8");
				Toast.makeText(ContentWebsiteActivity.this,
						R.string.sys_network_error, Toast.LENGTH_SHORT).show();
			}
		});
		mContent.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar is hidden only at 100, so each new link shows it again until that page
				// finishes.
				mProgress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
			}
		});

		ImageButton menuBtn = (ImageButton) findViewById(R.id.content_website_top_menu);
		menuBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ContentWebsiteActivity.this, MainMenuActivity.class));
			}
		});
		// The page is loaded last so that the first page already uses both clients and the
		// encoding set above.
		mContent.loadUrl(URL);
	}
}
