/*
 * Fetches picture galleries for one category page from a web API and turns category strings into
 * menu entries. Each gallery in data.images carries a nid, a head image and its own images array.
 * Each entry of that array becomes an Image with a source, a digest and a numeric id. Failures are
 * printed and give an empty or partial list.
 */
package com.quatevex.linyi.service;

import android.content.Context;

import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.model.Image;
import com.quatevex.linyi.model.Picture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentPictureService {
	/**
	 * The context is accepted but not kept; no state is held between calls.
	 */
	public ContentPictureService(Context context){

	}
	
	public List<Picture> getSpeCatePictureFromNet(String type, int pageIndex){
		List<Picture> picList = new ArrayList<Picture>();
		String url = "http://www.portal.example/do/picapi.php";
		String params = "id=" + type + "&number=" + pageIndex;
		SyncHttp syncHttp = new SyncHttp();
		try {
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
					// Here the gallery list sits under images rather than newslist, and each
					// gallery again has an images array of its own.
					JSONArray picArray = dataObject.getJSONArray("images");
					for (int i = 0; i < picArray.length(); i++)
					{
						JSONObject picObject = (JSONObject) picArray.opt(i);
						Picture picture = new Picture();
						picture.setNid(picObject.getString("nid"));
						picture.setHeadImg(picObject.getString("headimg"));
						List<Image> imgList = new ArrayList<Image>();
						JSONArray imgArray = picObject.getJSONArray("images");
						for(int j = 0; j < imgArray.length(); j++){
							JSONObject imgObject = (JSONObject) imgArray.opt(j);
							Image image = new Image();
							image.setImgSrc(imgObject.getString("imgsrc"));
							image.setDigest(imgObject.getString("digest"));
							try{
								// The id is the digest parsed as an integer, so digest "42" gives
								// id 42.
								image.setImgID(Integer.valueOf(imgObject.getString("digest")));
							}catch(Exception ex){
								// digest is not numeric: fall back to a random id
								Random random = new Random();
								// nextInt(100) returns 0 to 99, so the fallback id falls in 20 to
								// 119 and may repeat within one gallery.
								image.setImgID(random.nextInt(100)+20);
							}
							imgList.add(image);
						}
						picture.setImages(imgList);
						picList.add(picture);
					}
					return picList;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return picList;
	}
	
	public List<HashMap<String, Category>> getPicCategories(String[] categoryArray){
		List<HashMap<String, Category>> categories = new ArrayList<HashMap<String, Category>>();
		for (int i = 0; i < categoryArray.length; i++) {
			// Same "id|title" format as the news categories: only entries that split into exactly
			// two parts are kept.
			String[] temp = categoryArray[i].split("[|]");
			if (temp.length == 2) {
				String cid = temp[0];
				String title = temp[1];
				Category type = new Category(cid, title);
				HashMap<String, Category> hashMap = new HashMap<String, Category>();
				hashMap.put("content_news_menu_item_title", type);
				categories.add(hashMap);
			}
		}
		return categories;
	}
	
}
