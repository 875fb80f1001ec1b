/*
 * Compares a server-side version record with the installed versionCode and guides the user through
 * an update. checkUpdate fetches and parses the JSON on a worker thread, then posts to the main
 * thread, which shows a notice dialog. Accepting it opens a progress dialog and starts downloadApk
 * on another thread. That thread posts progress to mProgress, opens the installer when done and
 * always dismisses mDownloadDialog. cancelUpdate, set by the Cancel button, is the only signal
 * that stops the copy loop.
 */
package com.quatevex.linyi.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quatevex.linyi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 软件更新：比较已安装的versionCode和服务器上的版本，有新版本时提示下载，
 * 下载到SD卡的download_path目录，完成后启动安装
 * 服务器返回 {"version":2,"name":"linyi","url":"http://…/linyi.apk"}
 */
public class UpdateManager {

	private Context mContext;
	/**
	 * Bound to the main looper, so posts from worker threads reach dialogs and views on the UI
	 * thread, whatever thread built this object.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private ProgressBar mProgress;
	private Dialog mDownloadDialog;
	/**
	 * Set only by the Cancel button and never cleared here; once it is true, the download loop
	 * ends and installation is skipped for this instance.
	 */
	private boolean cancelUpdate = false;

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * 在后台检查更新
	 * @param showNoUpdate 没有新版本时是否提示
	 */
	public void checkUpdate(final boolean showNoUpdate) {
		final String versionUrl = mContext.getString(R.string.soft_update_url);
		new Thread() {
			@Override
			public void run() {
				try {
					final JSONObject version = new JSONObject(new SyncHttp().httpGet(versionUrl, null));
					int versionCode = mContext.getPackageManager()
							.getPackageInfo(mContext.getPackageName(), 0).versionCode;
					// A missing version key or a reply that isn't JSON throws and is only logged,
					// so a failed check shows nothing even when showNoUpdate is true.
					final boolean newer = version.getInt("version") > versionCode;
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (newer) {
								showNoticeDialog(version.optString("url"));
							} else if (showNoUpdate) {
								Toast.makeText(mContext, R.string.soft_update_no, Toast.LENGTH_LONG).show();
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private void showNoticeDialog(final String apkUrl) {
		new AlertDialog.Builder(mContext)
			.setTitle(R.string.soft_update_title)
			.setMessage(R.string.soft_update_info)
			.setPositiveButton(R.string.soft_update_updatebtn, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					showDownloadDialog(apkUrl);
				}
			})
			.setNegativeButton(R.string.soft_update_later, null)
			.show();
	}

	private void showDownloadDialog(String apkUrl) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.update_progress, null);
		// mProgress must be assigned before downloadApk starts, because the download thread posts
		// updates that use it.
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		mDownloadDialog = new AlertDialog.Builder(mContext)
			.setTitle(R.string.soft_updating)
			.setView(v)
			.setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					cancelUpdate = true;
				}
			})
			.show();
		downloadApk(apkUrl);
	}

	private void downloadApk(final String apkUrl) {
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
					final int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					File dir = new File(Environment.getExternalStorageDirectory() + mContext.getString(R.string.download_path));
					dir.mkdirs();
					// The file name is the last path segment of the URL, so a URL ending in
					// /linyi.apk is saved as linyi.apk in the download directory.
					final File apk = new File(dir, apkUrl.substring(apkUrl.lastIndexOf('/') + 1));
					FileOutputStream fos = new FileOutputStream(apk);
					byte[] buf = new byte[1024];
					int count = 0;
					int shown = -1;
					int numread;
					while (!cancelUpdate && (numread = is.read(buf)) > 0) {
						fos.write(buf, 0, numread);
						count += numread;
						// Percent done, computed with a long multiply to avoid int overflow: 30 MB
						// read of 60 MB gives 31457280*100/62914560 = 50. An unknown length of -1
						// keeps the bar at 0.
						final int progress = length > 0 ? (int) (count * 100L / length) : 0;
						// 进度变化时才更新界面
						if (progress == shown) {
							continue;
						}
						shown = progress;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								mProgress.setProgress(progress);
							}
						});
					}
					fos.close();
					is.close();
					if (!cancelUpdate) {
						installApk(apk);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs after success, cancel or failure alike, so the progress dialog always
				// closes.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mDownloadDialog.dismiss();
					}
				});
			}
		}.start();
	}

	private void installApk(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Points the view intent at the downloaded file with the package-archive type so the
		// system installer opens it. NEW_TASK is needed when mContext is not an Activity.
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
