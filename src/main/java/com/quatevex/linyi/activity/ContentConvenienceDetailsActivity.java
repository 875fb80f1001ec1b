/*
 * Shows a web page whose address comes in as the intent's "url" extra, inside a WebView with zoom
 * and a progress bar. initData reads the address, initControls sets up the WebView, its clients
 * and the back button, and only then does onCreate load the page. Links followed inside the page
 * stay in this WebView, and a load error blanks the page and shows a network-error toast.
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
import android.widget.Toast;

import com.quatevex.linyi.R;

public class ContentConvenienceDetailsActivity extends Activity {
    private WebView mNewsContent;       // 新闻内容
    private ProgressBar mProgress;      // 加载进度

    /**
     * Read from the intent's "url" extra. If that extra is missing, the toString call fails.
     */
    private String mUrl;                // 地址

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_convenience_details);
        initData();
        initControls();
        // The page is loaded only after initControls has set the clients and mProgress, so the
        // progress callbacks always have a bar to update.
        mNewsContent.loadUrl(mUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * <p>
     * 初始化数据
     * </p>
     */
    private void initData() {
        // 链接地址
        mUrl = this.getIntent().getExtras().get("url").toString();
    }

    /**
     * <p>
     * 初始化控件
     * </p>
     */
    private void initControls() {
        // 新闻内容
        mNewsContent = (WebView) findViewById(R.id.content_convenience_details_content);
        // Text with no declared charset is read as UTF-8.
        mNewsContent.getSettings().setDefaultTextEncodingName("utf-8");
        mNewsContent.addJavascriptInterface(this, "javatojs");
        mNewsContent.setSelected(true);
        mNewsContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        WebSettings webSetting = mNewsContent.getSettings();
        // Script is turned off for the loaded pages.
        webSetting.setJavaScriptEnabled(false);
        webSetting.setNeedInitialFocus(false);
        webSetting.setSupportZoom(true);
        // The page opens at the far zoom level, and the built-in controls allow zooming in.
        webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDefaultFontSize(14);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

        mNewsContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded again in this same view, and returning true tells WebView
                // the link has been handled, so no other app is asked to open it.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // An empty HTML document replaces the WebView's error page, and the toast reports
                // the failure.
                view.loadData("", "text/html", "UTF-8");
                Toast.makeText(ContentConvenienceDetailsActivity.this, R.string.sys_network_error, Toast.LENGTH_SHORT).show();
            }
        });

        mNewsContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // At 100 the bar is hidden. Any lower value shows it again, so a page loaded later
                // brings it back.
                if (progress == 100) {
                    mProgress.setVisibility(View.GONE);
                } else {
                    if (mProgress.getVisibility() == View.GONE)
                        mProgress.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, progress);
            }
        });

        // Assigned after the chrome client is set but before onCreate calls loadUrl, so no
        // progress callback runs while mProgress is still null.
        mProgress = (ProgressBar) findViewById(R.id.content_convenience_details_progressbar);

        // 返回键监听
        ImageButton backBtn = (ImageButton) findViewById(R.id.content_convenience_details_top_back);
        backBtn.setOnClickListener(onClickListener);
    }

    /**
     * <p>
     * 通用点击事件监听
     * </p>
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The back button is the only view handled here, and it closes this screen.
            switch (v.getId()) {
                case R.id.content_convenience_details_top_back:
                    ContentConvenienceDetailsActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    };

    public class PageTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            mProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // 加载网页内容
            mNewsContent.loadUrl(params[0]);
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
    }
}
