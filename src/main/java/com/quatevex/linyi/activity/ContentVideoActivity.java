/*
 * Shows video news for a chosen category, with a row of category tabs, an ad image strip and a
 * paged list that opens a player screen for the tapped item. onCreate sets the fields, builds the
 * views, fills the tab grid, starts the page-1 load for the default category, then binds the
 * listeners. Each LoadNewsAsyncTask checks for a network, fetches one page for mCid and, on later
 * pages, drops items already listed. On the UI thread it then replaces or extends the shared
 * mNewsList. Choosing a tab, tapping refresh or pulling down all reset to page 1; load-more
 * advances mPageIndex only while no task runs.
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevex.linyi.R;
import com.quatevex.linyi.adapter.CategoryAdapter;
import com.quatevex.linyi.adapter.NewsListAdapter;
import com.quatevex.linyi.cache.ImageLoader;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.model.News;
import com.quatevex.linyi.service.ContentNewsService;
import com.quatevex.linyi.service.LoadAdImagesAsyncTask;
import com.quatevex.linyi.service.NetHelper;
import com.quatevex.linyi.util.StringUtil;
import com.quatevex.linyi.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives pull-to-refresh and load-more callbacks from its XListView through IXListViewListener.
 */
public class ContentVideoActivity extends Activity implements XListView.IXListViewListener {
    /** 是否在加载分类视频新闻 */
    private boolean mLoading;
    /** 页码 */
    private int mPageIndex;
    /** 当前分类的ID */
    private String mCid;
    /** 内容新闻基础服务 */
    private ContentNewsService mNewsService;
    /** 分类列表 */
    private List<HashMap<String, Category>> mCategories;
    /** 新闻列表 */
    private List<News> mNewsList;
    /** 新闻列表Adapter */
    private NewsListAdapter mNewsListViewAdapter;
    /** 新闻分类列表View */
    private GridView mCateGridView;
    /** 新闻列表View */
    private XListView mNewsListView;
    /** 加载图片 */
    private ImageLoader mImageLoader;
    /** 每一个分类的菜单宽度 */
    private int mMenuWidth;
    /** 刷新按钮 */
    private ImageButton mRefreshBtn;
    /** 刷新进度条 */
    private ProgressBar mRefreshProgress;

    /**
     * 当前Activity的事件监听
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves the refresh, menu and bottom news buttons, told apart by view
            // id; ids not listed here do nothing.
            switch (v.getId()) {
            case R.id.content_news_top_refresh:
                // Refresh restarts paging, so a later load-more asks for page 2.
                mPageIndex = 1;
                LoadNewsAsyncTask loadDataAsyncTask = new LoadNewsAsyncTask(1);
                loadDataAsyncTask.execute();
                break;
            case R.id.content_news_top_menu:
                Intent intent = new Intent(ContentVideoActivity.this, MainMenuActivity.class);
                startActivity(intent);
                break;
            case R.id.content_news_bottom_news:
                Intent newsIntent = new Intent(ContentVideoActivity.this, ContentNewsActivity.class);
                startActivity(newsIntent);
                break;
            }
        }
    };

    /**
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_video);

        // Order matters: initControls uses mImageLoader and mNewsList from initVariable, the
        // page-1 task's onPreExecute uses the refresh views found in initControls, and bindEvent
        // needs the grid created in initCategories.
        initVariable();
        initControls();

        initCategories();
        initNews();
        bindEvent();
    }

    /**
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        if(mCategories != null) {
            mCategories = null;
        }
        if(mNewsList != null) {
            mNewsList = null;
        }

        try {
            // Closing the service is wrapped so that a failure there is only printed and
            // super.onDestroy still runs.
            mNewsService.Close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 初始化类变量
     */
    private void initVariable() {
        mPageIndex = 1;
        // Width in pixels of one category tab, truncated to an int from the dimension resource.
        mMenuWidth = (int) getResources().getDimension(R.dimen.content_news_menu_width);
        mImageLoader = new ImageLoader(this);
        mNewsList = new ArrayList<News>();
        mNewsService = new ContentNewsService(this);
    }

