/*
 * Displays one news item in a WebView. initData reads a News and a "cid" from the launching
 * intent's extras, fills the header text views, and keeps the URL, title and digest. initControls
 * then configures the WebView and wires the buttons, after which onCreate loads the URL. The
 * WebViewClient keeps followed links in this WebView and blanks the page with a toast on load
 * errors, and the WebChromeClient shows the progress bar until loading reaches 100. A button
 * toggles a text-size menu panel, and the share button builds a ShareSDK one-key share from the
 * stored fields, with ShareSDK initialised in onCreate and stopped in onDestroy.
 */
package com.quatevex.linyi.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.quatevex.linyi.R;
import com.quatevex.linyi.model.News;

/**
 * Only silences the lint warning for the setJavaScriptEnabled call in initControls.
 */
@SuppressLint("SetJavaScriptEnabled")
public class ContentNewsDetailsActivity extends Activity
{

	private WebView mNewsContent;
	private View mMenuView;
	private ProgressBar mProgress;
	/**
	 * mUrl, mTitle, mCid and mDetails are all set once by initData, then read by onCreate for the
	 * first load and by share for the message.
	 */
	private String mUrl;
	private String mTitle;
	private String mCid;
	private String mDetails;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_news_details);
		ShareSDK.initSDK(this);
		// initData must come first because it sets mUrl, and initControls must also precede the
		// load because it creates mNewsContent.
		initData();
		initControls();
		
		mNewsContent.loadUrl(mUrl);
	}

	@Override
	protected void onDestroy()
	{
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}

	private void initData()
	{
		// The extras must hold a "news" entry that casts to News and a "cid" entry; if either is
		// missing, this line or the toString below throws and onCreate fails.
		News mNews = (News) this.getIntent().getExtras().get("news");
		TextView sourceTv = (TextView) this.findViewById(R.id.content_news_details_top_source);
		sourceTv.setText(mNews.getSource());

		TextView ptimeTv = (TextView) this.findViewById(R.id.content_news_details_top_time);
		ptimeTv.setText(mNews.getTimeConsuming());

		TextView titleTv = (TextView) this.findViewById(R.id.content_news_details_top_title);
		titleTv.setText(mNews.getTitile());
		
		mUrl = mNews.getUrl();
		mTitle = mNews.getTitile();
		mDetails = mNews.getDigest();
		// The cid is stored as a string so that share can compare it with "97" using equals.
		mCid = this.getIntent().getExtras().get("cid").toString();
	}

	private void initControls()
	{
		mNewsContent = (WebView) findViewById(R.id.content_news_details_content);
		mNewsContent.getSettings().setDefaultTextEncodingName("utf-8");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			// Exposes this activity to page scripts under the name "javatojs"; below
			// JELLY_BEAN_MR1 no interface is added at all.
			mNewsContent.addJavascriptInterface(this, "javatojs");
		}
		mNewsContent.setSelected(true);
		mNewsContent.setScrollBarStyle(0);

		WebSettings webSetting = mNewsContent.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setNeedInitialFocus(false);
		webSetting.setSupportZoom(true);
		// NORMAL is also what the "small" radio choice sets, so picking small first leaves the
		// text unchanged.
		webSetting.setTextSize(WebSettings.TextSize.NORMAL);
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

		mNewsContent.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Loading the URL here and returning true keeps every followed link inside this
				// WebView instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Replaces whatever error page was shown with an empty HTML document before the
				// toast appears.
				view.loadData("", "text/html", "UTF-8");

				Toast.makeText(ContentNewsDetailsActivity.this, R.string.sys_network_error, Toast.LENGTH_SHORT)
						.show();
			}
		});
		mNewsContent.setWebChromeClient(new WebChromeClient()
		{

			@Override
			public void onProgressChanged(WebView view, int newProgress)
			{
				// The callback reports progress from 0 to 100. Any value below 100 re-shows a
				// hidden bar, so following a link brings it back, and 100 hides it again.
				if (newProgress == 100)
				{
					// mProgress is assigned further down in initControls, but this callback only
					// runs once loading starts in onCreate, by which time it is set.
					mProgress.setVisibility(View.GONE);
				}
				else
				{
					if (mProgress.getVisibility() == View.GONE)
					{
						mProgress.setVisibility(View.VISIBLE);
					}
				}
				super.onProgressChanged(view, newProgress);
			}
		});

		mMenuView = this.findViewById(R.id.content_news_details_menu_layout);

		mProgress = (ProgressBar) this.findViewById(R.id.content_details_progressbar);

		ImageButton backBtn = (ImageButton) this.findViewById(R.id.content_news_details_back);
		backBtn.setOnClickListener(onClickListener);
		ImageButton shareBtn = (ImageButton) this.findViewById(R.id.content_news_details_share);
		shareBtn.setOnClickListener(onClickListener);
		ImageButton menuBtn = (ImageButton) this.findViewById(R.id.content_news_details_menu);
		menuBtn.setOnClickListener(onClickListener);
		RadioGroup fontSizeRG = (RadioGroup) this.findViewById(R.id.content_news_details_menu_size_radiogroup);
		fontSizeRG.setOnCheckedChangeListener(onCheckedChangeListener);

	}

	private View.OnClickListener onClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.content_news_details_back:
				ContentNewsDetailsActivity.this.finish();
				break;
			case R.id.content_news_details_share:
				share();
				break;
			case R.id.content_news_details_menu:
				// Shows or hides the font-size panel; onCheckedChangeListener also hides it after
				// any choice.
				if (mMenuView.getVisibility() == View.VISIBLE)
				{
					mMenuView.setVisibility(View.GONE);
				}
				else
				{
					mMenuView.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}

		}
	};

	private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener()
	{

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId)
		{
			// small maps to NORMAL, medium to LARGER and large to LARGEST; any other id leaves the
			// size unchanged but still closes the panel.
			switch (checkedId)
			{
			case R.id.content_news_details_menu_small_size_radio_btn:
				mNewsContent.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
				break;
			case R.id.content_news_details_menu_medium_size_radio_btn:
				mNewsContent.getSettings().setTextSize(WebSettings.TextSize.LARGER);

				break;
			case R.id.content_news_details_menu_large_size_radio_btn:
				mNewsContent.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
				break;
			}

			mMenuView.setVisibility(View.GONE);
		}
	};

	public class PageTask extends AsyncTask<String, Integer, String>
	{

		// 后台任务开始之前调用
		@Override
		protected void onPreExecute()
		{
			// Shows the bar before the given URL is loaded; onPostExecute hides it again.
			mProgress.setVisibility(View.VISIBLE);
		}

		// 主要的异步操作，在后台运行
		@Override
		protected String doInBackground(String... params)
		{
			mNewsContent.loadUrl(params[0]);

			return null;
		}

		// 更新进度
		@Override
		protected void onProgressUpdate(Integer... progress)
		{
		}

		// 当任务取消的时候调用
		@Override
		protected void onCancelled()
		{
			super.onCancelled();
		}

		// 后台操作结束时调用，参数为doInBackground返回的值
		@Override
		protected void onPostExecute(String result)
		{
			mProgress.setVisibility(View.GONE);
		}

	}

	private void share()
	{

		OnekeyShare oks = new OnekeyShare();
		oks.setAddress(""); 
		// The default text is the title and URL joined by a colon, so title "A" and URL "u" give
		// "A:u".
		oks.setText(mTitle + ":" + mUrl);
		oks.setTitle(mTitle);
		
		// Only for cid "97" does the digest replace that text; the title is set either way.
		if (mCid.equals("97")) {
			oks.setText(mDetails);
		}

		oks.show(this);
	}
}
