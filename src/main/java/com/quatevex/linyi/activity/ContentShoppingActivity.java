/*
 * Shows a fixed menu grid of 12 shopping entries, ad images placed into a layout, and a main-menu
 * button. onCreate builds the service first, because getCatID uses it to turn the
 * shopping_categories string array into the category list that item clicks read. initCategories
 * must set mMenuGridView before bindEvent attaches listeners to it. The tapped cell's position is
 * used as an index into mCategories, so that list and the menu are expected to line up by
 * position.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.quatevex.linyi.R;
import com.quatevex.linyi.cache.ImageLoader;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.service.ContentClassifyService;
import com.quatevex.linyi.service.LoadAdImagesAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("deprecation")
public class ContentShoppingActivity extends Activity {

	private GridView mMenuGridView;
	private ContentClassifyService mContentClassifyService;
	private List<HashMap<String, Category>> mCategories;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_shopping);
		this.initVariable();
		initCategories();
		getCatID();
		this.bindEvent();

		/******** 解析广告并加载图片 ********/
		ImageLoader imageLoader = new ImageLoader(this);
		RelativeLayout adImageLayout = (RelativeLayout) this
				.findViewById(R.id.content_news_image_layout);
		new LoadAdImagesAsyncTask(adImageLayout, imageLoader, this, "123")
				.execute();
	}

	@Override
	protected void onDestroy() {
		if (mCategories != null) {
			mCategories = null;
		}
		super.onDestroy();
	}

	/**********************************************************************
	 * 初始化数据
	 **********************************************************************/
	private void initCategories() {
		// The two arrays are parallel: index i gives both the icon and the label of menu cell i.
		// Both must hold at least 12 entries for the loop below.
		int[] memuImages = new int[] {
				R.drawable.content_shopping_fushi,
				R.drawable.content_shopping_tejia,
				R.drawable.content_shopping_xiangbao,
				R.drawable.content_shopping_shuma,
				R.drawable.content_shopping_meirong,
				R.drawable.content_shopping_remai,
				R.drawable.content_shopping_muying,
				R.drawable.content_shopping_riyong,
				R.drawable.content_shopping_jiaju,
				R.drawable.content_shopping_wenhua,
				R.drawable.content_shopping_shenghuo,
				R.drawable.content_shopping_huwai };
		String[] menuDesc = new String[] { "服装服饰", "天天特价", "箱包配饰",
				"手机数码", "美容护发", "热卖排行", "母婴用品", "日用百货", "家居装饰",
				"文化娱乐", "美食特产", "儿童玩具" };
		/******** 购物菜单 ********/
		this.mMenuGridView = (GridView) findViewById(R.id.content_shopping_menu);
		ArrayList<HashMap<String, Object>> menuList = new ArrayList<HashMap<String, Object>>();
		// The count is fixed at 12 rather than taken from the arrays, so adding entries to the
		// arrays alone adds no cell.
		for (int i = 0; i < 12; i++) {
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("content_shopping_menu_img", memuImages[i]);
			hashMap.put("content_shopping_menu_titile", menuDesc[i]);
			menuList.add(hashMap);
		}
		// SimpleAdapter binds each map by key. The value under the first key goes to the image
		// view and the value under the second goes to the text view, paired by their order in the
		// two arrays.
		SimpleAdapter menuAdapter = new SimpleAdapter(this, menuList,
				R.layout.content_shopping_menu_item, new String[] {
						"content_shopping_menu_img",
						"content_shopping_menu_titile" }, new int[] {
						R.id.content_shopping_menu_img,
						R.id.content_shopping_menu_titile });
		this.mMenuGridView.setAdapter(menuAdapter);
	}

	/**********************************************************************
	 * 功能说明：初始化变量
	 **********************************************************************/
	private void initVariable() {
		this.mContentClassifyService = new ContentClassifyService(this);
	}

	private void getCatID() {
		String[] categoryArray = this.getResources().getStringArray(
				R.array.shopping_categories);
		mCategories = this.mContentClassifyService
				.getShoppingCategories(categoryArray);
	}

	/**********************************************************************
	 * 功能说明：绑定事件
	 **********************************************************************/
	private void bindEvent() {
		/******** 点击事件 ********/
		this.mMenuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 转到购物列表页面
				Category category = mCategories.get(position).get(
						"content_news_menu_item_title");
				Intent intent = new Intent(ContentShoppingActivity.this,
						ContentShoppingListActivity.class);
				intent.putExtra("category", category);
				ContentShoppingActivity.this.startActivity(intent);
			}
		});

		/******** 点击主菜单按钮，进入主窗口 ********/
		ImageButton menuBtn = (ImageButton) this
				.findViewById(R.id.content_shopping_top_menu);
		// The main menu is started as a new activity without finishing this one, so Back returns
		// here.
		menuBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ContentShoppingActivity.this,
						MainMenuActivity.class);
				ContentShoppingActivity.this.startActivity(intent);
			}
		});
	}
}
