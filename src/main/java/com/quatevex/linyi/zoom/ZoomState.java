/*
 * Holds the zoom and pan values shared by the drag listener and the zoom view. A setter marks the
 * Observable changed only when the value differs, so a following notifyObservers reaches observers
 * only after a real change.
 */
package com.quatevex.linyi.zoom;

import java.util.Observable;

/**
 * 图片的缩放和平移状态。pan为图片上显示在视图中心的点（0.5,0.5为图片中心），zoom为1时完整显示。
 * 修改后调用notifyObservers通知视图重绘
 */
public class ZoomState extends Observable {

	private float mZoom = 1f;
	private float mPanX = 0.5f;
	private float mPanY = 0.5f;

	public float getZoom() {
		return mZoom;
	}

	public void setZoom(float zoom) {
		if (zoom != mZoom) {
			mZoom = zoom;
			setChanged();
		}
	}

	public float getPanX() {
		return mPanX;
	}

	public void setPanX(float panX) {
		if (panX != mPanX) {
			mPanX = panX;
			setChanged();
		}
	}

	public float getPanY() {
		return mPanY;
	}

	public void setPanY(float panY) {
		if (panY != mPanY) {
			mPanY = panY;
			setChanged();
		}
	}
}
