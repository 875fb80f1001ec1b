/*
 * Looks up bus routes by loading a portal page into a WebView. A user can ask for one line, typed
 * into the first field and sent with the keyboard's search action, or for a transfer between the
 * start and end fields, sent with the button. Both paths trim and URL-encode the input and pass it
 * to query, which shows the progress bar before loading. The chrome client hides the bar at full
 * progress, and a load error blanks the page and shows a toast.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevex.linyi.R;

import java.net.URLEncoder;

/**
 * 公交查询：按线路查询，或按起点和终点查询换乘，结果由城市门户网站给出
 */
public class ContentBusActivity extends Activity {

	/**
	 * query appends "?" and the parameters to this address, so a line query for K1 loads this
	 * address followed by "?line=K1".
	 */
	private static final String URL = "http://www.city-portal.example/mobile/bus.php";

	private EditText mLine;
	private EditText mStart;
	private EditText mEnd;
	private WebView mResult;
	private ProgressBar mProgress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_bus);
		mLine = (EditText) findViewById(R.id.content_bus_line_query);
		mStart = (EditText) findViewById(R.id.content_bus_transfer_start);
		mEnd = (EditText) findViewById(R.id.content_bus_transfer_end);
		mProgress = (ProgressBar) findViewById(R.id.content_bus_progressbar);
		mResult = (WebView) findViewById(R.id.content_bus_map_content);
		mResult.getSettings().setDefaultTextEncodingName("utf-8");
		mResult.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Replaces the WebView's own error page with an empty document before the
				// network-error toast is shown.
				view.loadData("", "text/html", "UTF-8");
				Toast.makeText(ContentBusActivity.this,
						R.string.sys_network_error, Toast.LENGTH_SHORT).show();
			}
		});
		mResult.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar is hidden only at exactly 100; any lower value, including the first
				// report of a new load, shows it again.
				mProgress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
			}
		});

		// 线路查询：在输入法上点“搜索”
		mLine.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning false for other actions leaves their default handling in place.
				if (actionId != EditorInfo.IME_ACTION_SEARCH) {
					return false;
				}
				query("line=" + encode(mLine));
				return true;
			}
		});
		findViewById(R.id.content_bus_transfer_query).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				query("start=" + encode(mStart) + "&end=" + encode(mEnd));
			}
		});
		findViewById(R.id.content_bus_top_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * The text is trimmed before encoding, so " K1 A " becomes "K1+A". An empty field still sends
	 * an empty value. UTF-8 support is required on every Java platform, so the wrapped exception
	 * is not expected to be thrown.
	 */
	private static String encode(EditText field) {
		try {
			return URLEncoder.encode(field.getText().toString().trim(), "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	private void query(String params) {
		// The bar is shown before loading so that it appears at once; onProgressChanged hides it
		// when progress reaches 100.
		mProgress.setVisibility(View.VISIBLE);
		mResult.loadUrl(URL + "?" + params);
	}
}
