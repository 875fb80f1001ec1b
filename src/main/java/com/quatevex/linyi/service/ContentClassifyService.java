/*
 * Fetches listings from a remote portal's category APIs and turns each JSON reply into lists of
 * model objects or category maps for the app's lists and grids. Every network method follows the
 * same path: it builds a query string, asks a new SyncHttp for the response text, cuts out the
 * outermost JSON object, checks that "ret" is 0 and "totalnum" is above 0, then maps each element
 * of "data.newslist" onto a model through setters. Failures are printed and swallowed, so callers
 * get whatever entries were built before the error. Several helper methods split local "id|name"
 * strings into one-entry maps instead. The class keeps no fields, so its methods can be called in
 * any order.
 */
package com.quatevex.linyi.service;

import android.content.Context;

import com.quatevex.linyi.dao.Book;
import com.quatevex.linyi.model.Car;
import com.quatevex.linyi.model.Category;
import com.quatevex.linyi.model.Food;
import com.quatevex.linyi.model.Health;
import com.quatevex.linyi.model.House;
import com.quatevex.linyi.model.HouseDecorate;
import com.quatevex.linyi.model.Job;
import com.quatevex.linyi.model.Phone;
import com.quatevex.linyi.model.Shopping;
import com.quatevex.linyi.model.Training;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless: every method builds its own list and its own SyncHttp, so one instance can serve any
 * number of calls.
 */
public class ContentClassifyService {
    
    /**
     * The Context is accepted but not kept, so constructing this class has no effect beyond
     * creating the object.
     */
    public ContentClassifyService(Context context) {

    }
    
    /**
     * 获取一级目录列表，结果追加到 cateList
     * 
     * 返回：{"ret":0,"data":{"totalnum":..,"newslist":[{"fid":..,"name":..},...]}}
     * 
     * ret, 返回提示 0为正常
     * totalnum，返回分类数量
     * fid，所属分类ID
     * name，类型名称
     */
    public void getCateFromNet(String id, List<HashMap<String, Category>> cateList) {
      //获取data
        String url="http://www.portal.example/do/fenleiapi.php";
        // Values are joined into the query without URL encoding, so what the caller passes is sent
        // exactly as given.
        String params="id="+id;
        // Prints the full request address to standard output for each category fetch.
        System.out.println(url + "?" + params);
        SyncHttp syncHttp=new SyncHttp();
        
        try {
            // The call hands back the whole response body as a String; a null or failing result
            // ends up in the catch below.
            String retStr=syncHttp.httpGet(url, params);
            // Keeps only the text from the first '{' to the last '}', dropping any noise around
            // the JSON; for "abc{"ret":0}xyz" that is substring(3, 12), giving {"ret":0}. Text
            // with no braces makes substring throw, which the catch absorbs.
            retStr = retStr.substring(retStr.indexOf("{"),retStr.lastIndexOf("}")+1);
            JSONObject jsonObject = new JSONObject(retStr);
            //注意这里，获取的是ret而不是data！看一看ret是不是等于0？
            int retCode = jsonObject.getInt("ret");
            //如果ret等于0，就接着获取data里的“其他信息”（totalnum、newslist..）
            if(retCode == 0){
              //jsonObject.getJSONObject("data")的过程就是在获取data
                JSONObject jobject=jsonObject.getJSONObject("data");
                //data里边有totalnum值，和一个名为newslist的数组
                //下面的两句分别将该data里的totalnum、newslist赋值
                int totalnum = jobject.getInt("totalnum");
                //这里判断totalnum是不是大于0
                if (totalnum > 0){
                        // The loop runs over the real array length, so a totalnum that disagrees
                        // with the array size does not change how many items are read.
                        JSONArray newslist = jobject.getJSONArray("newslist");
                        for(int i=0; i<newslist.length();i++){
                                //将newslist的每一项都赋值给jopt 
                                JSONObject jopt= (JSONObject)newslist.opt(i);
                                //再将一项一项的赋值给相应的实体  
                                HashMap<String, Category> category= new HashMap<String, Category>();
                                // getString throws when "fid" or "name" is missing, which aborts
                                // the loop; entries already added stay in the caller's list.
                                Category type=new Category(jopt.getString("fid"),jopt.getString("name"));
                                // Each map holds exactly one entry, under the key that the
                                // category grid reads.
                                category.put("content_gridview_category", type);
                                cateList.add(category);
                        }
                }
            }
        } catch (Exception e) {
            // Errors are only printed; the caller's list is appended to and never cleared, so on
            // failure it simply gains no more entries.
            e.printStackTrace();
        }
    }
    
