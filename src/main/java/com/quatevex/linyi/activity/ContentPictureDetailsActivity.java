/*
 * Shows a picture set's images one page at a time in a ViewFlipper, with a position counter,
 * previous/next buttons, swipe paging, zoom and pan, saving to external storage, and sharing.
 * Pages are inflated lazily: onCreate builds page 0, and showNext appends a page only the first
 * time a position is reached, so flipper child index equals image position. Each page owns its own
 * ZoomState; mImage and mZoomState are repointed at the visible page after every flip so the share
 * and zoom actions act on it. Saving runs on a worker thread and reports back through
 * messageHandler.
 */
package com.quatevex.linyi.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import android.widget.ZoomControls;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.quatevex.linyi.R;
import com.quatevex.linyi.cache.ImageLoader;
import com.quatevex.linyi.model.Image;
import com.quatevex.linyi.model.Picture;
import com.quatevex.linyi.util.DensityUtil;
import com.quatevex.linyi.util.StringUtil;
import com.quatevex.linyi.zoom.ImageZoomView;
import com.quatevex.linyi.zoom.SimpleZoomListener;
import com.quatevex.linyi.zoom.ZoomState;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 图片详情Activity
 * 
 * @ClassName ContentPictureDetailsActivity
 */
@SuppressLint("HandlerLeak")
public class ContentPictureDetailsActivity extends Activity {

	/**
	 * 标题
	 */
	private TextView mTitle;

	/**
	 * 正文
	 */
	private ViewFlipper mPicBodyFlipper;

	/**
	 * 当前图片在图片集合中的位置
	 */
	private int mPosition;

	/**
	 * 向前翻页时已加载的最前位置
	 */
	private int mCursor;

	/**
	 * 图片长度
	 */
	private int mImageCount;

	/**
	 * 图片集合
	 */
	private List<Image> mImages;

	/**
	 * 单张图片
	 */
	private Image mImage;

	/**
	 * 图片加载器
	 */
	private ImageLoader mImageLoader;

	/**
	 * Image缩放控制类
	 */
	private ZoomState mZoomState;

	/**
	 * 显示监听类
	 */
	private SimpleZoomListener mZoomListener;

	/**
	 * 保存图片
	 */
	private Bitmap mBitmap;

	/**
	 * SDCard上的存储路径
	 */
	private String mImagePath;

	/**
	 * 文件名
	 */
	private String mFileName;

	/**
	 * 保存对话框
	 */
	private ProgressDialog mSaveDialog;

	/**
	 * 保存图片信息
	 */
	private String mSaveMessage;

