/*
 * Performs a blocking HTTP GET and returns the body decoded as UTF-8, so callers must run it off
 * the Android main thread.
 */
package com.quatevex.linyi.service;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import com.quatevex.linyi.cache.Utils;

/**
 * 同步的HTTP请求
 */
public class SyncHttp {

	/**
	 * GET url?params，返回响应内容。params原样拼接，其中的中文等字符在这里转成%编码；
	 * params为null时只请求url
	 */
	public String httpGet(String url, String params) throws Exception {
		URI uri = new URI(params == null ? url : url + "?" + params);
		HttpURLConnection conn = (HttpURLConnection) new URL(uri.toASCIIString()).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			Utils.CopyStream(is, os);
			return os.toString("UTF-8");
		} finally {
			// Disconnects on success and on exception alike. An error status of 400 or above makes
			// getInputStream throw, and that exception reaches the caller.
			conn.disconnect();
		}
	}
}
