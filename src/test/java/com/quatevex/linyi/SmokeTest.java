package com.quatevex.linyi;

import static org.junit.Assert.assertEquals;

import com.quatevex.linyi.model.News;
import com.quatevex.linyi.service.ContentNewsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest extends PortalTestBase {
	@Test
	public void fetch() {
		List<News> news = new ContentNewsService(RuntimeEnvironment.getApplication()).getSpeCateNewsFromNet("3", 1);
		assertEquals(5, news.size());
	}
}
