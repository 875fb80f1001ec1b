/*
 * Drives the weather, website, weibo, reading, travel, bus and phone-book screens. The weather
 * tests read and rewrite the store_weather preferences to check caching: stored values are shown
 * while validTime lies ahead and fetched again once it has passed. Each step that fetches weather
 * runs inside fetchedOnMainThread, whose result must print as an empty list. The reading test
 * drives the pull-to-refresh grid with made-up touch events, and the bus test reads the generated
 * page back through WebAccessTools.
 */
package com.quatevex.linyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.quatevex.linyi.activity.*;
import com.quatevex.linyi.util.WebAccessTools;
import com.quatevex.linyi.view.gridview.PullToRefreshGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityServicesTest extends PortalTestBase {

	/**
	 * The weather cache lives in the private store_weather preferences; the tests edit it directly
	 * to force the fresh and the stale path.
	 */
	private static SharedPreferences store(Activity a) {
		return a.getSharedPreferences("store_weather", Context.MODE_PRIVATE);
	}

	@Test
	public void weatherShowsThreeDaysAndKeepsThemForFiveHours() {
		// A list collects the opened activity because the lambda may only capture effectively
		// final locals, and the open has to happen inside fetchedOnMainThread.
		final java.util.List<ContentWeatherNewActivity> opened = new java.util.ArrayList<ContentWeatherNewActivity>();
		assertEquals("[]", fetchedOnMainThread(() -> opened.add(open(ContentWeatherNewActivity.class, new Intent()))).toString());
		ContentWeatherNewActivity weather = opened.get(0);
		assertEquals("临沂", title(weather, R.id.cityField));
		assertTrue(title(weather, R.id.currentTemp).endsWith("℃"));
		assertTrue(title(weather, R.id.temp03).endsWith("℃"));
		assertTrue(title(weather, R.id.wind02).length() > 0);
		long valid = store(weather).getLong("validTime", 0);
		// validTime must lie more than four hours ahead, which fits a five-hour lifetime with room
		// for the time the test takes.
		assertTrue(valid > System.currentTimeMillis() + 4 * 3600 * 1000L);

		// fresh: the stored values are shown; stale: they are fetched again
		store(weather).edit().putString("temp1", "99℃").commit();
		// The fake temp1 appears as it was written, which shows that a fresh cache is read and no
		// new fetch takes place.
		assertEquals("99℃", title(open(ContentWeatherNewActivity.class, new Intent()), R.id.currentTemp));
		// Moving validTime one millisecond into the past makes the cache stale, so the next open
		// fetches again and replaces the fake value.
		store(weather).edit().putLong("validTime", System.currentTimeMillis() - 1).commit();
		assertNotEquals("99℃", title(open(ContentWeatherNewActivity.class, new Intent()), R.id.currentTemp));
	}

	@Test
	public void aChosenCityIsSavedAndTheWeatherIsFetchedAgain() {
		ContentWeatherNewActivity weather = open(ContentWeatherNewActivity.class, new Intent());
		// The options menu is built by hand on a RoboMenu so its items can be selected directly.
		RoboMenu menu = new RoboMenu(weather);
		weather.onCreateOptionsMenu(menu);
		weather.onOptionsItemSelected(menu.findItem(R.id.menu_changeCity));
		ContentWeatherSetCityActivity cities = follow(weather, ContentWeatherSetCityActivity.class);
		ListView list = (ListView) cities.findViewById(R.id.provinceList);
		// The list has five entries without a filter; the filter text 青 must leave exactly one
		// after settle.
		assertEquals(5, list.getAdapter().getCount());
		((EditText) cities.findViewById(R.id.filterField)).setText("青");
		settle();
		assertEquals(1, list.getAdapter().getCount());
		// temp1 is faked before a city is picked, so the later check can show that the weather was
		// fetched again for that city.
		store(weather).edit().putString("temp1", "99℃").commit();
		tap(list, 0);
		assertTrue(cities.isFinishing());
		// Picking a city finishes the picker and stores its code under the key code in city_code.
		assertEquals("101120201", cities.getSharedPreferences("city_code", Context.MODE_PRIVATE).getString("code", ""));
		Intent result = shadowOf(cities).getResultIntent();
		assertEquals("[]", fetchedOnMainThread(() -> {
			// The picker's result is delivered to the weather screen with receiveResult, which
			// acts out the return from the picker.
			shadowOf(weather).receiveResult(new Intent(weather, ContentWeatherSetCityActivity.class), Activity.RESULT_OK, result);
			settle();
		}).toString());
		assertNotEquals("99℃", title(weather, R.id.currentTemp));
		// "update" fetches the weather again, off the main thread too
		((android.widget.TextView) weather.findViewById(R.id.currentTemp)).setText("99℃");
		assertEquals("[]", fetchedOnMainThread(() -> {
			weather.onOptionsItemSelected(menu.findItem(R.id.menu_update));
			settle();
		}).toString());
		assertNotEquals("99℃", title(weather, R.id.currentTemp));

		// With the stored code emptied, a cancelled result makes the weather screen finish itself.
		cities.getSharedPreferences("city_code", Context.MODE_PRIVATE).edit().putString("code", "").commit();
		shadowOf(weather).receiveResult(new Intent(weather, ContentWeatherSetCityActivity.class), Activity.RESULT_CANCELED, null);
		assertTrue(weather.isFinishing());
	}

	@Test
	public void websitesAndWeiboLoadTheirPages() {
		ContentWebsiteActivity sites = open(ContentWebsiteActivity.class, new Intent());
		assertEquals("http://www.portal.example/do/website.php", loadedUrl(sites, R.id.content_website_content));
		ContentWeiboActivity weibo = open(ContentWeiboActivity.class, new Intent());
		// The category strip is the first child of the content_weibo_menu_category container, a
		// GridView holding two entries.
		GridView strip = (GridView) ((ViewGroup) weibo.findViewById(R.id.content_weibo_menu_category)).getChildAt(0);
		assertEquals(2, strip.getAdapter().getCount());
		assertEquals("http://www.city-portal.example/mobile/index.html", loadedUrl(weibo, R.id.content_weibo_details_content));
		// Refreshing loads the same mobile page again instead of moving to another page.
		click(weibo, R.id.content_weibo_top_refresh);
		assertEquals("http://www.city-portal.example/mobile/index.html", loadedUrl(weibo, R.id.content_weibo_details_content));
	}

	/**
	 * Acts out a downward drag at x 50: down at y 10, a move to y 400 after 50ms, then up. The
	 * test expects a drag this long to load the grid's next page.
	 */
	private static void pull(PullToRefreshGridView view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 400, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 400, 0));
		settle();
	}

	@Test
	public void readingGridLoadsMoreOnAPullAndOpensABook() {
		ContentReadingActivity reading = open(ContentReadingActivity.class, new Intent());
		PullToRefreshGridView books = (PullToRefreshGridView) reading.findViewById(R.id.content_reading_books);
		// The first page holds five books; one pull adds three, making 8, and a second pull only
		// shows the no_more toast.
		assertEquals(5, books.getRefreshableView().getAdapter().getCount());
		pull(books);
		assertEquals(8, books.getRefreshableView().getAdapter().getCount());
		pull(books);
		assertEquals(reading.getString(R.string.no_more), lastToast());
		// Position 6 is the seventh book, 读物7 with id 8607, because the grid has no header row
		// shifting positions.
		tap(books.getRefreshableView(), 6);
		ContentReadingDetailsActivity book = follow(reading, ContentReadingDetailsActivity.class);
		assertEquals("读物7", title(book, R.id.content_reading_details_top_title));
		assertEquals("http://www.portal.example/do/newsdetail_book.php?id=8607", loadedUrl(book, R.id.content_reading_details_content));
	}

	@Test
	public void travelPagesAndTheBusSearches() {
		ContentConvenienceActivity travel = open(ContentConvenienceActivity.class, new Intent());
		// The train entry opens a details screen that loads a fixed travel page.
		click(travel, R.id.content_convenience_train);
		assertEquals("http://www.city-portal.example/do/newsdetail_travel.php?aid=723",
				loadedUrl(follow(travel, ContentConvenienceDetailsActivity.class), R.id.content_convenience_details_content));
		click(travel, R.id.content_convenience_bus);
		ContentBusActivity bus = follow(travel, ContentBusActivity.class);
		EditText line = (EditText) bus.findViewById(R.id.content_bus_line_query);
		line.setText("K1");
		// onEditorAction with IME_ACTION_SEARCH acts out pressing search on the keyboard.
		line.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
		String url = loadedUrl(bus, R.id.content_bus_map_content);
		// The loaded URL is fetched again through WebAccessTools so the line's stops can be
		// checked in the page body.
		assertTrue(new WebAccessTools(bus).getWebContent(url).contains("K1: 火车站 - 人民广场 - 沂河路 - 临沂大学"));
		((EditText) bus.findViewById(R.id.content_bus_transfer_start)).setText("火车站");
		((EditText) bus.findViewById(R.id.content_bus_transfer_end)).setText("兰山区政府");
		// The transfer query loads a new page into the same web view, which is why the URL is read
		// again.
		click(bus, R.id.content_bus_transfer_query);
		url = loadedUrl(bus, R.id.content_bus_map_content);
		assertTrue(new WebAccessTools(bus).getWebContent(url).contains("K1: 火车站 → 人民广场, 2: 人民广场 → 兰山区政府"));
		// The travel screen is only opened, which checks that it starts without throwing.
		open(ContentTravelActivity.class, new Intent());
	}

	@Test
	public void phoneBookDialsHotLinesAndListsACategory() {
		ContentPhoneActivity phones = open(ContentPhoneActivity.class, new Intent());
		// Hot-line cell 0 places the call directly with ACTION_CALL, without a detail screen in
		// between.
		tap((GridView) phones.findViewById(R.id.content_phone), 0);
		Intent dial = shadowOf(phones).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:4008111111", dial.getDataString());
		GridView categories = (GridView) phones.findViewById(R.id.content_phone_category);
		tap(categories, 1);
		ContentPhoneDetailsActivity banks = follow(phones, ContentPhoneDetailsActivity.class);
		assertEquals("银行", title(banks, R.id.content_phone_top_title));
		ListView list = (ListView) banks.findViewById(R.id.content_phone_details_list);
		assertEquals(3, list.getAdapter().getCount());
		// The dial button inside a row is clicked on a row view that the adapter builds fresh.
		list.getAdapter().getView(0, null, list).findViewById(R.id.content_phone_details_list_item_dial).performClick();
		assertEquals("tel:0539-8003020", shadowOf(banks).getNextStartedActivity().getDataString());
		// Category 5 has no entries: the details screen shows the no_content toast and its list
		// stays empty.
		tap(categories, 5);
		ContentPhoneDetailsActivity service = follow(phones, ContentPhoneDetailsActivity.class);
		assertEquals(service.getString(R.string.no_content), lastToast());
		assertEquals(0, ((ListView) service.findViewById(R.id.content_phone_details_list)).getAdapter().getCount());
	}
}
