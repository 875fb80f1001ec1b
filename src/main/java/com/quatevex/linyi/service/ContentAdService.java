/*
 * Fetches advertising banners and a single loading picture from web APIs, both keyed by category
 * id. Each parses a JSON envelope whose ret must be 0 and whose data.totalnum must be positive
 * before data.newslist is read. Any network or parse failure is printed and yields an empty result
 * instead of an exception.
 */
package com.quatevex.linyi.service;

import com.quatevex.linyi.model.Ad;
import com.quatevex.linyi.model.Image;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentAdService {
	
	public List<Ad> getAdImageFromNet(String type){
		List<Ad> imgList = new ArrayList<Ad>();
		String url = "http://www.portal.example/do/adapi.php";

		String params = "id=" + type;
		SyncHttp syncHttp = new SyncHttp();
		try
		{
			String retStr = syncHttp.httpGet(url, params);
			// Keeps the text from the first "{" to the last "}", so a reply wrapped like
			// cb({...}); becomes {...}; a reply with no braces throws and ends in the catch.
			retStr = retStr.substring(retStr.indexOf("{"),
					retStr.lastIndexOf("}") + 1);
			JSONObject jsonObject = new JSONObject(retStr);
			int retCode = jsonObject.getInt("ret");
			if (retCode == 0)
			{
				JSONObject dataObject = jsonObject.getJSONObject("data");
				int totalnum = dataObject.getInt("totalnum");
				if (totalnum > 0)
				{
					JSONArray imgArray = dataObject.getJSONArray("newslist");
					for (int i = 0; i < imgArray.length(); i++)
					{
						JSONObject imgObject = (JSONObject) imgArray.opt(i);
						Ad ad = new Ad();
						ad.setImgsrc(imgObject.getString("imgsrc"));
						ad.setUrl(imgObject.getString("url"));
						ad.setTitle(imgObject.getString("title"));
						imgList.add(ad);
					}
					return imgList;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// After a failure partway through the loop, the ads parsed so far are still returned.
		return imgList;
		
	}
	
	
	public Image getImageFromNet(String type){
		Image image = new Image();
		String url = "http://www.portal.example/do/loadpicapi.php";

		String params = "id=" + type;
		SyncHttp syncHttp = new SyncHttp();
		try
		{
			String retStr = syncHttp.httpGet(url, params);
			retStr = retStr.substring(retStr.indexOf("{"),
					retStr.lastIndexOf("}") + 1);
			JSONObject jsonObject = new JSONObject(retStr);
			int retCode = jsonObject.getInt("ret");
			if (retCode == 0)
			{
				JSONObject dataObject = jsonObject.getJSONObject("data");
				int totalnum = dataObject.getInt("totalnum");
				if (totalnum > 0)
				{
					JSONArray imgArray = dataObject.getJSONArray("newslist");
					for (int i = 0; i < imgArray.length(); i++)
					{
						JSONObject imgObject = (JSONObject) imgArray.opt(i);
						// Each pass overwrites the source, so with two entries the second entry's
						// images value is the one kept.
						image.setImgSrc(imgObject.getString("images"));
					}
					return image;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return image;
		
	}
}
