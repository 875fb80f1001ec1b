/*
 * Shows a swipeable run of news items from a list passed in the intent, starting at a given
 * position. Each item gets its own inflated body holding header texts, a progress bar and a
 * WebView, and a body is added to a ViewFlipper only when the user first swipes to that item. The
 * flipper therefore always holds a contiguous range of list items beginning at index mCursor. A
 * horizontal swipe on any page moves mPosition forward or back, inflates the missing body if
 * needed, flips to it, and repoints mNews and mNewsContent at the page now shown. The share button
 * and the size menu always act on that current page.
 */
package com.quatevex.linyi.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import android.widget.ViewFlipper;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.quatevex.linyi.R;
import com.quatevex.linyi.model.News;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class ContentNewsDetailsNewActivity extends Activity
{

	private WebView mNewsContent;
	private View mMenuView;
	private ProgressBar mProgress;
	private ViewFlipper mNewsBodyFlipper;
	private LayoutInflater layoutInflater;
	/**
	 * mPosition is the list index on screen, and mCursor is the list index of flipper child 0.
	 * mCursor never exceeds mPosition, and child k shows item mCursor + k.
	 */
	private List<News> mNewsList;
	private int mPosition;
	private int mCursor;
	/**
	 * Touch-down coordinates saved by NewsBodyOnTouchListener and compared on touch-up to detect a
	 * swipe.
	 */
	private float mStartX;
	private float mStartY;
	private String mCid;
	/**
	 * After every flip, mNews and mNewsContent refer to the page on screen; share and the size
	 * menu rely on this.
	 */
	private News mNews;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_news_details_new);

		ShareSDK.initSDK(this);
		initData();
		initControls();
		// Places the first body at flipper index 0, showing the item at mPosition, which initData
		// set to the starting position.
		inflateView(0);
	}

	@Override
	protected void onDestroy()
	{
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}

	private void initData()
	{
		layoutInflater = this.getLayoutInflater();

		mNewsList = new ArrayList<News>();
		// The "newsList" extra must be an Object[] whose elements are News; each one is cast and
		// copied into mNewsList in order.
		Object[] newsArray = (Object[]) this.getIntent().getExtras().getSerializable("newsList");
		for (int i = 0; i < newsArray.length; i++)
		{
			News news = (News) newsArray[i];
			mNewsList.add(news);
		}
		// Both indexes start at the passed position, so the flipper's single child initially
		// corresponds to that item.
		this.mCursor = this.mPosition = this.getIntent().getExtras().getInt("position");
		mCid = this.getIntent().getExtras().get("cid").toString();
	}

	private void initControls()
	{
		mNewsBodyFlipper = (ViewFlipper) findViewById(R.id.content_news_details_flipper);
		
		ImageButton backBtn = (ImageButton) this.findViewById(R.id.content_news_details_back);
		backBtn.setOnClickListener(onClickListener);
		ImageButton shareBtn = (ImageButton) this.findViewById(R.id.content_news_details_share);
		shareBtn.setOnClickListener(onClickListener);
		ImageButton menuBtn = (ImageButton) this.findViewById(R.id.content_news_details_menu);
		menuBtn.setOnClickListener(onClickListener);
		RadioGroup fontSizeRG = (RadioGroup) this.findViewById(R.id.content_news_details_menu_size_radiogroup);
		fontSizeRG.setOnCheckedChangeListener(onCheckedChangeListener);
		mMenuView = this.findViewById(R.id.content_news_details_menu_layout);
	}

	private void inflateView(int position)
	{
		// The argument is only the flipper insertion index, while the item shown comes from
		// mPosition, so callers must update mPosition before calling.
		View newsBody = layoutInflater.inflate(R.layout.content_news_details_new_body, null);
		this.mNews = mNewsList.get(this.mPosition);
		TextView sourceTv = (TextView) newsBody.findViewById(R.id.content_news_details_top_source);
		sourceTv.setText(mNews.getSource());

		TextView ptimeTv = (TextView) newsBody.findViewById(R.id.content_news_details_top_time);
		ptimeTv.setText(mNews.getTimeConsuming());

		TextView titleTv = (TextView) newsBody.findViewById(R.id.content_news_details_top_title);
		titleTv.setText(mNews.getTitile());

		// mProgress is overwritten for every new body, so the chrome client below captures this
		// final local and each page toggles only its own bar.
		mProgress = (ProgressBar) newsBody.findViewById(R.id.content_details_progressbar);
		// 每页的网页只切换自己页上的进度条
		final ProgressBar progress = mProgress;

		mNewsContent = (WebView) newsBody.findViewById(R.id.content_news_details_content);
		mNewsContent.getSettings().setDefaultTextEncodingName("utf-8");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			mNewsContent.addJavascriptInterface(this, "javatojs");
		}
		mNewsContent.setSelected(true);
		// Every page's WebView feeds touches to the swipe detector.
		mNewsContent.setOnTouchListener(new NewsBodyOnTouchListener());
		mNewsContent.setScrollBarStyle(0);

		WebSettings webSetting = mNewsContent.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setNeedInitialFocus(false);
		webSetting.setSupportZoom(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSetting.setTextSize(WebSettings.TextSize.NORMAL);
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

		mNewsContent.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				super.onReceivedError(view, errorCode, description, failingUrl);
				view.loadData("", "text/html", "UTF-8");
				Toast.makeText(ContentNewsDetailsNewActivity.this, R.string.sys_network_error, Toast.LENGTH_SHORT)
						.show();
			}
		});
		mNewsContent.setWebChromeClient(new WebChromeClient()
		{

			@Override
			public void onProgressChanged(WebView view, int newProgress)
			{
				if (newProgress == 100)
				{
					progress.setVisibility(View.GONE);
				}
				else
				{
					if (progress.getVisibility() == View.GONE)
					{
						progress.setVisibility(View.VISIBLE);
					}
				}
				super.onProgressChanged(view, newProgress);
			}
		});

		// Loading starts at inflate time, so each body keeps its loaded page when the user flips
		// away from it and back.
		mNewsContent.loadUrl(mNews.getUrl());

		this.mNewsBodyFlipper.addView(newsBody, position);
	}

	/**
	 * onTouch returns false for every event, so the WebView still scrolls and handles taps itself;
	 * this listener only observes.
	 */
	class NewsBodyOnTouchListener implements View.OnTouchListener
	{

		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			switch (event.getAction())
			{
			// 落点
			case MotionEvent.ACTION_DOWN:
				mStartX = event.getX();
				mStartY = event.getY();
				break;
			// 抬起
			case MotionEvent.ACTION_UP:
				float offsetY = Math.abs(event.getY() - mStartY);
				// 横向移动不到100的点击或上下滚动不翻页
				float offsetX = Math.abs(event.getX() - mStartX);
				// For example, down at (300,200) and up at (150,240) gives offsetY 40 and offsetX
				// 150, and x decreased, so showNext runs. Moving 60 pixels sideways, or 100 or
				// more vertically, does nothing.
				if (offsetY < 100 && offsetX >= 100)
				{
					if (event.getX() < mStartX)
					{
						// 从右到左
						showNext();
					}
					else if (event.getX() > mStartX)
					{
						// 从左到右
						showPrevious();
					}
				}
				break;
			}

			return false;
		}
	}

	/**
	 * 下一个新闻
	 */
	private void showNext()
	{
		// At the last list index no flip happens and a toast is shown instead.
		if (this.mPosition < this.mNewsList.size() - 1)
		{
			mNewsBodyFlipper.setInAnimation(this, R.anim.push_right_in);
			mNewsBodyFlipper.setOutAnimation(this, R.anim.push_right_out);

			this.mPosition++;
			// 页面从mCursor开始排列
			if (mPosition - mCursor >= mNewsBodyFlipper.getChildCount())
			{
				inflateView(mNewsBodyFlipper.getChildCount());
			}
			mNewsBodyFlipper.showNext();
			this.mNews = mNewsList.get(this.mPosition);
			// This is re-read from the shown child because, when no body was inflated,
			// mNewsContent still points at the previous page.
			mNewsContent = (WebView) mNewsBodyFlipper.getCurrentView().findViewById(R.id.content_news_details_content);
		}
		else
		{
			Toast.makeText(this, "已经是最后一篇了", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 上一个新闻
	 */
	private void showPrevious()
	{
		if (this.mPosition > 0)
		{
			this.mPosition--;
			// Stepping below mCursor means the item has no body yet, so mCursor moves down with it
			// and a new body is inserted at index 0. Otherwise showPrevious lands on an existing
			// child.
			if (this.mCursor > this.mPosition)
			{
				mCursor = mPosition;
				// 加在当前页之前，ViewFlipper的当前序号随之加一
				inflateView(0);
			}
			mNewsBodyFlipper.setInAnimation(this, R.anim.push_left_in);
			mNewsBodyFlipper.setOutAnimation(this, R.anim.push_left_out);
			mNewsBodyFlipper.showPrevious();
			this.mNews = mNewsList.get(this.mPosition);
			mNewsContent = (WebView) mNewsBodyFlipper.getCurrentView().findViewById(R.id.content_news_details_content);
		}
		else
		{
			Toast.makeText(this, "已经是第一篇新闻了", Toast.LENGTH_SHORT).show();
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.content_news_details_back:
				ContentNewsDetailsNewActivity.this.finish();
				break;
			case R.id.content_news_details_share:
				share();
				break;
			case R.id.content_news_details_menu:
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
			switch (checkedId)
			{
			case R.id.content_news_details_menu_small_size_radio_btn:
				// Each size is a different page rather than a WebSettings size: the first
				// "newsdetail" in the URL becomes "newsdetail_big" or "newsdetail_biggest". Small
				// reloads the unchanged URL, and a URL without that text reloads as is.
				mNewsContent.loadUrl(mNews.getUrl());
				break;
			case R.id.content_news_details_menu_medium_size_radio_btn:
				mNewsContent.loadUrl(mNews.getUrl().replaceFirst("newsdetail", "newsdetail_big"));
				break;
			case R.id.content_news_details_menu_large_size_radio_btn:
				mNewsContent.loadUrl(mNews.getUrl().replaceFirst("newsdetail", "newsdetail_biggest"));
				break;
			}

			mMenuView.setVisibility(View.GONE);
		}
	};

	private void share()
	{

		OnekeyShare oks = new OnekeyShare();
		oks.setAddress("");
		// Builds the same title-and-URL text as the single-item screen, but from the page
		// currently shown.
		oks.setText(mNews.getTitile() + ":" + mNews.getUrl());
		oks.setTitle(mNews.getTitile());
		if (mCid.equals("97"))
		{
			oks.setText(mNews.getDigest());
		}

		oks.show(this);
	}
}
