/*
 * Presents the app's main menu as a 15-cell grid, where each cell opens a section activity chosen
 * by its position, and warns with a toast when no network is available. initMainMenu fills the
 * list of maps that a SimpleAdapter binds to each cell's image and caption, and the switch in the
 * click listener depends on that list's order. The layout background is read from an image stored
 * under "main_bg" before a worker thread fetches an advertising image and saves it under the same
 * name. During creation the screen also runs an update check, and pressing Back asks for
 * confirmation before exiting.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.quatevex.linyi.R;
import com.quatevex.linyi.model.Image;
import com.quatevex.linyi.service.ContentAdService;
import com.quatevex.linyi.service.DownloadImageService;
import com.quatevex.linyi.service.NetHelper;
import com.quatevex.linyi.service.UpdateManager;
import com.quatevex.linyi.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主菜单界面
 * @ClassName: MainMenuActivity 
 *
 */
public class MainMenuActivity extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		
		// Being offline only triggers a toast; the menu is still built and usable.
		boolean bNetworkStatus = NetHelper.networkIsAvailable(getApplicationContext());
		if (!bNetworkStatus){
			Toast.makeText(getApplicationContext(), R.string.sys_network_error, Toast.LENGTH_SHORT).show();
		}
		
		GridView gridView = (GridView) findViewById(R.id.main_menu_gridview);
		//将每一个菜单转化为只有两个元素的hashmap存放在list里
		List<HashMap<String, Object>> datas = new ArrayList<HashMap<String, Object>>();
		initMainMenu(datas);
		// The from and to arrays pair up by index: the image key fills the view with id
		// main_menu_item_image, and the caption key fills main_menu_item_des.
		ListAdapter gridAdapter = new SimpleAdapter(this, datas, R.layout.main_menu_item,
				new String[]{"main_menu_item_image", "main_menu_item_des"},
				new int[]{R.id.main_menu_item_image, R.id.main_menu_item_des}
				);
		gridView.setAdapter(gridAdapter);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent,View view,int position,long id) {
				Intent intent = null;
				// Cases follow the insertion order in initMainMenu; for example, the eleventh
				// entry, data_11, sits at position 10 and opens ContentWeiboActivity. Reordering
				// only one side sends taps to the wrong screen.
				switch(position) {
				case 0:
					intent = new Intent(MainMenuActivity.this,ContentWeatherNewActivity.class);
					break;
				case 1:
					intent = new Intent(MainMenuActivity.this,ContentNewsActivity.class);
					break;
				case 2:
					intent = new Intent(MainMenuActivity.this,ContentWebsiteActivity.class);
					break;
				case 3:
					intent = new Intent(MainMenuActivity.this,ContentPictureActivity.class);
					break;
				case 4:
					intent = new Intent(MainMenuActivity.this,ContentHouseActivity.class);
					break;
				case 5:
					intent = new Intent(MainMenuActivity.this,ContentCarActivity.class);
					break;
				case 6:
					intent = new Intent(MainMenuActivity.this,ContentShoppingActivity.class);
					break;
				case 7:
					intent = new Intent(MainMenuActivity.this,ContentHealthActivity.class);
					break;
				case 8:
					intent = new Intent(MainMenuActivity.this,ContentTrainingActivity.class);
					break;
				case 9:
					intent = new Intent(MainMenuActivity.this,ContentFoodActivity.class);
					break;
				case 10:
					intent = new Intent(MainMenuActivity.this,ContentWeiboActivity.class);
					break;
				case 11:
					intent = new Intent(MainMenuActivity.this,ContentJobActivity.class);
					break;
				case 12:
					intent = new Intent(MainMenuActivity.this,ContentReadingActivity.class);
					break;
				case 13:
					intent = new Intent(MainMenuActivity.this,ContentConvenienceActivity.class);
					break;
				case 14:
					intent = new Intent(MainMenuActivity.this,ContentPhoneActivity.class);
					break;
				}
				startActivity(intent);
			}
		});
		
		//动态切换背景用
		final DownloadImageService imageService = new DownloadImageService(this);
		LinearLayout content = (LinearLayout) this.findViewById(R.id.main_menu_layout);
		//显示
		content.setBackgroundDrawable(imageService.getDrawable(DensityUtil.getDevWidth(this), 
				"main_bg"));
		//获取广告图片并保存为背景，网络访问不在主线程
		new Thread(new Runnable() {
			@Override
			public void run() {
				ContentAdService contentService = new ContentAdService();
				Image adImage = contentService.getImageFromNet("126");
				imageService.saveBitmap(adImage.getImgSrc(), 
						DensityUtil.getDevWidth(MainMenuActivity.this), "main_bg");
			}
		}).start();
		
		// run() is called directly, so the update check runs synchronously on the UI thread during
		// onCreate; any exception is printed and creation continues.
		new Runnable()
		{
			@Override
			public void run()
			{
				try {
		            UpdateManager manager = new UpdateManager(MainMenuActivity.this); //检查更新
		            manager.checkUpdate(false);
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
			}
		}.run();

	}

	@Override
	public void onBackPressed()
	{
		// Back does not leave at once. The positive button cancels this app's notification with id
		// 0 and finishes the activity, while the negative button only dismisses the dialog.
		new AlertDialog.Builder(MainMenuActivity.this)
			.setTitle("确认退出吗？")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setPositiveButton("确定", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
					finish();
				}
			})
			.setNegativeButton("返回",
				new DialogInterface.OnClickListener()
				{
					// Empty handler; the dialog closes itself when any button is pressed.
					public void onClick(DialogInterface dialog, int which){ }
				}).show();
	}

	/**
	 * Builds the 15 entries in display order, each pairing an icon resource id with a caption from
	 * string resources. That order is the position order the click switch relies on, so a new
	 * entry also needs a matching case there.
	 */
	private void initMainMenu(List<HashMap<String,Object>> datas) {
		//menu 1
		HashMap<String,Object> data_1 = new HashMap<String,Object>();
		data_1.put("main_menu_item_image", R.drawable.menu_tianqi);
		data_1.put("main_menu_item_des", this.getResources().getString(R.string.main_menu_tianqi));
		datas.add(data_1);
		//menu 2
		HashMap<String,Object> data_2 = new HashMap<String,Object>();
		data_2.put("main_menu_item_image", R.drawable.menu_xinwen);
		data_2.put("main_menu_item_des", this.getResources().getString(R.string.main_menu_xinwen));
		datas.add(data_2);
		//menu 3
		HashMap<String,Object> data_3 = new HashMap<String,Object>();
		data_3.put("main_menu_item_image", R.drawable.menu_wangzhi);
		data_3.put("main_menu_item_des", this.getResources().getString(R.string.main_menu_wangzhi));
		datas.add(data_3);
		//menu 4
		HashMap<String,Object> data_4 = new HashMap<String,Object>();
		data_4.put("main_menu_item_image", R.drawable.menu_meitu);
		data_4.put("main_menu_item_des", this.getResources().getString(R.string.main_menu_meitu));
		datas.add(data_4);
		//menu 5
		HashMap<String,Object> data_5 = new HashMap<String,Object>();
		data_5.put("main_menu_item_image", R.drawable.menu_fangchan);
		data_5.put("main_menu_item_des", this.getResources().getString(R.string.main_menu_fangchan));
		datas.add(data_5);
		//menu 6
		HashMap<String,Object> data_6 = new HashMap<String,Object>();
		data_6.put("main_menu_item_image", R.drawable.menu_qiche);
		data_6.put("main_menu_item_des", this.getResources().getString(R.string.main_menu_qiche));
		datas.add(data_6);
		//menu 7
		HashMap<String,Object> data_7 = new HashMap<String,Object>();
		data_7.put("main_menu_item_image", R.drawable.menu_benditao);
		data_7.put("main_menu_item_des", this.getResources().getString(R.string.main_menu_benditao));
		datas.add(data_7);
		//menu 8
		HashMap<String,Object> data_8 = new HashMap<String,Object>();
		data_8.put("main_menu_item_image", R.drawable.menu_jiankang);
		data_8.put("main_menu_item_des", this.getResources().getString(R.string.main_menu_jiankang));
		datas.add(data_8);
		//menu 9
		HashMap<String,Object> data_9 = new HashMap<String,Object>();
		data_9.put("main_menu_item_image", R.drawable.menu_jiaoyu);
		data_9.put("main_menu_item_des", this.getResources().getString(R.string.main_menu_jiaoyu));
		datas.add(data_9);
		//menu 10
		HashMap<String,Object> data_10 = new HashMap<String,Object>();
		data_10.put("main_menu_item_image", R.drawable.menu_meishi);
		data_10.put("main_menu_item_des", this.getResources().getString(R.string.main_menu_meishi));
		datas.add(data_10);
		//menu 11
		HashMap<String,Object> data_11 = new HashMap<String,Object>();
		data_11.put("main_menu_item_image", R.drawable.menu_weiboquan);
		data_11.put("main_menu_item_des", this.getResources().getString(R.string.main_menu_weiboquan));
		datas.add(data_11);
		//menu 12
		HashMap<String,Object> data_12 = new HashMap<String,Object>();
		data_12.put("main_menu_item_image", R.drawable.menu_zhaopin);
		data_12.put("main_menu_item_des", this.getResources().getString(R.string.main_menu_zhaopin));
		datas.add(data_12);
		//menu 13
		HashMap<String,Object> data_13 = new HashMap<String,Object>();
		data_13.put("main_menu_item_image", R.drawable.menu_weiyuedu);
		data_13.put("main_menu_item_des", this.getResources().getString(R.string.main_menu_weiyuedu));
		datas.add(data_13);
		//menu 14
		HashMap<String,Object> data_14 = new HashMap<String,Object>();
		data_14.put("main_menu_item_image", R.drawable.menu_chuxing);
		data_14.put("main_menu_item_des", this.getResources().getString(R.string.main_menu_chuxing));
		datas.add(data_14);
		//menu 15
		HashMap<String,Object> data_15 = new HashMap<String,Object>();
		data_15.put("main_menu_item_image", R.drawable.menu_changyongdianhua);
		data_15.put("main_menu_item_des", this.getResources().getString(R.string.main_menu_changyongdianhua));
		datas.add(data_15);

	}
}
