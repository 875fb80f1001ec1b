/*
 * Shows a mobile web page for the city microblog section in a WebView, with a category strip above
 * it and buttons that reload the page or open the main menu. onCreate runs setup in a fixed order.
 * initVariable supplies the menu width and page address that initCategories and the final loadUrl
 * use. initCategories creates the grid that bindEvent attaches to, and initControls must run
 * before the load because initWebView assigns the WebView. A WebChromeClient toggles the progress
 * bar as pages load, and PageTask reloads the start page on refresh.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevex.linyi.R;
import com.quatevex.linyi.adapter.CategoryAdapter;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.service.ContentClassifyService;

import java.util.HashMap;
import java.util.List;

/**
 * 城市微博
 * @ClassName: ContentWeiboActivity 
 *
 */
public class ContentWeiboActivity extends Activity {
	/**
	 * Configured in initWebView; every page load goes through it, whether from onCreate, PageTask
	 * or a followed link.
	 */
	private WebView mNewsContent;
	private ImageButton mRefreshBtn;
	private ImageButton mMenuBtn;
	private ProgressBar mProgress;
	private GridView mCateGridView;
	/**
	 * Pixel width of one category cell, read from a dimension resource; it also sets the width of
	 * the whole grid.
	 */
	private int mMenuWidth;
	/**
	 * Address loaded at start and again on each refresh.
	 */
	private String mUrl;
	/**
	 * One map per category, each holding its Category under the key
	 * "content_news_menu_item_title"; list index equals grid position.
	 */
	private List<HashMap<String, Category>> mCategories;
	
	/**
	 * Shared by both top buttons and dispatched on view id; any other id is ignored.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.content_weibo_top_menu:
				Intent intent = new Intent(ContentWeiboActivity.this,
							MainMenuActivity.class);
				startActivity(intent);				
				break;
			// Refresh goes back to mUrl through PageTask rather than reloading the current page,
			// so it returns to the start page even after links were followed.
			case R.id.content_weibo_top_refresh:
				new PageTask().execute();
				break;
			}
		}
	};	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_weibo);
		
		initVariable();
		initCategories();
		initControls();
		bindEvent();
		mNewsContent.loadUrl(mUrl);
	}
	
	@Override
	protected void onDestroy() {
		if(mCategories!=null)
			mCategories = null;
		super.onDestroy();
	}

	private void initVariable() {
		mMenuWidth = (int)getResources()
				.getDimension(R.dimen.content_news_menu_width);
		mUrl = "http://www.city-portal.example/mobile/index.html";
	}
	
	private void initControls() {
		mRefreshBtn = (ImageButton) this.findViewById(R.id.content_weibo_top_refresh);
		mMenuBtn = (ImageButton) this.findViewById(R.id.content_weibo_top_menu);
		//内容控件
		initWebView();
		//设置事件监听
		mRefreshBtn.setOnClickListener(clickListener);
		mMenuBtn.setOnClickListener(clickListener);
	}
	
	/**
	 * 加载分类栏
	 */
	private void initCategories() {
		//导入数据加载
		ContentClassifyService classifyService = new ContentClassifyService(this);
		// Category titles come from a string array resource, and the service builds the adapter's
		// list of maps from them.
		String[] categoryArray = getResources().getStringArray(R.array.weibo_categories);
		mCategories = classifyService.getWeiboCategories(categoryArray);
		CategoryAdapter categoryAdapter = new CategoryAdapter(this,
				mCategories,R.layout.content_category_title,
				new String[] {"content_news_menu_item_title"},
				new int[] {R.id.content_category_item_title});
		//创建分类表格
		mCateGridView = new GridView(this);
		//设置单元格宽度和样式
		mCateGridView.setColumnWidth(mMenuWidth);
		// With a fixed column width, AUTO_FIT fits as many columns as the grid's width allows.
		mCateGridView.setNumColumns(GridView.AUTO_FIT);
		mCateGridView.setGravity(Gravity.CENTER_VERTICAL);
		mCateGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// One column width per category keeps every item on a single row; for example, 5
		// categories at 90 px give a 450 px grid holding 5 columns.
		int gridWidth = mMenuWidth*mCategories.size();
		@SuppressWarnings("deprecation")
		ViewGroup.LayoutParams params = 
				new ViewGroup.LayoutParams(gridWidth,
						ViewGroup.LayoutParams.FILL_PARENT);
		mCateGridView.setLayoutParams(params);
		mCateGridView.setAdapter(categoryAdapter);
		//添加到分类栏布局
		LinearLayout categoryList = (LinearLayout) this
				.findViewById(R.id.content_weibo_menu_category);
		categoryList.addView(mCateGridView);
	}
	
