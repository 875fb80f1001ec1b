/*
 * Wraps SyncHttp's GET so that it never throws: the error is logged and an empty string is
 * returned, which callers can't tell apart from an empty page.
 */
package com.quatevex.linyi.util;

import android.content.Context;

import com.quatevex.linyi.service.SyncHttp;

/**
 * 读取网页内容
 */
public class WebAccessTools {

	public WebAccessTools(Context context) {
	}

	/**
	 * GET url，返回内容；失败时返回空串
	 */
	public String getWebContent(String url) {
		try {
			return new SyncHttp().httpGet(url, null);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
