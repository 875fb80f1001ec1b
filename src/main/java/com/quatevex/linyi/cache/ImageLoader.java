/*
 * Loads remote images into ImageViews. It checks a memory cache, then a file cache, then downloads
 * over HTTP on a shared thread pool, downsampling each decode toward a requested size. A
 * synchronized weak map records the URL each view was last asked to show. Each stage checks that
 * map and drops its result once the view has been rebound, so recycled list rows never show a
 * stale image. Results reach the view on the UI thread of the view's Activity.
 */
package com.quatevex.linyi.cache;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quatevex.linyi.dao.ImageToLoad;
import com.quatevex.linyi.service.ThreadPoolService;
import com.quatevex.linyi.zoom.ImageZoomView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

public class ImageLoader {

	/**
	 * Keys are weak, so entries vanish once a view is garbage collected; the value is always the
	 * latest URL requested for that view.
	 */
	private Map<ImageView, String> mImageViews;			// 正在加载的图片
	private FileCache mFileCache;						// 文件缓存
	private MemoryCache mMemoryCache;					// 内存缓存
	private ExecutorService executorService;
	
	public ImageLoader(Context context) {
		this.mFileCache = new FileCache(context);
		this.mMemoryCache = new MemoryCache();
		this.mImageViews = Collections
				.synchronizedMap(new WeakHashMap<ImageView, String>());
		this.executorService = ThreadPoolService.getExecutorService();
	}

	public void displayImage(String url, ImageView imageView,
			int imageSize) {
		
		// Recorded before any lookup, so a load still running for this view's older URL sees the
		// mismatch and discards its result.
		this.mImageViews.put(imageView, url);
		// A memory hit is applied synchronously on the caller's thread with no background work.
		Bitmap bitmap = this.mMemoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			ImageToLoad imageToLoad = new ImageToLoad(url, imageView,
					imageSize);
			this.executorService.submit(new ImagesLoader(imageToLoad));
		}
		
	}

	/**
	 * 先从文件缓存读取图片,没有时从远程服务器下载图片,并按照指定的尺寸缩放
	 * @param url			图片的URL
	 * @param requestSize	目标尺寸
	 * @return
	 */
	private Bitmap getBitmap(String url, int requestSize) {
		// decodeFile returns null when the cached file is missing or unreadable, which triggers
		// the download.
		File file = this.mFileCache.getFile(url);
		Bitmap bitmap = decodeFile(file, requestSize);
		if (bitmap == null) {
			try {
				// An empty URL cannot be fetched, so it yields null without touching the network.
				if (TextUtils.isEmpty(url)) {
					return null;
				}
				URL imageUrl = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) imageUrl
						.openConnection();
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				conn.setInstanceFollowRedirects(true);
				InputStream is = conn.getInputStream();
				try {
					OutputStream os = new FileOutputStream(file);
					try {
						Utils.CopyStream(is, os);
					} finally {
						os.close();
					}
				} finally {
					is.close();
					conn.disconnect();
				}
				// Decodes from the freshly written cache file, so the next request for this URL is
				// served from disk.
				bitmap = decodeFile(file, requestSize);
			} catch (Exception e) {
				// A download cut off midway leaves no partial file to be decoded later.
				file.delete();
				return null;
			}
		}
		return bitmap;
	}

	/**
	 * 下载图片的线程
	 */
	private class ImagesLoader implements Runnable {

		private ImageToLoad imageToLoad;

		public ImagesLoader(ImageToLoad imageToLoad) {
			this.imageToLoad = imageToLoad;
		}

		@Override
		public void run() {
			// Skips the download entirely if the view was rebound while the task sat in the pool
			// queue.
			if (checkImageUrl(imageToLoad)) {
				return;
			}
			Bitmap bmp = getBitmap(imageToLoad.getUrl(),
					imageToLoad.getSize());
			mMemoryCache.put(imageToLoad.getUrl(), bmp);
			// Checked again because the download can take up to the timeouts, during which the row
			// may be recycled.
			if (checkImageUrl(imageToLoad)) {
				return;
			}
			BitmapDisplayThread bd = new BitmapDisplayThread(bmp, imageToLoad);
			// Requires the view's context to be an Activity; any other context fails this cast.
			Activity activity = (Activity) this.imageToLoad.getImageView().getContext();
			activity.runOnUiThread(bd);
		}
	}

	/**
	 * 在UI线程中更新图片
	 */
	private class BitmapDisplayThread implements Runnable {
		private Bitmap bitmap;
		private ImageToLoad imageToLoad;

		public BitmapDisplayThread(Bitmap bitmap, ImageToLoad imageToLoad) {
			this.bitmap = bitmap;
			this.imageToLoad = imageToLoad;
		}

		@Override
		public void run() {
			// A final check on the UI thread covers rebinding between posting and running; a null
			// bitmap leaves the placeholder.
			if (checkImageUrl(this.imageToLoad)) {
				return;
			}
			if (bitmap != null) {
				ImageView view = imageToLoad.getImageView();
				if (view instanceof ImageZoomView) {
					((ImageZoomView)view).setImage(bitmap);
				} else {
					view.setImageBitmap(bitmap);
				}
				
			}
		}
	}

	/**
	 * 等比例缩放图片<br/>
	 */
	private Bitmap decodeFile(File file, int imageSize) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The first pass reads only dimensions, so no pixel memory is used.
			opts.inJustDecodeBounds = true;
			FileInputStream stream = new FileInputStream(file);
			BitmapFactory.decodeStream(stream, null, opts);
			stream.close();

			int width_tmp = opts.outWidth;
			int height_tmp = opts.outHeight;
			int scale = 1;
			// Halves while both halves stay at least imageSize: 1000x800 with 200 gives 500x400,
			// then 250x200, then stops at scale 4.
			while (true) {
				if ((width_tmp / 2 < imageSize)
						|| (height_tmp / 2 < imageSize)) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			BitmapFactory.Options opts2 = new BitmapFactory.Options();
			opts2.inSampleSize = scale;
			stream = new FileInputStream(file);
			bitmap = BitmapFactory.decodeStream(stream, null, opts2);
			stream.close();
		} catch (IOException e) {

		}
		return bitmap;
	}

	/**
	 * 检查考察的图片是否已经被图片加载器取代
	 * @param imageToLoad
	 * @return
	 */
	private boolean checkImageUrl(ImageToLoad imageToLoad) {
		// True means stale: the view has no recorded URL or now wants a different one.
		String urlTag = this.mImageViews.get(imageToLoad.getImageView());
		if (urlTag == null || !urlTag.equals(imageToLoad.getUrl())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Empties both the memory cache and the file cache.
	 */
	public void clearCache() {
		this.mMemoryCache.clear();
		this.mFileCache.clear();
	}

}
