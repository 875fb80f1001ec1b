/*
 * Shows one listing passed in the intent under the key house, which may be a House or a
 * HouseDecorate: name and phone as text and the listing's page in a WebView. onCreate reads the
 * extra, wires the views and only then loads the URL. The WebView keeps link navigation inside
 * itself, replaces failed loads with a blank page and a toast, and drives a progress bar from load
 * progress. The back, dial and message buttons share one click listener that switches on the view
 * id and builds tel: or smsto: intents from the stored phone.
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
import com.quatevex.linyi.model.House;
import com.quatevex.linyi.model.HouseDecorate;

public class ContentHouseDetailsActivity extends Activity{
	private WebView mNewsContent;
	private ProgressBar mProgress;
	private String mUrl;
	private String mPhone;
	private String mName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_house_details);
		initData();
		initControls();
		// Runs after initControls so the WebView clients and the progress bar are in place before
		// the first page starts.
		mNewsContent.loadUrl(mUrl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void initData(){
		Object data = getIntent().getExtras().get("house");
		// Both model types give the same three values; for an extra of any other type url, phone
		// and name stay null.
		if(data instanceof House){
			House temp = (House)data;
			mUrl = temp.getUrl();
			mPhone = temp.getPhone();
			mName = temp.getName();
		}else if(data instanceof HouseDecorate){
			HouseDecorate temp = (HouseDecorate)data;
			mUrl = temp.getUrl();
			mPhone = temp.getPhone();
			mName = temp.getName();
		}
	}
	
	private void initControls(){
		TextView name = (TextView)findViewById(R.id.content_house_details_name);
		name.setText(mName);
		TextView phone = (TextView)findViewById(R.id.content_house_details_phone);
		phone.setText(mPhone);
		mNewsContent = (WebView)findViewById(R.id.content_house_details_content);
		mNewsContent.getSettings().setDefaultTextEncodingName("utf-8");
		mNewsContent.addJavascriptInterface(this, "javatojs");
		
		mNewsContent.setSelected(true);
        
        mNewsContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        
        WebSettings webSetting = mNewsContent.getSettings();
        webSetting.setJavaScriptEnabled(false);
        webSetting.setNeedInitialFocus(false);
        webSetting.setSupportZoom(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setDefaultFontSize(14);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        
        mNewsContent.setWebViewClient(new WebViewClient(){
        	@Override
        	public boolean shouldOverrideUrlLoading(WebView view, String url) {
        		// Loading the URL here and returning true keeps every followed link inside this
        		// WebView instead of handing it to another app.
        		view.loadUrl(url);
        		return true;
        	}
        	
        	@Override
        	public void onReceivedError(WebView view, int errorCode,
        			String description, String failingUrl) {
        		super.onReceivedError(view, errorCode, description,
        				failingUrl);
        		// Swaps the platform's error page for an empty page before the toast.
        		view.loadData("", "text/html", "UTF-8");
        		Toast.makeText(ContentHouseDetailsActivity.this, R.string.sys_network_error, Toast.LENGTH_SHORT).show();
        	}
        });
        
        mNewsContent.setWebChromeClient(new WebChromeClient(){
        	@Override
        	public void onProgressChanged(WebView view, int newProgress) {
        		// At 100 the bar hides; any lower value shows it again, so each new navigation
        		// brings it back.
        		if (newProgress == 100) {
        			mProgress.setVisibility(View.GONE);
        		} else {
        			if (mProgress.getVisibility() == View.GONE) {
        				mProgress.setVisibility(View.VISIBLE);
        			}
        		}
        		super.onProgressChanged(view, newProgress);
        	}
        });
        
        // Assigned after the chrome client is set but before onCreate calls loadUrl, so the
        // progress callbacks find it set.
        mProgress = (ProgressBar)findViewById(R.id.content_house_details_progressbar);
        
        ImageButton backBtn = (ImageButton)findViewById(R.id.content_house_details_top_back);
        backBtn.setOnClickListener(onClickListener);
        
        ImageButton dialingBtn = (ImageButton)findViewById(R.id.content_house_details_dialing);
        dialingBtn.setOnClickListener(onClickListener);
        
        ImageButton messageBtn = (ImageButton)findViewById(R.id.content_house_details_message);
        messageBtn.setOnClickListener(onClickListener);
        
	}
	
	/**
	 * A field initializer, so the listener exists before initControls attaches it to the three
	 * buttons.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.content_house_details_top_back:
				finish();
				break;
			case R.id.content_house_details_message:
				// Example: a stored phone of 12345 gives smsto:12345, opening a messaging app
				// addressed to that number.
				Intent messageIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+mPhone));
				startActivity(messageIntent);
				break;
			case R.id.content_house_details_dialing:
				// ACTION_CALL places the call at once rather than opening the dialer, and needs
				// the CALL_PHONE permission.
				Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+mPhone));
				startActivity(dialIntent);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Shows the progress bar in onPreExecute and hides it in onPostExecute, around a
	 * doInBackground that hands params[0] to the WebView.
	 */
	public class PageTask extends AsyncTask<String, Integer, String>{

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

		@Override
		protected void onPostExecute(String result) {
			mProgress.setVisibility(View.GONE);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			
		}
		
	}
	
}
