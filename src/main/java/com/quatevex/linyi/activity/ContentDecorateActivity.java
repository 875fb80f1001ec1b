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
import android.widget.SimpleAdapter;

import com.quatevex.linyi.R;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.service.ContentClassifyService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The Handler is an anonymous inner class, which raises the lint warning suppressed here.
 */
@SuppressLint("HandlerLeak")
public class ContentDecorateActivity extends Activity {
    private List<HashMap<String, Category>> mCateList;                      // 装饰分类类别
    private SimpleAdapter mCateAdapter;                                     // 装饰分类适配器
    private GridView mCategoryGrid;                                         // 装饰分类

    private ContentClassifyService mClassifyService;                        // 分类列表内容服务

    private ProgressDialog mProgressDialog;                                 // 对话框

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_house_decorate);
        initVariable();
        initControls();
        // 获取商家类别
        mProgressDialog = ProgressDialog.show(ContentDecorateActivity.this, "", getString(R.string.xlistview_header_hint_loading), true);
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
        // 分类类别
        mCategoryGrid = (GridView) findViewById(R.id.content_decorate_category);
        // The adapter keeps this exact list instance, which the handler fills in place.
        // Assigning a new list to mCateList would leave the adapter showing the old one.
        mCateAdapter = new SimpleAdapter(this,
                mCateList,// 数据来源
                R.layout.content_gridview_item,// 分类项布局
                // 数据键
                new String[]{"content_gridview_category"},
                // 对应的控件ID
                new int[]{R.id.content_gridview_category});
        mCategoryGrid.setAdapter(mCateAdapter);
        mCategoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same key supplies the Category to pass on and the text shown in the grid,
                // which SimpleAdapter takes from the value's toString.
                HashMap<String, Category> item = mCateList.get(position);
                Category category = item.get("content_gridview_category");
                Intent intent = new Intent(ContentDecorateActivity.this, ContentHouseDecorateListActivity.class);
                intent.putExtra("category", category);
                startActivity(intent);
            }
        });

        // 菜单页
        ImageButton menuBtn = (ImageButton) findViewById(R.id.content_decorate_top_menu);
        menuBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContentDecorateActivity.this, MainMenuActivity.class);
                startActivity(intent);
            }
        });

    }

    private Handler messageHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // The handler was created on the main thread, so this runs there. Both dismiss and
            // notifyDataSetChanged must run on that thread.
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
            // A list of its own is filled off the main thread. The message carries it to the
            // handler, which adds its rows to the adapter's list.
            List<HashMap<String, Category>> cateList = new ArrayList<HashMap<String, Category>>();
            mClassifyService.getCateFromNet("137", cateList);
            messageHandler.sendMessage(messageHandler.obtainMessage(0, cateList));
        }
    };

}
