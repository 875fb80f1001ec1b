/*
 * Stand-in for the ShareSDK share service, which no reachable registry serves. It is not the vendor's
 * SDK: the share screens only pair initSDK and stopSDK, and OnekeyShare hands the content to Android's
 * own share chooser, so there is nothing to start or stop here.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}
}
