/*
 * Extends SimpleAdapter over rows that map keys to Category values. Each bound TextView shows the
 * value's toString, which is the category title.
 */
package com.quatevex.linyi.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.quatevex.linyi.model.Category;

import java.util.HashMap;
import java.util.List;

/**
 * 分类标题的适配器：每个单元格是一个TextView，显示Category的标题（toString）
 */
public class CategoryAdapter extends SimpleAdapter {

	public CategoryAdapter(Context context, List<HashMap<String, Category>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}
