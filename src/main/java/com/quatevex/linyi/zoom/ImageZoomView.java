/*
 * Draws a bitmap scaled and panned by a shared ZoomState, and observes that state so each notified
 * change triggers a redraw. setImage supplies the bitmap, also handing it to the ImageView, and
 * setZoomState swaps the observed state. onDraw then builds a destination rectangle on every
 * frame. Until a bitmap and a state are both set and the view has a width, the plain ImageView
 * drawing is used instead.
 */
package com.quatevex.linyi.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Observable;
import java.util.Observer;

/**
 * 按ZoomState的平移和缩放绘制图片的视图，ZoomState变化时重绘
 */
public class ImageZoomView extends ImageView implements Observer {

	private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final RectF mRectDst = new RectF();
	private Bitmap mBitmap;
	private ZoomState mState;

	public ImageZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置要缩放的图片，同时作为ImageView的图片（保存图片时读取）
	 */
	public void setImage(Bitmap bitmap) {
		mBitmap = bitmap;
		setImageBitmap(bitmap);
		invalidate();
	}

	public ZoomState getZoomState() {
		return mState;
	}

	public void setZoomState(ZoomState state) {
		// Detaching from the old state first stops its changes from still invalidating this view;
		// the new state must not be null.
		if (mState != null) {
			mState.deleteObserver(this);
		}
		mState = state;
		mState.addObserver(this);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mBitmap == null || mState == null || getWidth() == 0) {
			super.onDraw(canvas);
			return;
		}
		// zoom为1时图片按比例完整放进视图
		float scale = Math.min((float) getWidth() / mBitmap.getWidth(),
				(float) getHeight() / mBitmap.getHeight()) * mState.getZoom();
		float w = mBitmap.getWidth() * scale;
		float h = mBitmap.getHeight() * scale;
		// Pan is the fraction of the image placed at the view centre: with panX 0.5, w 200 and a
		// view 100 wide, left = 50 - 100 = -50, which centres the image.
		float left = getWidth() / 2f - mState.getPanX() * w;
		float top = getHeight() / 2f - mState.getPanY() * h;
		mRectDst.set(left, top, left + w, top + h);
		canvas.drawBitmap(mBitmap, null, mRectDst, mPaint);
	}

	@Override
	public void update(Observable observable, Object data) {
		invalidate();
	}
}
