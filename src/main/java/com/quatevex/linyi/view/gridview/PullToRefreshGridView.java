/*
 * Supplies a plain GridView as the refreshable child of PullToRefreshBase, so grid positions map
 * straight to data with no header row in between.
 */
package com.quatevex.linyi.view.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 可拉动刷新的GridView，GridView本身没有列表头，位置直接对应数据
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 布局里给PullToRefreshGridView的属性（列数、间距等）都交给里面的GridView
	 */
	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		// Every layout attribute goes to this GridView, and the android.R.id.list id lets it be
		// found under that id.
		GridView gridView = new GridView(context, attrs);
		gridView.setId(android.R.id.list);
		return gridView;
	}
}
