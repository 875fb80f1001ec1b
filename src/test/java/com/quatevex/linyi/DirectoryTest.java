/*
 * Runs one shared walk through four sections that work alike and differ only in screen classes,
 * view ids, expected texts and the details URL. walk moves from grid to list to details. It
 * asserts the counts, the end of paging, an area pick and its reset, and finally that the dial
 * button calls the number shown on the details screen.
 */
package com.quatevex.linyi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.quatevex.linyi.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The health, training, food and job sections: categories, a list with its area condition, details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DirectoryTest extends PortalTestBase {

	/**
	 * Walks one section: the category grid and its ad, the first category's list (paging, the area
	 * condition, its "全部" catch-all sent as an empty area) and the second row's details.
	 */
	private void walk(Class<? extends Activity> section, int gridId, String firstCategory, Class<? extends Activity> listScreen,
			int listId, int titleId, int rowTitleId, String secondRowTitle, Class<? extends Activity> detailsScreen,
			int headerId, String header, int phoneId, int contentId, String url, int dialId) {
		Activity categories = open(section, new Intent());
		GridView grid = (GridView) categories.findViewById(gridId);
		// The test data gives each section two categories and two ad images, so walk fixes these
		// counts for all sections.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(2, ((ViewGroup) categories.findViewById(R.id.content_ad_image_layout)).getChildCount());
		tap(grid, 0);
		Activity list = follow(categories, listScreen);
		ListView rowsView = list(list, listId);
		assertEquals(firstCategory, title(list, titleId));
		assertEquals(5, rows(rowsView));
		assertEquals(secondRowTitle, rowText(rowsView, 1, rowTitleId));
		// Paging follows the same pattern as the other lists: 5 rows, then 7, then a third request
		// answered by the no_more toast.
		loadMore(rowsView);
		assertEquals(7, rows(rowsView));
		loadMore(rowsView);
		assertEquals(list.getString(R.string.no_more), lastToast());
		// Area choice 1 narrows to three rows, and choice 0, the catch-all, returns the five of
		// the first page rather than the seven paged before, so a condition change also resets
		// paging.
		pick(list, R.id.content_area_conditon, 1);
		assertEquals(3, rows(rowsView));
		pick(list, R.id.content_area_conditon, 0);
		assertEquals(5, rows(rowsView));
		// tap takes an adapter position: position 2 is data row 1, which is why the expected
		// details header shares the -2 ending of secondRowTitle, for example 医院591-2 and 医生591-2.
		tap(rowsView, 2);
		Activity details = follow(list, detailsScreen);
		assertEquals(header, title(details, headerId));
		// The phone is read from the screen rather than passed in, so the dial check needs only
		// the call intent to use whatever number is shown.
		String phone = title(details, phoneId);
		assertEquals(url, loadedUrl(details, contentId));
		click(details, dialId);
		Intent dial = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:" + phone, dial.getDataString());
	}

	@Test
	public void health() {
		// Health starts from the 医院 category, and its details header is the doctor's name,
		// 医生591-2.
		walk(ContentHealthActivity.class, R.id.content_health_category, "医院", ContentHealthListActivity.class,
				R.id.content_health_list, R.id.content_health_list_top_title, R.id.content_health_list_item_title, "医院591-2",
				ContentHealthDetailsActivity.class, R.id.content_health_details_name, "医生591-2",
				R.id.content_health_details_phone, R.id.content_health_details_content,
				"http://www.portal.example/do/newsdetail_jk.php?id=5911", R.id.content_health_details_dialing);
	}

	@Test
	public void training() {
		// Training shows the teacher, 王老师2, as its details header instead of a name field.
		walk(ContentTrainingActivity.class, R.id.content_training_category, "外语培训", ContentTrainingListActivity.class,
				R.id.content_training_list, R.id.content_training_list_top_title, R.id.content_training_list_item_title,
				"培训学校551-2", ContentTrainingDetailsActivity.class, R.id.content_training_details_teacher, "王老师2",
				R.id.content_training_details_phone, R.id.content_training_details_content,
				"http://www.portal.example/do/newsdetail_jy.php?id=5511", R.id.content_training_details_dialing);
	}

	@Test
	public void food() {
		// Food's second row, 美食751-2, leads to the restaurant 饭店751-2.
		walk(ContentFoodActivity.class, R.id.content_food_category, "中餐", ContentFoodListActivity.class,
				R.id.content_food_list, R.id.content_food_list_top_title, R.id.content_food_list_item_title, "美食751-2",
				ContentFoodDetailsActivity.class, R.id.content_food_details_name, "饭店751-2", R.id.content_food_details_phone,
				R.id.content_food_details_content, "http://www.portal.example/do/newsdetail_food.php?id=7511",
				R.id.content_food_details_dialing);
	}

	@Test
	public void job() {
		// Job uses the company field as its details header, 公司941-2.
		walk(ContentJobActivity.class, R.id.content_job_category, "销售", ContentJobListActivity.class, R.id.content_job_list,
				R.id.content_job_list_top_title, R.id.content_job_list_item_title, "职位941-2", ContentJobDetailsActivity.class,
				R.id.content_job_details_company, "公司941-2", R.id.content_job_details_phone, R.id.content_job_details_content,
				"http://www.portal.example/do/newsdetail_zp.php?id=9411", R.id.content_job_details_dialing);
	}
}
