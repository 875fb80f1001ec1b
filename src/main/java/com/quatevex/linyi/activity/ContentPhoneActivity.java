/*
 * Shows two grids. The first is a fixed set of eight hotlines, where tapping an entry starts a
 * call to its number. The second is six phone categories, where tapping one opens
 * ContentPhoneDetailsActivity with the matching Category. The categories come from
 * ContentClassifyService, built from the phone_categories string array, and stay in mCategories
 * until onDestroy drops the reference. A top menu button opens MainMenuActivity on top of this
 * screen.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;

import com.quatevex.linyi.R;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.service.ContentClassifyService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContentPhoneActivity extends Activity
{

	/**
	 * Each map holds its Category under the key "content_news_menu_item_title", and entry i must
	 * match category grid cell i.
	 */
	private List<HashMap<String, Category>> mCategories;

	private ContentClassifyService mContentClassifyService;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_phone);
		initPhone();
		initCategory();

		ImageButton menuBtn = (ImageButton) this.findViewById(R.id.content_phone_top_menu);
		menuBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(ContentPhoneActivity.this, MainMenuActivity.class);
				ContentPhoneActivity.this.startActivity(intent);
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		// Only drops the reference to the list; nothing else is released here.
		if (mCategories != null)
		{
			mCategories = null;
		}
		super.onDestroy();
	}

	private void initPhone()
	{
		// phoneIcon, phoneName and phoneNum are parallel, so index i of each describes one grid
		// cell. They must keep equal length because the loop is bounded by phoneIcon.length alone.
		int[] phoneIcon = { R.drawable.content_phone_sf, R.drawable.content_phone_st, R.drawable.content_phone_kfc,
				R.drawable.content_phone_mdl, R.drawable.content_phone_yd, R.drawable.content_phone_hcp,
				R.drawable.content_phone_fjp, R.drawable.content_phone_djd };
		String[] phoneName = { "顺丰快递", "申通快递", "肯德基订餐", "麦当劳订餐", "中国移动充值", "火车票订票", "订机票", "订酒店" };
		// Declared final so the item click listener can index into it by grid position.
		final String[] phoneNum = { "4008111111", "4008895543", "4008823823", "4008517517", "13800138000", "95105105",
				"10106666", "4009333333" };

		GridView contentPhone = (GridView) this.findViewById(R.id.content_phone);

		ArrayList<HashMap<String, Object>> menuList = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < phoneIcon.length; i++)
		{
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("content_phone_gridview_item_icon", phoneIcon[i]);
			hashMap.put("content_phone_gridview_item_name", phoneName[i]);
			hashMap.put("content_phone_gridview_item_name_phone", phoneNum[i]);
			menuList.add(hashMap);
		}
		// SimpleAdapter binds each map key to the view id at the same position in the two arrays;
		// the icon value is a drawable resource id.
		SimpleAdapter menuAdapter = new SimpleAdapter(this, menuList, R.layout.content_phone_gridview_item,
				new String[] { "content_phone_gridview_item_icon", "content_phone_gridview_item_name",
						"content_phone_gridview_item_name_phone" }, new int[] {
						R.id.content_phone_gridview_item_icon, R.id.content_phone_gridview_item_name,
						R.id.content_phone_gridview_item_name_phone });

		contentPhone.setAdapter(menuAdapter);

		contentPhone.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				String phone = phoneNum[position];
				// ACTION_CALL places the call directly instead of opening the dialer, which
				// Android allows only with the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
				ContentPhoneActivity.this.startActivity(intent);
			}
		});

	}

	private void initCategory()
	{
		mContentClassifyService = new ContentClassifyService(this);
		String[] categoryArray = this.getResources().getStringArray(R.array.phone_categories);
		this.mCategories = mContentClassifyService.getShoppingCategories(categoryArray);

		// The six icons and labels are parallel arrays, and the loop below runs over
		// phoneCategory.length.
		int[] phoneCategoryIcon = { R.drawable.content_phone_kd, R.drawable.content_phone_yh,
				R.drawable.content_phone_bx, R.drawable.content_phone_tz, R.drawable.content_phone_sh,
				R.drawable.content_phone_kf };
		String[] phoneCategory = { "快递", "银行", "保险", "特种", "售后", "客服" };

		GridView category = (GridView) this.findViewById(R.id.content_phone_category);

		ArrayList<HashMap<String, Object>> categories = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < phoneCategory.length; i++)
		{
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("content_phone_gridview_item_icon", phoneCategoryIcon[i]);
			hashMap.put("content_phone_gridview_item_name", phoneCategory[i]);
			categories.add(hashMap);
		}
		SimpleAdapter categoryAdapter = new SimpleAdapter(this, categories,
				R.layout.content_phone_category_gridview_item, new String[] { "content_phone_gridview_item_icon",
						"content_phone_gridview_item_name" }, new int[] { R.id.content_phone_gridview_item_icon,
						R.id.content_phone_gridview_item_name });

		category.setAdapter(categoryAdapter);

		category.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{

				// The lookup uses the grid position, so mCategories must have at least six entries
				// in the same order as the labels; a shorter list throws IndexOutOfBoundsException
				// here.
				Category category = mCategories.get(position).get("content_news_menu_item_title");
				Intent intent = new Intent(ContentPhoneActivity.this, ContentPhoneDetailsActivity.class);
				intent.putExtra("category", category);
				ContentPhoneActivity.this.startActivity(intent);
			}
		});
	}

}
