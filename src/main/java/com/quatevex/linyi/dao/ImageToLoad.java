/*
 * Groups a queued image's address, the ImageView that will show it, and the requested size. All
 * three are fixed when the object is constructed.
 */
package com.quatevex.linyi.dao;

import android.widget.ImageView;

/**
 * 等待加载的图片：地址、显示它的ImageView和要求的尺寸
 */
public class ImageToLoad {
	private String url;
	private ImageView imageView;
	private int size;

	public ImageToLoad(String url, ImageView imageView, int size) {
		this.url = url;
		this.imageView = imageView;
		this.size = size;
	}

	public String getUrl() {
		return url;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public int getSize() {
		return size;
	}
}
