/*
 * Shows a grid of car categories fetched from the network, above a strip of ad images, and opens a
 * list screen for the category the user taps. onCreate builds the service and the backing list,
 * binds the grid adapter to that list, then shows a progress dialog and starts loadCateRunnable on
 * a worker thread. The runnable fills a list of its own and posts it to messageHandler, which
 * appends the rows on the UI thread and refreshes the grid. A tap opens ContentCarList4SActivity
 * for the "4S店" category and ContentCarListActivity for any other.
 */
package com.quatevex.linyi.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.quatevex.linyi.R;
import com.quatevex.linyi.cache.ImageLoader;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.service.ContentClassifyService;
import com.quatevex.linyi.service.LoadAdImagesAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContentCarActivity extends Activity {

    private ContentClassifyService mClassifyService;

    /**
     * Each row maps the key "content_gridview_category" to a Category; the adapter binds that key
     * and the click handler reads it back.
     */
    private List<HashMap<String, Category>> mCateList;

    private SimpleAdapter mCateAdapter;

    private ProgressDialog mProgressDialog;

    private GridView mCategoryGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.content_car);

        // Must run before initControls, because the adapter built there takes the mCateList
        // reference and would otherwise get null.
        initVariable();

        initControls();

        // The dialog exists before the thread starts, so the handler always has a dialog to
        // dismiss.
        mProgressDialog = ProgressDialog.show(this, "",
                getString(R.string.xlistview_header_hint_loading), true);
        new Thread(loadCateRunnable).start();
    }

    @Override
    protected void onDestroy() {
        if (mCateList != null) {
            mCateList = null;
        }
        // The loading dialog closes with the screen; the handler's later dismiss does nothing.
        mProgressDialog.dismiss();
        super.onDestroy();
    }

    private Runnable loadCateRunnable = new Runnable() {

        @Override
        public void run() {
            // Fills a list of its own on a worker thread. The handler adds its rows to mCateList
            // and notifies the adapter, on the UI thread.
            List<HashMap<String, Category>> cateList = new ArrayList<HashMap<String, Category>>();
            // The "61" argument is passed as it stands; cateList is posted once this call returns,
            // with whatever it holds by then.
            mClassifyService.getCateFromNet("61", cateList);
            // The handler ignores the what code and reads only msg.obj.
            messageHandler.sendMessage(messageHandler.obtainMessage(0, cateList));
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // Dismissed before the null check, so the dialog closes even when the rows are
            // dropped.
            mProgressDialog.dismiss();

            // The list is null once the screen is destroyed.
            if (mCateList != null) {
                mCateList.addAll((List<HashMap<String, Category>>) msg.obj);
                mCateAdapter.notifyDataSetChanged();
            }
        }
    };

    private void initVariable() {
        mClassifyService = new ContentClassifyService(this);

        mCateList = new ArrayList<HashMap<String, Category>>();
    }

    private void initControls() {
        ImageLoader imageLoader = new ImageLoader(this);
        RelativeLayout adImageLayout = (RelativeLayout) findViewById(R.id.content_news_image_layout);
        // Ad images load asynchronously into this layout; "100" is passed as it stands.
        new LoadAdImagesAsyncTask(adImageLayout, imageLoader, this, "100")
                .execute();

        mCategoryGrid = (GridView) findViewById(R.id.content_car_category);
        // The adapter keeps this exact list, so new rows must be added into mCateList rather than
        // replacing it, or the grid never shows them.
        mCateAdapter = new SimpleAdapter(this, mCateList,
                R.layout.content_gridview_item,
                new String[] {"content_gridview_category"}, new int[] {R.id.content_gridview_category});
        mCategoryGrid.setAdapter(mCateAdapter);
        mCategoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                Category category = mCateList.get(position)
                        .get("content_gridview_category");
                Intent intent;
                if ("4S店".equals(category.getTitle())) {
                    intent = new Intent(ContentCarActivity.this,
                            ContentCarList4SActivity.class);
                } else {
                    intent = new Intent(ContentCarActivity.this,
                            ContentCarListActivity.class);
                }
                // The receiving screens read the Category back from the "category" extra.
                intent.putExtra("category", category);
                startActivity(intent);
            }
        });

        ImageButton menuBtn = (ImageButton) findViewById(R.id.content_car_top_menu);
        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContentCarActivity.this,
                        MainMenuActivity.class);
                startActivity(intent);
            }
        });
    }

}
