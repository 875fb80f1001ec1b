/*
 * A vertical LinearLayout that places a hint TextView above a list built by the subclass in
 * createRefreshableView, and watches touches itself in dispatchTouchEvent. A drag longer than
 * PULL_DISTANCE dp from the DOWN point shows the hint while moving. On release it sets mRefreshing
 * and calls onRefresh, if the list is at the top for a downward pull or at the bottom for an
 * upward one, as mMode allows. No touch is examined while mRefreshing is true, until
 * onRefreshComplete resets it.
 */
package com.quatevex.linyi.view.gridview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatevex.linyi.R;

/**
 * 可拉动刷新的容器：列表头的提示加上可刷新的视图。
 * mode：pullDownFromTop 在顶部下拉，pullUpFromBottom 在底部上拉，both 两者
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

	/**
	 * Bit flags combined with OR, so a mode value of 3 allows both directions.
	 */
	static final int MODE_PULL_DOWN_TO_REFRESH = 0x1;
	static final int MODE_PULL_UP_TO_REFRESH = 0x2;
	private static final int PULL_DISTANCE = 60; // dp

	private int mMode = MODE_PULL_DOWN_TO_REFRESH;
	private T mRefreshableView;
	private TextView mHeaderText;
	private OnRefreshListener mOnRefreshListener;
	private boolean mRefreshing;
	private float mDownY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		// createRefreshableView is called from this constructor, before the subclass's own field
		// initializers run, so it should not depend on them.
		mMode = a.getInteger(R.styleable.PullToRefresh_mode, MODE_PULL_DOWN_TO_REFRESH);

		mHeaderText = new TextView(context);
		mHeaderText.setGravity(Gravity.CENTER);
		mHeaderText.setText(R.string.listview_header_text);
		mHeaderText.setVisibility(View.GONE);
		mHeaderText.setTextColor(a.getColor(R.styleable.PullToRefresh_headerTextColor, 0xFF3E434D));
		if (a.hasValue(R.styleable.PullToRefresh_headerBackground)) {
			mHeaderText.setBackgroundDrawable(a.getDrawable(R.styleable.PullToRefresh_headerBackground));
		}
		addView(mHeaderText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		mRefreshableView = createRefreshableView(context, attrs);
		if (a.hasValue(R.styleable.PullToRefresh_adapterViewBackground)) {
			mRefreshableView.setBackgroundDrawable(a.getDrawable(R.styleable.PullToRefresh_adapterViewBackground));
		}
		a.recycle();
		// A weight of 1 with zero height lets the list fill all the space left under the hint.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	/**
	 * 加载结束，列表头复位
	 */
	public void onRefreshComplete() {
		mRefreshing = false;
		mHeaderText.setVisibility(View.GONE);
		mHeaderText.setText(R.string.listview_header_text);
	}

	private boolean atTop() {
		T v = mRefreshableView;
		// An empty list counts as at the top; otherwise the first row must be visible, with its
		// top not above the padding.
		return v.getCount() == 0 || (v.getFirstVisiblePosition() == 0
				&& (v.getChildCount() == 0 || v.getChildAt(0).getTop() >= v.getPaddingTop()));
	}

	private boolean atBottom() {
		T v = mRefreshableView;
		int last = v.getChildCount() - 1;
		// Mirrors atTop: the last row is visible and its bottom lies within the padded height.
		return v.getCount() == 0 || (v.getLastVisiblePosition() == v.getCount() - 1
				&& (last < 0 || v.getChildAt(last).getBottom() <= v.getHeight() - v.getPaddingBottom()));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!mRefreshing) {
			float distance = PULL_DISTANCE * getResources().getDisplayMetrics().density;
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				// Measured from the DOWN point, not from the last move; with density 1.5 the
				// threshold is 90 px.
				float dy = ev.getY() - mDownY;
				boolean pulled = (dy > distance && (mMode & MODE_PULL_DOWN_TO_REFRESH) != 0 && atTop())
						|| (-dy > distance && (mMode & MODE_PULL_UP_TO_REFRESH) != 0 && atBottom());
				if (pulled && ev.getAction() == MotionEvent.ACTION_MOVE) {
					mHeaderText.setVisibility(View.VISIBLE);
				} else if (pulled) {
					mRefreshing = true;
					mHeaderText.setText(R.string.listview_refreshing);
					if (mOnRefreshListener != null) {
						mOnRefreshListener.onRefresh();
					}
				} else {
					mHeaderText.setVisibility(View.GONE);
				}
				break;
			}
		}
		// Always passed on, so the list keeps scrolling during the pull.
		return super.dispatchTouchEvent(ev);
	}

	public static interface OnRefreshListener {
		public void onRefresh();
	}
}
