/*
 * Shows one car dealer's name and phone number, loads its web page into a WebView with a progress
 * bar, and offers buttons to go back, call or text that number. onCreate calls initData, which
 * reads the Car from the "car" extra, then initControls, which fills the text views and sets up
 * the WebView and its listeners, and only then loads the page URL. Links stay inside the same
 * WebView, and a load error blanks the view and shows a network-error toast.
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
import com.quatevex.linyi.model.Car;

public class ContentCarDetailsActivity extends Activity {

    private String mPhone;

    private String mUrl;

    private String mName;

    private WebView mNewsContent;

    private ProgressBar mProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.content_car_details);

        initData();

        initControls();

        // initControls must have run first so that mNewsContent is set.
        mNewsContent.loadUrl(mUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        // The screen needs a Car under "car"; when the intent has no extras, getExtras returns
        // null and this line throws.
        Car car = (Car) this.getIntent().getExtras().get("car");
        mUrl = car.getUrl();
        mPhone = car.getPhone();
        mName = car.getCompany();
    }

    /**
     * Deprecation warnings are suppressed for the WebView APIs used below, such as the
     * single-column layout.
     */
    @SuppressWarnings("deprecation")
    private void initControls() {
        // 商家名称
        TextView name = (TextView) findViewById(R.id.content_car_details_name);
        name.setText(mName);

        // 商家电话
        TextView phone = (TextView) findViewById(R.id.content_car_details_phone);
        phone.setText(mPhone);

        mNewsContent = (WebView) findViewById(R.id.content_car_details_content);
        mNewsContent.getSettings().setDefaultTextEncodingName("utf-8");
        mNewsContent.addJavascriptInterface(this, "javatojs");
        mNewsContent.setSelected(true);
        mNewsContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings webSetting = mNewsContent.getSettings();

        // With JavaScript off, pages render without running their scripts.
        webSetting.setJavaScriptEnabled(false);
        webSetting.setNeedInitialFocus(false);
        webSetting.setSupportZoom(true);// 是否可以缩放，默认true
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setDefaultFontSize(14);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

        mNewsContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every clicked URL in this view and returning true keeps navigation
                // inside the screen instead of handing it to a browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                    String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Replaces the WebView's own error page with an empty document before the toast is
                // shown.
                view.loadData("", "text/html", "UTF-8");
                Toast.makeText(ContentCarDetailsActivity.this,
                        R.string.sys_network_error, Toast.LENGTH_SHORT).show();
            }
        });

        mNewsContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100; at 100 the bar hides, and any lower value shows it
                // again, so each new navigation brings the bar back.
                if (progress == 100) {
                    mProgress.setVisibility(View.GONE);
                } else {
                    if (mProgress.getVisibility() == View.GONE)
                        mProgress.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, progress);
            }

        });

        // Looked up after the chrome client is set; this works because progress callbacks only
        // start once onCreate calls loadUrl, after initControls returns.
        mProgress = (ProgressBar) findViewById(R.id.content_car_details_progressbar);

        ImageButton backBtn = (ImageButton) findViewById(R.id.content_car_details_top_back);
        backBtn.setOnClickListener(onClickListener);
        ImageButton dialingBtn = (ImageButton) findViewById(R.id.content_car_details_dialing);
        dialingBtn.setOnClickListener(onClickListener);
        ImageButton messageBtn = (ImageButton) findViewById(R.id.content_car_details_message);
        messageBtn.setOnClickListener(onClickListener);
    }

    /**
     * Takes the page URL as its first parameter, shows the progress bar before loading and hides
     * it when the task finishes; it returns no result.
     */
    public class PageTask extends AsyncTask<String, Integer, String> {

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
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {
            mProgress.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves all three buttons and tells them apart by view id.
            switch (v.getId()) {
            case R.id.content_car_details_top_back:
                ContentCarDetailsActivity.this.finish();
                break;
            case R.id.content_car_details_message:
                // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the dealer's
                // number.
                Intent intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("smsto:" + mPhone));
                startActivity(intent);
                break;
            case R.id.content_car_details_dialing:
                // Switch cases share one scope, so intent is declared in the message case and only
                // assigned here. ACTION_CALL places the call directly, which needs the CALL_PHONE
                // permission; without it startActivity throws a SecurityException.
                intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + mPhone));
                startActivity(intent);
                break;
            }
        }
    };
}
