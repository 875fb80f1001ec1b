/*
 * Shows a paged grid of pictures for one category, chosen from a horizontal category strip.
 * onCreate builds the strip from the picture_categories string array through
 * ContentPictureService, then loads page 1 of the default category. LoadImagesAsyncTask fetches
 * one page for mCid off the main thread; page 1 replaces the grid contents and later pages are
 * appended. The shared isLoading flag is set in onPreExecute and cleared when a task ends or is
 * cancelled, and it keeps pulls and the refresh button from starting overlapping page loads. A
 * category tap always restarts at page 1, and tapping a picture opens its details with the current
 * category title.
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
import android.widget.TextView;
import android.widget.Toast;

import com.quatevex.linyi.R;
import com.quatevex.linyi.adapter.CategoryAdapter;
import com.quatevex.linyi.adapter.PictureGridViewAdapter;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.model.Picture;
import com.quatevex.linyi.service.ContentPictureService;
import com.quatevex.linyi.view.gridview.PullToRefreshBase;
import com.quatevex.linyi.view.gridview.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContentPictureActivity extends Activity {

	private List<HashMap<String, Category>> mCategories;
	private ImageButton mRefreshBtn;
	private ImageButton mMenuBtn;
	
	private GridView mCateGridView;
	
	private ProgressBar mRefreshProgress;
	
	private List<Picture> mImgList;
	private PictureGridViewAdapter mImgAdapter;
	private PullToRefreshGridView mImagesGV;
	
	private ContentPictureService mPicService;
	
	private int mMenuWidth;
	
	/**
	 * True from a task's onPreExecute until its onPostExecute or onCancelled. Only the pull and
	 * refresh-button paths check it.
	 */
	private boolean isLoading;
	
	/**
	 * Last page requested for the current category; the next pull or refresh-button press asks for
	 * mPageIndex + 1.
	 */
	private int mPageIndex;
	private String mCid;
	private String mTitle;
	
	private LoadImagesAsyncTask mLoadImagesAsyncTask;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_picture);
		
		// initVariable must come before the other steps: initCategories needs mPicService and
		// mMenuWidth, and initControls passes mImgList to the adapter.
		initVariable();
		initCategories();
		initControls();
		bindEvent();
		
		mLoadImagesAsyncTask = new LoadImagesAsyncTask(1);
		mLoadImagesAsyncTask.execute();
	}
	
	
	@Override
	protected void onDestroy() {
		if(mCategories != null){
			mCategories = null;
		}
		if(mImgList != null){
			mImgList = null;
		}
		if(mLoadImagesAsyncTask != null){
			mLoadImagesAsyncTask.cancel(true);
		}
		
		super.onDestroy();
	}


	private void initControls() {
		mRefreshProgress = (ProgressBar) findViewById(R.id.content_picture_top_refresh_progress);
		mRefreshBtn = (ImageButton) findViewById(R.id.content_picture_top_refresh);
		mMenuBtn = (ImageButton) findViewById(R.id.content_picture_top_menu);
		
		mImagesGV = (PullToRefreshGridView) findViewById(R.id.content_picture_content);
		
		mImgAdapter = new PictureGridViewAdapter(this, mImgList);
		mImagesGV.getRefreshableView().setAdapter(mImgAdapter);		
		
		mPageIndex=1;
	}
	
	private void initVariable() {
		mMenuWidth = (int)getResources().getDimension(R.dimen.content_news_menu_width);
		mImgList = new ArrayList<Picture>();
		
		mPicService = new ContentPictureService(this);
		
		isLoading = false;	
	}
	
	private void initCategories() {
		String[] categoryArray = getResources().getStringArray(R.array.picture_categories);
		mCategories = mPicService.getPicCategories(categoryArray);

		// Default category used for the first load, until a strip item is tapped.
		mCid = "10";
		mTitle = "美女";
		
		CategoryAdapter categoryAdapter = new CategoryAdapter(this, mCategories, R.layout.content_category_title, 
							new String[]{"content_news_menu_item_title"}, 
							new int[]{R.id.content_category_item_title});
		
		mCateGridView = new GridView(this);
		mCateGridView.setColumnWidth(mMenuWidth);
		mCateGridView.setNumColumns(GridView.AUTO_FIT);
		mCateGridView.setGravity(Gravity.CENTER_VERTICAL);
		mCateGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		
		// Width is one menu column per category, e.g. 5 categories at 80 px give 400 px, enough
		// for AUTO_FIT to place every category side by side in one row.
		int width = mMenuWidth*mCategories.size();
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.FILL_PARENT);
		mCateGridView.setLayoutParams(params);
		mCateGridView.setAdapter(categoryAdapter);
		
		LinearLayout categoryList = (LinearLayout)findViewById(R.id.content_picture_menu_category);
		categoryList.addView(mCateGridView);
	}
	
	private void bindEvent() {		
		mCateGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				TextView textView;
				for(int i=0; i<parent.getChildCount(); ++i){
					//将所有的textView设置为默认
					textView = (TextView)parent.getChildAt(i);
					textView.setBackgroundResource(R.drawable.content_category_item_background_normal);
					textView.setTextColor(0xFF3E434D);
				}
				
				// After every child is reset, only the tapped item gets the focus background and
				// blue text.
				textView = (TextView)parent.getChildAt(position);
				textView.setBackgroundResource(R.drawable.content_category_item_background_focus);
				textView.setTextColor(0xFF016AC4);
				
				// Each category map holds its Category under the same key that the adapter binds
				// to the title view.
				Category category = mCategories.get(position).get("content_news_menu_item_title");
				
				mCid = category.getCid();
				mTitle = category.getTitle();
				// A new category starts again from page 1, whose result replaces the grid contents
				// instead of being appended.
				mPageIndex = 1;
				mLoadImagesAsyncTask = new LoadImagesAsyncTask(1);
				mLoadImagesAsyncTask.execute();
				
			}
		});
		
		mImagesGV.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				
				Intent intent = new Intent(ContentPictureActivity.this, ContentPictureDetailsNewActivity.class);
				// The adapter was given mImgList, so the tapped position is looked up in that same
				// list.
				Picture news = mImgList.get(pos);
				intent.putExtra("picture", news);
				intent.putExtra("title", mTitle);
				startActivity(intent);
			}
		});
		
		mImagesGV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if(!isLoading){
					// The index advances before the request. An empty page sets it back, so the
					// next pull asks for that page again.
					mPageIndex++;
					mLoadImagesAsyncTask = new LoadImagesAsyncTask(mPageIndex);
					mLoadImagesAsyncTask.execute();
				}
			}
		});
		
		mRefreshBtn.setOnClickListener(clickListener);
		mMenuBtn.setOnClickListener(clickListener);
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			
			case R.id.content_picture_top_refresh:
				// The refresh button acts like a pull: it requests the page after mPageIndex
				// rather than reloading page 1.
				if(!isLoading){
					mPageIndex++;
					mLoadImagesAsyncTask = new LoadImagesAsyncTask(mPageIndex);
					mLoadImagesAsyncTask.execute();
				}
			break;
			case R.id.content_picture_top_menu:
				Intent intent = new Intent(ContentPictureActivity.this, MainMenuActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};
	
	private class LoadImagesAsyncTask extends AsyncTask<String, Integer, List<Picture>>{

		/**
		 * Page this task fetches, fixed at construction. onPostExecute compares it with 1 to
		 * choose between replacing and appending.
		 */
		int curPageIndex = 0;
		
		public LoadImagesAsyncTask(int pageIndex){
			this.curPageIndex = pageIndex;
		}
		
		@Override
		protected void onPreExecute() {
			// Before the background work starts, the spinner takes the refresh button's place
			// until the task ends or is cancelled.
			isLoading = true;
			mRefreshProgress.setVisibility(View.VISIBLE);
			mRefreshBtn.setVisibility(View.GONE);
			
			super.onPreExecute();
		}
		
		@Override
		protected List<Picture> doInBackground(String... params) {
			List<Picture> imagesList = mPicService.getSpeCatePictureFromNet(mCid, curPageIndex);
			
			return imagesList;
		}
		
		@Override
		protected void onCancelled() {
			// Without this reset, a cancelled task would leave isLoading true and block later
			// pulls and refresh presses.
			isLoading = false;
			mRefreshProgress.setVisibility(View.GONE);
			mRefreshBtn.setVisibility(View.VISIBLE);
			super.onCancelled();
		}
		
		@Override
		protected void onPostExecute(List<Picture> result){
			// A task started before the last category tap is not the one cancelled in
			// onDestroy, and the list is null once the screen is destroyed.
			if(mImgList == null){
				return;
			}
			mRefreshProgress.setVisibility(View.GONE);
			mRefreshBtn.setVisibility(View.VISIBLE);
			
			if(result == null || result.size() == 0){
				// The next load asks for this page again.
				mPageIndex = curPageIndex - 1;
				if(curPageIndex == 1){
					Toast.makeText(getApplicationContext(), R.string.no_content, Toast.LENGTH_SHORT).show();
					mImgList.clear();
				}else{
					Toast.makeText(getApplicationContext(), R.string.no_more, Toast.LENGTH_SHORT).show();
				}
			}else{
				// Page 1 replaces the old contents; any later page is appended after them.
				if(curPageIndex == 1){
					mImgList.clear();
					mImgList.addAll(result);
				}else{
					mImgList.addAll(result);
				}
			}
			
			mImgAdapter.notifyDataSetChanged();
			
			mImagesGV.onRefreshComplete();
			
			// Cleared last, after the grid and pull view are updated, so the next load can start.
			isLoading = false;
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
	}
}
