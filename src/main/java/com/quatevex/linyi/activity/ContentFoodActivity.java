/*
 * Shows an advert image strip and a grid of food categories fetched from the network. The
 * categories are loaded on a plain thread into a list of its own, then passed through a Handler to
 * the main thread, which adds them to mCateList and refreshes mCateAdapter. A loading dialog is
 * shown from the start of the fetch until the handler runs or the screen is destroyed. Tapping a
 * category opens ContentFoodListActivity with that Category.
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

@SuppressLint("HandlerLeak")
public class ContentFoodActivity extends Activity {
    /**
     * Each map holds one Category under "content_gridview_category", the key both the adapter and
     * the click handler use.
     */
    private List<HashMap<String, Category>> mCateList;                      // 美食类别
    private SimpleAdapter mCateAdapter;                                     // 美食适配器
    private GridView mCategoryGrid;                                         // 美食分类

    private ContentClassifyService mClassifyService;                        // 分类列表内容服务

    private ProgressDialog mProgressDialog;                                 // 对话框

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_food);

        // 美食分类
        GridView carCategory = (GridView) findViewById(R.id.content_food_category);
        List<HashMap<String, Category>> categories = new ArrayList<HashMap<String, Category>>();
        SimpleAdapter menuAdapter = new SimpleAdapter(this,
                categories,// 数据来源
                R.layout.content_gridview_item,// 分类项布局
                // 数据键
                new String[]{"content_gridview_category"},
                // 对应的控件ID
                new int[]{R.id.content_gridview_category});
        carCategory.setAdapter(menuAdapter);
        carCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ContentFoodActivity.this, ContentFoodListActivity.class);
                startActivity(intent);
            }
        });

        // initVariable must come first, because initControls hands mCateList to the adapter, and
        // the thread below uses mClassifyService.
        initVariable();
        initControls();
        // 获取商家类别
        mProgressDialog = ProgressDialog.show(ContentFoodActivity.this, "", getString(R.string.xlistview_header_hint_loading), true);
        new Thread(loadCateRunnable).start();

    }

    @Override
    protected void onDestroy() {
        // Once the list is null, the handler skips adding rows that arrive after the screen is
        // gone.
        if (mCateList != null) {
            mCateList = null;
        }
        // The loading dialog closes with the screen; the handler's later dismiss does nothing.
        mProgressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * <p>
     * 初始化全局变量
     * </p>
     */
    private void initVariable() {
        // 内容服务实例
        mClassifyService = new ContentClassifyService(this);

        // 分类类别
        mCateList = new ArrayList<HashMap<String, Category>>();
    }

    /**
     * <p>
     * 初始化控件
     * </p>
     */
    private void initControls() {
        // Advert images are fetched by a separate task into the image layout, using the fixed id
        // "104". This runs apart from the category load.
        ImageLoader imageLoader = new ImageLoader(this);
        RelativeLayout adImageLayout = (RelativeLayout) findViewById(R.id.content_news_image_layout);
        new LoadAdImagesAsyncTask(adImageLayout, imageLoader, this, "104").execute();

        // 分类类别
        mCategoryGrid = (GridView) findViewById(R.id.content_food_category);
        // The adapter keeps this exact list instance, which the handler fills in place.
        // Replacing mCateList would leave the adapter showing the old one.
        mCateAdapter = new SimpleAdapter(this,
                mCateList,// 数据来源
                R.layout.content_gridview_item,// 分类项布局
                // 数据键
                new String[]{"content_gridview_category"},
                // 对应的控件ID
                new int[]{R.id.content_gridview_category});
        mCategoryGrid.setAdapter(mCateAdapter);
        // The tapped position indexes mCateList directly, and the Category stored under the grid
        // key is passed on as the "category" extra.
        mCategoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, Category> item = mCateList.get(position);
                Category category = item.get("content_gridview_category");
                Intent intent = new Intent(ContentFoodActivity.this, ContentFoodListActivity.class);
                intent.putExtra("category", category);
                startActivity(intent);
            }
        });

        // 菜单页
        ImageButton menuBtn = (ImageButton) findViewById(R.id.content_food_top_menu);
        menuBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContentFoodActivity.this, MainMenuActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The handler is created along with the activity on the main thread, so handleMessage runs
     * there and can update the views and the adapter.
     */
    private Handler messageHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // The dialog is closed before the null check, so a result that arrives late still
            // closes it.
            mProgressDialog.dismiss();
            // The list is null once the screen is destroyed.
            if (mCateList != null) {
                mCateList.addAll((List<HashMap<String, Category>>) msg.obj);
                mCateAdapter.notifyDataSetChanged();
            }
        }
    };

    private Runnable loadCateRunnable = new Runnable() {

        @Override
        public void run() {
            // A list of its own is filled off the main thread. The message below carries it to the
            // handler, which adds its rows and refreshes the adapter.
            List<HashMap<String, Category>> cateList = new ArrayList<HashMap<String, Category>>();
            // The service fills cateList with maps for the fixed id "75". The call blocks this
            // worker thread, not the screen.
            mClassifyService.getCateFromNet("75", cateList);
            // The filled list travels as the message object, and handleMessage casts it back to
            // the same list type.
            messageHandler.sendMessage(messageHandler.obtainMessage(0, cateList));
        }
    };

}
