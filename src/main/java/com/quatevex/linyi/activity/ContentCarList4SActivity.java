/*
 * Lists the cars of one category page by page from the network, with four filters (area, price,
 * name, type) picked from dialogs. Each LoadCarAsyncTask asks the service for one page using the
 * current filter strings, drops cars already shown on pages after the first, then on the UI thread
 * replaces (page 1) or extends mCarList, which CarListAdapter displays. mPageIndex holds the last
 * page asked for: onLoadMore advances it unless a load is running, a filter choice resets it to 1,
 * and an empty page moves it back one so that page is asked for again. mLoading and a modal
 * progress dialog cover each load.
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

public class ContentCarList4SActivity extends Activity implements
        XListView.IXListViewListener {

    /**
     * Read from the "category" extra; its title heads the screen and its cid goes into every
     * request.
     */
    private Category category;

    private List<Car> mCarList;

    private XListView mCarListView;

    private CarListAdapter mCarListViewAdapter;

    /**
     * Last page number requested; starts at 1.
     */
    private int mPageIndex;

    private ContentClassifyService mClassifyService;

    private LoadCarAsyncTask mLoadCarAsyncTask;

    /**
     * Set in onPreExecute and cleared in onPostExecute; onLoadMore starts nothing while it is
     * true.
     */
    private boolean mLoading;

    private ProgressDialog mProgressDialog;

    /**
     * Like the other three option lists, rows are keyed "condition_name" and rebuilt from a string
     * array resource each time a filter dialog opens.
     */
    private List<HashMap<String, String>> mAreaConsitons;

    private List<HashMap<String, String>> mPriceConsitons;

    private List<HashMap<String, String>> mNameConsitons;

    private List<HashMap<String, String>> mTypeConsitons;

    /**
     * Points at whichever option list the open dialog shows; the dialog's click listener reads
     * rows from it.
     */
    private List<HashMap<String, String>> mConsitons;

    private AlertDialog mConsitonAlertDiag;

    /**
     * Each filter string is sent with every request; an empty string means no filter.
     */
    private String mAreaConditon;

    private String mPriceConditon;

    private String mTypeConditon;

    private String mNameConditon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_car_4s_list);

        initVariable();

        initControls();

        // The first page loads as soon as the screen is created.
        mLoadCarAsyncTask = new LoadCarAsyncTask(1);
        mLoadCarAsyncTask.execute();
    }

    @Override
    protected void onDestroy() {
        if (mConsitons != null) {
            mConsitons = null;
        }
        if (mAreaConsitons != null) {
            mAreaConsitons = null;
        }
        if (mPriceConsitons != null) {
            mPriceConsitons = null;
        }
        if (mNameConsitons != null) {
            mNameConsitons = null;
        }
        if (mTypeConsitons != null) {
            mTypeConsitons = null;
        }
        if (mCarList != null) {
            mCarList = null;
        }
        if (mLoadCarAsyncTask != null) {
            // A cancelled task runs onCancelled instead of onPostExecute, so the nulled mCarList
            // is not touched afterwards.
            mLoadCarAsyncTask.cancel(true);
        }
        // The dialog closes with the screen; onCancelled's later dismiss does nothing.
        mProgressDialog.dismiss();
        super.onDestroy();
    }

    private void initVariable() {
        mPageIndex = 1;
        mCarList = new ArrayList<Car>();

        mClassifyService = new ContentClassifyService(this);

        // A launch without extras makes getExtras return null, and this line throws.
        category = (Category) this.getIntent().getExtras().get("category");

        // All filters start empty, so the first load is unfiltered.
        mAreaConditon = "";
        mTypeConditon = "";
        mPriceConditon = "";
        mNameConditon = "";
    }

    private void initControls() {
        TextView titleTextView = (TextView) findViewById(R.id.content_car_list_top_title);
        titleTextView.setText(category.getTitle());

        mCarListView = (XListView) findViewById(R.id.content_car_list);
        mCarListView.setPullLoadEnable(true);
        // Pull-to-load is on and pull-to-refresh is off; the list's callbacks arrive here through
        // setXListViewListener.
        mCarListView.setPullRefreshEnable(false);
        mCarListViewAdapter = new CarListAdapter(this, mCarList);
        mCarListView.setAdapter(mCarListViewAdapter);
        mCarListView.setXListViewListener(this);

        mCarListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Position is shifted down by one and bounds-checked, so position 0 and any
                // position past the last car open nothing; with 5 cars, positions 1 to 5 map to
                // indices 0 to 4.
                int i = position - 1;
                if (i >= 0 && i < mCarList.size()) {
                    Intent intent = new Intent(ContentCarList4SActivity.this,
                            ContentCarDetailsActivity.class);
                    Car car = mCarList.get(i);
                    intent.putExtra("car", car);
                    startActivity(intent);
                }
            }
        });

        ImageButton menuBtn = (ImageButton) findViewById(R.id.content_car_top_menu);
        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContentCarList4SActivity.this,
                        MainMenuActivity.class);
                startActivity(intent);
            }
        });

        ImageButton backBtn = (ImageButton) findViewById(R.id.content_car_list_top_back);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ContentCarList4SActivity.this.finish();
            }
        });

        // 区域选择
        TextView areaCondition = (TextView) findViewById(R.id.content_area_conditon);
        areaCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type code picks the option list and the filter field: 1 area, 2 price, 3
                // name, 4 type.
                showCondtionDiag(
                        getString(R.string.content_area_conditon),
                        1);

            }
        });

        // 价格选择
        TextView priceCondition = (TextView) findViewById(R.id.content_price_conditon);
        priceCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCondtionDiag(
                        getString(R.string.content_price_rent_conditon),
                        2);
            }
        });

        // 名称选择
        TextView nameCondition = (TextView) findViewById(R.id.content_name_conditon);
        nameCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCondtionDiag(
                        getString(R.string.content_name_conditon),
                        3);
            }
        });

        // 类型选择
        TextView typeCondition = (TextView) findViewById(R.id.content_type_conditon);
        typeCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCondtionDiag(
                        getString(R.string.content_type_conditon),
                        4);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page number only advances when a load actually starts, so repeated pulls during a
        // load do not skip pages.
        if (!mLoading) {
            mPageIndex++;
            mLoadCarAsyncTask = new LoadCarAsyncTask(mPageIndex);
            mLoadCarAsyncTask.execute();
        }

    }

    @Override
    public void onRefresh() {
        // Reloads the first page with the current filters; its result replaces mCarList.
        mLoadCarAsyncTask = new LoadCarAsyncTask(1);
        mLoadCarAsyncTask.execute();
    }

    /**
     * One service method turns each string array into option rows; the local variable is reused
     * for all four arrays.
     */
    private void initAreaCondition() {
        String[] areaArray = getResources().getStringArray(
                R.array.content_car_area_conditon);
        mAreaConsitons = mClassifyService.getAreaCondtion(areaArray);

        areaArray = getResources().getStringArray(
                R.array.content_car_price_conditon);
        mPriceConsitons = mClassifyService.getAreaCondtion(areaArray);

        areaArray = getResources().getStringArray(
                R.array.content_car_name_conditon);
        mNameConsitons = mClassifyService.getAreaCondtion(areaArray);

        areaArray = getResources().getStringArray(
                R.array.content_car_type_conditon);
        mTypeConsitons = mClassifyService.getAreaCondtion(areaArray);
    }

    private void showCondtionDiag(String title, final int conType) {
        initAreaCondition();

        LinearLayout conditionLayout = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.content_condition, null);
        TextView conditonTitle = (TextView) conditionLayout
                .findViewById(R.id.content_conditon_title);
        conditonTitle.setText(title);
        GridView conditionGridView = (GridView) conditionLayout
                .findViewById(R.id.content_conditon);

        // A type code outside 1 to 4 leaves mConsitons pointing at the previous list.
        switch (conType) {
        case 1:
            mConsitons = mAreaConsitons;
            break;
        case 2:
            mConsitons = mPriceConsitons;
            break;
        case 3:
            mConsitons = mNameConsitons;
            break;
        case 4:
            mConsitons = mTypeConsitons;
            break;
        }

        // Each option row's "condition_name" value is shown in the item text view.
        SimpleAdapter areasAdapter = new SimpleAdapter(this, mConsitons,
                R.layout.content_condition_item,
                new String[] { "condition_name" },
                new int[] { R.id.content_condition_item });

        AdapterView.OnItemClickListener conditionClickLis = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Ignores positions beyond the current option list.
                if (position < mConsitons.size()) {
                    HashMap<String, String> hashMap = mConsitons.get(position);
                    switch (conType) {
                    case 1:
                        mAreaConditon = hashMap.get("condition_name");
                        // Picking this entry clears the area filter; in the other three lists the
                        // "不限" entry clears that filter the same way.
                        if (mAreaConditon.equals("全临沂")) {
                            mAreaConditon = "";
                        }
                        break;
                    case 2:
                        mPriceConditon = hashMap.get("condition_name");
                        if (mPriceConditon.equals("不限")) {
                            mPriceConditon = "";
                        }
                        break;
                    case 3:
                        mNameConditon = hashMap.get("condition_name");
                        if (mNameConditon.equals("不限")) {
                            mNameConditon = "";
                        }
                        break;
                    case 4:
                        mTypeConditon = hashMap.get("condition_name");
                        if (mTypeConditon.equals("不限")) {
                            mTypeConditon = "";
                        }
                        break;
                    }

                    // The dialog was stored when shown so that a pick can close it here.
                    if (mConsitonAlertDiag != null) {
                        mConsitonAlertDiag.dismiss();
                    }
                    // Any filter choice restarts from the first page, whose result replaces the
                    // list.
                    mPageIndex = 1;
                    mLoadCarAsyncTask = new LoadCarAsyncTask(1);
                    mLoadCarAsyncTask.execute();
                }
            }
        };

        conditionGridView.setOnItemClickListener(conditionClickLis);
        conditionGridView.setAdapter(areasAdapter);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // The whole inflated layout, title and grid, becomes the dialog's custom title view; the
        // dialog sets no message or buttons.
        dialogBuilder.setCustomTitle(conditionLayout);
        mConsitonAlertDiag = dialogBuilder.create();
        mConsitonAlertDiag.show();
    }

    public class LoadCarAsyncTask extends AsyncTask<String, Integer, List<Car>> {
        /**
         * Page this task fetches, fixed at construction.
         */
        int curPageIndex = 0;
        // Set when the server sent no rows for this page (an error, or past the end).
        boolean isEmptyPage = false;

        public LoadCarAsyncTask(int pageIndex) {
            curPageIndex = pageIndex;
        }

        @Override
        protected void onPreExecute() {
            mLoading = true;
            mProgressDialog = ProgressDialog.show(
                    ContentCarList4SActivity.this,
                    "",
                    getString(R.string.xlistview_header_hint_loading),
                    true);
        }

        @Override
        protected List<Car> doInBackground(String... params) {
            // Runs on a worker thread and reads the filter fields as they are when the task runs.
            List<Car> CarTemp = mClassifyService
                    .getCarFromNet(category.getCid(), curPageIndex,
                            mAreaConditon, mPriceConditon,
                            mNameConditon, mTypeConditon);
            // Taken from the raw server result before duplicates are dropped, so a page whose cars
            // are all already shown yields an empty list yet leaves isEmptyPage false and the page
            // counter advances.
            isEmptyPage = CarTemp == null || CarTemp.size() == 0;
            if (curPageIndex == 1) {
                // An empty first page becomes null; onPostExecute treats null and empty alike.
                if (CarTemp == null || CarTemp.size() <= 0) {
                    CarTemp = null;
                }
            } else {
                // Duplicates are detected with Car.equals.
                // Example: 10 cars shown and a page of 10 containing 3 already shown appends 7.
                List<Car> list = new ArrayList<Car>();
                if (mCarList != null && CarTemp != null
                        && CarTemp.size() > 0) {
                    int size = CarTemp.size();
                    for (int i = 0; i < size; i++) {
                        if (!mCarList.contains(CarTemp.get(i))) {
                            list.add(CarTemp.get(i));
                        }
                    }
                }
                // Pages after the first always return a list, possibly empty.
                CarTemp = list;
            }
            return CarTemp;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onCancelled() {
            // Closes the dialog that onPreExecute opened when the task is cancelled instead of
            // finishing.
            mProgressDialog.dismiss();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(List<Car> resultList) {
            if (curPageIndex == 1) {
                if (resultList == null || resultList.size() == 0) {
                    // Clearing on an empty first page removes rows left from an earlier filter, so
                    // the list matches the new filters.
                    mCarList.clear();
                    Toast.makeText(getApplicationContext(), R.string.no_content,
                            Toast.LENGTH_SHORT).show();
                } else {
                    mCarList.clear();
                    mCarList.addAll(resultList);
                }
            } else {
                if (resultList == null || resultList.size() == 0) {
                    // An empty later page keeps the rows already shown and only reports that there
                    // is no more.
                    Toast.makeText(getApplicationContext(), R.string.no_more,
                            Toast.LENGTH_SHORT).show();
                } else {
                    mCarList.addAll(resultList);
                }
            }
            // The next load-more asks again for a page that came back empty.
            if (isEmptyPage) {
                // Example: a pull moves mPageIndex from 3 to 4; page 4 comes back empty, so
                // mPageIndex returns to 3 and the next pull asks for page 4 again. An empty first
                // page sets it to 0, so the next pull asks for page 1 again.
                mPageIndex = curPageIndex - 1;
            }
            mCarListViewAdapter.notifyDataSetChanged();
            mLoading = false;
            mProgressDialog.dismiss();
            // Runs after every finished load, including first-page and filter loads.
            mCarListView.stopLoadMore();
        }

    }

}
