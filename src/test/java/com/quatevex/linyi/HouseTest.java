/*
 * Covers the house section: the menu's entries and its calculator, the new-house and renting lists
 * with their condition spinners, the recovery of a page lost to a dropped network, and the
 * decoration company list down to its dial and message buttons. enter opens a new house menu and
 * follows one entry, so every test starts from a fresh menu.
 */
package com.quatevex.linyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevex.linyi.activity.ContentDecorateActivity;
import com.quatevex.linyi.activity.ContentHouseActivity;
import com.quatevex.linyi.activity.ContentHouseCalculatorActivity;
import com.quatevex.linyi.activity.ContentHouseDecorateListActivity;
import com.quatevex.linyi.activity.ContentHouseDetailsActivity;
import com.quatevex.linyi.activity.ContentHouseListActivity;
import com.quatevex.linyi.activity.ContentHouseRentingListActivity;
import com.quatevex.linyi.model.Category;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseTest extends PortalTestBase {

	/**
	 * Opens a house menu, clicks one entry and returns the screen it started; the menu itself is
	 * dropped.
	 */
	private static <T extends Activity> T enter(int entryId, Class<T> screen) {
		ContentHouseActivity house = open(ContentHouseActivity.class, new Intent());
		click(house, entryId);
		return follow(house, screen);
	}

	@Test
	public void theHouseMenuOpensItsFiveEntriesAndShowsItsAd() {
		ContentHouseActivity house = open(ContentHouseActivity.class, new Intent());
		assertEquals(2, ((ViewGroup) house.findViewById(R.id.content_ad_image_layout)).getChildCount());
		// cids pairs with entries by index, so both arrays must keep the same order; each entry's
		// intent carries a Category extra with that cid.
		int[] entries = { R.id.content_house_new, R.id.content_house_used, R.id.content_house_renting, R.id.content_house_decoration };
		String[] cids = { "76", "78", "79", "137" };
		for (int i = 0; i < entries.length; i++) {
			click(house, entries[i]);
			assertEquals(cids[i], ((Category) shadowOf(house).getNextStartedActivity().getSerializableExtra("category")).getCid());
		}
		// The calculator, the fifth entry, is followed into its screen instead of checking only
		// the intent.
		click(house, R.id.content_house_menu_calculator_layout);
		ContentHouseCalculatorActivity calculator = follow(house, ContentHouseCalculatorActivity.class);
		assertEquals("http://www.house-portal.example/fuction/jsq.htm", loadedUrl(calculator, R.id.content_house_details_content));
		// the calculator page works out the repayment in its scripts
		assertTrue(((WebView) calculator.findViewById(R.id.content_house_details_content)).getSettings().getJavaScriptEnabled());
	}

	@Test
	public void houseListNarrowsByEachConditionAndCatchAllsClearIt() {
		ContentHouseListActivity houses = enter(R.id.content_house_new, ContentHouseListActivity.class);
		ListView list = list(houses, R.id.content_house_list);
		assertEquals("新房", title(houses, R.id.content_house_list_top_title));
		assertEquals(5, rows(list));
		assertEquals("楼盘76-1", rowText(list, 0, R.id.content_house_list_item_title));
		pick(houses, R.id.content_area_conditon, 1);
		// Area choice 1 leaves three rows, and rowText index 2 reads the region of the third of
		// them.
		assertEquals(3, rows(list));
		assertEquals("兰山区", rowText(list, 2, R.id.content_house_list_item_region));
		pick(houses, R.id.content_price_conditon, 1);
		pick(houses, R.id.content_room_conditon, 1);
		pick(houses, R.id.content_size_conditon, 1);
		// Price, room and size choice 1 all keep those three rows.
		assertEquals(3, rows(list));
		// Size choice 2 matches nothing, so the no_content toast shows and the list is emptied to
		// 0 rows.
		pick(houses, R.id.content_size_conditon, 2);
		assertEquals(houses.getString(R.string.no_content), lastToast());
		assertEquals(0, rows(list));
		// every catch-all choice clears its condition again
		pick(houses, R.id.content_size_conditon, 0);
		pick(houses, R.id.content_room_conditon, 0);
		pick(houses, R.id.content_price_conditon, 0);
		pick(houses, R.id.content_area_conditon, 0);
		assertEquals(5, rows(list));
		// Paging is checked after the conditions are cleared: 5 rows, then 7, then the no_more
		// toast.
		loadMore(list);
		assertEquals(7, rows(list));
		loadMore(list);
		assertEquals(houses.getString(R.string.no_more), lastToast());
		// With seven rows loaded, positions 1 to 7 hold the rows, so position 7 is the last one
		// (置业顾问7, id 7607) and position 8 is the footer.
		tap(list, 7);
		ContentHouseDetailsActivity details = follow(houses, ContentHouseDetailsActivity.class);
		assertEquals("置业顾问7", title(details, R.id.content_house_details_name));
		assertEquals("http://www.portal.example/do/newsdetail_fca.php?id=7607", loadedUrl(details, R.id.content_house_details_content));
		tap(list, 8); // the load-more footer opens nothing
		assertEquals(null, shadowOf(houses).getNextStartedActivity());
	}

	@Test
	public void rentingListNarrowsByItsFourConditions() {
		ContentHouseRentingListActivity renting = enter(R.id.content_house_renting, ContentHouseRentingListActivity.class);
		ListView list = list(renting, R.id.content_house_list);
		assertEquals("租房", title(renting, R.id.content_house_list_top_title));
		assertEquals(5, rows(list));
		// Type 1 leaves four rows and room 2 leaves two; price and area 1 keep both, and each
		// shows 两室.
		pick(renting, R.id.content_type_conditon, 1);
		assertEquals(4, rows(list));
		pick(renting, R.id.content_room_conditon, 2);
		assertEquals(2, rows(list));
		pick(renting, R.id.content_price_conditon, 1);
		pick(renting, R.id.content_area_conditon, 1);
		assertEquals(2, rows(list));
		assertEquals("两室", rowText(list, 0, R.id.content_house_list_item_room));
		pick(renting, R.id.content_type_conditon, 0);
		pick(renting, R.id.content_room_conditon, 0);
		pick(renting, R.id.content_price_conditon, 0);
		pick(renting, R.id.content_area_conditon, 0);
		assertEquals(5, rows(list));
		// Only the started intent is checked: position 1 is the first row, whose house extra is
		// titled 楼盘79-1.
		tap(list, 1);
		assertEquals("楼盘79-1", ((com.quatevex.linyi.model.House) shadowOf(renting).getNextStartedActivity()
				.getSerializableExtra("house")).getTitle());
	}

	@Test
	public void aPageLostToADroppedNetworkIsAskedForAgain() {
		final List<ContentHouseRentingListActivity> opened = new ArrayList<ContentHouseRentingListActivity>();
		// The first page request runs while the network is down, so the screen opens with an empty
		// list and the no_content toast.
		networkDown(() -> opened.add(enter(R.id.content_house_renting, ContentHouseRentingListActivity.class)));
		ContentHouseRentingListActivity renting = opened.get(0);
		ListView list = list(renting, R.id.content_house_list);
		assertEquals(renting.getString(R.string.no_content), lastToast());
		// loadMore asks again for the lost first page, so five rows start at 楼盘79-1 instead of
		// jumping to page two.
		loadMore(list);
		assertEquals(5, rows(list));
		assertEquals("楼盘79-1", rowText(list, 0, R.id.content_house_list_item_title));
		// A second page lost the same way shows the no_more toast but does not count as loaded:
		// the next loadMore still brings the rows to seven.
		networkDown(() -> loadMore(list));
		assertEquals(renting.getString(R.string.no_more), lastToast());
		loadMore(list);
		assertEquals(7, rows(list));
	}

	@Test
	public void decorationCompaniesByCategoryAndAreaOpenTheirDetails() {
		ContentDecorateActivity decorate = enter(R.id.content_house_decoration, ContentDecorateActivity.class);
		GridView categories = (GridView) decorate.findViewById(R.id.content_decorate_category);
		assertEquals(2, categories.getAdapter().getCount());
		// Decoration category 0 lists 家装公司 companies; area choice 2 leaves two of them.
		tap(categories, 0);
		ContentHouseDecorateListActivity companies = follow(decorate, ContentHouseDecorateListActivity.class);
		ListView list = list(companies, R.id.content_decorate_list);
		assertEquals("家装公司", title(companies, R.id.content_decorate_list_top_title));
		assertEquals(5, rows(list));
		assertEquals("家装公司", rowText(list, 0, R.id.content_decorate_list_item_type));
		pick(companies, R.id.content_area_conditon, 2);
		assertEquals(2, rows(list));
		// Position 1 opens the first company, whose details screen dials with ACTION_CALL and
		// sends a message with ACTION_SENDTO to the same number.
		tap(list, 1);
		ContentHouseDetailsActivity details = follow(companies, ContentHouseDetailsActivity.class);
		assertEquals("设计师2", title(details, R.id.content_house_details_name));
		assertEquals("0539-8007701", title(details, R.id.content_house_details_phone));
		click(details, R.id.content_house_details_dialing);
		Intent dial = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:0539-8007701", dial.getDataString());
		click(details, R.id.content_house_details_message);
		Intent sms = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// endsWith leaves the scheme in front of the number unchecked and requires only that the
		// message goes to the shown number.
		assertTrue(sms.getDataString().endsWith("0539-8007701"));
	}
}
