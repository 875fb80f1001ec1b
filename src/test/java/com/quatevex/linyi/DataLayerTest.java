/*
 * Tests the services directly against the application context, with no screens: a news page stored
 * twice and read back, the classified car queries with their conditions and pages, and how failed
 * or damaged replies become lists.
 */
package com.quatevex.linyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quatevex.linyi.model.Car;
import com.quatevex.linyi.model.News;
import com.quatevex.linyi.service.ContentAdService;
import com.quatevex.linyi.service.ContentClassifyService;
import com.quatevex.linyi.service.ContentNewsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest extends PortalTestBase {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void aFetchedNewsPageIsStoredOnceAndReadBack() {
		ContentNewsService service = new ContentNewsService(context);
		List<News> page = service.getSpeCateNewsFromNet("3", 1);
		assertEquals(5, page.size());
		// Storing the same page twice must not add duplicates: the count stays five and all five
		// nids stay distinct.
		service.SynData2DB(page);
		service.SynData2DB(page);
		List<News> stored = service.getSpeCateNewsFromDB("3", 10);
		Set<String> nids = new HashSet<String>();
		for (News news : stored) {
			nids.add(news.getNid());
		}
		assertEquals(5, stored.size());
		assertEquals(5, nids.size());
		// 头条新闻 1, the first item of the fetched page, comes last when read back from the database.
		assertEquals("头条新闻 1", stored.get(stored.size() - 1).getTitile());
	}

	@Test
	public void classifiedListsAreFilteredAndPaged() {
		ContentClassifyService service = new ContentClassifyService(context);
		List<Car> lanshan = service.getCarFromNet("612", 1, "兰山区", "", "", "");
		assertEquals(3, lanshan.size());
		for (Car car : lanshan) {
			assertEquals("兰山区", car.getRegion());
		}
		// The extra conditions narrow the three 兰山区 cars to one.
		assertEquals(1, service.getCarFromNet("612", 1, "兰山区", "10万以下", "大众", "轿车").size());
		// Category 611 pages as 5, 2, then 0 items, so an empty page marks the end of the results.
		assertEquals(5, service.getCarFromNet("611", 1, "").size());
		assertEquals(2, service.getCarFromNet("611", 2, "").size());
		assertEquals(0, service.getCarFromNet("611", 3, "").size());
		// the service sends the catch-all "全部" as an empty area
		assertEquals(5, service.getCarFromNet("611", 1, "全部").size());
	}

	@Test
	public void failedRepliesGiveEmptyListsAndDamagedItemsKeepTheOnesBefore() {
		ContentNewsService news = new ContentNewsService(context);
		assertTrue(new ContentAdService().getAdImageFromNet("").isEmpty()); // ret 1
		assertTrue(news.getSpeCateNewsFromNet("404", 1).isEmpty()); // totalnum 0
		assertTrue(news.getSpeCateNewsFromNet("3", 0).isEmpty()); // a body with no braces
		List<News> damaged = news.getSpeCateNewsFromNet("99", 1); // the second item lacks "source"
		// Of the damaged reply, only the item before the one lacking source is kept, with nid
		// 9901.
		assertEquals(1, damaged.size());
		assertEquals("9901", damaged.get(0).getNid());
	}
}
