/*
 * Turns single-finger drags into pan changes on a ZoomState, converting pixel movement into
 * fractions of the image so it follows the finger at any zoom, then notifies observers to redraw.
 */
package com.quatevex.linyi.zoom;

import android.view.MotionEvent;
import android.view.View;

/**
 * 拖动图片：手指移动多少，图片跟着平移多少
 */
public class SimpleZoomListener implements View.OnTouchListener {

	private ZoomState mState;
	private float mX;
	private float mY;

	public void setZoomState(ZoomState state) {
		mState = state;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mX = x;
			mY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			if (v.getWidth() > 0 && v.getHeight() > 0) {
				float zoom = mState.getZoom();
				// A drag 100px to the right on a 200px-wide view at zoom 2 lowers panX by 100 /
				// 400 = 0.25.
				mState.setPanX(mState.getPanX() - (x - mX) / (v.getWidth() * zoom));
				mState.setPanY(mState.getPanY() - (y - mY) / (v.getHeight() * zoom));
				mState.notifyObservers();
			}
			mX = x;
			mY = y;
			break;
		}
		return true;
	}
}
