/*
 * Shows a paged list of cars for the Category passed in the intent, filtered by an area chosen
 * from a dialog. Each load runs a LoadCarAsyncTask that fetches one page through
 * ContentClassifyService on a worker thread, then updates mCarList on the main thread. The
 * CarListAdapter holds mCarList itself, so every change is followed by notifyDataSetChanged.
 * mPageIndex, mAreaConditon and mLoading are shared between the task, the load-more callback and
 * the condition dialog. Tapping a row opens the car's details, and the top buttons open the menu
 * or close the screen.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevex.linyi.R;
import com.quatevex.linyi.adapter.CarListAdapter;
import com.quatevex.linyi.model.Car;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.service.ContentClassifyService;
import com.quatevex.linyi.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered as the XListView listener in initControls, so the list calls onLoadMore and onRefresh
 * here.
 */
public class ContentCarListActivity extends Activity implements XListView.IXListViewListener {
    private CarListAdapter mCarListViewAdapter;                         // 车辆分类列表适配器
    private XListView mCarListView;                                     // 车辆分类列表
    private List<Car> mCarList;                                         // 车辆分类列表数据
    /**
     * Holds the page number the last load-more asked for. A refresh or a condition change starts
     * again at 1, and an empty page moves it back one.
     */
    private int mPageIndex;                                             // 车辆分类当前页索引
    /**
     * The area filter sent with every page request. It starts empty and is replaced by the name of
     * the area picked in the condition dialog.
     */
    private String mAreaConditon;

    private Category category;                                          // 列表类别

    private ContentClassifyService mClassifyService;                    // 分类列表内容服务

    /**
     * True from onPreExecute until onPostExecute finishes. While it is set, onLoadMore starts no
     * new task.
     */
    private boolean mLoading;                                           // 数据加载标识

    private LoadCarAsyncTask mLoadCarAsyncTask;                         // 车辆列表加载异步任务

    private List<HashMap<String, String>> mConsitons;                   // 搜索条件

    private ProgressDialog mProgressDialog;                             // 对话框

