/*
 * Checks every list screen for a stale page counter: the list pages past its end, reloads its
 * first page, then loads more, and must show the first two pages. Each screen is reached the way a
 * user gets there, by tapping a section's first cell or entry button and following the screen it
 * starts. Each reload route a screen offers goes through the same check: pull-down, the top
 * refresh button, a category, or the area condition.
 */
package com.quatevex.linyi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.quatevex.linyi.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Every list that reloads its first page pages on from there, not from where it was before. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReloadPagingTest extends PortalTestBase {

	/** Pages past the end, reloads, and loads more: the second page comes back. */
	private static void reloadThenMore(ListView list, int all, Runnable reload) {
		// The first load-more fetches page 2; the second asks for page 3, which holds nothing, so
		// the counter now stands past the end.
		loadMore(list);
		loadMore(list);
		reload.run();
		// A reload shows only the first page, 5 rows.
		assertEquals(5, rows(list));
		loadMore(list);
		// With 7 items a reset counter fetches page 2 and gives 5 + 2 = 7 rows; a counter left
		// past the end adds nothing and stays at 5.
		assertEquals(all, rows(list));
	}

	/** Opens the list that a section's first cell (or the given entry button) leads to. */
	private static Activity enter(Class<? extends Activity> section, int gridOrEntry, Class<? extends Activity> screen) {
		Activity from = open(section, new Intent());
		android.view.View view = from.findViewById(gridOrEntry);
		// Grids and lists are tapped at their first cell; anything else is clicked as a button.
		if (view instanceof AdapterView) {
			tap((AdapterView<?>) view, 0);
		} else {
			click(from, gridOrEntry);
		}
		return follow(from, screen);
	}

	/** A condition screen reloads when its area condition is set to its catch-all. */
	private static void byCondition(Class<? extends Activity> section, int gridOrEntry, Class<? extends Activity> screen, int listId) {
		Activity list = enter(section, gridOrEntry, screen);
		reloadThenMore(list(list, listId), 7, () -> pick(list, R.id.content_area_conditon, 0));
	}

	@Test
	public void everyListReloadedAtItsFirstPageLoadsItsSecondPageNext() {
		ContentNewsActivity news = open(ContentNewsActivity.class, new Intent());
		ListView newsList = list(news, R.id.content_news_list);
		// The three routes run in turn on one list, each starting from the 7 rows the previous
		// check left.
		reloadThenMore(newsList, 7, () -> NewsTest.pullDown(newsList));
		reloadThenMore(newsList, 7, () -> click(news, R.id.content_news_top_refresh));
		reloadThenMore(newsList, 7, () -> NewsTest.tapCategory(news, R.id.content_news_menu_category, 0));
		ContentVideoActivity videos = open(ContentVideoActivity.class, new Intent());
		ListView videoList = list(videos, R.id.content_news_list);
		// The video list holds 6 items, so its second page adds one row to the first 5.
		reloadThenMore(videoList, 6, () -> NewsTest.pullDown(videoList));
		reloadThenMore(videoList, 6, () -> click(videos, R.id.content_news_top_refresh));
		reloadThenMore(videoList, 6, () -> NewsTest.tapCategory(videos, R.id.content_news_menu_category, 0));

		ContentCarActivity cars = open(ContentCarActivity.class, new Intent());
		// The 4S shop list sits behind the grid's second cell, which enter() cannot reach since it
		// taps only the first.
		tap((GridView) cars.findViewById(R.id.content_car_category), 1);
		ContentCarList4SActivity shops4S = follow(cars, ContentCarList4SActivity.class);
		reloadThenMore(list(shops4S, R.id.content_car_list), 7, () -> pick(shops4S, R.id.content_area_conditon, 0));
		byCondition(ContentShoppingActivity.class, R.id.content_shopping_menu, ContentShoppingListActivity.class, R.id.content_shopping_list);
		byCondition(ContentHouseActivity.class, R.id.content_house_new, ContentHouseListActivity.class, R.id.content_house_list);
		byCondition(ContentDecorateActivity.class, R.id.content_decorate_category, ContentHouseDecorateListActivity.class, R.id.content_decorate_list);
		byCondition(ContentHealthActivity.class, R.id.content_health_category, ContentHealthListActivity.class, R.id.content_health_list);
		byCondition(ContentTrainingActivity.class, R.id.content_training_category, ContentTrainingListActivity.class, R.id.content_training_list);
		byCondition(ContentJobActivity.class, R.id.content_job_category, ContentJobListActivity.class, R.id.content_job_list);
	}
}