    /**
     * 初始化控件，包括设置新闻滚动图片区域的滚动图片
     */
    private void initControls() {
        RelativeLayout adImageLayout = (RelativeLayout) findViewById(R.id.content_news_image_layout);
        // Ad images load on their own task into this layout, apart from the news list.
        new LoadAdImagesAsyncTask(adImageLayout, mImageLoader, this, "98").execute();

        mRefreshProgress = (ProgressBar) findViewById(R.id.content_news_top_refresh_progress);
        mRefreshBtn = (ImageButton) findViewById(R.id.content_news_top_refresh);
        mRefreshBtn.setOnClickListener(clickListener);

        ImageButton menuBtn = (ImageButton) findViewById(R.id.content_news_top_menu);
        menuBtn.setOnClickListener(clickListener);

        mNewsListView = (XListView) findViewById(R.id.content_news_list);
        mNewsListView.setPullLoadEnable(true);
        // The adapter shares mNewsList, so the task changes that list in place and then calls
        // notifyDataSetChanged.
        mNewsListViewAdapter = new NewsListAdapter(this, mNewsList);
        mNewsListView.setAdapter(mNewsListViewAdapter);

        ImageButton newsBtn = (ImageButton) findViewById(R.id.content_news_bottom_news);
        newsBtn.setOnClickListener(clickListener);
    }

