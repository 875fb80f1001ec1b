/*
 * Shows the images of a picture set full-screen in a ViewFlipper, one matrix-scaled ImageView per
 * image, taking each bitmap from a file cache on external storage named by the source's hashCode
 * and downloading it in an AsyncTask when the file is absent. One-finger drags and two-finger
 * pinches edit a per-index Matrix kept in matrixmap, clamped so the image stays against the screen
 * bounds; dragging a quarter screen width past an edge pages to the neighbour, as do the
 * previous/next buttons. Paging goes through stepShowingIndex, then showImg, which runs
 * flipperShow with flipperFlag and calls initMatrix once a bitmap decodes; the outgoing image's
 * bitmap is cleared half a second later through a thread and handler. Save writes the shown bitmap
 * as a JPEG on a worker thread and reports through messageHandler, and share opens a share sheet
 * with the image source.
 */
package com.quatevex.linyi.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.quatevex.linyi.R;
import com.quatevex.linyi.model.Image;
import com.quatevex.linyi.model.Picture;
import com.quatevex.linyi.util.StringUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Acts as the touch listener of every ImageView it creates and as the callback object handed to
 * gestureDetector.
 */
public class ContentPictureDetailsNewActivity extends Activity implements
		OnTouchListener, OnGestureListener {

	/**
	 * Order matters: initControls adds flipper children in this list order, so showingIndex
	 * indexes both the list and the flipper.
	 */
	private List<Image> mImages;
	private ViewFlipper mViewFlipper;
	private GestureDetector gestureDetector;
	private TextView mTitle;
	private ProgressDialog mProgressDialog;
	private GetImageAsyncTask getImageAsyncTask;
	private Image mImage;

	/**
	 * showingIndex is 0-based; mPosition is the 1-based number shown in the title, kept in step by
	 * flipperShow's own wrapping.
	 */
	private int showingIndex;
	private int mImageCount, mPosition;

	private String sdpath;

	// 记录缩放前的矩阵状态
	private Matrix savedMatrix;
	/**
	 * Keyed by image index; onTouch and initMatrix fetch the stored Matrix and edit that same
	 * object in place before putting it back.
	 */
	private HashMap<Integer,Matrix> matrixmap;
	private int mode;
	private final static int NONE = 0;
	private final static int DRAG = 1;
	private final static int ZOOM = 2;
	private PointF start;
	private PointF mid;

	/**
	 * Both bounds apply to the absolute matrix scale (value 0 of the matrix); minscale is reset by
	 * initMatrix to the fill scale of the current bitmap.
	 */
	private float maxscale = 3f;
	private float minscale;
	private float oldDist;
	/**
	 * onleft/onright record that the image's left/right edge sits at its bound, so a further drag
	 * pages; changing blocks a second page within one gesture until ACTION_UP; isLoading makes
	 * onTouch ignore input while showImg is working.
	 */
	private boolean onleft, onright, changing, isLoading;

	/**
	 * oimg* is the bitmap's pixel size, img* its size at the current scale, sc* the display size
	 * from initMatrix.
	 */
	private int oimgw, oimgh;
	private int scw, sch, imgw, imgh;
	/**
	 * showImg sets this to 0 after use, so a re-entry after a download or a cache retry does not
	 * flip the views again.
	 */
	private int flipperFlag;// 1 向左滑动 2 向右滑 3不滑动，不执行动画
	/**
	 * Id of the image shown before the last step; 0 until the first step, which showImg uses to
	 * skip clearing anything.
	 */
	private int previd;

	/**
	 * Save state handed from the click handler to saveFileRunnable and then to messageHandler.
	 */
	private String mSaveMessage;
	private ProgressDialog mSaveDialog;
	private Bitmap mBitmap;
	private String mImagePath, mFileName;

	/**
	 * initVariable must run before initControls, which reads mImages and mPosition, and both
	 * before showImg, which looks up the ImageViews by id.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_picture_details_new);

		// 初始化ShareSDK
		ShareSDK.initSDK(this);

		initVariable();

		initControls();

		showImg(showingIndex, 0);
	}

	@SuppressLint("UseSparseArrays")
	private void initVariable() {
		// Needs extras holding a Picture under "picture"; with no extras getExtras() returns null
		// and this line throws.
		Picture picture = (Picture) getIntent().getExtras().get("picture");
		mImages = picture.getImages();
		mImageCount = mImages.size();
		// 从点击的那张开始显示
		showingIndex = getIntent().getIntExtra("position", 0);
		// For example, position 2 shows "3/N" in the title.
		mPosition = showingIndex + 1;
		sdpath = Environment.getExternalStorageDirectory().getPath(); 
		matrixmap=new HashMap<Integer, Matrix>();
		savedMatrix = new Matrix();
		start = new PointF();
		mid = new PointF();
		mode = NONE;
		// Flag 3 makes the first showImg jump the flipper straight to showingIndex with no
		// animation and no counter change.
		flipperFlag = 3;
		// The string resource is appended without a separator, and saveFile appends the file name
		// the same way, so the resource supplies its own slashes.
		mImagePath = Environment.getExternalStorageDirectory()
				+ (this.getString(R.string.save_path));
	}

	private void initControls() {
		mTitle = (TextView) this.findViewById(R.id.content_picture_details_top_s_count);
		mTitle.setText((mPosition) + "/" + mImageCount);
		gestureDetector = new GestureDetector((OnGestureListener) this);
		mViewFlipper = (ViewFlipper) this.findViewById(R.id.content_picture_details);
		// Each view gets the image's id, which showImg, initMatrix, the handler and the save
		// button later use with findViewById.
		for (int i = 0; i < mImages.size(); i++) {
			mViewFlipper.addView(addImageView(mImages.get(i).getImgID()));
		}
		ImageButton preBtn = (ImageButton) findViewById(R.id.content_picture_details_pre);
		ImageButton nextBtn = (ImageButton) findViewById(R.id.content_picture_details_next);
		ImageButton backBtn = (ImageButton) findViewById(R.id.content_picture_details_top_back);
		ImageButton refreshBtn = (ImageButton) findViewById(R.id.content_picture_top_refresh);
		ImageButton saveBtn = (ImageButton) findViewById(R.id.content_picture_details_save);
		ImageButton shareBtn = (ImageButton) findViewById(R.id.content_picture_details_share);
		preBtn.setOnClickListener(onClickListener);
		nextBtn.setOnClickListener(onClickListener);
		backBtn.setOnClickListener(onClickListener);
		refreshBtn.setOnClickListener(onClickListener);
		saveBtn.setOnClickListener(onClickListener);
		shareBtn.setOnClickListener(onClickListener);
	}

	private View addImageView(int imgID) {
		ImageView iv = new ImageView(this);
		// MATRIX scale type makes setImageMatrix the only control of placement and zoom.
		iv.setScaleType(ScaleType.MATRIX);
		iv.setOnTouchListener(this);
		iv.setId(imgID);
		return iv;
	}

	/**
	 * Consumes every touch that reaches the activity instead of the image views.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	/**
	 * Runs on the main thread and receives ids from setImageNull, dropping the bitmap of an image
	 * no longer shown.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int id = msg.getData().getInt("imgID");
			ImageView imgview = (ImageView) findViewById(id);
			// 半秒内又翻回来（或只有一张图）时，这张图正在显示，不清空
			if (id != mImages.get(showingIndex).getImgID()) {
				imgview.setImageBitmap(null);
			}
		}
	};

	/**
	 * Both drag and zoom recompute the matrix from savedMatrix plus the total change since the
	 * gesture began, not from the previous move event.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (!isLoading) {
			ImageView imageview = (ImageView) v;
			float[] mv = new float[9];
			Matrix matrix = new Matrix();
			if (matrixmap.containsKey(showingIndex)) {
				matrix = matrixmap.get(showingIndex);
			}
			float dx, dy;
			float scale;
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			// 主点按下
			case MotionEvent.ACTION_DOWN:
				// Takes the view's real matrix as the baseline and records the first finger's
				// position as the drag origin.
				matrix.set(imageview.getImageMatrix());
				savedMatrix.set(matrix);
				start.set(event.getX(), event.getY());
				mode = DRAG;
				break;
			// 副点按下
			case MotionEvent.ACTION_POINTER_DOWN:
				oldDist = spacing(event);
				// The 10 px floor keeps fingers that land almost together from starting a zoom
				// with a tiny divisor.
				if (oldDist > 10f) {
					savedMatrix.set(matrix);
					midPoint(mid, event);
					mode = ZOOM;
				}
				break;
			// Falls through on purpose so a lifted last finger also ends the mode; clearing
			// changing lets the next drag page again.
			case MotionEvent.ACTION_UP:
				changing = false;
			case MotionEvent.ACTION_POINTER_UP:
				mode = NONE;
				break;
			case MotionEvent.ACTION_MOVE:
				// 手指拖动
				if (mode == DRAG) {
					float tx = event.getX() - start.x;
					float ty = event.getY() - start.y;
					// With scw 1080 the threshold is 1080/4 = 270 px; a rightward drag past it
					// with the left edge at its bound pages back. Returning here skips the final
					// put, which would store the old image's matrix under the new index.
					if (!changing && onleft && tx > scw / 4) {
						stepShowingIndex(false);
						flipperFlag = 2;
						showImg(showingIndex, 0);
						changing = true;
						return true;
					} else if (!changing && onright && tx < -scw / 4) {
						stepShowingIndex(true);
						flipperFlag = 1;
						showImg(showingIndex, 0);
						changing = true;
						return true;
					}
					matrix.set(savedMatrix);
					matrix.getValues(mv);
					// An image narrower than the screen is held centred: with scw 1080 and imgw
					// 800 the left offset stays at 140, tx becomes the gap to 140, and the drag
					// direction sets onleft or onright.
					if (scw >= imgw) {
						if (mv[2] + tx >= (scw - imgw) / 2) {
							tx = (scw - imgw) / 2 - mv[2];
							onleft = true;
						} else if (mv[2] + tx <= (scw - imgw) / 2) {
							tx = (scw - imgw) / 2 - mv[2];
							onright = true;
						} else {
							onleft = false;
							onright = false;
						}
					} else {
						// A wider image keeps its left edge at or left of 0 and its right edge at
						// or right of scw; with imgw 1620 and scw 1080 the offset stays in
						// -540..0.
						if (mv[2] + tx >= 0) {
							tx = -mv[2];
							onleft = true;
						} else if (mv[2] + tx <= (scw - imgw)) {
							tx = (scw - imgw) - mv[2];
							onright = true;
						} else {
							onleft = false;
							onright = false;
						}
					}
					// Vertical clamping uses the same rules but sets no edge flags, so vertical
					// drags never page.
					if (sch >= imgh) {
						if (mv[5] + ty >= (sch - imgh) / 2) {
							ty = (sch - imgh) / 2 - mv[5];
						} else if (mv[5] + ty <= (sch - imgh) / 2) {
							ty = (sch - imgh) / 2 - mv[5];
						}
					} else {
						if (mv[5] + ty >= 0) {
							ty = -mv[5];
						} else if (mv[5] + ty <= sch - imgh) {
							ty = sch - imgh - mv[5];
						}
					}
					matrix.postTranslate(tx, ty);
				} else if (mode == ZOOM) {

					// The factor is relative to the spacing at pointer down and is cut so the
					// absolute scale stays in minscale..maxscale: at scale 1.0 with minscale 1.0,
					// pinching to half spacing gives factor 1.0 and no change.
					float newDist = spacing(event);
					if (newDist > 10f) {
						matrix.set(savedMatrix);
						scale = (newDist / oldDist);
						matrix.getValues(mv);
						if (mv[0] * scale < minscale) {
							scale = minscale / mv[0];
						} else if (mv[0] * scale > maxscale) {
							scale = maxscale / mv[0];
						}
						matrix.postScale(scale, scale, mid.x, mid.y);
						matrix.getValues(mv);
						// Scaled size is refreshed here because the clamps below and later drags
						// depend on it.
						imgw = (int) (oimgw * mv[0]);
						imgh = (int) (oimgh * mv[0]);
						dx = 0;
						dy = 0;
						// Scaling around the pinch centre can leave gaps at the edges; these
						// shifts apply the drag rules to the result.
						if (scw >= imgw) {
							if (mv[2] >= (scw - imgw) / 2) {
								dx = (scw - imgw) / 2 - mv[2];
								onleft = true;
							} else if (mv[2] <= (scw - imgw) / 2) {
								dx = (scw - imgw) / 2 - mv[2];
								onright = true;
							} else {
								onright = false;
								onleft = false;
							}
						} else {
							if (mv[2] >= 0) {
								dx = -mv[2];
								onleft = true;
							} else if (mv[2] <= (scw - imgw)) {
								dx = (scw - imgw) - mv[2];
								onright = true;
							} else {
								onleft = false;
								onright = false;
							}
						}
						if (sch >= imgh) {
							if (mv[5] > (sch - imgh) / 2) {
								dy = (sch - imgh) / 2 - mv[5];
							} else if (mv[5] < (sch - imgh) / 2) {
								dy = (sch - imgh) / 2 - mv[5];
							}
						} else {
							if (mv[5] > 0) {
								dy = -mv[5];
							} else if (mv[5] < sch - imgh) {
								dy = sch - imgh - mv[5];
							}
						}
						matrix.postTranslate(dx, dy);
					}

				}
				break;
			}
			// Every handled event writes the matrix to the view and stores it for the current
			// index.
			imageview.setImageMatrix(matrix);
			matrixmap.put(showingIndex, matrix);
		}
		return true;
	}

	// 触碰两点间距离
	private float spacing(MotionEvent event) {
		// Reads pointers 0 and 1, so it is only called when a second finger is down.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	// 取手势中心点
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Fits the bitmap by the larger of the two ratios so it covers the whole display: a 540x540
	 * bitmap on 1080x1920 gets scale 1920/540 ≈ 3.56, width 1920 and dx -420, centred and
	 * overflowing sideways.
	 */
	private void initMatrix() {
		Matrix matrix = new Matrix();
		if (matrixmap.containsKey(showingIndex)) {
			matrix = matrixmap.get(showingIndex);
		}
		ImageView imgview = (ImageView) findViewById(mImages.get(showingIndex)
				.getImgID());
		matrix.set(imgview.getImageMatrix());
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Uses the full display metrics, not the size of the image view.
		scw = dm.widthPixels;
		sch = dm.heightPixels;
		float wscale, hscale, scale;
		// 获取缩放比例
		wscale = (float) scw / oimgw;
		hscale = (float) sch / oimgh;
		if (wscale < hscale) {
			scale = hscale;
		} else {
			scale = wscale;
		}
		matrix.setScale(scale, scale);
		minscale = scale;
		// 获取宽高
		imgw = (int) (oimgw * scale);
		imgh = (int) (oimgh * scale);
		int dx = (scw - imgw) / 2;
		int dy = (sch - imgh) / 2;
		matrix.postTranslate(dx, dy);
		// Both edge flags start true, so until a drag or zoom recomputes them, a quarter-screen
		// drag either way pages.
		onright = true;
		onleft = true;
		changing = false;
		imgview.setImageMatrix(matrix);
		matrixmap.put(showingIndex, matrix);
	}

	/**
	 * Waits 500 ms before asking the handler to clear the image with imgID; the handler skips the
	 * clear if that image is showing again.
	 */
	private class setImageNull extends Thread {
		public int imgID;

		public void run() {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt("imgID", imgID);
			message.setData(bundle);
			handler.sendMessage(message);
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	private void stepShowingIndex(boolean isnext) {
		// Records the outgoing image before moving; the index wraps, so with 5 images next from 4
		// gives 0 and previous from 0 gives 4.
		previd = mImages.get(showingIndex).getImgID();

		if (isnext) {
			showingIndex++;
			if (showingIndex == mImages.size()) {
				showingIndex = 0;
			}
		} else {
			if (showingIndex == 0) {
				showingIndex = mImages.size() - 1;
			} else {
				showingIndex--;
			}
		}

	}

	/**
	 * Shows the cached file named by the source's hashCode; a missing file, or one that does not
	 * decode and is deleted, is downloaded and this method runs again with time + 1, so at most
	 * three downloads are tried (time 0 to 2).
	 */
	private void showImg(int showingIndex, int time) {
		// Set before the flip and cleared only after a bitmap is displayed, so touches are ignored
		// while the image loads.
		isLoading = true;
		// The flip happens before the bitmap is ready, so the animation starts at once and the new
		// view fills in when decoding finishes.
		flipperShow(flipperFlag);
		flipperFlag = 0;
		mImage = mImages.get(showingIndex);
		
		int imgID = this.mImage.getImgID();
		String imgSrc = mImages.get(showingIndex).getImgSrc();
		ImageView iv = (ImageView) this.findViewById(imgID);
		// The file name is the decimal String.hashCode of the source, so a negative hash gives a
		// name starting with '-'.
		String fpath = sdpath + "/linyi/cache/" + imgSrc.hashCode();
		File f = new File(fpath);
		if (f.exists()) {
			Bitmap bmp = BitmapFactory.decodeFile(fpath);
			if (iv != null && bmp != null) {
				iv.setImageBitmap(bmp);
				oimgw = bmp.getWidth();
				oimgh = bmp.getHeight();
				initMatrix();
				// Only runs after at least one step, since previd stays 0 until stepShowingIndex
				// sets it.
				if (previd != 0) {
					setImageNull setnull = new setImageNull();
					setnull.imgID = previd;
					setnull.start();
				}
				isLoading = false;
			} else if (bmp == null && f.delete()) {
				// 缓存文件无法解码（下载中断或服务器返回了错误页），删掉后重新下载
				showImg(showingIndex, time);
			}
		} else if (iv != null && time < 3) {
			getImageAsyncTask = new GetImageAsyncTask();
			getImageAsyncTask.index = showingIndex;
			getImageAsyncTask.time = time;
			getImageAsyncTask.execute();
		}
	}

	/**
	 * Flags 1 and 2 move the flipper one child and wrap mPosition in step (1 to N and back); flag
	 * 3 jumps directly to showingIndex; any other value, such as 0, does nothing.
	 */
	private void flipperShow(int flag) {
		//向左滑动
		if (flag == 1) {
			mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.image_push_left_in));
			mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.image_push_left_out));
			mViewFlipper.showNext();
			if (mPosition == mImageCount) {
				mPosition = 1;
			} else {
				mPosition++;
			}
			mTitle.setText((mPosition) + "/" + mImageCount);
		//向右滑动
		} else if (flag == 2) {
			mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.image_push_right_in));
			mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.image_push_right_out));
			mViewFlipper.showPrevious();
			if (mPosition == 1) {
				mPosition = mImageCount;
			} else {
				mPosition--;
			}
			mTitle.setText((mPosition) + "/" + mImageCount);
		//无滑动
		} else if (flag == 3) {
			mViewFlipper.setDisplayedChild(showingIndex);
		}

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (!isLoading) {
			if (e1.getX() - e2.getX() > 120) {
			} else if (e1.getX() - e2.getX() < -120) {
			}
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent v) {
		return false;
	}

	/**
	 * Downloads one image into the cache off the main thread; onPostExecute always calls showImg
	 * again, whether or not the download worked.
	 */
	private class GetImageAsyncTask extends AsyncTask<Object, Object, Object> {
		public int index;
		public int time;

		private int imgID;

		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(Object result) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}

			// Incrementing before the call counts this attempt, so time runs 0, 1, 2 and showImg
			// stops starting downloads at 3.
			showImg(index, ++time);

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			// A new indeterminate dialog per download; mProgressDialog always points at the latest
			// one.
			mProgressDialog = ProgressDialog.show(
					ContentPictureDetailsNewActivity.this, "",
					"加载中", true);
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Object... values) {
		}

		@Override
		protected Object doInBackground(Object... arg0) {

			imgID = mImages.get(index).getImgID();

			// Any failure is only printed; the connection manager is shut down in all cases, and
			// the caller learns the outcome by checking the cache file.
			HttpClient client = new DefaultHttpClient();
			try {
				URI reqURI = URI.create(mImages.get(index).getImgSrc());
				HttpGet get = new HttpGet(reqURI);
				HttpResponse response = client.execute(get);
				HttpEntity entity = response.getEntity();

				InputStream in = entity.getContent();

				// Copies in 128-byte chunks; a file cut short by an error stays in the cache, and
				// showImg deletes and refetches it when it does not decode.
				if (in != null) {
					String dir = (sdpath + "/linyi/cache/");
					createPath(dir);
					String fpath = dir + mImages.get(index).getImgSrc().hashCode();
					FileOutputStream os = new FileOutputStream(fpath);
					try {
						byte[] buf = new byte[128];
						int ch = -1;
						while ((ch = in.read(buf)) != -1) {
							os.write(buf, 0, ch);
						}
					} finally {
						in.close();
						os.close();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				client.getConnectionManager().shutdown();
			}
			return null;
		}

	}

	/**
	 * Creates the directory and any parents when missing; the mkdirs result is not checked.
	 */
	public static void createPath(String filePath) {
		File f = new File(filePath);
		if (!f.exists()) {
			f.mkdirs();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		// 结束ShareSDK
		ShareSDK.stopSDK(this);
		// 加载提示随界面关闭
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	/* 保存文件 */
	public void saveFile(Bitmap bm, String fileName) throws IOException {
		File dirFile = new File(mImagePath);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		File myCaptureFile = new File(mImagePath + fileName);

		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));

		try {
			bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
		} finally {
			bos.close();
		}
	}

	/**
	 * Runs on a worker thread and passes its outcome through the mSaveMessage field, then posts an
	 * empty message so the main thread shows it.
	 */
	Runnable saveFileRunnable = new Runnable() {
		public void run() {
			try {
				saveFile(mBitmap, mFileName);
				mSaveMessage = "图片保存成功！" + mImagePath + mFileName;
			} catch (IOException e) {
				mSaveMessage = "图片保存失败！";
				e.printStackTrace();
			}
			messageHandler.sendMessage(messageHandler.obtainMessage());
		}
	};

	/**
	 * Created on the main thread, so it may dismiss the save dialog and show the toast.
	 */
	private Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			mSaveDialog.dismiss();
			Toast.makeText(ContentPictureDetailsNewActivity.this, mSaveMessage,
					Toast.LENGTH_SHORT).show();
		}
	};

	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 返回
			case R.id.content_picture_details_top_back:
				finish();
				break;
			// 上一张
			case R.id.content_picture_details_pre:
				// Behaves like the edge drag: step back, flag 2 for the right-to-left animation,
				// then load.
				stepShowingIndex(false);
				flipperFlag = 2;
				showImg(showingIndex, 0);
				changing = true;
				break;
			// 下一张
			case R.id.content_picture_details_next:
				stepShowingIndex(true);
				flipperFlag = 1;
				showImg(showingIndex, 0);
				changing = true;
				break;
			// 分享
			case R.id.content_picture_details_share:
				share();
				break;	
			// 保存
			case R.id.content_picture_details_save:
				mSaveDialog = ProgressDialog.show(
						ContentPictureDetailsNewActivity.this, "保存图片",
						"图片正在保存中，请稍等...", true);
				// The name is a date number from StringUtil plus ".jpg".
				mFileName = StringUtil.getDateAsNumber() + ".jpg";
				ImageView img = (ImageView) findViewById(mImages.get(
						showingIndex).getImgID());
				Drawable d = img.getDrawable();
				// setImageBitmap installs a BitmapDrawable, and a view cleared by the handler or
				// never loaded has no drawable, giving null here.
				BitmapDrawable bd = (BitmapDrawable) d;
				mBitmap = bd == null ? null : bd.getBitmap();
				// 图片还没加载出来或下载失败时没有可保存的图片
				if (mBitmap == null) {
					mSaveDialog.dismiss();
					Toast.makeText(ContentPictureDetailsNewActivity.this, "图片保存失败！",
							Toast.LENGTH_SHORT).show();
					break;
				}
				new Thread(saveFileRunnable).start();
				break;
			}
			
		}
	};
	
	/**
	 * 图片分享
	 */
	private void share() {
		// mImage is the image last passed to showImg; before any has been set, only the text is
		// shared.
		OnekeyShare oks = new OnekeyShare();
		oks.setText("#图片分享#");
		if(mImage != null) {
			oks.setImageUrl(mImage.getImgSrc());
			oks.setUrl("http://www.news-portal.example"); 
		}
		oks.show(ContentPictureDetailsNewActivity.this);
	}

}