    /**
     * 黄页-教育培训类
     * 
     * id 为搜索ID；number为页码；qy为区域，“全部”时留空
     */
    public List<Training> getTrainingFromNet(String id, int number, String qy){
	   //返回列表
        List<Training> listNews = new ArrayList<Training>();
        // A null qy throws here, outside the try, so that NullPointerException reaches the caller;
        // "全部" becomes an empty string, which the server receives as no region filter.
        qy = qy.equals("全部") ? "" : qy;
	//接口Url
        String url="http://www.portal.example/do/jyapi.php";
        // For id "5", page 2 and qy "全部" this gives "id=5&number=2&qy=".
        String params="id="+id+"&number="+number+"&qy="+qy;
        SyncHttp syncHttp=new SyncHttp();
        try {
            // Same request and trimming as the category fetch; any failure from here on leaves the
            // list as it stands.
            String retStr=syncHttp.httpGet(url, params);
            retStr = retStr.substring(retStr.indexOf("{"),retStr.lastIndexOf("}")+1);
            JSONObject jsonObject = new JSONObject(retStr);
            // A missing or non-integer "ret" throws and is caught, giving an empty list.
            int ret = jsonObject.getInt("ret");
            // Any ret other than 0 skips parsing, and the method returns the empty list.
            if(ret == 0){
        	JSONObject jobject=jsonObject.getJSONObject("data");
        	int totalnum = jobject.getInt("totalnum");
        	// When the server reports zero or fewer items, "newslist" is never read, even if it is
        	// present.
        	if(totalnum > 0){
        	    JSONArray newslist = jobject.getJSONArray("newslist");
        		// The length is read once, before the loop starts.
        		for (int i = 0, len = newslist.length(); i < len; i++) {
        		    JSONObject jopt = (JSONObject) newslist.opt(i);
        		    Training training = new Training();
        		    training.setTitle(jopt.getString("title"));
        		    training.setUrl(jopt.getString("url"));
        		    training.setNid(jopt.getString("nid"));
        		    // Server keys differ from model names: "quyu" fills region, "leixin" sort,
        		    // "jiaoshi" teacher and "keshifei" charge.
        		    training.setRegion(jopt.getString("quyu"));
        		    training.setSort(jopt.getString("leixin"));
        		    training.setTeacher(jopt.getString("jiaoshi"));
        		    training.setCharge(jopt.getString("keshifei"));

        		    training.setPhone(jopt.getString("tel"));
        		    // An item is added only after all eight fields are read, so a missing key
        		    // drops that item and every later one.
        		    listNews.add(training);
        		}
        	}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never returns null; failures yield an empty or partly filled list.
        return listNews;
    }
    
    /**
     * 黄页-医疗保健类
     * 
     * id 为搜索ID；number为页码；qy为区域，“全部”时留空
     */
    public List<Health> getHealthFromNet(String id, int number, String qy){
 	   //返回列表
         List<Health> listNews = new ArrayList<Health>();
         // Same region rule: "全部" is sent as an empty qy, and a null qy throws before the request.
         qy = qy.equals("全部") ? "" : qy;
 	//接口Url
         String url="http://www.portal.example/do/jkapi.php";
         // Sent to the health endpoint with the same id, page and region parameters as the
         // training search.
         String params="id="+id+"&number="+number+"&qy="+qy;
         SyncHttp syncHttp=new SyncHttp();
         try {
             String retStr=syncHttp.httpGet(url, params);
             retStr = retStr.substring(retStr.indexOf("{"),retStr.lastIndexOf("}")+1);
             JSONObject jsonObject = new JSONObject(retStr);
             int ret = jsonObject.getInt("ret");
             if(ret == 0){
         	JSONObject jobject=jsonObject.getJSONObject("data");
         	int totalnum = jobject.getInt("totalnum");
         	if(totalnum > 0){
         	    JSONArray newslist = jobject.getJSONArray("newslist");
         		for (int i = 0, len = newslist.length(); i < len; i++) {
         		    JSONObject jopt = (JSONObject) newslist.opt(i);
         		    Health health = new Health();
         		    // The display name comes from "chenhu", region from "quyu" and sort from
         		    // "leixin".
         		    health.setName(jopt.getString("chenhu"));
         		    health.setNid(jopt.getString("nid"));
         		    health.setPhone(jopt.getString("tel"));
         		    health.setRegion(jopt.getString("quyu"));
         		    health.setSort(jopt.getString("leixin"));
         		    health.setTitle(jopt.getString("title"));
         		    health.setUrl(jopt.getString("url"));
         		    listNews.add(health);
         		}
         	}
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         // Empty list when ret is non-zero, totalnum is not positive, or the reply fails to parse.
         return listNews;
     }
    
    /**
     * 信息-汽车类
     * 
     * id 为搜索ID；number为页码；qy为区域，“全部”时留空
     */
    public List<Car> getCarFromNet(String id, int number, String qy){
  	   //返回列表
          List<Car> listNews = new ArrayList<Car>();
          // "全部" is mapped to an empty region before the query string is built.
          qy = qy.equals("全部") ? "" : qy;
  	//接口Url
          String url="http://www.portal.example/do/carapi.php";
          String params="id="+id+"&number="+number+"&qy="+qy;
          // Logs the complete request to standard output before it is sent.
          System.out.println(url + "?" + params);
          SyncHttp syncHttp=new SyncHttp();
          try {
              String retStr=syncHttp.httpGet(url, params);
              retStr = retStr.substring(retStr.indexOf("{"),retStr.lastIndexOf("}")+1);
              JSONObject jsonObject = new JSONObject(retStr);
              int ret = jsonObject.getInt("ret");
              if(ret == 0){
          	JSONObject jobject=jsonObject.getJSONObject("data");
          	int totalnum = jobject.getInt("totalnum");
          	if(totalnum > 0){
          	    JSONArray newslist = jobject.getJSONArray("newslist");
          		for (int i = 0, len = newslist.length(); i < len; i++) {
          		    JSONObject jopt = (JSONObject) newslist.opt(i);
          		    Car car = new Car();
          		    // "renzheng" fills auth and "companyname" fills company; every other key keeps
          		    // the model's own name.
          		    car.setAuth(jopt.getString("renzheng"));
          		    car.setCompany(jopt.getString("companyname"));
          		    car.setImgSrc(jopt.getString("imgsrc"));
          		    car.setNid(jopt.getString("nid"));
          		    car.setPhone(jopt.getString("tel"));
          		    car.setRegion(jopt.getString("quyu"));
          		    car.setTitle(jopt.getString("title"));
          		    car.setUrl(jopt.getString("url"));
          		    listNews.add(car);
          		}
          	}
              }
          } catch (Exception e) {
              e.printStackTrace();
          }
          // Holds the cars parsed before any failure, in server order.
          return listNews;
      }
    
    /**
     * 信息-汽车类，按区域、价格、品牌、类型搜索
     * 
     * qy为区域；jg为价格；pp为品牌；lx为类型
     */
    public List<Car> getCarFromNet(String id, int number, String qy, String jg,String pp,String lx){
   	   //返回列表
           List<Car> listNews = new ArrayList<Car>();
   	//接口Url
           String url="http://www.portal.example/do/carapi.php";
           // This overload sends qy exactly as passed, with no "全部" check; string concatenation
           // turns any null argument into the text "null". The filters go in the order lx, pp, jg.
           String params="id="+id+"&number="+number+"&qy="+qy+"&lx="+lx+"&pp="+pp+"&jg="+jg;
           SyncHttp syncHttp=new SyncHttp();
           try {
               String retStr=syncHttp.httpGet(url, params);
               retStr = retStr.substring(retStr.indexOf("{"),retStr.lastIndexOf("}")+1);
               JSONObject jsonObject = new JSONObject(retStr);
               int ret = jsonObject.getInt("ret");
               if(ret == 0){
           	JSONObject jobject=jsonObject.getJSONObject("data");
           	int totalnum = jobject.getInt("totalnum");
           	if(totalnum > 0){
           	    JSONArray newslist = jobject.getJSONArray("newslist");
           		for (int i = 0, len = newslist.length(); i < len; i++) {
           		    JSONObject jopt = (JSONObject) newslist.opt(i);
           		    Car car = new Car();
           		    // Parsing matches the three-argument car search, so both overloads yield the
           		    // same Car fields.
           		    car.setAuth(jopt.getString("renzheng"));
           		    car.setCompany(jopt.getString("companyname"));
           		    car.setImgSrc(jopt.getString("imgsrc"));
           		    car.setNid(jopt.getString("nid"));
           		    car.setPhone(jopt.getString("tel"));
           		    car.setRegion(jopt.getString("quyu"));
           		    car.setTitle(jopt.getString("title"));
           		    car.setUrl(jopt.getString("url"));
           		    listNews.add(car);
           		}
           	}
               }
           } catch (Exception e) {
               e.printStackTrace();
           }
           // Returns the list built before any failure.
           return listNews;
       }
    /**
     * 信息-餐饮
     * 
     * id 为搜索ID；number为页码；qy为区域，“全部”时留空
     */
    public List<Food> getFoodFromNet(String id, int number, String qy){
 	   //返回列表
         List<Food> listNews = new ArrayList<Food>();
         // "全部" is sent as an empty qy; a null qy throws before any request.
         qy = qy.equals("全部") ? "" : qy;
 	//接口Url
         String url="http://www.portal.example/do/foodapi.php";
         String params="id="+id+"&number="+number+"&qy="+qy;
         SyncHttp syncHttp=new SyncHttp();
         try {
             String retStr=syncHttp.httpGet(url, params);
             retStr = retStr.substring(retStr.indexOf("{"),retStr.lastIndexOf("}")+1);
             JSONObject jsonObject = new JSONObject(retStr);
             int ret = jsonObject.getInt("ret");
             if(ret == 0){
         	JSONObject jobject=jsonObject.getJSONObject("data");
         	int totalnum = jobject.getInt("totalnum");
         	if(totalnum > 0){
         	    JSONArray newslist = jobject.getJSONArray("newslist");
         		for (int i = 0, len = newslist.length(); i < len; i++) {
         		    JSONObject jopt = (JSONObject) newslist.opt(i);
         		    Food food = new Food();
         		    // Key mapping: "renzheng" to auth, "leibie" to sort, "mingchen" to name and
         		    // "lianxiren" to contacts.
         		    food.setAuth(jopt.getString("renzheng"));
         		    food.setCompany(jopt.getString("companyname"));
         		    food.setImgSrc(jopt.getString("imgsrc"));
         		    food.setNid(jopt.getString("nid"));
         		    food.setPhone(jopt.getString("tel"));
         		    food.setRegion(jopt.getString("quyu"));
         		    food.setSort(jopt.getString("leibie"));
         		    food.setTitle(jopt.getString("title"));
         		    food.setUrl(jopt.getString("url"));
         		    food.setName(jopt.getString("mingchen"));
         		    food.setContacts(jopt.getString("lianxiren"));
         		    listNews.add(food);
         		}
         	}
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         // Returns the food entries read before any error.
         return listNews;
     }
    
    /**
     * 信息-房产类，按区域、价格、厅室、面积搜索
     * 
     * qy为区域；jg为价格；ts为厅室；mj为面积
     */
    public List<House> getHouseFromNet(String id, int number, String qy, String jg,String ts,String mj){
  	   //返回列表
          List<House> listNews = new ArrayList<House>();
  	//接口Url
          String url="http://www.portal.example/do/houseapi.php";
          // Region, price, room and size filters are sent under their own names; qy is not mapped
          // from "全部" in this overload.
          String params="id="+id+"&number="+number+"&qy="+qy+"&jg="+jg+"&ts="+ts+"&mj="+mj;
          SyncHttp syncHttp=new SyncHttp();
          try {
              String retStr=syncHttp.httpGet(url, params);
              retStr = retStr.substring(retStr.indexOf("{"),retStr.lastIndexOf("}")+1);
              JSONObject jsonObject = new JSONObject(retStr);
              int ret = jsonObject.getInt("ret");
              if(ret == 0){
          	JSONObject jobject=jsonObject.getJSONObject("data");
          	int totalnum = jobject.getInt("totalnum");
          	if(totalnum > 0){
          	    JSONArray newslist = jobject.getJSONArray("newslist");
          		for (int i = 0, len = newslist.length(); i < len; i++) {
          		    JSONObject jopt = (JSONObject) newslist.opt(i);
          		    House house = new House();
          		    house.setImgSrc(jopt.getString("imgsrc"));
          		    // "ddsm" fills location and "state" fills status.
          		    house.setLocation(jopt.getString("ddsm"));
          		    house.setName(jopt.getString("name"));
          		    house.setNid(jopt.getString("nid"));
          		    house.setPhone(jopt.getString("tel"));
          		    house.setPrice(jopt.getString("price"));
          		    house.setRegion(jopt.getString("quyu"));
          		    house.setStatus(jopt.getString("state"));
          		    house.setTitle(jopt.getString("title"));
          		    //返回的url由newsdetail_fc.php改成newsdetail_fca.php
          		    String tempUrl=jopt.getString("url");
          		    // Replaces every "newsdetail_fc.php" in the link, so
          		    // ".../newsdetail_fc.php?id=7" becomes ".../newsdetail_fca.php?id=7"; a link
          		    // already ending in "newsdetail_fca.php" does not contain the search text and
          		    // stays as it is.
          		    tempUrl=tempUrl.replace("newsdetail_fc.php", "newsdetail_fca.php");
          		    house.setUrl(tempUrl);
          		    house.setSize(jopt.getString("size"));
          		    // "tingshi" fills the room field and "size" the size field.
          		    house.setRoom(jopt.getString("tingshi"));
          		    listNews.add(house);
          		}
          	}
              }
          } catch (Exception e) {
              e.printStackTrace();
          }
          // Returns the listings read before any failure.
          return listNews;
      }
    
    /**
     * 信息-房产类，按区域、价格、面积、类型搜索
     * 
     * 第五个参数作为mj（面积）发送，第六个参数作为lx（类型）发送
     */
    public List<House> getHouseFromNet(String id, int number, String qy, String jg,String ts,String mj,boolean isPrice){
  	   //返回列表
          List<House> listNews = new ArrayList<House>();
  	//接口Url
          String url="http://www.portal.example/do/houseapi.php";
          // The fifth argument travels as mj and the sixth as lx, so ts "2" and mj "3" produce
          // "&mj=2&lx=3".
          String params="id="+id+"&number="+number+"&qy="+qy+"&jg="+jg+"&mj="+ts+"&lx="+mj;
          SyncHttp syncHttp=new SyncHttp();
          try {
              String retStr=syncHttp.httpGet(url, params);
              retStr = retStr.substring(retStr.indexOf("{"),retStr.lastIndexOf("}")+1);
              JSONObject jsonObject = new JSONObject(retStr);
              int ret = jsonObject.getInt("ret");
              if(ret == 0){
          	JSONObject jobject=jsonObject.getJSONObject("data");
          	int totalnum = jobject.getInt("totalnum");
          	if(totalnum > 0){
          	    JSONArray newslist = jobject.getJSONArray("newslist");
          		for (int i = 0, len = newslist.length(); i < len; i++) {
          		    JSONObject jopt = (JSONObject) newslist.opt(i);
          		    House house = new House();
          		    house.setImgSrc(jopt.getString("imgsrc"));
          		    house.setLocation(jopt.getString("ddsm"));
          		    house.setName(jopt.getString("name"));
          		    house.setNid(jopt.getString("nid"));
          		    house.setPhone(jopt.getString("tel"));
          		    house.setPrice(jopt.getString("price"));
          		    house.setRegion(jopt.getString("quyu"));
          		    house.setStatus(jopt.getString("state"));
          		    house.setTitle(jopt.getString("title"));
          		    // The detail link is stored as the server sent it, without the page rename
          		    // done by the six-argument search.
          		    house.setUrl(jopt.getString("url"));
          		    house.setRoom(jopt.getString("tingshi"));
          		    // "leixing" fills type; no size is read in this variant.
          		    house.setType(jopt.getString("leixing"));
          		    listNews.add(house);
          		}
          	}
              }
          } catch (Exception e) {
              e.printStackTrace();
          }
          // Returns the listings read before any failure.
          return listNews;
      }
    
    /**
     * 信息-房产类，按区域搜索
     * 
     * id 为搜索ID；number为页码；qy为区域
     */
    public List<House> getHouseFromNet(String id, int number, String qy){
  	   //返回列表
          List<House> listNews = new ArrayList<House>();
  	//接口Url
          String url="http://www.portal.example/do/houseapi.php";
          // qy is sent exactly as given, and a null value becomes the text "null".
          String params="id="+id+"&number="+number+"&qy="+qy;
          SyncHttp syncHttp=new SyncHttp();
          try {
              String retStr=syncHttp.httpGet(url, params);
              retStr = retStr.substring(retStr.indexOf("{"),retStr.lastIndexOf("}")+1);
              JSONObject jsonObject = new JSONObject(retStr);
              int ret = jsonObject.getInt("ret");
              if(ret == 0){
          	JSONObject jobject=jsonObject.getJSONObject("data");
          	int totalnum = jobject.getInt("totalnum");
          	if(totalnum > 0){
          	    JSONArray newslist = jobject.getJSONArray("newslist");
          		for (int i = 0, len = newslist.length(); i < len; i++) {
          		    JSONObject jopt = (JSONObject) newslist.opt(i);
          		    House house = new House();
          		    // Only this variant reads "hdsm" into the activity field, so a reply without
          		    // that key yields no items.
          		    house.setActivity(jopt.getString("hdsm"));
          		    house.setImgSrc(jopt.getString("imgsrc"));
          		    house.setLocation(jopt.getString("ddsm"));
          		    house.setName(jopt.getString("name"));
          		    house.setNid(jopt.getString("nid"));
          		    house.setPhone(jopt.getString("tel"));
          		    house.setPrice(jopt.getString("price"));
          		    house.setRegion(jopt.getString("quyu"));
          		    house.setStatus(jopt.getString("state"));
          		    house.setTitle(jopt.getString("title"));
          		    house.setUrl(jopt.getString("url"));
          		    house.setSize(jopt.getString("size"));
          		    house.setRoom(jopt.getString("tingshi"));
          		    listNews.add(house);
          		}
          	}
              }
          } catch (Exception e) {
              e.printStackTrace();
          }
          // Returns the listings read before any failure.
          return listNews;
      }
    
    /**
     * 信息-招聘类
     * 
     * id 为搜索ID；number为页码；qy为区域，“全部”时留空
     */
    public List<Job> getJobFromNet(String id, int number, String qy){
 	   //返回列表
         List<Job> listNews = new ArrayList<Job>();
         // "全部" means no region filter and is sent as an empty qy.
         qy = qy.equals("全部") ? "" : qy;
 	//接口Url
         String url="http://www.portal.example/do/zhaopinapi.php";
         // For id "3", page 1 and region "全部" the query reads "id=3&number=1&qy=".
         String params="id="+id+"&number="+number+"&qy="+qy;
         SyncHttp syncHttp=new SyncHttp();
         
         try {
             String retStr=syncHttp.httpGet(url, params);
             retStr = retStr.substring(retStr.indexOf("{"),retStr.lastIndexOf("}")+1);
             JSONObject jsonObject = new JSONObject(retStr);
             int ret = jsonObject.getInt("ret");
             if(ret == 0){
         	JSONObject jobject=jsonObject.getJSONObject("data");
         	int totalnum = jobject.getInt("totalnum");
         	if(totalnum > 0){
         	    JSONArray newslist = jobject.getJSONArray("newslist");
         		for (int i = 0, len = newslist.length(); i < len; i++) {
         		    JSONObject jopt = (JSONObject) newslist.opt(i);
         		    Job job = new Job();
         		    job.setTitle(jopt.getString("title"));
         		    // "posttime" fills the posting time and "xinchou" fills the money field.
         		    job.setPtime(jopt.getString("posttime"));
         		    job.setCompany(jopt.getString("companyname"));
         		    job.setPhone(jopt.getString("tel"));
         		    job.setRegion(jopt.getString("quyu"));
         		    job.setMoney(jopt.getString("xinchou"));
         		    job.setNid(jopt.getString("nid"));
         		    job.setUrl(jopt.getString("url"));
         		    listNews.add(job);
         		}
         	}
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         // Returns the jobs read before any failure.
         return listNews;
     }
    
    /**
     * 信息-房屋装修类
     * 
     * id 为搜索ID；number为页码；qy为区域，“全部”时留空
     */
    public List<HouseDecorate> getHouseDecorateFromNet(String id, int number, String qy){
 	   //返回列表
         List<HouseDecorate> listNews = new ArrayList<HouseDecorate>();
         // "全部" is replaced by an empty region.
         qy = qy.equals("全部") ? "" : qy;
 	//接口Url
         String url="http://www.portal.example/do/houseapi.php";
         // The request goes to the same endpoint as the house searches, carrying only id, page and
         // region.
         String params="id="+id+"&number="+number+"&qy="+qy;
         SyncHttp syncHttp=new SyncHttp();
         
         try {
             String retStr=syncHttp.httpGet(url, params);
             retStr = retStr.substring(retStr.indexOf("{"),retStr.lastIndexOf("}")+1);
             JSONObject jsonObject = new JSONObject(retStr);
             int ret = jsonObject.getInt("ret");
             if(ret == 0){
         	JSONObject jobject=jsonObject.getJSONObject("data");
         	int totalnum = jobject.getInt("totalnum");
         	if(totalnum > 0){
         	    JSONArray newslist = jobject.getJSONArray("newslist");
         		for (int i = 0, len = newslist.length(); i < len; i++) {
         		    JSONObject jopt = (JSONObject) newslist.opt(i);
         		    HouseDecorate houseDecorate = new HouseDecorate();
         		    // Only six fields are read from each item: title, tel, name, nid, url and
         		    // quyu.
         		    houseDecorate.setTitle(jopt.getString("title"));
         		    houseDecorate.setPhone(jopt.getString("tel"));
         		    houseDecorate.setName(jopt.getString("name"));
         		    houseDecorate.setNid(jopt.getString("nid"));
         		    houseDecorate.setUrl(jopt.getString("url"));
         		    houseDecorate.setRegion(jopt.getString("quyu"));
         		    listNews.add(houseDecorate);
         		}
         	}
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         // Returns the entries read before any failure.
         return listNews;
     }

    /**
     * 获取区域综合条件列表，每项格式为“id|名称”
     */
    public List<HashMap<String, String>> getAreaCondtion(String[] areaArray) {
	// Works only on the given array with no network call; a null array throws a
	// NullPointerException.
	List<HashMap<String, String>> areas = new ArrayList<HashMap<String, String>>();
	for (int i = 0; i < areaArray.length; i++) {
	    // The character class matches a literal pipe, so "12|北区" splits into "12" and "北区".
	    String[] temp = areaArray[i].split("[|]");
	    // Entries that do not split into exactly two parts are skipped: "12|" drops its trailing
	    // empty part and yields one, and "1|2|3" yields three; "|x" keeps an empty id.
	    if (temp.length == 2) {
		String cid = temp[0];
		String title = temp[1];
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Each map carries two string entries, "condition_id" and "condition_name".
		hashMap.put("condition_id", cid);
		hashMap.put("condition_name", title);
		areas.add(hashMap);
	    }
	}
	// Keeps the input order, minus the skipped entries.
	return areas;
    }

    /**
     * 获取子目录列表，每项格式为“id|名称”
     */
    public List<HashMap<String, Category>> getShoppingCategories(String[] categoryArray) {
	// Parses the same "id|name" format as the area helper but wraps each pair in a Category.
	List<HashMap<String, Category>> categories = new ArrayList<HashMap<String, Category>>();
	for (int i = 0; i < categoryArray.length; i++) {
	    // "7|衣服" becomes a Category with id "7" and name "衣服".
	    String[] temp = categoryArray[i].split("[|]");
	    if (temp.length == 2) {
		String cid = temp[0];
		String title = temp[1];
		Category type = new Category(cid, title);
		HashMap<String, Category> hashMap = new HashMap<String, Category>();
		// Stored under the key that the menu item reads, one Category per map.
		hashMap.put("content_news_menu_item_title", type);
		categories.add(hashMap);
	    }
	}
	return categories;
    }
    
    /**
     * 商家折购类
     * 
     * id 为搜索ID；number为页码；qy为区域，“全部”时留空
     */
    public List<Shopping> getShoppingFromNet(String id, int number, String qy){
 	   //返回列表
         List<Shopping> listNews = new ArrayList<Shopping>();
         // "全部" becomes an empty region; a null qy throws before any request.
         qy = qy.equals("全部") ? "" : qy;
	//接口Url
         String url="http://www.portal.example/do/bdtaoapi.php";
         String params="id="+id+"&number="+number+"&qy="+qy;
         SyncHttp syncHttp=new SyncHttp();
         try {
             String retStr=syncHttp.httpGet(url, params);
             retStr = retStr.substring(retStr.indexOf("{"),retStr.lastIndexOf("}")+1);
             JSONObject jsonObject = new JSONObject(retStr);
             int ret = jsonObject.getInt("ret");
             if(ret == 0){
         	JSONObject jobject=jsonObject.getJSONObject("data");
         	int totalnum = jobject.getInt("totalnum");
         	if(totalnum > 0){
         	    JSONArray newslist = jobject.getJSONArray("newslist");
         		for (int i = 0, len = newslist.length(); i < len; i++) {
         		    JSONObject jopt = (JSONObject) newslist.opt(i);
         		    Shopping shopping = new Shopping();
         		    // "dzname" fills manager name and "address" fills region.
         		    shopping.setShopName(jopt.getString("shopname"));
         		    shopping.setManagerName(jopt.getString("dzname"));
         		    shopping.setRegion(jopt.getString("address"));
         		    shopping.setImgSrc(jopt.getString("imgsrc"));
         		    shopping.setNid(jopt.getString("nid"));
         		    shopping.setUrl(jopt.getString("url"));
         		    listNews.add(shopping);
         		}
         	}
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         // Returns the shops read before any failure.
         return listNews;
     }

    /**
     * 获取子目录列表，每项格式为“id|名称”
     */
    public List<HashMap<String, Category>> getPhoneCategories(String[] categoryArray) {
	// Same parsing and map key as the shopping categories: two-part entries only, in input order.
	List<HashMap<String, Category>> categories = new ArrayList<HashMap<String, Category>>();
	for (int i = 0; i < categoryArray.length; i++) {
	    String[] temp = categoryArray[i].split("[|]");
	    // Entries with any other part count are left out of the result.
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

    /**
     * 政务公开类（电话列表）
     * 
     * nid，信息id；telname，名称；tel，电话
     */
    public List<Phone> getPhoneFromNet(String id){
  	   //返回列表
          List<Phone> listNews = new ArrayList<Phone>();
  	//接口Url
          String url="http://www.portal.example/do/telapi.php";
          // Only the id is sent; the phone list has no page or region parameter.
          String params="id="+id;
          SyncHttp syncHttp=new SyncHttp();
          try {
              String retStr=syncHttp.httpGet(url, params);
              retStr = retStr.substring(retStr.indexOf("{"),retStr.lastIndexOf("}")+1);
              JSONObject jsonObject = new JSONObject(retStr);
              int ret = jsonObject.getInt("ret");
              if(ret == 0){
          	JSONObject jobject=jsonObject.getJSONObject("data");
          	int totalnum = jobject.getInt("totalnum");
          	if(totalnum > 0){
          	    JSONArray newslist = jobject.getJSONArray("newslist");
          		for (int i = 0, len = newslist.length(); i < len; i++) {
          		    JSONObject jopt = (JSONObject) newslist.opt(i);
          		    Phone phone = new Phone();
          		    phone.setNid(jopt.getString("nid"));
          		    // "telname" fills name and "tel" fills phone.
          		    phone.setName(jopt.getString("telname"));
          		    phone.setPhone(jopt.getString("tel"));
          		    listNews.add(phone);
          		}
          	}
              }
          } catch (Exception e) {
              e.printStackTrace();
          }
          // Returns the numbers read before any failure.
          return listNews;
      }
    
    /**
     * 精品读物
     * 
     * id 为搜索ID；number为页码
     * nid，信息id；title，标题；imgsrc，图片；url，链接地址
     */
    public List<Book> getBookFromNet(String id, int number){
 	   //返回列表
         List<Book> listNews = new ArrayList<Book>();
 	//接口Url
         String url="http://www.portal.example/do/wyueduapi.php";
         // Only id and page are sent; book listings take no region.
         String params="id="+id+"&number="+number;
         SyncHttp syncHttp=new SyncHttp();
         try {
             String retStr=syncHttp.httpGet(url, params);
             retStr = retStr.substring(retStr.indexOf("{"),retStr.lastIndexOf("}")+1);
             JSONObject jsonObject = new JSONObject(retStr);
             int ret = jsonObject.getInt("ret");
             if(ret == 0){
         	JSONObject jobject=jsonObject.getJSONObject("data");
         	int totalnum = jobject.getInt("totalnum");
         	if(totalnum > 0){
         	    JSONArray newslist = jobject.getJSONArray("newslist");
         		for (int i = 0, len = newslist.length(); i < len; i++) {
         		    JSONObject jopt = (JSONObject) newslist.opt(i);
         		    Book book = new Book();
         		    // Each book takes four fields: nid, imgsrc, url and title.
         		    book.setNid(jopt.getString("nid"));
         		    book.setImgSrc(jopt.getString("imgsrc"));
         		    book.setUrl(jopt.getString("url"));
         		    book.setTitle(jopt.getString("title"));
         		    listNews.add(book);
         		}
         	}
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         // Returns the books read before any failure.
         return listNews;
     }

	/**
	 * Turns "id|name" strings into one-entry Category maps under the menu item key, exactly as the
	 * phone and shopping category helpers do.
	 */
	public List<HashMap<String, Category>> getWeiboCategories(
			String[] categoryArray) {
		List<HashMap<String, Category>> categories = new ArrayList<HashMap<String, Category>>();
		for (int i = 0; i < categoryArray.length; i++) {
			// "4|热门" yields id "4" and name "热门"; entries with any other part count are skipped.
			String[] temp = categoryArray[i].split("[|]");
			if (temp.length == 2) {
				String cid = temp[0];
				String title = temp[1];
				Category type = new Category(cid, title);
				HashMap<String, Category> hashMap = new HashMap<String, Category>();
				// The map key matches the one the other category helpers use, so the same menu
				// layout can show these entries.
				hashMap.put("content_news_menu_item_title", type);
				categories.add(hashMap);
			}
		}
		return categories;
	}
    
}
