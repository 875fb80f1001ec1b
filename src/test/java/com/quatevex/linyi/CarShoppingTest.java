/*
 * Walks the car and shopping sections through their screens: category grids with their ad images,
 * lists that page, filter by condition and open details, and the dial and message buttons of a
 * details screen. Each test opens a new menu screen, moves forward with follow, and asserts on row
 * counts, texts, toasts and the intents started.
 */
package com.quatevex.linyi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.quatevex.linyi.activity.ContentCarActivity;
import com.quatevex.linyi.activity.ContentCarDetailsActivity;
import com.quatevex.linyi.activity.ContentCarList4SActivity;
import com.quatevex.linyi.activity.ContentCarListActivity;
import com.quatevex.linyi.activity.ContentShoppingActivity;
import com.quatevex.linyi.activity.ContentShoppingDetailsActivity;
import com.quatevex.linyi.activity.ContentShoppingListActivity;
import com.quatevex.linyi.model.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarShoppingTest extends PortalTestBase {

	private static ContentCarActivity cars() {
		return open(ContentCarActivity.class, new Intent());
	}

	private static GridView categories(ContentCarActivity cars) {
		return (GridView) cars.findViewById(R.id.content_car_category);
	}

	@Test
	public void carCategoriesOpenThe4SListOnlyFor4SShops() {
		ContentCarActivity cars = cars();
		assertEquals(3, categories(cars).getAdapter().getCount());
		assertEquals(2, ((ViewGroup) cars.findViewById(R.id.content_ad_image_layout)).getChildCount());
		tap(categories(cars), 1);
		assertEquals(ContentCarList4SActivity.class.getName(), shadowOf(cars).getNextStartedActivity().getComponent().getClassName());
		tap(categories(cars), 2);
		assertEquals(ContentCarListActivity.class.getName(), shadowOf(cars).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void carListShowsTheBadgeFiltersPagesAndOpensDetails() {
		ContentCarActivity cars = cars();
		tap(categories(cars), 0);
		ContentCarListActivity list = follow(cars, ContentCarListActivity.class);
		ListView rowsView = list(list, R.id.content_car_list);
		assertEquals("二手车", title(list, R.id.content_car_list_top_title));
		// The first page gives five rows and the second adds two, making 7; a third request only
		// shows the no_more toast.
		assertEquals(5, rows(rowsView));
		assertEquals(View.VISIBLE, badge(rowsView, 0));
		assertEquals(View.GONE, badge(rowsView, 1));
		loadMore(rowsView);
		assertEquals(7, rows(rowsView));
		loadMore(rowsView);
		assertEquals(list.getString(R.string.no_more), lastToast());
		// The area pick drops the seven paged rows to two, so a filter starts again from the first
		// page rather than appending.
		pick(list, R.id.content_area_conditon, 2);
		assertEquals(2, rows(rowsView));
		assertEquals("罗庄区", rowText(rowsView, 1, R.id.content_car_list_item_region));
		tap(rowsView, 2);
		ContentCarDetailsActivity details = follow(list, ContentCarDetailsActivity.class);
		assertEquals("车行611-5", title(details, R.id.content_car_details_name));
		assertEquals("0539-8006104", title(details, R.id.content_car_details_phone));
		assertEquals("http://www.portal.example/do/newsdetail_car.php?id=6114", loadedUrl(details, R.id.content_car_details_content));
		// Dialing starts an intent whose data is the tel: form of the shown number, while the
		// message button starts ACTION_SENDTO.
		click(details, R.id.content_car_details_dialing);
		assertEquals("tel:0539-8006104", shadowOf(details).getNextStartedActivity().getDataString());
		click(details, R.id.content_car_details_message);
		assertEquals(Intent.ACTION_SENDTO, shadowOf(details).getNextStartedActivity().getAction());
	}

	/**
	 * Data row n is read at adapter position n + 1, so badge(list, 0) builds position 1. Passing
	 * null as convertView makes the adapter build a fresh row view for the check.
	 */
	private static int badge(ListView list, int row) {
		return list.getAdapter().getView(row + 1, null, list).findViewById(R.id.content_car_list_item_v).getVisibility();
	}

	@Test
	public void the4SListNarrowsByFourConditionsAndItsCatchAllsSendNothing() {
		ContentCarActivity cars = cars();
		tap(categories(cars), 1);
		ContentCarList4SActivity list = follow(cars, ContentCarList4SActivity.class);
		ListView rowsView = list(list, R.id.content_car_list);
		// Each pick narrows the rows further: area 1 leaves three and name 1 leaves one. Price and
		// type 1 keep that one, while type 2 matches nothing and only shows the no_content toast.
		assertEquals(5, rows(rowsView));
		pick(list, R.id.content_area_conditon, 1);
		assertEquals(3, rows(rowsView));
		pick(list, R.id.content_name_conditon, 1);
		assertEquals(1, rows(rowsView));
		pick(list, R.id.content_price_conditon, 1);
		pick(list, R.id.content_type_conditon, 1);
		assertEquals(1, rows(rowsView));
		pick(list, R.id.content_type_conditon, 2);
		assertEquals(list.getString(R.string.no_content), lastToast());
		// Setting every condition back to choice 0, the catch-all, brings back all five rows,
		// which shows these choices add no filter.
		pick(list, R.id.content_type_conditon, 0);
		pick(list, R.id.content_price_conditon, 0);
		pick(list, R.id.content_name_conditon, 0);
		pick(list, R.id.content_area_conditon, 0);
		assertEquals(5, rows(rowsView));
	}

	@Test
	public void shoppingCellsOpenTheirShopsWhichPageFilterAndOpen() {
		ContentShoppingActivity shopping = open(ContentShoppingActivity.class, new Intent());
		GridView cells = (GridView) shopping.findViewById(R.id.content_shopping_menu);
		assertEquals(12, cells.getAdapter().getCount());
		assertEquals(2, ((ViewGroup) shopping.findViewById(R.id.content_ad_image_layout)).getChildCount());
		// For cell 11, only the category extra of the started intent is checked; the screen it
		// starts is not followed.
		tap(cells, 11);
		assertEquals("儿童玩具", ((Category) shadowOf(shopping).getNextStartedActivity().getSerializableExtra("category")).getTitle());
		tap(cells, 0);
		ContentShoppingListActivity shops = follow(shopping, ContentShoppingListActivity.class);
		ListView rowsView = list(shops, R.id.content_shopping_list);
		assertEquals("服装服饰", title(shops, R.id.content_shopping_list_top_title));
		assertEquals(5, rows(rowsView));
		assertEquals("服装服饰店1", rowText(rowsView, 0, R.id.content_shopping_list_item_title));
		loadMore(rowsView);
		assertEquals(7, rows(rowsView));
		// After the second page gives 7 rows, area choice 3 replaces them with the two matching
		// shops.
		pick(shops, R.id.content_area_conditon, 3);
		assertEquals(2, rows(rowsView));
		// Position 1 is the first of the two filtered shops, and its details web view loads that
		// shop's page by its id.
		tap(rowsView, 1);
		ContentShoppingDetailsActivity details = follow(shops, ContentShoppingDetailsActivity.class);
		assertEquals("http://www.portal.example/do/newsdetail_tao.php?id=2012", loadedUrl(details, R.id.content_shopping_details_content));
	}
}
