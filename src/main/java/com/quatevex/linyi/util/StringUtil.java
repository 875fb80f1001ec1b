/*
 * Small text helpers: a timestamp string for file names, and a rewrite of video play-page
 * addresses.
 */
package com.quatevex.linyi.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

	/**
	 * 当前日期时间组成的数字串，如20130501103000，用作保存图片的文件名
	 */
	public static String getDateAsNumber() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
	}

	/**
	 * 把视频的播放页地址（…/v_show/id_视频ID.html）转换成同一主机上的视频流地址；
	 * 其他地址原样返回
	 */
	public static String getYouKuUrl(String mvUrl) {
		if (mvUrl == null) {
			return null;
		}
		Matcher m = Pattern.compile("^(https?://[^/]+)/v_show/id_([^./]+)\\.html").matcher(mvUrl);
		if (!m.find()) {
			return mvUrl;
		}
		return m.group(1) + "/player/getM3U8/vid/" + m.group(2) + "/v.m3u8";
	}
}