    private AlertDialog mConsitonAlertDiag;                             // 搜索条件对话框

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_car_list);
        initVariable();
        initControls();
        // The first load always asks for page 1, so its result replaces the list.
        mLoadCarAsyncTask = new LoadCarAsyncTask(1);
        mLoadCarAsyncTask.execute();
    }

    @Override
    protected void onDestroy() {
        if (mConsitons != null) {
            mConsitons = null;
        }
        if (mCarList != null) {
            mCarList = null;
        }
        if (mLoadCarAsyncTask != null) {
            // With the task cancelled, AsyncTask runs onCancelled instead of onPostExecute.
            // onPostExecute would otherwise touch mCarList after it was set to null above.
            mLoadCarAsyncTask.cancel(true);
        }
        // The dialog closes with the screen; onCancelled's later dismiss does nothing.
        mProgressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * <p>
     * 初始化全局变量
     * </p>
     */
    private void initVariable() {
        // Page 1 is the first page. The intent must carry a Category under "category", read below,
        // or reading its extras fails before any view is set up.
        mPageIndex = 1;

        mCarList = new ArrayList<Car>();

        // 内容服务实例
        mClassifyService = new ContentClassifyService(this);

        // 获取列表类别
        category = (Category) this.getIntent().getExtras().get("category");

        mAreaConditon = "";
    }

    /**
     * <p>
     * 初始化控件
     * </p>
     */
    private void initControls() {
        TextView titleTextView = (TextView) findViewById(R.id.content_car_list_top_title);
        titleTextView.setText(category.getTitle());

        // 车辆分类列表适配器
        mCarListView = (XListView) findViewById(R.id.content_car_list);
        mCarListView.setPullLoadEnable(true);
        mCarListView.setPullRefreshEnable(false);
        mCarListViewAdapter = new CarListAdapter(this, mCarList);
        mCarListView.setAdapter(mCarListViewAdapter);
        mCarListView.setXListViewListener(this);

        mCarListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position is shifted down by one before it indexes mCarList. The range check
                // skips any position that has no car behind it, such as 0.
                int i = position - 1;
                if (i >= 0 && i < mCarList.size()) {
                    Intent intent = new Intent(ContentCarListActivity.this, ContentCarDetailsActivity.class);
                    Car car = mCarList.get(i);
                    // The Car goes into the intent as an extra, so it must be Serializable or
                    // Parcelable.
                    intent.putExtra("car", car);
                    startActivity(intent);
                }

            }
        });

        // 菜单页
        ImageButton menuBtn = (ImageButton) findViewById(R.id.content_car_top_menu);
        menuBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContentCarListActivity.this, MainMenuActivity.class);
                startActivity(intent);
            }
        });

        // 列表返回按钮
        ImageButton backBtn = (ImageButton) findViewById(R.id.content_car_list_top_back);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ContentCarListActivity.this.finish();
            }
        });

        // 条件
        TextView areaCondition = (TextView) findViewById(R.id.content_area_conditon);
        areaCondition.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showCondtionDiag(getString(R.string.content_area_conditon));
            }
        });
    }

    /**
     * 车辆分类列表异步加载任务(上拉加载)
     */
    public class LoadCarAsyncTask extends AsyncTask<String, Integer, List<Car>> {
        /**
         * The page this task asks for. Page 1 replaces the list, and any other page appends to it.
         */
        int curPageIndex = 0;
        // Set when the server sent no rows for this page (an error, or past the end).
        boolean isEmptyPage = false;

        public LoadCarAsyncTask(int page) {
            curPageIndex = page;
        }

        @Override
        protected void onPreExecute() {
            mLoading = true;
            // A new blocking dialog is opened for each load and kept in mProgressDialog, so
            // onPostExecute, onCancelled and onDestroy can close it.
            mProgressDialog = ProgressDialog.show(ContentCarListActivity.this, "", getString(R.string.xlistview_header_hint_loading), true);
        }

        @Override
        protected List<Car> doInBackground(String... params) {
            // Runs on the worker thread. It reads category and mAreaConditon as they are at the
            // moment the request is made.
            List<Car> CarTemp = mClassifyService.getCarFromNet(category.getCid(),
                    curPageIndex, mAreaConditon);
            isEmptyPage = CarTemp == null || CarTemp.size() == 0;
            if (curPageIndex == 1) {// 刷新
                // A null or empty first page becomes null, and onPostExecute then clears the list
                // and shows the no-content toast.
                if (CarTemp == null || CarTemp.size() <= 0) {// 没有更多数据
                    CarTemp = null;
                }
            } else {
                // For later pages, only cars not already shown are kept, using Car.equals through
                // contains. For example, if the list holds A and B and the page returns B and C,
                // only C is added. If the page is null or empty, the result is empty and the
                // no-more toast follows.
                List<Car> list = new ArrayList<Car>();// 尚未显示的新数据
                if (mCarList != null && CarTemp != null
                        && CarTemp.size() > 0) {
                    int size = CarTemp.size();
                    for (int i = 0; i < size; i++) {
                        if (!(mCarList.contains(CarTemp.get(i)))) {
                            list.add(CarTemp.get(i));
                        }
                    }
                }
                CarTemp = list;
            }
            return CarTemp;

        }

        @Override
        protected void onCancelled() {
            mProgressDialog.dismiss();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(List<Car> resultList) {
            // Page 1 always clears the list first, so rows from an earlier filter never stay next
            // to new ones.
            if (curPageIndex == 1) {
                if (resultList == null || resultList.size() == 0) {
                    mCarList.clear();
                    Toast.makeText(getApplicationContext(), R.string.no_content, Toast.LENGTH_SHORT).show();
                } else {// 刷新数据
                    mCarList.clear();
                    mCarList.addAll(resultList);
                }
            } else {
                if (resultList == null || resultList.size() == 0) {
                    Toast.makeText(getApplicationContext(), R.string.no_more, Toast.LENGTH_SHORT).show();
                } else {// 刷新数据
                    mCarList.addAll(resultList);
                }
            }
            // The next load-more asks again for a page that came back empty.
            if (isEmptyPage) {
                // Say load-more moved mPageIndex from 2 to 3 and page 3 came back empty:
                // mPageIndex drops to 2, so the next load-more asks for 3 again. If page 1 comes
                // back empty, mPageIndex becomes 0, and the next load-more asks for page 1, which
                // goes down the replace path.
                mPageIndex = curPageIndex - 1;
            }
            // The adapter shows mCarList directly, so it must be told about the rows that were
            // cleared or added above.
            mCarListViewAdapter.notifyDataSetChanged();
            mLoading = false;
            mProgressDialog.dismiss();
            // Ends the list's load-more state, whether or not rows were added.
            mCarListView.stopLoadMore();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

    }

    @Override
    public void onLoadMore() {
        // A load-more that arrives while a task is running is dropped, and mPageIndex is left
        // unchanged.
        if (!mLoading) {
            mPageIndex++;
            mLoadCarAsyncTask = new LoadCarAsyncTask(mPageIndex);
            mLoadCarAsyncTask.execute();
        }
    }

    @Override
    public void onRefresh() {
        mLoadCarAsyncTask = new LoadCarAsyncTask(1);
        mLoadCarAsyncTask.execute();
    }

    private void initAreaCondition() {
        String[] areaArray = getResources().getStringArray(R.array.area_condition);
        // The area list is rebuilt from the string array every time the dialog opens, and the grid
        // adapter and click handler use it.
        mConsitons = mClassifyService.getAreaCondtion(areaArray);
    }

    private void showCondtionDiag(String title) {
        initAreaCondition();

        // 布局文件
        LinearLayout conditionLayout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.content_condition, null);

        // 标题
        TextView conditonTitle = (TextView) conditionLayout.findViewById(R.id.content_conditon_title);
        conditonTitle.setText(title);

        // 条件列表
        GridView conditionGridView = (GridView) conditionLayout.findViewById(R.id.content_conditon);
        // Each map in mConsitons is shown through its "condition_name" value, the same key the
        // click handler reads back.
        SimpleAdapter areasAdapter = new SimpleAdapter(this,
                mConsitons,// 数据来源
                R.layout.content_condition_item,// 条件项布局
                new String[]{"condition_name"},// 数据键
                new int[]{R.id.content_condition_item});// 对应的控件ID

        // 添加点击
        conditionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only positions inside mConsitons are handled. Anything else does nothing.
                if (position < mConsitons.size()) {
                    // 获取所选的条件值
                    HashMap<String, String> hashMap = mConsitons.get(position);
                    // The picked name becomes the filter for this load and for every later page.
                    mAreaConditon = hashMap.get("condition_name");
                    if (mConsitonAlertDiag != null) {
                        mConsitonAlertDiag.dismiss();
                    }

                    // 条件变化后从第一页重新加载
                    mPageIndex = 1;
                    // Unlike onLoadMore, this starts a new task even when mLoading is set.
                    mLoadCarAsyncTask = new LoadCarAsyncTask(1);
                    mLoadCarAsyncTask.execute();
                }
            }
        });
        conditionGridView.setAdapter(areasAdapter);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCustomTitle(conditionLayout);

        // 条件对话框
        mConsitonAlertDiag = dialogBuilder.create();
        mConsitonAlertDiag.show();
    }

}