	/**
	 * 记录手指开始滑动时的X坐标
	 */
	private float mStartX;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_picture_details);
		ShareSDK.initSDK(this);
		initVariable();
		initControls();
		// Builds only the first page; later pages are created on demand by showNext.
		inflateView(mPosition);
	}

	@Override
	protected void onDestroy() {
		// The bitmap recycled here is the one taken from the current page's drawable when saving.
		ShareSDK.stopSDK(this);
		if (mImages != null) {
			mImages = null;
		}
		if (mBitmap != null) {
			mBitmap.recycle();
			mBitmap = null;
		}
		super.onDestroy();
	}

	/**
	 * 初始化变量
	 * 
	 * @Title initVariable
	 * @Description void 返回类型
	 */
	private void initVariable() {
		mPosition = 0;
		// Requires a "picture" extra holding a Picture with at least one image, because
		// inflateView(0) reads mImages.get(0) and an empty list would throw.
		Picture picture = (Picture) getIntent().getExtras().get("picture");
		mImages = picture.getImages();
		mImageCount = mImages.size();
		mImageLoader = new ImageLoader(this);
		// The save path resource is appended directly to the storage directory, and saveFile
		// appends the file name with no separator, so that string supplies the separators.
		mImagePath = Environment.getExternalStorageDirectory()
				+ getString(R.string.save_path);
	}

	/**
	 * 初始化控件
	 * 
	 * @Title initControls
	 * @Description void 返回类型
	 */
	private void initControls() {
		mTitle = (TextView) findViewById(R.id.content_picture_details_top_s_count);
		mTitle.setText((mPosition + 1) + "/" + mImageCount);
		// 正文
		mPicBodyFlipper = (ViewFlipper) findViewById(R.id.content_picture_details);
		// 上一张
		ImageButton preBtn = (ImageButton) findViewById(R.id.content_picture_details_pre);
		// 下一张
		ImageButton nextBtn = (ImageButton) findViewById(R.id.content_picture_details_next);
		// 返回
		ImageButton backBtn = (ImageButton) findViewById(R.id.content_picture_details_top_back);
		// 刷新
		ImageButton refreshBtn = (ImageButton) findViewById(R.id.content_picture_top_refresh);
		// 保存
		ImageButton saveBtn = (ImageButton) findViewById(R.id.content_picture_details_save);
		// 分享
		ImageButton shareBtn = (ImageButton) findViewById(R.id.content_picture_details_share);
		preBtn.setOnClickListener(onClickListener);
		nextBtn.setOnClickListener(onClickListener);
		backBtn.setOnClickListener(onClickListener);
		refreshBtn.setOnClickListener(onClickListener);
		saveBtn.setOnClickListener(onClickListener);
		shareBtn.setOnClickListener(onClickListener);
		ZoomControls zoomCtrl = (ZoomControls) findViewById(R.id.content_picture_details_zoom);
		// The zoom buttons are hidden but still wired; zooming by touch goes through the page's
		// SimpleZoomListener.
		zoomCtrl.setVisibility(View.INVISIBLE);
		zoomCtrl.setOnZoomInClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Steps by a quarter on whichever ZoomState is current, e.g. 1.0 becomes 1.25, and
				// notifyObservers makes the bound ImageZoomView redraw.
				float zoom = mZoomState.getZoom() + 0.25f;
				mZoomState.setZoom(zoom);
				mZoomState.notifyObservers();
			}
		});
		zoomCtrl.setOnZoomOutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				float zoom = mZoomState.getZoom() - 0.25f;
				mZoomState.setZoom(zoom);
				mZoomState.notifyObservers();
			}
		});
	}

	/**
	 * 单击事件监听
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.content_picture_details_top_back:
				finish();
				break;
			case R.id.content_picture_details_pre: // 上一张
				showPrevious();
				break;
			case R.id.content_picture_details_next: // 下一张
				showNext();
				break;
			case R.id.content_picture_details_share: // 分享
				share();
				break;
			case R.id.content_picture_details_save: // 保存
				// The dialog is shown on the UI thread before the worker starts and is dismissed
				// by messageHandler once the save ends.
				mSaveDialog = ProgressDialog.show(
						ContentPictureDetailsActivity.this, "保存图片", "图片正在保存中，请稍等...",
						true);
				mFileName = StringUtil.getDateAsNumber()+".jpg"; // 文件名

				// Works because each page was added at the index equal to its image position, so
				// child mPosition is the visible page; the drawable is cast to BitmapDrawable to
				// reach its Bitmap.
				ImageView imageView = (ImageView) mPicBodyFlipper
						.getChildAt(mPosition).findViewById(
								R.id.content_picture_details_body);
				Drawable d = imageView.getDrawable();
				BitmapDrawable bd = (BitmapDrawable)d;
				mBitmap = bd.getBitmap();
				new Thread(saveFileRunnable).start();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 保存图片线程
	 */
	private Runnable saveFileRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				saveFile(mBitmap, mFileName);
				// mSaveMessage is written on the worker thread and read by messageHandler after
				// the message is posted.
				mSaveMessage = "图片保存成功！" + mImagePath + mFileName;
			} catch (IOException e) {
				mSaveMessage = "图片保存失败！";
				e.printStackTrace();
			}
			// The message carries no data; it only signals the handler, which runs on the thread
			// that created it, so the dialog and Toast are touched from the UI thread.
			messageHandler.sendMessage(messageHandler.obtainMessage());
		}
	};

	/**
	 * 处理图片保存为SDCard的提示信息
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mSaveDialog.dismiss();
			Toast.makeText(ContentPictureDetailsActivity.this, mSaveMessage,
					Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * 填充视图
	 * 
	 * @Title inflateView
	 * @Description void 返回类型
	 */
	private void inflateView(int position) {
		LayoutInflater inflater = getLayoutInflater();
		// Each page is a fresh inflation of the body layout starting with a loading placeholder
		// until ImageLoader fills in the image at device width.
		View nav = inflater.inflate(R.layout.content_picture_details_body, null);
		ImageZoomView detailImg = (ImageZoomView) nav
				.findViewById(R.id.content_picture_details_body);
		detailImg.setImageResource(R.drawable.content_picture_loading);
		detailImg.setOnTouchListener(onTouchListener);
		// mImage and mZoomState refer to the new page until showNext or showPrevious points them
		// at the page shown. share() and the zoom buttons use them.
		mImage = mImages.get(position);
		mImageLoader.displayImage(mImage.getImgSrc(), detailImg,
				DensityUtil.getDevWidth(this));
		// Inserting at the given index keeps child order matching image order: from position 0
		// with one child, next makes mPosition 1, child count is 1, so the page is added at index
		// 1.
		mPicBodyFlipper.addView(nav, position);

		// 重置ZoomState
		mZoomState = new ZoomState();
		// 传递给ImageZoomView，因为要调用它的onDraw函数
		detailImg.setZoomState(mZoomState);
		mZoomListener = new SimpleZoomListener();
		mZoomListener.setZoomState(mZoomState);
		// 放大后拖动平移图片，未放大时左右滑动翻页
		final SimpleZoomListener zoomListener = mZoomListener;
		// Replaces the listener set above: while zoomed past 1 the drag pans the image, otherwise
		// a horizontal swipe turns the page.
		detailImg.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (((ImageZoomView) v).getZoomState().getZoom() > 1f) {
					return zoomListener.onTouch(v, event);
				}
				return onTouchListener.onTouch(v, event);
			}
		});
		// Starts every new page centred at 1x zoom.
		resetZoomState();
	}

	/**
	 * 重置ZoomState
	 * 
	 * @Title resetZoomState
	 * @Description void 返回类型
	 */
	private void resetZoomState() {
		mZoomState.setPanX(0.5f);
		mZoomState.setPanY(0.5f);
		mZoomState.setZoom(1f);
		mZoomState.notifyObservers();
	}

	/**
	 * 处理下一张事件
	 */
	private void showNext() {
		// With three images, positions 0 to 2 are valid; at 2 the Toast is shown and nothing
		// moves.
		if (mPosition < mImages.size() - 1) {
			mPicBodyFlipper.setInAnimation(ContentPictureDetailsActivity.this,
					R.anim.image_push_left_in);
			mPicBodyFlipper.setOutAnimation(ContentPictureDetailsActivity.this,
					R.anim.image_push_left_out);
			mPosition++;
			// A page is inflated only when the position passes the pages already built; going back
			// and forward again reuses the existing child.
			if (mPosition >= mPicBodyFlipper.getChildCount()) {
				inflateView(mPicBodyFlipper.getChildCount());
			}
			mTitle.setText((mPosition + 1) + "/" + mImageCount);
			// The title is updated before the flip, and mImage and mZoomState are repointed
			// afterwards so later share and zoom calls target the newly shown page.
			mPicBodyFlipper.showNext();
			mImage = mImages.get(mPosition);
			mZoomState = ((ImageZoomView) mPicBodyFlipper.getCurrentView().findViewById(
					R.id.content_picture_details_body)).getZoomState();
		} else {
			Toast.makeText(this, "已经是最后一张了", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * showPrevious
	 * 
	 * @Title showPrevious
	 * @Description 向前跳转
	 */
	private void showPrevious() {
		// Pages before the current one already exist, so moving back normally just flips to the
		// previous child.
		if (mPosition > 0) {
			mPosition--;
			if (mCursor > mPosition) {
				mCursor = mPosition;
				inflateView(0);
				mPicBodyFlipper.showNext();
			}
			mTitle.setText((mPosition + 1) + "/" + mImageCount);
			mPicBodyFlipper.setInAnimation(ContentPictureDetailsActivity.this,
					R.anim.image_push_right_in);
			mPicBodyFlipper.setOutAnimation(ContentPictureDetailsActivity.this,
					R.anim.image_push_right_out);
			// Right-push animations are set before flipping so backward moves slide the opposite
			// way from showNext.
			mPicBodyFlipper.showPrevious();
			mImage = mImages.get(mPosition);
			mZoomState = ((ImageZoomView) mPicBodyFlipper.getCurrentView().findViewById(
					R.id.content_picture_details_body)).getZoomState();
		} else {
			Toast.makeText(this, "已经是第一张", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 根据手指滑动处理相应的事件
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			// Returning true for ACTION_DOWN keeps the view receiving the rest of the gesture,
			// including ACTION_UP.
			case MotionEvent.ACTION_DOWN:
				// 记录手指按下去的X坐标
				mStartX = event.getX();
				break;
			case MotionEvent.ACTION_UP:
				// 当停止时，手指的X坐标小于刚开始滑动的X坐标，就显示下一张图，大于则显示之前的那张图
				if (event.getX() < mStartX) {
					showNext();
				} else if (event.getX() > mStartX) {
					showPrevious();
				}
				break;
			}
			return true;
		}
	};

	/*
	 * 保存文件，文件名为当前日期
	 */
	public void saveFile(Bitmap bm, String fileName) throws IOException {
		File dirFile = new File(mImagePath);
		if (!dirFile.exists()) {
			// The result of mkdirs is not checked; a missing directory surfaces as an IOException
			// from FileOutputStream, which the runnable turns into the failure message.
			dirFile.mkdirs();
		}
		File myCaptureFile = new File(mImagePath + fileName);
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(myCaptureFile));
		try {
			// JPEG at quality 100; the finally block closes the stream even if compress or flush
			// throws, and the exception still reaches the caller.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
		} finally {
			bos.close();
		}
	}

	/**
	 * 功能描述：分享
	 * 
	 * @return void
	 */
	private void share() {
		// Shares a fixed hashtag text and, when a page is shown, that page's image URL and a fixed
		// link.
		OnekeyShare oks = new OnekeyShare();
		// 分享的文字内容
		oks.setText("#图片分享#");
		// 地址是Url分享时使用
		if (mImage != null) {
			oks.setImageUrl(mImage.getImgSrc());
			oks.setUrl("http://www.news.example");
		}

		oks.show(this);
	}

}
