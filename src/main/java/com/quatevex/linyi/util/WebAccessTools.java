package com.quatevex.linyi.util;

import android.content.Context;

import com.quatevex.linyi.service.SyncHttp;

/**
 * 读取网页内容
 */
public class WebAccessTools {

	private Context context;

	public WebAccessTools(Context context) {
		this.context = context;
	}

	/**
	 * GET url，返回内容；失败时返回空串
	 */
	public String getWebContent(String url) {
		int query = url.indexOf('?');
		try {
			return new SyncHttp().httpGet(query < 0 ? url : url.substring(0, query),
					query < 0 ? null : url.substring(query + 1));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
