/*
 * Exercises the news screens: the paged list with its category strip and ad banner, the offline
 * store, the swipeable article viewer, the ad page and the video list. Several static,
 * package-visible helpers build gestures from raw MotionEvents and switch the connectivity shadow
 * between online and offline. Each gesture helper ends with settle, so a caller can assert on the
 * result straight after it.
 */
package com.quatevex.linyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import com.quatevex.linyi.activity.ContentNewsActivity;
import com.quatevex.linyi.activity.ContentNewsDetailsActivity;
import com.quatevex.linyi.activity.ContentNewsDetailsNewActivity;
import com.quatevex.linyi.activity.ContentVideoActivity;
import com.quatevex.linyi.activity.ContentVideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsTest extends PortalTestBase {

	static void tapCategory(Activity screen, int stripId, int position) {
		// The category container's first child is the strip GridView, which is tapped at the given
		// position.
		tap((GridView) ((ViewGroup) screen.findViewById(stripId)).getChildAt(0), position);
	}

	static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Online installs a connected Wi-Fi NetworkInfo as the active network; offline clears it
		// to null.
		shadowOf(cm).setActiveNetworkInfo(online ? shadowOfNetwork() : null);
	}

	private static NetworkInfo shadowOfNetwork() {
		return org.robolectric.shadows.ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
	}

	static void swipe(View view, float fromX, float toX) {
		// Only a down and an up event are sent, 50 ms apart and 10 px lower at the end, with no
		// move between; the horizontal distance decides the gesture, so 400 to 100 moves to the
		// next article while 200 to 199 counts as a tap.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 210, 0));
		settle();
	}

	static void pullDown(View view) {
		// Down at y 10, a move to y 300 and an up there: a 290 px pull that starts near the top of
		// the view.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
		settle();
	}

	static String lastUrl(WebView web) {
		return shadowOf(web).getLastLoadedUrl();
	}

	private ContentNewsActivity openNews() {
		return open(ContentNewsActivity.class, new Intent());
	}

	@Test
	public void newsListShowsCategoriesPagesAndTheAdBanner() {
		ContentNewsActivity news = openNews();
		ListView list = list(news, R.id.content_news_list);
		// The first page has five rows; the next adds two, and a third request finds nothing and
		// leaves seven.
		assertEquals(5, rows(list));
		assertEquals("头条新闻 1", rowText(list, 0, R.id.content_news_list_item_title));
		assertEquals("3分钟前", rowText(list, 0, R.id.content_news_list_item_time));
		ViewGroup ad = (ViewGroup) news.findViewById(R.id.content_ad_image_layout);
		assertEquals(3, ad.getChildCount());

		loadMore(list);
		assertEquals(7, rows(list));
		loadMore(list);
		assertEquals(news.getString(R.string.no_more), lastToast());
		assertEquals(7, rows(list));
		pullDown(list); // pull-down refresh is on by default and reloads the first page
		assertEquals(5, rows(list));

		tapCategory(news, R.id.content_news_menu_category, 1);
		// Category 1 replaces the rows rather than adding to them, and the top refresh button
		// reloads that category's first page, so three rows remain.
		assertEquals(3, rows(list));
		assertEquals("本地新闻 1", rowText(list, 0, R.id.content_news_list_item_title));
		click(news, R.id.content_news_top_refresh);
		assertEquals(3, rows(list));
	}

	@Test
	public void offlineTheStoredItemsAreShownAndLaterPagesDropRepeats() {
		ContentNewsActivity online = openNews();
		// Loading page 2 while online stores all seven items for the offline open below.
		loadMore(list(online, R.id.content_news_list));
		setOnline(false);
		ContentNewsActivity offline = openNews();
		ListView list = list(offline, R.id.content_news_list);
		assertEquals(7, rows(list));
		// Offline, item 7 comes first, whereas the online first page starts at item 1.
		assertEquals("头条新闻 7", rowText(list, 0, R.id.content_news_list_item_title));
		loadMore(list); // offline, later pages add no stored item that is already listed
		assertEquals(offline.getString(R.string.no_more), lastToast());
		assertEquals(7, rows(list));
		setOnline(true);
		loadMore(list); // page 2 holds only items already shown
		assertEquals(offline.getString(R.string.no_more), lastToast());
		assertEquals(7, rows(list));
		setOnline(false);
		tapCategory(offline, R.id.content_news_menu_category, 2); // nothing stored for it
		assertEquals(offline.getString(R.string.no_content), lastToast());
		// An empty result clears the list as well as showing the toast.
		assertEquals(0, rows(list));
	}

	@Test
	public void aTappedRowOpensItsArticleAndSwipesToItsNeighbours() {
		ContentNewsActivity news = openNews();
		tap(list(news, R.id.content_news_list), 2);
		ContentNewsDetailsNewActivity details = follow(news, ContentNewsDetailsNewActivity.class);
		ViewFlipper flipper = (ViewFlipper) details.findViewById(R.id.content_news_details_flipper);
		assertEquals("头条新闻 2", shownTitle(flipper));
		// Article n loads newsdetail.php with id 300 + n, so article 2 is id 302 and article 4,
		// reached later, is id 304.
		assertEquals("http://www.portal.example/do/newsdetail.php?id=302", lastUrl(shownPage(flipper)));
		swipe(shownPage(flipper), 200, 199); // a tap that drifts a pixel stays on the article
		assertEquals("头条新闻 2", shownTitle(flipper));

		// A left drag moves one article forward: two swipes go from 2 to 4, one right swipe goes
		// back to 3, and two more reach 5.
		swipe(shownPage(flipper), 400, 100);
		swipe(shownPage(flipper), 400, 100);
		assertEquals("头条新闻 4", shownTitle(flipper));
		swipe(shownPage(flipper), 100, 400);
		assertEquals("头条新闻 3", shownTitle(flipper));
		swipe(shownPage(flipper), 400, 100);
		swipe(shownPage(flipper), 400, 100);
		assertEquals("头条新闻 5", shownTitle(flipper));
		swipe(shownPage(flipper), 400, 100);
		// At article 5, the last of the five on the first page, another forward swipe stays put
		// and shows this toast.
		assertEquals("已经是最后一篇了", lastToast());
		swipe(shownPage(flipper), 100, 400); // back to a page built earlier: font and share act on it

		click(details, R.id.content_news_details_menu);
		// The medium, large and small radios load newsdetail_big, newsdetail_biggest and plain
		// newsdetail for the same id, 304 for article 4.
		assertEquals(View.VISIBLE, details.findViewById(R.id.content_news_details_menu_layout).getVisibility());
		((RadioButton) details.findViewById(R.id.content_news_details_menu_medium_size_radio_btn)).setChecked(true);
		assertEquals("http://www.portal.example/do/newsdetail_big.php?id=304", lastUrl(shownPage(flipper)));
		((RadioButton) details.findViewById(R.id.content_news_details_menu_large_size_radio_btn)).setChecked(true);
		assertEquals("http://www.portal.example/do/newsdetail_biggest.php?id=304", lastUrl(shownPage(flipper)));
		((RadioButton) details.findViewById(R.id.content_news_details_menu_small_size_radio_btn)).setChecked(true);
		assertEquals("http://www.portal.example/do/newsdetail.php?id=304", lastUrl(shownPage(flipper)));
		click(details, R.id.content_news_details_share);
		Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The started chooser carries the share intent in EXTRA_INTENT, whose text is the title, a
		// colon and the small-size url.
		assertEquals("头条新闻 4:http://www.portal.example/do/newsdetail.php?id=304", share.getStringExtra(Intent.EXTRA_TEXT));

		for (int i = 0; i < 3; i++) {
			// Three right swipes go from 4 to 1; a fourth finds no earlier article.
			swipe(shownPage(flipper), 100, 400);
		}
		assertEquals("头条新闻 1", shownTitle(flipper));
		swipe(shownPage(flipper), 100, 400);
		assertEquals("已经是第一篇新闻了", lastToast());
	}

	/** The page that the flipper shows: its one visible child. */
	private static View shown(ViewFlipper flipper) {
		// Fails if more than one child is visible, and returns null if none is.
		View visible = null;
		for (int i = 0; i < flipper.getChildCount(); i++) {
			if (flipper.getChildAt(i).getVisibility() == View.VISIBLE) {
				assertEquals(null, visible);
				visible = flipper.getChildAt(i);
			}
		}
		return visible;
	}

	private static String shownTitle(ViewFlipper flipper) {
		return ((TextView) shown(flipper).findViewById(R.id.content_news_details_top_title)).getText().toString();
	}

	private static WebView shownPage(ViewFlipper flipper) {
		return (WebView) shown(flipper).findViewById(R.id.content_news_details_content);
	}

	@Test
	public void aTappedAdOpensItsPageWithFontSizesAndShare() {
		ContentNewsActivity news = openNews();
		ViewGroup ad = (ViewGroup) news.findViewById(R.id.content_ad_image_layout);
		// each ad is as wide as the screen, in a row that scrolls to the second one
		assertEquals(news.getResources().getDisplayMetrics().widthPixels, ad.getChildAt(1).getWidth());
		assertEquals(ad.getChildAt(1).getWidth(), ad.getChildAt(1).getLeft());
		View banner = news.findViewById(R.id.content_ad_layout);
		// Scrolling the banner to the second ad's left edge brings that ad fully into view before
		// it is clicked.
		banner.scrollTo(ad.getChildAt(1).getLeft(), 0);
		assertEquals(ad.getChildAt(1).getLeft(), banner.getScrollX());
		ad.getChildAt(1).performClick();
		ContentNewsDetailsActivity page = follow(news, ContentNewsDetailsActivity.class);
		WebView web = (WebView) page.findViewById(R.id.content_news_details_content);
		assertEquals("http://www.portal.example/do/newsdetail.php?id=ad82_2", lastUrl(web));
		((RadioButton) page.findViewById(R.id.content_news_details_menu_large_size_radio_btn)).setChecked(true);
		// This page is checked through the WebView's text size setting, whereas the swiping viewer
		// was checked by the url it loads.
		assertEquals(WebSettings.TextSize.LARGEST, web.getSettings().getTextSize());
		click(page, R.id.content_news_details_share);
		Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("广告82-2:http://www.portal.example/do/newsdetail.php?id=ad82_2"));
		// the third ad has no page, so it is not clickable
		assertTrue(!ad.getChildAt(2).hasOnClickListeners());
	}

	@Test
	public void videoListPlaysTheTappedItem() {
		ContentNewsActivity news = openNews();
		// The bottom video button starts the video screen, which uses the same list id as the news
		// screen.
		click(news, R.id.content_news_bottom_video);
		ContentVideoActivity videos = follow(news, ContentVideoActivity.class);
		ListView list = list(videos, R.id.content_news_list);
		assertEquals(5, rows(list));
		loadMore(list);
		// The video list's second page adds one row, six in all.
		assertEquals(6, rows(list));
		tapCategory(videos, R.id.content_news_menu_category, 1);
		assertEquals("搞笑视频 1", rowText(list, 0, R.id.content_news_list_item_title));
		tap(list, 1);
		ContentVideoPlayerActivity player = follow(videos, ContentVideoPlayerActivity.class);
		VideoView video = (VideoView) player.findViewById(R.id.surface_view);
		// The tapped row's video plays from this m3u8 playlist url.
		assertEquals("http://www.portal.example/player/getM3U8/vid/X1501/v.m3u8", shadowOf(video).getVideoURIString());
		click(videos, R.id.content_news_bottom_news);
		assertEquals(ContentNewsActivity.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
	}
}