	private void bindEvent() {
		mCateGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Resets every laid-out cell to the normal background and text colour before
				// highlighting the tapped one, so only one cell looks selected; each child must be
				// a TextView or the cast fails.
				for (int i = 0; i < parent.getChildCount(); i++) {
					TextView categoryTitle = (TextView) parent.getChildAt(i);
					categoryTitle.setBackgroundResource(
							R.drawable.content_category_item_background_normal);
					categoryTitle.setTextColor(0xff3e434d);
				}
				TextView categoryTitle = (TextView) parent.getChildAt(position);
				categoryTitle.setBackgroundResource(
						R.drawable.content_category_item_background_focus);
				categoryTitle.setTextColor(0xff016ac4);
				
				Category category = mCategories.get(position)
						.get("content_news_menu_item_title");
			}
			
		});
		mRefreshBtn.setOnClickListener(this.clickListener);
		mMenuBtn.setOnClickListener(this.clickListener);
	}
	
	private void initWebView() {
		mNewsContent = (WebView) this
				.findViewById(R.id.content_weibo_details_content);
		mNewsContent.getSettings().setDefaultTextEncodingName("utf-8");
		mNewsContent.addJavascriptInterface(this, "javatojs");
		mNewsContent.setSelected(true);//获取焦点
		mNewsContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSetting = mNewsContent.getSettings();
		webSetting.setJavaScriptEnabled(false);//禁用JS
		webSetting.setNeedInitialFocus(false);//当webview调用requestFocus时为为webview设置节点  
		webSetting.setSupportZoom(true);//支持缩放  
		webSetting.setDefaultFontSize(14);//设置字体大小  
		// LOAD_DEFAULT uses a cached response while it is valid and otherwise fetches from the
		// network.
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		mNewsContent.setWebViewClient(new WebViewClient() {
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Follows links in this same WebView; returning true tells the WebView the host
				// has handled the URL.
				view.loadUrl(url);
				return true;
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Replaces the failed page with an empty document before the toast reports the
				// network error.
				view.loadData("", "text/html", "UTF-8");//加载空格清空页面
				Toast.makeText(ContentWeiboActivity.this, R.string.sys_network_error, 
						Toast.LENGTH_SHORT).show();
			}
		});
		//加载进度条显示
		mNewsContent.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the page has finished, so the bar is hidden; any lower value shows it
				// again if it was hidden, for example when a link starts loading after a completed
				// load.
				if (newProgress == 100) {
					ContentWeiboActivity.this.mProgress.setVisibility(View.GONE);
				} else if (ContentWeiboActivity.this.mProgress.getVisibility() == View.GONE) {
					ContentWeiboActivity.this.mProgress.setVisibility(View.VISIBLE);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		//加载进度条
		mProgress = (ProgressBar) this.findViewById(R.id.content_weibo_details_progressbar);
	}
	
	/**
	 * 异步刷新页面
	 * @ClassName: PageTask 
	 *
	 */
	public class PageTask extends AsyncTask<String, Integer, String> {
		/**
		 * Everything runs on the UI thread: onPreExecute shows the bar and starts the load,
		 * doInBackground does nothing, and onPostExecute hides the bar straight away. While the
		 * page is still loading, the progress callback shows the bar again.
		 */
		@Override
		protected void onPreExecute() {
			mProgress.setVisibility(View.VISIBLE);
			// A WebView may only be called on the UI thread.
			mNewsContent.loadUrl(mUrl);
		}
		
		@Override
		protected String doInBackground(String... params) {
			return null;
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
		
		@Override
		protected void onPostExecute(String _blogContent) {
			mProgress.setVisibility(View.GONE);
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			
		}
	}//异步数据结束
	
	
}
