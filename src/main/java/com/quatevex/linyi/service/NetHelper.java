/*
 * Reports whether the device has an active network that is connected, asking ConnectivityManager;
 * gives false when there is no active network at all.
 */
package com.quatevex.linyi.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetHelper {

	/**
	 * 是否有可用的网络连接
	 */
	public static boolean networkIsAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
