/*
 * Shows a three-day weather forecast, drawn from a cached preferences store when that is still
 * fresh or from a network fetch otherwise. onCreate reads the city code, then checks the cached
 * "validTime". A fresh cache fills the views through setWeatherSituation; a stale one starts
 * LoadWeatherAsyncTask. That task downloads raw JSON and reshapes it with formatContent, which
 * uses formatWeather, formatFX, formatFL and getWeekOfDate. Its onPostExecute fills the views and
 * writes the same keys back with a new expiry. The menu opens the city picker, whose result
 * returns through onActivityResult, or forces a refresh; a worker thread refreshes the saved
 * background image.
 */
package com.quatevex.linyi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatevex.linyi.R;
import com.quatevex.linyi.model.Image;
import com.quatevex.linyi.service.ContentAdService;
import com.quatevex.linyi.service.DownloadImageService;
import com.quatevex.linyi.util.DensityUtil;
import com.quatevex.linyi.util.WebAccessTools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentWeatherNewActivity extends Activity{	
	public static final String WALLPAPER_FILE = "wallpaper_file";
	/**
	 * Preferences file shared by setWeatherSituation (reader) and onPostExecute (writer); both
	 * must use the same key names and value types, with strings for text and ints for the icon
	 * keys.
	 */
	public static final String STORE_WEATHER = "store_weather";
	/**
	 * Assigned in onCreate right after setContentView; its background shows the locally saved
	 * "weather_bg" image.
	 */
	private LinearLayout rootLayout;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_weather);
		this.rootLayout = (LinearLayout) this.findViewById(R.id.rootLayout);
		//获取城市代码
		SharedPreferences sp = getSharedPreferences("city_code", Context.MODE_PRIVATE);
		// Only this read falls back to a built-in code; onActivityResult and the update menu item
		// use an empty default and so skip fetching when nothing is saved.
		String cityCode = sp.getString("code", "101120901");
		// With the non-empty default above, this test fails only when a blank code was explicitly
		// stored.
		if(cityCode!=null&&cityCode.trim().length()!=0){
			//获取缓存的天气信息
			SharedPreferences weatherSp = getSharedPreferences(STORE_WEATHER, Context.MODE_PRIVATE);
			long currentTime = System.currentTimeMillis();
			//获取天气信息有效时长
			long vaildTime = weatherSp.getLong("validTime", currentTime);
			if(vaildTime > currentTime){
				this.setWeatherSituation(weatherSp);
			} else {
				//对网络进行访问
				new LoadWeatherAsyncTask(cityCode).execute();
			}
		}
		//配置天气信息背景图
		final DownloadImageService downloadImageService = new DownloadImageService(
				this);
		// Set synchronously from whatever copy was saved earlier; the thread below only saves a
		// new copy under the same name, so the new image appears the next time getDrawable reads
		// it.
		this.rootLayout.setBackgroundDrawable(downloadImageService.getDrawable(DensityUtil.getDevWidth(this), "weather_bg"));
		//获取天气信息背景图，网络访问不在主线程
		new Thread(new Runnable() {
			@Override
			public void run() {
				ContentAdService adService = new ContentAdService();
				Image image = adService.getImageFromNet("131");
				downloadImageService.saveBitmap(image.getImgSrc(), DensityUtil.getDevWidth(ContentWeatherNewActivity.this), "weather_bg");
			}
		}).start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reached when ContentWeatherSetCityActivity, the only activity started for a result here,
		// returns. requestCode and resultCode are not examined; a blank saved city closes this
		// screen, and the "updateWeather" extra chooses between a refetch and a redraw from cache.
		SharedPreferences sp = getSharedPreferences("city_code", Context.MODE_PRIVATE);
		String cityCode = sp.getString("code", "");
		if(cityCode!=null&&cityCode.trim().length()!=0){
			if(data!=null&&data.getBooleanExtra("updateWeather", false)){
				new LoadWeatherAsyncTask(cityCode).execute();
			} else {
				SharedPreferences weatherSp = getSharedPreferences(STORE_WEATHER, Context.MODE_PRIVATE);
				this.setWeatherSituation(weatherSp);
			}
		} else {
			this.finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 切换城市和更新天气两项
		getMenuInflater().inflate(R.menu.weather_configure_menu, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		SharedPreferences sp = getSharedPreferences("city_code", Context.MODE_PRIVATE);
		//根据选择的菜单项切换城市或更新天气
		switch (menuItem.getItemId()) {
		// Opens the city picker; its answer arrives in onActivityResult.
		case R.id.menu_changeCity:
			Intent intent = new Intent(this,ContentWeatherSetCityActivity.class);
			this.startActivityForResult(intent, 0);
			break;

		// Forces a refetch regardless of validTime; nothing happens when no city code is saved.
		case R.id.menu_update:
			String cityCode = sp.getString("code", "");
			if(cityCode!=null&&cityCode.trim().length()!=0){
				//对网络进行访问
				new LoadWeatherAsyncTask(cityCode).execute();
			}
			break;
		}
		// Every selection is reported as handled, including ids matched by neither case.
		return true;
	}
	
	/**
	 * 使用本地保存的天气信息配置界面
	 */
	public void setWeatherSituation(SharedPreferences sp){
		String content = sp.getString("city", "");
		TextView city = (TextView)findViewById(R.id.cityField);
		city.setText(content);
		
		// The stored value already carries the weekday in parentheses, appended in onPostExecute.
		content = sp.getString("date_y", "");
		TextView date_y = (TextView)findViewById(R.id.date_y);
		date_y.setText(content);
		
		// Through formatContent this key is always stored as an empty string.
		content = sp.getString("date", "");
		TextView date = (TextView)findViewById(R.id.date);
		date.setText(content);
		
		content = sp.getString("temp1", "");
		TextView currentTemp = (TextView)findViewById(R.id.currentTemp);
		currentTemp.setText(content);
		
		content = sp.getString("weather1", "");
		TextView currentWeather = (TextView)findViewById(R.id.currentWeather);
		currentWeather.setText(content);
		
		ImageView weather_icon01 = (ImageView)findViewById(R.id.weather_icon01);
		weather_icon01.setImageResource(sp.getInt("img_title1", 0));
		
		content = sp.getString("wind1", "");
		TextView currentWind = (TextView)findViewById(R.id.currentWind);
		currentWind.setText(content);
		
		// Also always stored empty by formatContent, so this view stays blank after a fetch.
		content = sp.getString("index_d", "");
		TextView index_d = (TextView)findViewById(R.id.index_d);
		index_d.setText(content);
		
		content = sp.getString("weather2", "");
		TextView weather2 = (TextView)findViewById(R.id.weather02);
		weather2.setText(content);
		
		ImageView weather_icon02 = (ImageView)findViewById(R.id.weather_icon02);
		weather_icon02.setImageResource(sp.getInt("img_title2", 0));
		
		content = sp.getString("temp2", "");
		TextView temp02 = (TextView)findViewById(R.id.temp02);
		temp02.setText(content);
		
		content = sp.getString("wind2", "");
		TextView wind02 = (TextView)findViewById(R.id.wind02);
		wind02.setText(content);
		
		content = sp.getString("weather3", "");
		TextView weather03 = (TextView)findViewById(R.id.weather03);
		weather03.setText(content);
		
		ImageView weather_icon03 = (ImageView)findViewById(R.id.weather_icon03);
		weather_icon03.setImageResource(sp.getInt("img_title3", 0));
		
		content = sp.getString("temp3", "");
		TextView temp03 = (TextView)findViewById(R.id.temp03);
		temp03.setText(content);
		
		content = sp.getString("wind3", "");
		TextView wind03 = (TextView)findViewById(R.id.wind03);
		wind03.setText(content);
	}
	
	/**
	 * Maps a weather name as produced by formatWeather to a drawable id. Branches are tested in
	 * order and the first match wins. Example: code "21" becomes "小到中雨" in formatWeather, which
	 * maps to condition_08 here.
	 */
	public static int getWeatherBitMapResource(String weather){
		int weather_img = 0;
		if(weather.equals("晴")){
			weather_img = R.drawable.content_weather_icon_condition_01;
		}else if(weather.equals("多云")){
			weather_img = R.drawable.content_weather_icon_condition_02;
		}else if(weather.equals("阴")){
			weather_img = R.drawable.content_weather_icon_condition_04;
		}else if(weather.equals("雾")){
			weather_img = R.drawable.content_weather_icon_condition_05;
		}else if(weather.equals("沙尘暴")){
			weather_img = R.drawable.content_weather_icon_condition_06;
		}else if(weather.equals("阵雨")){
			weather_img = R.drawable.content_weather_icon_condition_07;
		}else if(weather.equals("小雨")||weather.equals("中雨")||weather.equals("小到中雨")){
			weather_img = R.drawable.content_weather_icon_condition_08;
		}else if(weather.equals("大雨")||weather.equals("冻雨")||weather.equals("中到大雨")||weather.equals("大到暴雨")||weather.equals("暴雨")
				||weather.equals("大暴雨")||weather.equals("特大暴雨")||weather.equals("暴雨到大暴雨")||weather.equals("大暴雨到特大暴雨")){
			weather_img = R.drawable.content_weather_icon_condition_09;
		}else if(weather.equals("雷阵雨")||weather.equals("雷阵雨伴有冰雹")){
			weather_img = R.drawable.content_weather_icon_condition_10;
		}else if(weather.equals("小雪")||weather.equals("小到中雪")||weather.equals("中雪")){
			weather_img = R.drawable.content_weather_icon_condition_11;
		}else if(weather.equals("大雪")||weather.equals("暴雪")||weather.equals("阵雪")||weather.equals("中到大雪")||weather.equals("大到暴雪")){
			weather_img = R.drawable.content_weather_icon_condition_12;
		}else if(weather.equals("雨夹雪")){
			weather_img = R.drawable.content_weather_icon_condition_13;
		}else if(weather.equals("沙尘暴")){
			weather_img = R.drawable.content_weather_icon_condition_18;
		}else if(weather.equals("浮尘")){
			weather_img = R.drawable.content_weather_icon_condition_19;
		}else if(weather.equals("扬沙")){
			weather_img = R.drawable.content_weather_icon_condition_20;
		}else if(weather.equals("强沙尘暴")){
			weather_img = R.drawable.content_weather_icon_condition_21;
		}else if(weather.equals("霾")){
			weather_img = R.drawable.content_weather_icon_condition_22;
		}else {
			// Any name not listed, including "无数据" and the empty string that formatWeather returns
			// for unknown codes, gets this fallback icon.
			weather_img = R.drawable.content_weather_icon_condition_17;
		}
		return weather_img;
	}
	
	
	/**
	 * Runs the request off the UI thread. onPostExecute stores each icon as its drawable id, so
	 * setWeatherSituation(SharedPreferences) can set it directly.
	 */
	public class LoadWeatherAsyncTask extends AsyncTask<String, Integer, String>{

		private String cityCode;
		
		public LoadWeatherAsyncTask(String cityCode){
			this.cityCode = cityCode;
		}
		
		@Override
		protected void onPreExecute() {
			
		}
		@Override
		protected String doInBackground(String... params) {
			// Fixed endpoint whose raw JSON is reshaped by formatContent before onPostExecute
			// parses it.
			String url = "http://weather.example/do/testweather.php";
			//获取访问接口的网络对象
			WebAccessTools accessTools = new WebAccessTools(ContentWeatherNewActivity.this);
			//获取返回客户端数据
			String content = accessTools.getWebContent(url);
			// formatContent returns "" on any parsing failure, and onPostExecute then leaves both
			// the views and the cache unchanged.
			content = formatContent(content);
			return content;
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
		
		@Override
		protected void onPostExecute(String result) {
			// An empty result skips everything, so the previous cache and its validTime stay as
			// they were.
			if(!TextUtils.isEmpty(result)){
				try {
					JSONObject content = new JSONObject(result);
					//获取天气信息
					JSONObject cityInfo = content.getJSONObject("weatherinfo");
					//对获取的天气信息进行存储
					SharedPreferences sp = getSharedPreferences(STORE_WEATHER, Context.MODE_PRIVATE);
					Editor edit = sp.edit();
					String citytext = cityInfo.getString("city");
					TextView city = (TextView)findViewById(R.id.cityField);
					city.setText(citytext);
					edit.putString("city", citytext);
					
					citytext = cityInfo.getString("date_y");
					// Produces text like "yyyy-MM-dd(星期三)"; setWeatherSituation shows this
					// combined string as stored.
					citytext +="("+cityInfo.getString("week")+")";
					TextView date_y = (TextView)findViewById(R.id.date_y);
					date_y.setText(citytext);
					edit.putString("date_y", citytext);
					
					citytext = cityInfo.getString("date");
					TextView date = (TextView)findViewById(R.id.date);
					date.setText(citytext);
					edit.putString("date", citytext);
					
					citytext = cityInfo.getString("temp1");
					TextView currentTemp = (TextView)findViewById(R.id.currentTemp);
					currentTemp.setText(citytext);
					edit.putString("temp1", citytext);
					
					citytext = cityInfo.getString("weather1");
					TextView currentWeather = (TextView)findViewById(R.id.currentWeather);
					currentWeather.setText(citytext);
					edit.putString("weather1", citytext);
					
					citytext = cityInfo.getString("img_title1");
					ImageView weather_icon01 = (ImageView)findViewById(R.id.weather_icon01);
					// img_title1 holds the weather name copied by formatContent; it is converted
					// to a drawable id here so the cache can store an int.
					int weather_icon1 = getWeatherBitMapResource(citytext);
					weather_icon01.setImageResource(weather_icon1);
					edit.putInt("img_title1", weather_icon1);
					
					citytext = cityInfo.getString("wind1");
					TextView currentWind = (TextView)findViewById(R.id.currentWind);
					currentWind.setText(citytext);
					edit.putString("wind1", citytext);
					
					citytext = cityInfo.getString("index_d");
					TextView index_d = (TextView)findViewById(R.id.index_d);
					index_d.setText(citytext);
					edit.putString("index_d", citytext);
					
					citytext = cityInfo.getString("weather2");
					TextView weather2 = (TextView)findViewById(R.id.weather02);
					weather2.setText(citytext);
					edit.putString("weather2", citytext);
					
					citytext = cityInfo.getString("img_title2");
					ImageView weather_icon02 = (ImageView)findViewById(R.id.weather_icon02);
					int weather_icon2 = getWeatherBitMapResource(citytext);
					weather_icon02.setImageResource(weather_icon2);
					edit.putInt("img_title2", weather_icon2);
					
					citytext = cityInfo.getString("temp2");
					TextView temp02 = (TextView)findViewById(R.id.temp02);
					temp02.setText(citytext);
					edit.putString("temp2", citytext);
					
					citytext = cityInfo.getString("wind2");
					TextView wind02 = (TextView)findViewById(R.id.wind02);
					wind02.setText(citytext);
					edit.putString("wind2", citytext);
					
					citytext = cityInfo.getString("weather3");
					TextView weather03 = (TextView)findViewById(R.id.weather03);
					weather03.setText(citytext);
					edit.putString("weather3", citytext);
					
					citytext = cityInfo.getString("img_title3");
					ImageView weather_icon03 = (ImageView)findViewById(R.id.weather_icon03);
					int weather_icon3 = getWeatherBitMapResource(citytext);
					weather_icon03.setImageResource(weather_icon3);
					edit.putInt("img_title3", weather_icon3);
					
					citytext = cityInfo.getString("temp3");
					TextView temp03 = (TextView)findViewById(R.id.temp03);
					temp03.setText(citytext);
					edit.putString("temp3", citytext);
					
					citytext = cityInfo.getString("wind3");
					TextView wind03 = (TextView)findViewById(R.id.wind03);
					wind03.setText(citytext);
					edit.putString("wind3", citytext);
					
					// 5*60*60*1000 = 18,000,000 ms, or five hours; it fits in an int before being
					// added to the long timestamp.
					long validTime = System.currentTimeMillis()+5*60*60*1000;
					edit.putLong("validTime", validTime);
					// commit writes synchronously and is reached only when every field above was
					// read without an exception.
					edit.commit();
					
				} catch (JSONException e) {
					// Skipping commit here keeps the old cache and its old validTime.
					e.printStackTrace();
				}
			}
		}
		@Override
		protected void onProgressUpdate(Integer... values) {
			
		}
	}
	
	/**
	 * Expects an object "f" whose array "f1" holds today, tomorrow and the day after at indexes
	 * 0–2. Builds a "weatherinfo" object with a fixed city name, today's date from the device
	 * clock and the weekday from getWeekOfDate. Any failure yields "", including a null input, a
	 * missing key, or fewer than three entries (opt returns null and the following getString
	 * throws).
	 */
	private String formatContent(String result){
		String content = "";
		try {
			String area = "临沂";
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String date_y = formatter.format(new Date());
			String week = getWeekOfDate(new Date());
			JSONObject jsonObject = new JSONObject(result);
			JSONObject weather = jsonObject.getJSONObject("f");
			JSONArray weather_info = weather.getJSONArray("f1");
			//获取今天的天气信息
			JSONObject todayWeatherObj = (JSONObject) weather_info.opt(0);
			String lowtemp1 = todayWeatherObj.getString("fc");
			String temp1;
			// A non-empty "fc" gives a range, otherwise only "fd" is used. Example: fc "25", fd
			// "18" → "25℃~18℃"; fc "", fd "18" → "18℃".
			if(lowtemp1 != null && !lowtemp1.equals("")){
				temp1 = todayWeatherObj.getString("fc")+"℃~"+todayWeatherObj.getString("fd")+"℃";
			}else{
				temp1 = todayWeatherObj.getString("fd")+"℃";
			}
			// An empty "fa" falls back to "fb"; the chosen code is then turned into a name by
			// formatWeather.
			String weather1 = todayWeatherObj.getString("fa");
			if(weather1 == null || weather1.equals("")){
				weather1 = todayWeatherObj.getString("fb");
			}
			weather1 = formatWeather(weather1);
			String wind = todayWeatherObj.getString("fe");
			wind = formatFX(wind);
			String ws = todayWeatherObj.getString("fg");
			ws = formatFL(ws);
			// Joins direction and force with a space. Example: fe "2", fg "0" → "东风 微风".
			String wind1 = wind+" "+ws;
			//获取明天的天气信息
			JSONObject tomorrowWeatherObj = (JSONObject) weather_info.opt(1);
			String lowtemp2 = tomorrowWeatherObj.getString("fc");
			String temp2;
			if(lowtemp2 != null && !lowtemp2.equals("")){
				temp2 = tomorrowWeatherObj.getString("fc")+"℃~"+tomorrowWeatherObj.getString("fd")+"℃";
			}else{
				temp2 = tomorrowWeatherObj.getString("fd")+"℃";
			}
			String weather2 = tomorrowWeatherObj.getString("fa");
			if(weather2 == null || weather2.equals("")){
				weather2 = tomorrowWeatherObj.getString("fb");
			}
			weather2 = formatWeather(weather2);
			String wind_02 = tomorrowWeatherObj.getString("fe");
			wind_02 = formatFX(wind_02);
			String ws_02 = tomorrowWeatherObj.getString("fg");
			ws_02 = formatFL(ws_02);
			String wind2 = wind_02+" "+ws_02;
			//获取后天的天气信息
			JSONObject afterWeatherObj = (JSONObject) weather_info.opt(2);
			String lowtemp3 = afterWeatherObj.getString("fc");
			String temp3;
			if(lowtemp3 != null && !lowtemp3.equals("")){
				temp3 = afterWeatherObj.getString("fc")+"℃~"+afterWeatherObj.getString("fd")+"℃";
			}else{
				temp3 = afterWeatherObj.getString("fd")+"℃";
			}
			String weather3 = afterWeatherObj.getString("fa");
			if(weather3 == null || weather3.equals("")){
				weather3 = afterWeatherObj.getString("fb");
			}
			weather3 = formatWeather(weather3);
			String wind_03 = afterWeatherObj.getString("fe");
			wind_03 = formatFX(wind_03);
			String ws_03 = afterWeatherObj.getString("fg");
			ws_03 = formatFL(ws_03);
			String wind3 = wind_03+" "+ws_03;
			//拼接天气信息
			JSONObject newJsonObj = new JSONObject();
			JSONObject weatherInfo = new JSONObject();
			weatherInfo.put("city", area);
			weatherInfo.put("date_y", date_y);
			// date and index_d are always empty in the rebuilt object.
			weatherInfo.put("date", "");
			weatherInfo.put("week", week);
			weatherInfo.put("temp1", temp1);
			weatherInfo.put("temp2", temp2);
			weatherInfo.put("temp3", temp3);
			weatherInfo.put("weather1", weather1);
			weatherInfo.put("weather2", weather2);
			weatherInfo.put("weather3", weather3);
			weatherInfo.put("wind1", wind1);
			weatherInfo.put("wind2", wind2);
			weatherInfo.put("wind3", wind3);
			weatherInfo.put("index_d", "");
			// The icon fields carry the weather name rather than an id; onPostExecute maps them
			// through getWeatherBitMapResource.
			weatherInfo.put("img_title1", weather1);
			weatherInfo.put("img_title2", weather2);
			weatherInfo.put("img_title3", weather3);
			newJsonObj.put("weatherinfo", weatherInfo);
			content = newJsonObj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/**
	 * Compares exact two-character strings, so "7" without its leading zero matches nothing.
	 * Unmatched codes return "", which getWeatherBitMapResource maps to its fallback icon.
	 */
	private String formatWeather(String code){
		String weather = "";
		if(code.equals("00")){
			weather = "晴";
		}else if(code.equals("01")){
			weather = "多云";
		}else if(code.equals("02")){
			weather = "阴";
		}else if(code.equals("03")){
			weather = "阵雨";
		}else if(code.equals("04")){
			weather = "雷阵雨";
		}else if(code.equals("05")){
			weather = "雷阵雨伴有冰雹";
		}else if(code.equals("06")){
			weather = "雨夹雪";
		}else if(code.equals("07")){
			weather = "小雨";
		}else if(code.equals("08")){
			weather = "中雨";
		}else if(code.equals("09")){
			weather = "大雨";
		}else if(code.equals("10")){
			weather = "暴雨";
		}else if(code.equals("11")){
			weather = "大暴雨";
		}else if(code.equals("12")){
			weather = "特大暴雨";
		}else if(code.equals("13")){
			weather = "阵雪";
		}else if(code.equals("14")){
			weather = "小雪";
		}else if(code.equals("15")){
			weather = "中雪";
		}else if(code.equals("16")){
			weather = "大雪";
		}else if(code.equals("17")){
			weather = "暴雪";
		}else if(code.equals("18")){
			weather = "雾";
		}else if(code.equals("19")){
			weather = "冻雨";
		}else if(code.equals("20")){
			weather = "沙尘暴";
		}else if(code.equals("21")){
			weather = "小到中雨";
		}else if(code.equals("22")){
			weather = "中到大雨";
		}else if(code.equals("23")){
			weather = "大到暴雨";
		}else if(code.equals("24")){
			weather = "暴雨到大暴雨";
		}else if(code.equals("25")){
			weather = "大暴雨到特大暴雨";
		}else if(code.equals("26")){
			weather = "小到中雪";
		}else if(code.equals("27")){
			weather = "中到大雪";
		}else if(code.equals("28")){
			weather = "大到暴雪";
		}else if(code.equals("29")){
			weather = "浮尘";
		}else if(code.equals("30")){
			weather = "扬沙";
		}else if(code.equals("31")){
			weather = "强沙尘暴";
		}else if(code.equals("53")){
			weather = "霾";
		}else if(code.equals("99")){
			weather = "无数据";
		}
		return weather;
	}
	
	/**
	 * Maps a one-character wind direction code 0–9 to its name; any other value returns "".
	 */
	private String formatFX(String code){
		String fx = "";
		if(code.equals("0")){
			fx = "无持续风向";
		}else if(code.equals("1")){
			fx = "东北风";
		}else if(code.equals("2")){
			fx = "东风";
		}else if(code.equals("3")){
			fx = "东南风";
		}else if(code.equals("4")){
			fx = "南风";
		}else if(code.equals("5")){
			fx = "西南风";
		}else if(code.equals("6")){
			fx = "西风";
		}else if(code.equals("7")){
			fx = "西北风";
		}else if(code.equals("8")){
			fx = "北风";
		}else if(code.equals("9")){
			fx = "旋转风";
		}
		return fx;
	}
	
	/**
	 * Maps a one-character wind force code 0–9 to a Beaufort range; for example "1" → "3-4级". Any
	 * other value returns "".
	 */
	private String formatFL(String code){
		String fl = "";
		if(code.equals("0")){
			fl = "微风";
		}else if(code.equals("1")){
			fl = "3-4级";
		}else if(code.equals("2")){
			fl = "4-5级";
		}else if(code.equals("3")){
			fl = "5-6级";
		}else if(code.equals("4")){
			fl = "6-7级";
		}else if(code.equals("5")){
			fl = "7-8级";
		}else if(code.equals("6")){
			fl = "8-9级";
		}else if(code.equals("7")){
			fl = "9-10级";
		}else if(code.equals("8")){
			fl = "10-11级";
		}else if(code.equals("9")){
			fl = "11-12级";
		}
		return fl;
	}

	public String getWeekOfDate(Date dt) {
		String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
		Calendar cal = Calendar.getInstance();
		cal.setTime(dt);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weekDays
		// directly. Example: Wednesday is 4, giving index 3 and "星期三"; the calendar uses the
		// device's default time zone.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0)
			w = 0;
		return weekDays[w];
	}
}
