/*
 * Shows the images of one Picture, passed in the launching intent, as a grid under a title taken
 * from the same intent. initVariable must run before initControls, because the adapter is built
 * over the list that initVariable fills. Tapping a cell opens the details screen with the whole
 * original Picture and the tapped index.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.quatevex.linyi.R;
import com.quatevex.linyi.adapter.PictureGridViewAdapter;
import com.quatevex.linyi.model.Image;
import com.quatevex.linyi.model.Picture;

import java.util.ArrayList;
import java.util.List;

public class ContentPictureItemActivity extends Activity {

	private Intent mIntent;
	private GridView mPicGridView;
	private PictureGridViewAdapter mImgAdapter;
	private List<Picture> mImgList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_picture_item);
		initVariable();
		initControls();
	}

	@Override
	protected void onDestroy() {
		if (mImgList != null) {
			mImgList = null;
		}
		super.onDestroy();
	}

	private void initVariable() {
		this.mIntent = this.getIntent();
		this.mImgList = new ArrayList<Picture>();
		// Each Image becomes its own Picture whose head image is that image's source, so the
		// adapter can draw one cell per image. Order is kept, so grid position n matches image n
		// of the original Picture.
		Picture picture = (Picture) mIntent.getExtras().get("picture");
		for (Image itenImage : picture.getImages()) {

			Picture temp = new Picture();
			temp.setHeadImg(itenImage.getImgSrc());
			this.mImgList.add(temp);
		}
	}

	private void initControls() {
		TextView titleTV = (TextView) this
				.findViewById(R.id.content_picture_item_top_title);
		String titile = mIntent.getExtras().getString("title");
		titleTV.setText(titile);
		mPicGridView = (GridView) findViewById(R.id.content_picture_content);
		mImgAdapter = new PictureGridViewAdapter(this, this.mImgList);
		mPicGridView.setAdapter(mImgAdapter);
		// 设置图片适配器监听事件
		mPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ContentPictureItemActivity.this,
						ContentPictureDetailsNewActivity.class);
				// The original serialized Picture is forwarded, not the per-cell wrappers, so the
				// details screen gets every image and uses position to pick one.
				intent.putExtra("picture", mIntent.getSerializableExtra("picture"));
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});
	}
}
