/*
 * Shows one content category's training classes in a paged list that can be filtered by area, and
 * opens a details screen for the tapped class. onCreate reads the category from the launching
 * intent, builds the views, then starts a LoadTrainingAsyncTask for page 1. Each task fetches one
 * page for the category and the current area filter in the background. On later pages it drops
 * items that are already listed. Back on the UI thread it either replaces the shared mTrainingList
 * (page 1) or appends to it, then notifies the adapter. Load-more advances mPageIndex only while
 * no task runs, an empty page rolls it back, and picking an area in the filter dialog resets to
 * page 1 and reloads.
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
import com.quatevex.linyi.adapter.TrainingListAdapter;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.model.Training;
import com.quatevex.linyi.service.ContentClassifyService;
import com.quatevex.linyi.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 内容 - 培训班分类列表Activity
 *
 */
public class ContentTrainingListActivity extends Activity implements XListView.IXListViewListener {

    /** 培训班列表 */
    private List<Training> mTrainingList;
    /** 培训班列表显示View */
    private XListView mTrainingListView;
    /** 培训班列表Adapter */
    private TrainingListAdapter mTrainingListViewAdapter;
    /** 是否在加载分类培训班 */
    private boolean mLoading;
    /** 页码 */
    private int mPageIndex;
    /** 内容分类 */
    private Category category;
    /** Activity显示进度条 */
    private ProgressDialog mProgressDialog;
    /** 加载分类培训班的AsyncTask */
    private LoadTrainingAsyncTask mLoadTrainingAsyncTask;
    /** 内容分类基础服务 */
    private ContentClassifyService mClassifyService;
    /** 区域筛选条件 */
    private String mAreaConditon;
    /** 显示区域筛选条件AlertDiag */
    private AlertDialog mConsitonAlertDiag;
    /** 区域筛选条件列表 */
    private List<HashMap<String, String>> mConsitons;

    /**
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_training_list);

        // Variables come first because initControls needs category for the title and mTrainingList
        // for the adapter.
        initVariable();
        initControls();

        // Kept in a field so onDestroy can cancel whichever task started last.
        mLoadTrainingAsyncTask = new LoadTrainingAsyncTask(1);
        mLoadTrainingAsyncTask.execute();
    }

    /**
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        if(mTrainingList != null) {
            mTrainingList = null;
        }
        if(mConsitons != null) {
            mConsitons = null;
        }
        // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so a fetch still
        // running does not touch mTrainingList after it was nulled above.
        if(mLoadTrainingAsyncTask != null) {
            mLoadTrainingAsyncTask.cancel(true);
        }
        // The dialog closes with the screen; onCancelled's later dismiss does nothing.
        mProgressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * 初始化变量
     */
    private void initVariable() {
        mPageIndex = 1;
        mTrainingList = new ArrayList<Training>();
        mClassifyService = new ContentClassifyService(this);
        // Requires the launching intent to carry a "category" extra; with no extras at all
        // getExtras() returns null and this line throws.
        category = (Category) getIntent().getExtras().get("category");
        mAreaConditon = "";
    }

