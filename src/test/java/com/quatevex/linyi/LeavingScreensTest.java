/*
 * Checks that screens whose content loads on background threads cope with being left mid-load, and
 * with results that arrive after they are gone. Each case builds a screen inside slowNetwork so
 * its load is still pending. It then inspects or destroys the screen and calls awaitWorkers so the
 * background code finishes, then settle so whatever that code posted to the main thread is
 * delivered. Most cases assert nothing after settle: they pass as long as handing the late result
 * to a destroyed screen throws nothing.
 */
package com.quatevex.linyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.quatevex.linyi.activity.ContentCarActivity;
import com.quatevex.linyi.activity.ContentFoodListActivity;
import com.quatevex.linyi.activity.ContentHealthActivity;
import com.quatevex.linyi.activity.ContentHealthListActivity;
import com.quatevex.linyi.activity.ContentJobActivity;
import com.quatevex.linyi.activity.ContentNewsActivity;
import com.quatevex.linyi.activity.ContentPictureActivity;
import com.quatevex.linyi.activity.ContentTrainingActivity;
import com.quatevex.linyi.activity.ContentVideoActivity;
import com.quatevex.linyi.model.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Screens whose loads run on other threads, and that are left before the loads end. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeavingScreensTest extends PortalTestBase {

	/** Waits until no thread but this one runs the screen's code. */
	private static void awaitWorkers(Class<?> screen) throws InterruptedException {
		// The first pause gives a just-started worker time to enter the screen's code; scanning at
		// once could find nothing yet and return early.
		Thread.sleep(100);
		// At most 500 polls of 10 ms, so the wait ends after roughly five seconds even if a worker
		// is still running, and it ends without failing.
		for (int i = 0; i < 500 && runsCodeOf(screen); i++) {
			Thread.sleep(10);
		}
	}

	/**
	 * True when some other thread has a frame in a nested or anonymous class of the screen, such
	 * as ContentCarActivity$1 for ContentCarActivity; frames of the screen class itself never
	 * match, because the name must continue with a dollar sign.
	 */
	private static boolean runsCodeOf(Class<?> screen) {
		for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : thread.getValue()) {
				if (thread.getKey() != Thread.currentThread() && frame.getClassName().startsWith(screen.getName() + "$")) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void categoryGridsTakeTheirRowsOnTheMainThread() throws Exception {
		// Each row pairs a screen class with the id of its category grid, hence the casts below.
		Object[][] screens = { { ContentCarActivity.class, R.id.content_car_category },
				{ ContentJobActivity.class, R.id.content_job_category },
				{ ContentHealthActivity.class, R.id.content_health_category } };
		for (Object[] screen : screens) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
			final java.util.List<Activity> opened = new java.util.ArrayList<Activity>();
			// The list carries the built screen out of the lambda, which cannot assign a local
			// variable.
			slowNetwork(() -> opened.add(Robolectric.buildActivity(type, new Intent()).setup().get()));
			GridView grid = (GridView) opened.get(0).findViewById((Integer) screen[1]);
			awaitWorkers(type);
			// the loading thread is done, but the list the grid reads changes only on the main thread
			assertEquals(type.getSimpleName(), 0, grid.getAdapter().getCount());
			// Running the main looper delivers the rows, so the count is no longer zero.
			settle();
			assertNotEquals(type.getSimpleName(), 0, grid.getAdapter().getCount());
		}
	}

	@Test
	public void leavingWhileLoadingClosesTheLoadingDialogAndTheLateResultReachesNothing() throws Exception {
		Object[][] screens = { { ContentCarActivity.class, new Intent() }, { ContentJobActivity.class, new Intent() },
				{ ContentTrainingActivity.class, new Intent() },
				{ ContentFoodListActivity.class, new Intent().putExtra("category", new Category("751", "火锅")) },
				{ ContentHealthListActivity.class, new Intent().putExtra("category", new Category("591", "医院")) } };
		for (Object[] screen : screens) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
			slowNetwork(() -> {
				ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, (Intent) screen[1]).setup();
				// The loading dialog is the newest one shown during setup.
				Dialog loading = ShadowDialog.getLatestDialog();
				assertTrue(type.getSimpleName(), loading.isShowing());
				// Leaving happens inside slowNetwork, while the load still waits for its answer,
				// so only the leaving itself can have closed the dialog.
				controller.pause().stop().destroy();
				assertFalse(type.getSimpleName(), loading.isShowing());
			});
			awaitWorkers(type);
			settle(); // the late result arrives
		}
	}

	@Test
	public void aLoadThatEndsAfterItsScreenIsGoneTouchesNothing() throws Exception {
		ActivityController<ContentVideoActivity> video = Robolectric.buildActivity(ContentVideoActivity.class, new Intent()).setup();
		settle();
		ListView videos = list(video.get(), R.id.content_news_list);
		videos.getAdapter().getView(videos.getAdapter().getCount() - 1, null, videos).performClick(); // load more
		awaitWorkers(ContentVideoActivity.class); // the page is in; the screen is left before it is shown
		video.pause().stop().destroy();
		settle();

		// a category tapped twice: the first load is not the one that leaving cancels
		Object[][] screens = { { ContentPictureActivity.class, R.id.content_picture_menu_category },
				{ ContentNewsActivity.class, R.id.content_news_menu_category } };
		for (Object[] screen : screens) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, new Intent()).setup();
			settle();
			// The strip is the first child of the category container.
			GridView strip = (GridView) ((ViewGroup) controller.get().findViewById((Integer) screen[1])).getChildAt(0);
			slowNetwork(() -> {
				for (int i = 0; i < 2; i++) {
					// Two taps on the same category start two loads while the network is held
					// back, then the screen is left with both pending.
					strip.performItemClick(strip.getAdapter().getView(1, null, strip), 1, strip.getItemIdAtPosition(1));
				}
				controller.pause().stop().destroy();
			});
			awaitWorkers(type);
			settle(); // the late result arrives
		}
	}
}
