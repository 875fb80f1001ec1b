/*
 * Maps image addresses to files in an "images" folder under the app cache directory. It recreates
 * the folder whenever a file is requested and deletes the folder's files on clear.
 */
package com.quatevex.linyi.cache;

import android.content.Context;

import java.io.File;

/**
 * 图片的文件缓存：每个URL对应缓存目录下的一个文件
 */
public class FileCache {

	private File mCacheDir;

	public FileCache(Context context) {
		mCacheDir = new File(context.getCacheDir(), "images");
		mCacheDir.mkdirs();
	}

	/**
	 * 文件名取URL的hashCode，空的URL也得到一个文件（不存在时读取失败即可）
	 */
	public File getFile(String url) {
		// The folder is recreated here in case it was removed after construction.
		mCacheDir.mkdirs();
		// A null url maps to the file named "0".
		String fileName = String.valueOf(url == null ? 0 : url.hashCode());
		return new File(mCacheDir, fileName);
	}

	public void clear() {
		File[] files = mCacheDir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			f.delete();
		}
	}
}