    /**
     * 初始化视频分类信息数据
     */
    private void initCategories() {
        String[] categoryArray = getResources().getStringArray(R.array.video_categories);
        // Each map holds its Category under the key content_news_menu_item_title, which both the
        // adapter and the tab click read.
        mCategories = mNewsService.getNewsCategories(categoryArray);
        // Category id that the first load uses until a tab is chosen.
        mCid = "14";
        CategoryAdapter categoryAdapter = new CategoryAdapter(this, mCategories, 
                R.layout.content_category_title, 
                new String[] { "content_news_menu_item_title" }, 
                new int[] { R.id.content_category_item_title });

        mCateGridView = new GridView(this);
        mCateGridView.setColumnWidth(mMenuWidth);
        mCateGridView.setNumColumns(GridView.AUTO_FIT);
        mCateGridView.setGravity(Gravity.CENTER_VERTICAL);
        mCateGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The grid is one tab width per category, e.g. 5 categories at 80 px make 400 px, so with
        // AUTO_FIT and that column width the tabs sit in a single row.
        int width = mMenuWidth * mCategories.size();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.FILL_PARENT);
        mCateGridView.setLayoutParams(params);
        mCateGridView.setAdapter(categoryAdapter);
        LinearLayout categoryList = (LinearLayout) findViewById(R.id.content_news_menu_category);
        categoryList.addView(mCateGridView);
    }

    /**
     * 初始化新闻信息
     */
    private void initNews() {
        LoadNewsAsyncTask loadDataAsyncTask = new LoadNewsAsyncTask(1);
        loadDataAsyncTask.execute();
    }

    /**
     * 绑定各界面的事件
     */
    private void bindEvent() {
        mNewsListView.setXListViewListener(this);
        mCateGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every visible tab is reset to the normal look, then the tapped one, found by
                // using position as a child index, gets the focus background and colour.
                for(int i = 0; i < parent.getChildCount(); i++) {
                    TextView categoryTitle = (TextView) parent.getChildAt(i);
                    categoryTitle.setBackgroundResource(R.drawable.content_category_item_background_normal);
                    categoryTitle.setTextColor(Color.parseColor("#FF3E434D"));
                }

                TextView categoryTitle = (TextView) parent.getChildAt(position);
                categoryTitle.setBackgroundResource(R.drawable.content_category_item_background_focus);
                categoryTitle.setTextColor(Color.parseColor("#FF016AC4"));

                //加载对应的视频分类新闻
                mCid = mCategories.get(position).get("content_news_menu_item_title").getCid();
                mPageIndex = 1;
                LoadNewsAsyncTask loadDataAsyncTask = new LoadNewsAsyncTask(1);
                loadDataAsyncTask.execute();
            }
        });

        mNewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 maps to mNewsList index 0; position 0 and out-of-range positions do
                // nothing.
                int curPos = position - 1;
                if(curPos >= 0 && curPos < mNewsList.size()) {
                    News news = mNewsList.get(curPos);

                    Intent intent = new Intent(ContentVideoActivity.this, ContentVideoPlayerActivity.class);
                    // The player receives only a URL, built by StringUtil from the item's video
                    // address, not the News object.
                    intent.putExtra("url", StringUtil.getYouKuUrl(news.getMvUrl()));
                    startActivity(intent);
                }
            }
            
        });
    }

    /**
     * XListView加载更多的时加载更多数据
     * @see com.quatevex.linyi.view.XListView.IXListViewListener#onLoadMore()
     */
    @Override
    public void onLoadMore() {
        // mLoading makes load-more do nothing while a task runs, so pages advance one fetch at a
        // time; refresh and tab clicks do not check it.
        if(!mLoading) {
            mPageIndex++;
            new LoadNewsAsyncTask(mPageIndex).execute();
        }
    }

    /**
     * XListView刷新的时候重新加载数据
     * @see com.quatevex.linyi.view.XListView.IXListViewListener#onRefresh()
     */
    @Override
    public void onRefresh() {
        mPageIndex = 1;
        new LoadNewsAsyncTask(1).execute();
    }

    /**
     * 加载分类新闻列表AsyncTask
     *
     */
    public class LoadNewsAsyncTask extends AsyncTask<String, Integer, List<News> > {

        int curPageIndex = 0;
        // Set when the server sent no rows for this page (an error, or past the end).
        boolean isEmptyPage = false;
        boolean isLocalData = false;

        public LoadNewsAsyncTask(int page) {
            curPageIndex = page;
        }

        @Override
        protected void onPreExecute() {
            //显示刷新进度框
            mRefreshProgress.setVisibility(View.VISIBLE);
            // The spinner takes the refresh button's place until onPostExecute swaps them back.
            mRefreshBtn.setVisibility(View.GONE);

            mLoading = true;
        }

        @Override
        protected List<News> doInBackground(String... params) {
            // With no network nothing is fetched and null is returned, which onPostExecute reports
            // as no content or no more; isEmptyPage stays false, so the page number is not rolled
            // back.
            boolean hasNetwork = NetHelper.networkIsAvailable(getApplicationContext());
            if(hasNetwork) {
                List<News> newsTemp = mNewsService.getSpeCateNewsFromNet(mCid, curPageIndex);

                isEmptyPage = newsTemp == null || newsTemp.size() == 0;
                //第一页处理逻辑
                if(curPageIndex == 1) {
                    // An empty first page falls through to the null return at the end.
                    if(newsTemp != null && newsTemp.size() > 0) {
                        return newsTemp;
                    }
                } else {
                    //如果有数据，判断是否有重复的
                    List<News> resultTemp = new ArrayList<News>();
                    if(mNewsList != null && 
                            newsTemp != null && newsTemp.size() > 0) {
                        for(int i = 0, size = newsTemp.size(); i < size; i++) {
                            if(!mNewsList.contains(newsTemp.get(i))) {
                                resultTemp.add(newsTemp.get(i));
                            }
                        }
                    }
                    // Later pages return a new list, empty when every fetched item was already
                    // shown, so with a network they never return null.
                    newsTemp = resultTemp;

                    return resultTemp;
                }
            } else {
                isLocalData = true;
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(List<News> resultList) {
            // No task is cancelled when the screen is destroyed, and the list is null from then on.
            if(mNewsList == null) {
                return;
            }
            // The progress views and the XListView refresh and load-more states are reset for
            // every outcome, including empty results and no network.
            mRefreshProgress.setVisibility(View.GONE);
            mRefreshBtn.setVisibility(View.VISIBLE);
            mNewsListView.stopRefresh();
            mNewsListView.stopLoadMore();
            mNewsListView.setRefreshTime("");
            mLoading = false;

            if(resultList == null || resultList.size() == 0) {
                if(curPageIndex == 1) {
                    Toast.makeText(getApplicationContext(), R.string.no_content, Toast.LENGTH_SHORT).show();
                    // An empty first page clears items left over from the previous category.
                    mNewsList.clear();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.no_more, Toast.LENGTH_SHORT).show();
                }
            } else {
                if(curPageIndex == 1) {
                    if(mNewsList == null) {
                        mNewsList = new ArrayList<News>();
                    }
                    // Page 1 replaces the contents in place because the adapter holds this same
                    // list object.
                    mNewsList.clear();
                    mNewsList.addAll(resultList);
                } else {
                    mNewsList.addAll(resultList);
                }
            }

            // The next load-more asks again for a page that came back empty.
            if (isEmptyPage) {
                // For example, an empty page 4 sets mPageIndex to 3, so the next load-more
                // requests 4 again.
                mPageIndex = curPageIndex - 1;
            }

            mNewsListViewAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }
}
