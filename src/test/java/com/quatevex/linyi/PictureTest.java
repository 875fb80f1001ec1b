/*
 * Covers the picture screens: the paged album grid, the newer viewer that wraps around and answers
 * drags and pinches, the image grid that opens it, and the older viewer that stops at its ends and
 * zooms with buttons. It also covers the image cache on external storage. Albums are fetched
 * directly through ContentPictureService and passed in the picture extra, so a viewer can be
 * opened without the grid. The touch helper makes multi-pointer events from coordinate pairs, and
 * pixels are read by drawing a view into a bitmap.
 */
package com.quatevex.linyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ZoomControls;

import com.quatevex.linyi.activity.ContentPictureActivity;
import com.quatevex.linyi.activity.ContentPictureDetailsActivity;
import com.quatevex.linyi.activity.ContentPictureDetailsNewActivity;
import com.quatevex.linyi.activity.ContentPictureItemActivity;
import com.quatevex.linyi.model.Picture;
import com.quatevex.linyi.service.ContentPictureService;
import com.quatevex.linyi.view.gridview.PullToRefreshGridView;
import com.quatevex.linyi.zoom.ImageZoomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTest extends PortalTestBase {

	private static GridView albums(ContentPictureActivity screen) {
		// The pull-to-refresh wrapper holds the actual GridView, which owns the adapter.
		return ((PullToRefreshGridView) screen.findViewById(R.id.content_picture_content)).getRefreshableView();
	}

	/**
	 * The position text, such as 1/3 for the first of three images.
	 */
	private static String count(android.app.Activity screen) {
		return ((TextView) screen.findViewById(R.id.content_picture_details_top_s_count)).getText().toString();
	}

	private static Picture album(String cid) {
		// First album of page 1 of the category, fetched on the calling thread.
		return new ContentPictureService(RuntimeEnvironment.getApplication()).getSpeCatePictureFromNet(cid, 1).get(0);
	}

	@Test
	public void albumGridPagesAndSwitchesCategory() {
		ContentPictureActivity screen = open(ContentPictureActivity.class, new Intent());
		assertEquals(5, albums(screen).getAdapter().getCount());
		click(screen, R.id.content_picture_top_refresh);
		// The top refresh button here appends the next page, from five albums to seven, and a
		// third press finds none.
		assertEquals(7, albums(screen).getAdapter().getCount());
		click(screen, R.id.content_picture_top_refresh);
		assertEquals(screen.getString(R.string.no_more), lastToast());
		tap((GridView) ((ViewGroup) screen.findViewById(R.id.content_picture_menu_category)).getChildAt(0), 1);
		assertEquals(2, albums(screen).getAdapter().getCount());
	}

	@Test
	public void aTappedAlbumShowsItsImagesWrappingAroundAndSavesAndShares() {
		ContentPictureActivity screen = open(ContentPictureActivity.class, new Intent());
		tap(albums(screen), 0);
		ContentPictureDetailsNewActivity viewer = follow(screen, ContentPictureDetailsNewActivity.class);
		// The viewer's images are looked up by the plain ids 1 and 2, for the first and second
		// image.
		assertEquals("1/3", count(viewer));
		ImageView first = (ImageView) viewer.findViewById(1);
		assertTrue(first.getDrawable() instanceof BitmapDrawable);

		click(viewer, R.id.content_picture_details_pre);
		// Previous from the first image wraps to the last; next twice then goes from 3 to 1 to 2.
		assertEquals("3/3", count(viewer));
		click(viewer, R.id.content_picture_details_next);
		click(viewer, R.id.content_picture_details_next);
		assertEquals("2/3", count(viewer));
		assertTrue(((ImageView) viewer.findViewById(2)).getDrawable() instanceof BitmapDrawable);

		click(viewer, R.id.content_picture_details_save);
		assertTrue(lastToast().startsWith("图片保存成功！"));
		// The success toast ends with the saved file's path, which is read back to check that the
		// file is not empty.
		File saved = new File(lastToast().substring("图片保存成功！".length()));
		assertTrue(saved.length() > 0);

		click(viewer, R.id.content_picture_details_share);
		Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.portal.example/img/photo1001_2.png"));
	}

	private static MotionEvent touch(int action, float... xy) {
		// Coordinates come in x, y pairs, one pair per pointer with ids 0, 1 and so on, and an odd
		// trailing value is dropped; touch(ACTION_MOVE, 60, 200, 180, 200) makes two pointers at
		// (60, 200) and (180, 200).
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		// Down and event times are 0, precision is 1 on both axes, and there is no meta state,
		// button, device, edge flag, source or flag.
		return MotionEvent.obtain(0, 0, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void dragFlipsAtTheImagesEdgeAndPinchZooms() {
		ContentPictureDetailsNewActivity viewer = open(ContentPictureDetailsNewActivity.class,
				new Intent().putExtra("picture", album("10")));
		ImageView image = (ImageView) viewer.findViewById(1);
		float[] fitted = new float[9];
		image.getImageMatrix().getValues(fitted);
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 200));
		// Pointer index 1 is encoded above ACTION_POINTER_INDEX_SHIFT, so the second finger is the
		// one going down.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 140, 200));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 200, 180, 200));
		float[] zoomed = new float[9];
		image.getImageMatrix().getValues(zoomed);
		// The fingers start 40 px apart and move to 120 px apart, three times the spread, so the
		// scale must exceed 2.5 times the fitted value.
		assertTrue(zoomed[0] > fitted[0] * 2.5f);
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 200, 180, 200));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60, 200));
		// The pinch leaves the viewer on the first image.
		assertEquals("1/3", count(viewer));

		int width = viewer.getResources().getDisplayMetrics().widthPixels;
		viewer = open(ContentPictureDetailsNewActivity.class, new Intent().putExtra("picture", album("10")));
		ImageView second = (ImageView) viewer.findViewById(1);
		second.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 200));
		// A drag from x 10 to more than half the screen width to the right moves to the previous
		// image; from the first, that wraps to 3/3.
		second.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 20 + width / 2, 200));
		settle();
		assertEquals("3/3", count(viewer));
	}

	@Test
	public void theImageGridOpensTheViewerWithItsAlbum() {
		Intent intent = new Intent().putExtra("picture", album("11")).putExtra("title", "风景");
		ContentPictureItemActivity grid = open(ContentPictureItemActivity.class, intent);
		assertEquals("风景", ((TextView) grid.findViewById(R.id.content_picture_item_top_title)).getText().toString());
		GridView cells = (GridView) grid.findViewById(R.id.content_picture_content);
		assertEquals(3, cells.getAdapter().getCount());
		tap(cells, 1);
		ContentPictureDetailsNewActivity viewer = follow(grid, ContentPictureDetailsNewActivity.class);
		assertEquals("2/3", count(viewer));
		// Tapping cell 1 opens the viewer at the second image, both in its count and in the
		// flipper's displayed child.
		assertEquals(1, ((ViewFlipper) viewer.findViewById(R.id.content_picture_details)).getDisplayedChild());
	}

	private static File cached(Picture album, int image) {
		// Cache files are named by the image source string's hashCode, which can be negative and
		// then begins with a minus sign.
		return new File(Environment.getExternalStorageDirectory().getPath() + "/linyi/cache/"
				+ album.getImages().get(image).getImgSrc().hashCode());
	}

	@Test
	public void theViewerFetchesAgainWhatDoesNotDecodeAndSavesOnlyWhatItShows() throws Exception {
		Picture album = album("10");
		cached(album, 0).getParentFile().mkdirs();
		FileOutputStream broken = new FileOutputStream(cached(album, 0)); // a download cut off, or an error page
		broken.write("<html>502</html>".getBytes("UTF-8"));
		broken.close();
		ContentPictureDetailsNewActivity viewer = open(ContentPictureDetailsNewActivity.class, new Intent().putExtra("picture", album));
		// The bytes do not decode, so the viewer fetches the image again, and the cache file is
		// then replaced by one that decodes.
		assertNotNull(((BitmapDrawable) ((ImageView) viewer.findViewById(1)).getDrawable()).getBitmap());
		assertNotNull(BitmapFactory.decodeFile(cached(album, 0).getPath()));

		// away and back within half a second: the delayed release of the first picture leaves it shown
		click(viewer, R.id.content_picture_details_next);
		// Each 600 ms pause is longer than the half-second delay, so delayed work from the clicks
		// before it has come due by the time settle runs it.
		Thread.sleep(600);
		click(viewer, R.id.content_picture_details_pre);
		Thread.sleep(600);
		settle();
		// Next and previous straight after each other, with no settle between, bring the first
		// picture back within the half second.
		viewer.findViewById(R.id.content_picture_details_next).performClick();
		viewer.findViewById(R.id.content_picture_details_pre).performClick();
		Thread.sleep(600);
		settle();
		assertEquals("1/3", count(viewer));
		assertNotNull(((BitmapDrawable) ((ImageView) viewer.findViewById(1)).getDrawable()).getBitmap());

		// saving before the picture has arrived
		cached(album, 0).delete();
		// With the cache file gone and the network held back, save has no picture yet and reports
		// failure; settle then delivers whatever the viewer's load posts afterwards.
		slowNetwork(() -> Robolectric.buildActivity(ContentPictureDetailsNewActivity.class, new Intent().putExtra("picture", album))
				.setup().get().findViewById(R.id.content_picture_details_save).performClick());
		assertEquals("图片保存失败！", lastToast());
		settle();
	}

	@Test
	public void theOlderViewerPagesWithoutWrappingAndZooms() {
		ContentPictureDetailsActivity viewer = open(ContentPictureDetailsActivity.class,
				new Intent().putExtra("picture", album("10")));
		assertEquals("1/3", count(viewer));
		ViewFlipper pages = (ViewFlipper) viewer.findViewById(R.id.content_picture_details);
		// A left drag from 300 to 100 goes forward and a right drag goes back; unlike the newer
		// viewer, the ends show toasts instead of wrapping.
		drag(pages.getCurrentView().findViewById(R.id.content_picture_details_body), 300, 100);
		assertEquals("2/3", count(viewer));
		drag(pages.getCurrentView().findViewById(R.id.content_picture_details_body), 100, 300);
		assertEquals("1/3", count(viewer));
		click(viewer, R.id.content_picture_details_pre);
		assertEquals("已经是第一张", lastToast());
		click(viewer, R.id.content_picture_details_next);
		click(viewer, R.id.content_picture_details_next);
		assertEquals("3/3", count(viewer));
		click(viewer, R.id.content_picture_details_next);
		assertEquals("已经是最后一张了", lastToast());
		click(viewer, R.id.content_picture_details_pre); // back to a page built earlier: save, share and zoom act on it
		click(viewer, R.id.content_picture_details_save);
		assertTrue(lastToast().startsWith("图片保存成功！"));
		click(viewer, R.id.content_picture_details_share);
		Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.portal.example/img/photo1001_2.png"));

		// Child 1 of the flipper is the page for image 2, the one shown after the last previous
		// click.
		ImageZoomView image = (ImageZoomView) pages.getChildAt(1).findViewById(R.id.content_picture_details_body);
		assertTrue(image.getDrawable() instanceof BitmapDrawable);
		int before = centre(image);
		ZoomControls zoom = (ZoomControls) viewer.findViewById(R.id.content_picture_details_zoom);
		zoom.getChildAt(1).performClick(); // zoom in: the view redraws its state
		settle();
		// One step leaves the centre pixel unchanged; six more change what is drawn at the corner
		// pixel (2, 2).
		assertEquals(before, centre(image));
		int corner = pixel(image, 2, 2);
		for (int i = 0; i < 6; i++) {
			zoom.getChildAt(1).performClick();
		}
		assertFalse(corner == pixel(image, 2, 2));
		drag(image, 300, 100); // zoomed in, a drag pans the picture and stays on it
		assertEquals("2/3", count(viewer));
	}

	private static void drag(View view, float fromX, float toX) {
		// Down, one move straight to toX and an up there, all at y 200 and time 0.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, fromX, 200));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, toX, 200));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, toX, 200));
		settle();
	}

	private static int centre(View v) {
		return pixel(v, v.getWidth() / 2, v.getHeight() / 2);
	}

	private static int pixel(View v, int x, int y) {
		assertNotNull(v);
		// A zero-size view still gets a 1 by 1 bitmap, because createBitmap rejects zero sides;
		// getPixel then throws for any point outside it.
		Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b.getPixel(x, y);
	}
}
