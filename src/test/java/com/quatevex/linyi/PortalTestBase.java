/*
 * Robolectric test helpers that drive screens as a user would: open an activity, follow the one it
 * started, tap rows and buttons, pick dialog choices, and read list rows, titles, toasts and
 * WebView addresses. Every action ends in settle(), so the background work and main-looper posts
 * it set off are done before a test asserts. The network helpers swap the JVM-wide default
 * ProxySelector for the length of a Runnable and restore it in a finally block. They rely on the
 * HTTP stack consulting the selector for each request it makes.
 */
package com.quatevex.linyi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Starts the portal stand-in once, and drives screens the way a user does. */
public abstract class PortalTestBase {

	/**
	 * Runs before each subclass's tests; start() returns at once once a server is set, so later
	 * test classes reuse the same server.
	 */
	@BeforeClass
	public static void startPortal() throws Exception {
		portal.PortalServer.start();
	}

	/** Lets AsyncTasks, threads and the main looper finish what a screen started. */
	protected static void settle() {
		// Forty rounds of idling with a 15 ms sleep between give background threads at least about
		// 600 ms to finish, and each idle runs whatever they have posted so far.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// Runs what was posted during the last sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// first loads begin here and settle() lets them land.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		settle();
		return activity;
	}

	/** Opens the screen that the previous screen started. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails early, with both class names, when the previous screen started some other screen.
		org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

	protected static void tap(AdapterView<?> view, int position) {
		// A fresh row view from the adapter stands in for the tapped child, since the row may not
		// be laid out; the listener gets the same position and id a real tap would.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, view.getItemIdAtPosition(position));
		settle();
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		settle();
	}

	/** Opens a list screen's condition dialog and picks one of its choices. */
	protected static void pick(Activity screen, int chipId, int choice) {
		click(screen, chipId);
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// The dialog is the one the chip click just showed.
		tap((AdapterView<?>) dialog.findViewById(R.id.content_conditon), choice);
	}

	protected static String lastToast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	protected static ListView list(Activity screen, int id) {
		return (ListView) screen.findViewById(id);
	}

	/** Rows of an XListView, without its header and load-more footer. */
	protected static int rows(ListView list) {
		// The adapter counts the header and the footer, so 5 items give a count of 7 and 5 rows.
		return list.getAdapter().getCount() - 2;
	}

	protected static String rowText(ListView list, int row, int id) {
		// Adapter position row + 1 skips the header: row 0 is position 1.
		return ((TextView) list.getAdapter().getView(row + 1, null, list).findViewById(id)).getText().toString();
	}

	/** Taps the list's load-more footer. */
	protected static void loadMore(ListView list) {
		// For the last position the adapter hands back the footer view itself, so performClick
		// reaches the listener set on it.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		settle();
	}

	protected static String title(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected static String loadedUrl(Activity screen, int id) {
		return shadowOf((WebView) screen.findViewById(id)).getLastLoadedUrl();
	}

	/** Runs the steps with every HTTP request asking the selector, on the thread that makes it, how to connect. */
	private static void through(ProxySelector selector, Runnable steps) {
		// Restored in finally, so a failing step never leaves later tests running through the fake
		// selector.
		ProxySelector normal = ProxySelector.getDefault();
		ProxySelector.setDefault(selector);
		try {
			steps.run();
		} finally {
			ProxySelector.setDefault(normal);
		}
	}

	/**
	 * connectFailed is abstract in ProxySelector; failed connections are left for the caller to
	 * see.
	 */
	private abstract static class Selector extends ProxySelector {
		@Override
		public void connectFailed(URI uri, SocketAddress address, IOException e) {
		}
	}

	/** Runs the steps as on a dropped network: every request is refused. */
	protected static void networkDown(Runnable steps) {
		through(new Selector() {
			@Override
			public List<Proxy> select(URI uri) {
				// A proxy on port 1 of the local host is used for every address; the connection is
				// expected to be refused, so requests fail as if offline.
				return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
			}
		}, steps);
	}

	/** Runs the steps as on a slow network: requests from other threads wait until the steps end. */
	protected static void slowNetwork(Runnable steps) {
		final CountDownLatch done = new CountDownLatch(1);
		through(new Selector() {
			@Override
			public List<Proxy> select(URI uri) {
				// Only other threads wait: the main looper runs on the test's own thread, so
				// blocking there would stall the very steps that release the latch.
				if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
					try {
						// The 10 s cap lets a request go on even if the latch is never released.
						done.await(10, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
						// Keeps the interrupt visible to the requesting thread.
						Thread.currentThread().interrupt();
					}
				}
				// Direct connection, so a request that has waited still reaches the server.
				return Collections.singletonList(Proxy.NO_PROXY);
			}
		}, () -> {
			try {
				steps.run();
			} finally {
				// Released in finally, so waiting requests resume even when a step throws.
				done.countDown();
			}
		});
	}

	/** Runs the steps and returns the addresses that they fetched on the main thread. */
	protected static List<String> fetchedOnMainThread(Runnable steps) {
		final List<String> fetched = Collections.synchronizedList(new ArrayList<String>());
		through(new Selector() {
			@Override
			public List<Proxy> select(URI uri) {
				// Requests from background threads pass unrecorded; only the main thread's are
				// listed.
				if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
					fetched.add(uri.toString());
				}
				return Collections.singletonList(Proxy.NO_PROXY);
			}
		}, steps);
		// An empty list means no screen fetched on the main thread during the steps.
		return fetched;
	}
}
