/*
 * Keeps bitmaps by address behind soft references, so the garbage collector may drop them. get
 * returns null when a key is missing, when it was stored as null, or when its bitmap was
 * collected.
 */
package com.quatevex.linyi.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片的内存缓存，内存紧张时由系统回收
 */
public class MemoryCache {

	// 加载线程并发写入，下载失败时存入null
	private Map<String, SoftReference<Bitmap>> mCache = Collections
			.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

	public Bitmap get(String url) {
		SoftReference<Bitmap> ref = mCache.get(url);
		return ref == null ? null : ref.get();
	}

	public void put(String url, Bitmap bmp) {
		mCache.put(url, new SoftReference<Bitmap>(bmp));
	}

	public void clear() {
		mCache.clear();
	}
}
