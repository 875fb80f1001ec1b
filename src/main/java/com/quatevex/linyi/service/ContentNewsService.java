/*
 * Caches news items between a web API and the local content_news table. getSpeCateNewsFromNet
 * fetches a page, SynData2DB stores it while skipping nids already present, getSpeCateNewsFromDB
 * reads a block back, and setRead marks items. One writable handle, opened in the constructor,
 * serves every call until Close. Category strings of the form "id|title" are also turned into menu
 * entries.
 */
package com.quatevex.linyi.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quatevex.linyi.db.DatabaseHelper;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.model.News;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentNewsService {
	
	    private SQLiteDatabase db;
	    private DatabaseHelper dbHelper;
	    /**
	     * Static, so every instance shares it and concurrent SynData2DB calls from different
	     * service objects run their transactions one at a time; the empty array only serves as the
	     * monitor.
	     */
	    public static final byte _writeLock[] = new byte[0];
	    public ContentNewsService(Context context)
	    {
	        dbHelper = new DatabaseHelper(context);
	        db = dbHelper.getWritableDatabase();
	    }

	    public void Close()
	    {
	        dbHelper.close();
	    }
	    
	    
	    /**
	     * True when at least one row has this nid. Inside SynData2DB it runs on the same handle,
	     * so it sees rows inserted earlier in the same transaction, and a batch with a repeated
	     * nid stores it once.
	     */
	    private boolean isExit(String nid)
	    {
	    	 boolean isExist = false;

	         String where = "nid=?";
	         String[] args = { nid };
	         Cursor cursor = db.query("content_news", null, where, args, null, null, null);
	         if (cursor != null && cursor.moveToNext())
	         {
	             isExist = true;
	         }
	         cursor.close();
	         return isExist;
	    }
	    
	    public void setRead(int nid){
	    	
	         // Sets isreaded to 1 on every row with this nid, whatever its type; the int is bound
	         // as a string argument.
	         String sql = "update content_news set isreaded=1 where nid=?";
	         String[] args = { String.valueOf(nid) };
	         db.execSQL(sql, args);
	    	 
	    }
	    
	    
	    public List<News> getSpeCateNewsFromDB(String type,int pageSize)
	    {
	        List<News> listNews = new ArrayList<News>();

	        String where = "type=?";
	        String[] args = { type };

	        String orderBy = "nid desc";
	        // Offset 0 and a count, so pageSize 20 gives "0,20": the first 20 rows of that type,
	        // highest nid first.
	        String limit = "0," + String.valueOf(pageSize);
	        Cursor cursor = db.query("content_news", null, where, args, null, null, orderBy, limit);
	        while (cursor != null && cursor.moveToNext())
	        {
	            News news = new News();
	            news.setNid(cursor.getString(cursor.getColumnIndex("nid")));
	            news.setType(cursor.getString(cursor.getColumnIndex("type")));
	            news.setTitile(cursor.getString(cursor.getColumnIndex("title")));
	            news.setDigest(cursor.getString(cursor.getColumnIndex("digest")));
	            news.setImgSrc(cursor.getString(cursor.getColumnIndex("imgsrc")));
	            news.setUrl(cursor.getString(cursor.getColumnIndex("url")));
	            news.setReplyCount(cursor.getString(cursor.getColumnIndex("replycount")));
	            news.setTimeConsuming(cursor.getString(cursor.getColumnIndex("timeConsuming")));
	            news.setPtime(cursor.getString(cursor.getColumnIndex("ptime")));
	            news.setSource(cursor.getString(cursor.getColumnIndex("source")));
	            news.setMvUrl(cursor.getString(cursor.getColumnIndex("mvurl")));
	            
	            // Rows never marked hold null here, so only the string "1" calls
	            // setIsReaded(true); otherwise the setter is not called.
	            if ("1".equals(cursor.getString(cursor.getColumnIndex("isreaded"))))
	            {
	                news.setIsReaded(true);
	            }
	            listNews.add(news);

	        }
	        cursor.close();
	        return listNews;
	    }
	    
	    public List<News> getSpeCateNewsFromNet(String type, int pageIndex){
	    	
	    	List<News> listNews = new ArrayList<News>();
	    	String url = "http://www.portal.example/do/newsapi.php";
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
						JSONArray newsArray = dataObject.getJSONArray("newslist");
						// A missing key in any item throws into the catch, and listNews then holds
						// only the items before it.
						for (int i = 0; i < newsArray.length(); i++)
						{
							JSONObject newsObject = (JSONObject) newsArray.opt(i);
							News news = new News();
							news.setNid(newsObject.getString("nid"));
							// The type comes from the argument, not from the reply.
							news.setType(type);
							news.setTitile(newsObject.getString("title"));
							news.setDigest(newsObject.getString("digest"));
							news.setImgSrc(newsObject.getString("imgsrc"));
							news.setTimeConsuming(newsObject
									.getString("timeConsuming"));
							news.setPtime(newsObject.getString("ptime"));
							news.setUrl(newsObject.getString("url"));
							news.setReplyCount(newsObject.getString("replyCount"));
							news.setSource(newsObject.getString("source"));
							news.setMvUrl(newsObject.getString("mvurl"));
							listNews.add(news);
						}
						return listNews;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return listNews;
	    }
	    
	    public List<HashMap<String, Category>> getNewsCategories(String[] categoryArray)
	    {
	        List<HashMap<String, Category>> categories = new ArrayList<HashMap<String, Category>>();

	        for (int i = 0; i < categoryArray.length; i++)
	        {
	            // "[|]" is a character class, so "|" splits literally: "12|Local" gives cid "12"
	            // and title "Local", while "12" or "1|2|3" is skipped.
	            String[] temp = categoryArray[i].split("[|]");
	            if (temp.length == 2)
	            {
	                String cid = temp[0];
	                String title = temp[1];
	                Category type = new Category(cid, title);
	                HashMap<String, Category> hashMap = new HashMap<String, Category>();
	                // Each category gets its own one-entry map under this fixed key.
	                hashMap.put("content_news_menu_item_title", type);
	                categories.add(hashMap);
	            }
	        }
	        return categories;
	    }

	    public void SynData2DB(List<News> list)
	    {
	        // Values are built outside the lock so only the database work is serialized; isreaded
	        // is not put, so new rows start with it null and read as unread.
	        List<ContentValues> newsValues = new ArrayList<ContentValues>();
	        int i = 0;
	        for (int len = list.size(); i < len; i++)
	        {
	            ContentValues values = new ContentValues();
	            values.put("nid", list.get(i).getNid());
	            values.put("type", list.get(i).getType());
	            values.put("title", list.get(i).getTitile());
	            values.put("digest", list.get(i).getDigest());
	            values.put("imgsrc", list.get(i).getImgSrc());
	            values.put("url", list.get(i).getUrl());
	            values.put("replycount", list.get(i).getReplyCount());
	            values.put("source", list.get(i).getSource());
	            values.put("ptime", list.get(i).getPtime());
	            values.put("timeconsuming", list.get(i).getTimeConsuming());
	            values.put("mvurl", list.get(i).getMvUrl());
	            newsValues.add(values);
	        }

	        synchronized (_writeLock)
	        {
	            db.beginTransaction();
	            try
	            {
	                i = 0;
	                for (int len = newsValues.size(); i < len; i++)
	                {
	                    String nid = newsValues.get(i).getAsString("nid");
	                    boolean isExist = isExit(nid);
	                    if (!isExist)
	                    {
	                        // Rows whose nid already exists are left untouched, so a refetch
	                        // neither resets isreaded nor updates changed fields.
	                        db.insert("content_news", null, newsValues.get(i));
	                    }
	                }
	                // If anything in the loop throws, this line is skipped and endTransaction
	                // rolls back the whole batch, so either all new rows are kept or none.
	                db.setTransactionSuccessful();
	            }
	            catch (Exception e)
	            {
	            	e.printStackTrace();
	            }
	            finally
	            {
	                db.endTransaction();
	            }
	        }
	    }
}
