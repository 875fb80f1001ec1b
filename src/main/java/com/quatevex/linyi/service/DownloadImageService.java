/*
 * Keeps downloaded images as files in the app's private files directory under a name the caller
 * picks. saveBitmap fetches a URL on a new thread into name.tmp, checks that the file decodes as
 * an image, and renames it to name. getDrawable later reads that file and scales it to a wanted
 * width. The two share state only through the file on disk, so getDrawable returns null until a
 * save has finished.
 */
package com.quatevex.linyi.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.quatevex.linyi.cache.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载并保存图片（背景图），以名字取回
 */
public class DownloadImageService {

	private Context mContext;

	public DownloadImageService(Context context) {
		this.mContext = context;
	}

	private File getFile(String name) {
		return new File(mContext.getFilesDir(), name);
	}

	/**
	 * 取以前以name保存的图片，按宽度等比缩放；没有保存过时返回null
	 */
	public Drawable getDrawable(int width, String name) {
		Bitmap bitmap = BitmapFactory.decodeFile(getFile(name).getPath());
		if (bitmap == null) {
			return null;
		}
		// Keeps the aspect ratio: an 800x600 image asked for at width 400 gives height 600*400/800
		// = 300. Integer math can reach 0 for very wide images, hence the max with 1.
		int height = bitmap.getHeight() * width / bitmap.getWidth();
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, Math.max(height, 1), true);
		return new BitmapDrawable(mContext.getResources(), scaled);
	}

	/**
	 * 在后台线程下载url的图片并以name保存，下次getDrawable时使用。url为空时什么也不做
	 */
	public void saveBitmap(final String url, int width, final String name) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				File tmp = getFile(name + ".tmp");
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(30000);
					conn.setReadTimeout(30000);
					InputStream is = conn.getInputStream();
					FileOutputStream os = new FileOutputStream(tmp);
					Utils.CopyStream(is, os);
					os.close();
					// 只保存能解码的图片（只读尺寸），写完后再替换，读的一方不会看到半个文件
					BitmapFactory.Options bounds = new BitmapFactory.Options();
					bounds.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(tmp.getPath(), bounds);
					if (bounds.outWidth > 0) {
						tmp.renameTo(getFile(name));
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Removes whatever is left under the tmp name, such as a failed or undecodable
					// download; after a successful rename nothing is left there.
					tmp.delete();
				}
			}
		}.start();
	}
}
