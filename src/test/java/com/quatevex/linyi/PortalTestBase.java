package com.quatevex.linyi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;

/** Starts the portal stand-in once and waits for the app's background work. */
public abstract class PortalTestBase {

	@BeforeClass
	public static void startPortal() throws Exception {
		portal.PortalServer.start();
	}

	/** Lets AsyncTasks, threads and the main looper finish what a screen started. */
	protected static void settle() {
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