    /**
     * 初始化控件并绑定事件
     */
    private void initControls() {
        TextView titleTextView = (TextView) findViewById(R.id.content_training_list_top_title);
        titleTextView.setText(category.getTitle());

        mTrainingListView = (XListView) findViewById(R.id.content_training_list);
        // Only load-more is enabled; pulling down does not refresh this list.
        mTrainingListView.setPullLoadEnable(true);
        mTrainingListView.setPullRefreshEnable(false);
        mTrainingListViewAdapter = new TrainingListAdapter(this, mTrainingList);
        mTrainingListView.setAdapter(mTrainingListViewAdapter);
        mTrainingListView.setXListViewListener(this);
        mTrainingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of mTrainingList indexes, e.g. position 1 opens
                // item 0; position 0 and anything past the last item are ignored.
                int curPos = position - 1;
                if(curPos >= 0 && curPos < mTrainingList.size()) {
                    Intent intent = new Intent(ContentTrainingListActivity.this, ContentTrainingDetailsActivity.class);
                    Training training = mTrainingList.get(curPos);
                    // The Training is passed whole as an extra, so putExtra needs it to be
                    // Serializable or Parcelable.
                    intent.putExtra("training", training);
                    startActivity(intent);
                }
            }
        });

        ImageButton menuBtn = (ImageButton) findViewById(R.id.content_training_top_menu);
        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContentTrainingListActivity.this, MainMenuActivity.class);
                startActivity(intent);
            }
        });

        ImageButton backBtn = (ImageButton) findViewById(R.id.content_training_list_top_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView areaCondition = (TextView) findViewById(R.id.content_area_conditon);
        areaCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCondtionDiag(getString(R.string.content_area_conditon));
            }
        });
    }

    /**
     * XListView加载更多的时加载更多数据
     * @see com.quatevex.linyi.view.XListView.IXListViewListener#onLoadMore()
     */
    @Override
    public void onLoadMore() {
        // mLoading blocks a second load-more while a task runs, so the page number advances once
        // per fetch.
        if(!mLoading) {
            mPageIndex++;
            mLoadTrainingAsyncTask = new LoadTrainingAsyncTask(mPageIndex);
            mLoadTrainingAsyncTask.execute();
        }
    }

    /**
     * XListView刷新的时候重新加载数据
     * @see com.quatevex.linyi.view.XListView.IXListViewListener#onRefresh()
     */
    @Override
    public void onRefresh() {
        mLoadTrainingAsyncTask = new LoadTrainingAsyncTask(1);
        mLoadTrainingAsyncTask.execute();
    }

    /**
     * 加载分类培训班列表AsyncTask
     *
     */
    public class LoadTrainingAsyncTask extends AsyncTask<String, Integer, List<Training> > {

        int curPageIndex = 0;
        // Set when the server sent no rows for this page (an error, or past the end).
        boolean isEmptyPage = false;

        /**
         * page is the page number sent to the server, counted from 1.
         */
        public LoadTrainingAsyncTask(int page) {
            curPageIndex = page;
        }

        @Override
        protected void onPreExecute() {
            mLoading = true;
            // The indeterminate dialog covers the screen until onPostExecute or onCancelled
            // dismisses it.
            mProgressDialog = ProgressDialog.show(ContentTrainingListActivity.this, "", getString(R.string.xlistview_header_hint_loading), true);
        }

        @Override
        protected List<Training> doInBackground(String... params) {
            // Runs off the UI thread; the category id, the page and the area filter decide which
            // rows come back.
            List<Training> trainingTemp = mClassifyService.getTrainingFromNet(category.getCid(), 
                    curPageIndex, mAreaConditon);

            isEmptyPage = trainingTemp == null || trainingTemp.size() == 0;
            //第一页处理逻辑
            if(curPageIndex == 1) {
                // An empty first page becomes null; onPostExecute treats null and empty the same
                // way.
                if(trainingTemp == null || trainingTemp.size() <= 0) {
                	trainingTemp = null;
                }
            } else {
                //如果有数据，判断是否有重复的
                List<Training> resultTemp = new ArrayList<Training>();
                // contains relies on Training.equals. Items already shown are dropped, e.g. 10
                // fetched with 3 already listed leaves 7.
                if(mTrainingList != null && 
                        trainingTemp != null && trainingTemp.size() > 0) {
                    for(int i = 0, size = trainingTemp.size(); i < size; i++) {
                        if(!mTrainingList.contains(trainingTemp.get(i))) {
                            resultTemp.add(trainingTemp.get(i));
                        }
                    }
                }
                // Later pages always return a list, which is empty when every fetched item was a
                // duplicate, so null never reaches onPostExecute from this branch.
                trainingTemp = resultTemp;
            }

            return trainingTemp;
        }

        @Override
        protected void onCancelled() {
            mProgressDialog.dismiss();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(List<Training> resultList) {
            // Page 1 replaces the contents in place rather than swapping the object, because the
            // adapter holds this same list.
            if(curPageIndex == 1) {
                if(resultList != null && resultList.size() != 0) {
                    mTrainingList.clear();
                    mTrainingList.addAll(resultList);
                } else {
                    mTrainingList.clear();
                    Toast.makeText(getApplicationContext(), R.string.no_content, Toast.LENGTH_SHORT).show();
                }
            } else {
                if(resultList == null || resultList.size() == 0) {
                    // Reached both when the server had nothing and when every row was a duplicate;
                    // only the first case sets isEmptyPage.
                    Toast.makeText(getApplicationContext(), R.string.no_more, Toast.LENGTH_SHORT).show();
                } else {
                    mTrainingList.addAll(resultList);
                }
            }

            // The next load-more asks again for a page that came back empty.
            if (isEmptyPage) {
                // For example, an empty page 3 sets mPageIndex to 2, so the next onLoadMore
                // requests 3 again; an empty page 1 gives 0, and load-more then asks for page 1.
                mPageIndex = curPageIndex - 1;
            }

            mTrainingListViewAdapter.notifyDataSetChanged();
            mLoading = false;
            // Dismissing the dialog and calling stopLoadMore end the loading state that
            // onPreExecute started.
            mProgressDialog.dismiss();
            mTrainingListView.stopLoadMore();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    /**
     * 加载区域筛选信息
     */
    private void initAreaCondition() {
        // Rebuilt from resources each time the dialog opens, so mConsitons always matches the grid
        // about to be shown.
        String[] areaArray = getResources().getStringArray(R.array.area_condition);
        mConsitons = mClassifyService.getAreaCondtion(areaArray);
    }

    /**
     * 显示区域筛选信息
     */
    private void showCondtionDiag(String title) {
        initAreaCondition();

        // The whole layout, title and grid together, becomes the dialog's custom title, and the
        // dialog gets no body or buttons.
        LinearLayout conditionLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.content_condition, null);
        TextView conditonTitle = (TextView) conditionLayout.findViewById(R.id.content_conditon_title);
        conditonTitle.setText(title);
        GridView conditionGridView = (GridView) conditionLayout.findViewById(R.id.content_conditon);
        SimpleAdapter areasAdapter = new SimpleAdapter(this, mConsitons, R.layout.content_condition_item, 
                new String[] {"condition_name"}, 
                new int[] {R.id.content_condition_item});

        conditionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Bounds check against the list that backs the adapter before the picked entry is
                // read.
                if(position < mConsitons.size()) {
                    HashMap<String, String> hashMap = mConsitons.get(position);
                    // The chosen name becomes the area filter for every later fetch, including
                    // load-more pages.
                    mAreaConditon = hashMap.get("condition_name");

                    // The filter dialog closes first so it does not stay over the progress dialog
                    // that the reload opens.
                    if(mConsitonAlertDiag != null) {
                        mConsitonAlertDiag.dismiss();
                    }

                    //按所选区域重新加载培训班
                    mPageIndex = 1;
                    mLoadTrainingAsyncTask = new LoadTrainingAsyncTask(1);
                    mLoadTrainingAsyncTask.execute();
                }
            }
        });

        conditionGridView.setAdapter(areasAdapter);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCustomTitle(conditionLayout);
        // Kept in a field so the item click handler above can dismiss it.
        mConsitonAlertDiag = dialogBuilder.create();
        mConsitonAlertDiag.show();
    }
}
