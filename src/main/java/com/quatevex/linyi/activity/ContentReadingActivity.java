/*
 * Shows a paged grid of books fetched from the network. Page 1 loads on creation, and each
 * pull-to-refresh loads one further page. The pull listener, the AsyncTask and onDestroy share
 * mPageIndex, isLoading and mBookList. The adapter reads mBookList directly, so the task changes
 * that list in place and then notifies the adapter rather than replacing it. isLoading is set in
 * onPreExecute and cleared in onPostExecute or onCancelled, so a pull made while a load is running
 * is ignored. Tapping a book opens its detail page, and the top button opens the main menu.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quatevex.linyi.R;
import com.quatevex.linyi.adapter.ReadingGridViewAdapter;
import com.quatevex.linyi.dao.Book;
import com.quatevex.linyi.service.ContentClassifyService;
import com.quatevex.linyi.view.gridview.PullToRefreshBase;
import com.quatevex.linyi.view.gridview.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class ContentReadingActivity extends Activity {

	private int mPageIndex;
	private List<Book> mBookList;
	private ProgressBar mRefreshProgress;
	private PullToRefreshGridView mBookGridView;
	private ReadingGridViewAdapter mBookAdapter;
	private ContentClassifyService mClassifyService;
	private LoadBooksAsyncTask mLoadBooksAsyncTask;
	private boolean isLoading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_reading);
		initVariable();
		initControls();
		this.bindEvent();
		/******** 加载默认第一页图书 ********/
		mLoadBooksAsyncTask = new LoadBooksAsyncTask(1);
		mLoadBooksAsyncTask.execute();
	}

	@Override
	protected void onDestroy() {
		if (mBookList != null) {
			mBookList = null;
		}
		if (mLoadBooksAsyncTask != null) {
			// cancel(true) lets the running fetch be interrupted. A cancelled AsyncTask reports
			// through onCancelled instead of onPostExecute, so the list and adapter are not
			// touched after destruction.
			mLoadBooksAsyncTask.cancel(true);
		}
		super.onDestroy();
	}

	/**********************************************************************
	 * 初始化变量
	 **********************************************************************/
	private void initVariable() {
		this.mBookList = new ArrayList<Book>();
		this.mClassifyService = new ContentClassifyService(this);
		this.mPageIndex = 1;
		this.isLoading = false;
	}

	/**********************************************************************
	 * 初始化控件
	 **********************************************************************/
	private void initControls() {
		this.mRefreshProgress = (ProgressBar) this
				.findViewById(R.id.content_reading_top_progress);
		this.mBookGridView = (PullToRefreshGridView) this
				.findViewById(R.id.content_reading_books);
		this.mBookAdapter = new ReadingGridViewAdapter(this, this.mBookList);
		this.mBookGridView.getRefreshableView().setAdapter(this.mBookAdapter);
	}

	/**********************************************************************
	 * 绑定事件
	 **********************************************************************/
	private void bindEvent() {
		/******** 图书小说点击事件 ********/
		this.mBookGridView.getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The position maps straight into mBookList because that is the list the
						// adapter shows.
						Book book = ContentReadingActivity.this.mBookList
								.get(position);
						Intent intent = new Intent(
								ContentReadingActivity.this,
								ContentReadingDetailsActivity.class);
						intent.putExtra("book", book);
						ContentReadingActivity.this.startActivity(intent);
					}
				});

		/******** 下拉刷新数据事件 ********/
		this.mBookGridView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						if (!ContentReadingActivity.this.isLoading) {
							// The index is raised before the load and lowered again when the page
							// comes back empty, so the next pull asks for that page again.
							ContentReadingActivity.this.mPageIndex++;
							ContentReadingActivity.this.mLoadBooksAsyncTask = new LoadBooksAsyncTask(
									ContentReadingActivity.this.mPageIndex);
							ContentReadingActivity.this.mLoadBooksAsyncTask
									.execute();
						}
					}
				});

		/******** 进入主菜单事件 ********/
		ImageButton menuBtn = (ImageButton) this
				.findViewById(R.id.content_reading_top_menu);
		menuBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ContentReadingActivity.this,
						MainMenuActivity.class);
				ContentReadingActivity.this.startActivity(intent);
			}
		});
	}

	/**********************************************************************
	 * 功能说明：异步获取图书
	 **********************************************************************/
	private class LoadBooksAsyncTask extends AsyncTask<String, Integer, List<Book>> {

		/**
		 * The page this task asks for. It is kept per task so that onPostExecute can tell a
		 * first-page load (replace) from a later one (append), even if mPageIndex changes
		 * meanwhile.
		 */
		int curPageIndex = 0;

		public LoadBooksAsyncTask(int curPageIndex) {
			this.curPageIndex = curPageIndex;
		}

		/******** 任务执行前 ********/
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread inside execute(), so isLoading is already true before any pull
			// can be handled.
			ContentReadingActivity.this.isLoading = true;
			ContentReadingActivity.this.mRefreshProgress
					.setVisibility(View.VISIBLE);
		}

		/******** 任务执行中 ********/
		@Override
		protected List<Book> doInBackground(String... params) {
			// Runs off the UI thread. The category key is passed as given, and the result may be
			// null or empty; onPostExecute handles both.
			List<Book> bookList = ContentReadingActivity.this.mClassifyService
					.getBookFromNet("86", this.curPageIndex);
			return bookList;
		}

		/******** 任务取消 ********/
		@Override
		protected void onCancelled() {
			ContentReadingActivity.this.isLoading = false;
			ContentReadingActivity.this.mRefreshProgress
					.setVisibility(View.GONE);
			super.onCancelled();
		}

		/******** 任务执行后 ********/
		@Override
		protected void onPostExecute(List<Book> resultList) {
			/******** 加载响应 ********/
			ContentReadingActivity.this.mRefreshProgress
					.setVisibility(View.GONE);

			if (resultList == null || resultList.size() == 0) {
				// Rolls the index back to the page before the empty one. An empty page 3 leaves
				// mPageIndex at 2, so the next pull retries page 3. An empty page 1 leaves it at
				// 0, so the next pull reloads page 1.
				ContentReadingActivity.this.mPageIndex = this.curPageIndex - 1;
				if (this.curPageIndex == 1) {
					Toast.makeText(ContentReadingActivity.this
							.getApplicationContext(), R.string.no_content,
							Toast.LENGTH_SHORT).show();
					// With no first page there is nothing to show, so any books from an earlier
					// load are dropped before the adapter is notified.
					ContentReadingActivity.this.mBookList.clear();
				} else {
					Toast.makeText(ContentReadingActivity.this
							.getApplicationContext(), R.string.no_more,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				if (this.curPageIndex == 1) {
					// Page 1 replaces what is shown, and later pages are appended after it.
					ContentReadingActivity.this.mBookList.clear();
					ContentReadingActivity.this.mBookList.addAll(resultList);
				} else {
					ContentReadingActivity.this.mBookList.addAll(resultList);
				}
			}

			/******** 列表刷新显示 ********/
			ContentReadingActivity.this.mBookAdapter.notifyDataSetChanged();
			/******** 关闭下拉刷新对话框 ********/
			ContentReadingActivity.this.mBookGridView.onRefreshComplete();
			/******** 停止加载 ********/
			ContentReadingActivity.this.isLoading = false;
		}

		/******** 任务执行中，更新进度 ********/
		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}
}
