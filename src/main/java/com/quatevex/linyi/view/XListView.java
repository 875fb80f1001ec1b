/*
 * Extends ListView with a pull-down header and a load-more footer, both driven by onTouchEvent. A
 * downward drag at the top grows the header by half the finger travel, and releasing past
 * PULL_DISTANCE dp starts a refresh that calls onRefresh. An upward drag at the end adds up in
 * mPullUp; releasing past the same distance, or tapping the footer, calls onLoadMore. The host
 * must call stopRefresh or stopLoadMore when loading finishes, because the flags those methods
 * clear block further triggers.
 */
package com.quatevex.linyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quatevex.linyi.R;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 列表头占位置0，数据之后是“加载更多”的列表尾；下拉刷新默认打开
 */
public class XListView extends ListView {

	private static final int PULL_DISTANCE = 60; // 触发刷新或加载的拉动距离(dp)

	/**
	 * -1 means there is no previous Y, so the first MOVE after a lost DOWN uses its own Y and gets
	 * a zero delta.
	 */
	private float mLastY = -1;
	private IXListViewListener mListViewListener;

	private LinearLayout mHeaderView;
	private View mHeaderContent;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private ProgressBar mHeaderProgress;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	private View mFooterView;
	private TextView mFooterHint;
	private ProgressBar mFooterProgress;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	/**
	 * Upward finger travel in pixels since DOWN, counted only while the list shows its last row.
	 */
	private float mPullUp;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeaderView = (LinearLayout) inflater.inflate(R.layout.xlistview_header, null);
		mHeaderContent = mHeaderView.findViewById(R.id.xlistview_header_content);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
		// The header starts collapsed. Only the height of its inner content changes, and the
		// header view itself stays in the list.
		setHeaderHeight(0);
		addHeaderView(mHeaderView);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	/**
	 * 打开时在数据之后加上“加载更多”的列表尾
	 */
	public void setPullLoadEnable(boolean enable) {
		if (enable && !mEnablePullLoad) {
			// Checked against the old flag, so the footer is never added twice or removed when it
			// is absent.
			addFooterView(mFooterView);
		} else if (!enable && mEnablePullLoad) {
			removeFooterView(mFooterView);
		}
		mEnablePullLoad = enable;
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		mHeaderProgress.setVisibility(View.INVISIBLE);
		mHeaderHint.setText(R.string.xlistview_header_hint_normal);
		// Collapses the header after clearing mPullRefreshing; while a refresh runs, releasing the
		// finger leaves the header open.
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		mFooterProgress.setVisibility(View.GONE);
		mFooterHint.setVisibility(View.VISIBLE);
		mFooterHint.setText(R.string.xlistview_footer_hint_normal);
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
		// Negative values clamp to 0, so an upward drag can close the header fully but never below
		// zero.
		lp.height = Math.max(height, 0);
		mHeaderContent.setLayoutParams(lp);
	}

	private int pullDistance() {
		return (int) (PULL_DISTANCE * getResources().getDisplayMetrics().density);
	}

	private void startRefresh() {
		mPullRefreshing = true;
		mHeaderProgress.setVisibility(View.VISIBLE);
		mHeaderHint.setText(R.string.xlistview_header_hint_loading);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Blocks a second onLoadMore while one is running or while the footer is off; a footer tap
		// goes through the same check.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterProgress.setVisibility(View.VISIBLE);
		mFooterHint.setVisibility(View.GONE);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mPullUp = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Pull-down works only at the top row, and the height > 0 test lets an upward move
			// shrink a header that is already open.
			if (getFirstVisiblePosition() == 0 && mEnablePullRefresh && !mPullRefreshing
					&& (deltaY > 0 || mHeaderContent.getLayoutParams().height > 0)) {
				// 下拉：列表头随手指拉开
				int height = mHeaderContent.getLayoutParams().height + (int) (deltaY / 2);
				setHeaderHeight(height);
				// The hint switches to ready once the header passes the threshold. With density 2,
				// pullDistance is 120 px, so about 240 px of finger travel is needed because
				// height grows by half of deltaY.
				mHeaderHint.setText(height > pullDistance() ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
			} else if (getLastVisiblePosition() == getCount() - 1 && mEnablePullLoad && deltaY < 0) {
				// 上拉：已经到底时继续上拉
				mPullUp -= deltaY;
				// mPullUp grows by the upward travel, since deltaY is negative when the finger
				// moves up.
				mFooterHint.setText(mPullUp > pullDistance() ? R.string.xlistview_footer_hint_ready
						: R.string.xlistview_footer_hint_normal);
			}
			break;
		default:
			// Any action other than DOWN or MOVE, such as UP or CANCEL, ends the gesture and
			// decides whether to refresh or load.
			mLastY = -1;
			if (mEnablePullRefresh && !mPullRefreshing
					&& mHeaderContent.getLayoutParams().height > pullDistance()) {
				startRefresh();
			} else if (!mPullRefreshing) {
				setHeaderHeight(0);
			}
			if (mPullUp > pullDistance()) {
				startLoadMore();
			}
			mPullUp = 0;
			break;
		}
		// The event still goes to ListView, so scrolling and item clicks keep working during
		// pulls.
		return super.onTouchEvent(ev);
	}

	/**
	 * 刷新和加载更多的回调
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
