/*
 * Returns the screen width in pixels, read from the display metrics of the given context.
 */
package com.quatevex.linyi.util;

import android.content.Context;

public class DensityUtil {

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getDevWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
