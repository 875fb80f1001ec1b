/*
 * Opens the main menu screen and checks its section grid, the saved background image, the offline
 * warning, the exit prompt and the update check that runs on open. Started screens are read back
 * with getNextStartedActivity on the activity's shadow, dialogs with
 * ShadowDialog.getLatestDialog() and toasts with lastToast.
 */
package com.quatevex.linyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import com.quatevex.linyi.activity.*;
import com.quatevex.linyi.service.UpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuTest extends PortalTestBase {

	/**
	 * Sections in grid order: position i must start SECTIONS[i], so inserting or moving an entry
	 * here has to match the menu's own order.
	 */
	private static final Class<?>[] SECTIONS = { ContentWeatherNewActivity.class, ContentNewsActivity.class,
			ContentWebsiteActivity.class, ContentPictureActivity.class, ContentHouseActivity.class, ContentCarActivity.class,
			ContentShoppingActivity.class, ContentHealthActivity.class, ContentTrainingActivity.class, ContentFoodActivity.class,
			ContentWeiboActivity.class, ContentJobActivity.class, ContentReadingActivity.class,
			ContentConvenienceActivity.class, ContentPhoneActivity.class };

	private MainMenuActivity openMenu() {
		return open(MainMenuActivity.class, new Intent());
	}

	@Test
	public void everyItemOpensTheSectionItsPositionNames() {
		MainMenuActivity menu = openMenu();
		GridView grid = (GridView) menu.findViewById(R.id.main_menu_gridview);
		// Fifteen items, the length of SECTIONS, with the phone section last at position 14.
		assertEquals(15, grid.getAdapter().getCount());
		for (int i = 0; i < SECTIONS.length; i++) {
			tap(grid, i);
			// getNextStartedActivity removes the intent it returns, so each tap is checked against
			// its own start only.
			assertEquals(SECTIONS[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
		TextView last = (TextView) grid.getAdapter().getView(14, null, grid).findViewById(R.id.main_menu_item_des);
		assertEquals("常用电话", last.getText().toString());
	}

	@Test
	public void theBackgroundSavedOnOneOpenIsShownOnTheNext() throws Exception {
		final java.util.List<MainMenuActivity> opened = new java.util.ArrayList<MainMenuActivity>();
		// the ad image is fetched off the main thread
		assertEquals("[]", fetchedOnMainThread(() -> opened.add(openMenu())).toString());
		MainMenuActivity first = opened.get(0);
		// On the first open nothing has been saved yet, so the layout has no background.
		assertNull(first.findViewById(R.id.main_menu_layout).getBackground());
		// Polls up to 100 times at 20 ms, about two seconds, for the background thread to write
		// main_bg into the app's files directory.
		for (int i = 0; i < 100 && !new java.io.File(first.getFilesDir(), "main_bg").exists(); i++) {
			Thread.sleep(20);
		}
		assertTrue(openMenu().findViewById(R.id.main_menu_layout).getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void noNetworkWarnsAndStillBuildsTheMenu() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainMenuActivity menu = openMenu();
		assertEquals(menu.getString(R.string.sys_network_error), lastToast());
		assertEquals(15, ((GridView) menu.findViewById(R.id.main_menu_gridview)).getAdapter().getCount());
	}

	@Test
	public void backAsksBeforeClosing() {
		MainMenuActivity menu = openMenu();
		menu.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Pressing back only shows the dialog; the screen finishes after the positive button is
		// clicked and the looper runs.
		assertTrue(!menu.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void aNewerVersionOnTheServerOffersTheUpdateAndInstallsTheDownload() {
		MainMenuActivity menu = openMenu();
		// Opening the menu alone raises the update dialog, because the version the test server
		// reports is newer than the installed one.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertEquals(menu.getString(R.string.soft_update_title), shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		Intent install = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent's data is a file path, expected under external storage at
		// linyi/download/linyi.apk and holding the 4096 bytes the download wrote.
		File apk = new File(install.getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "linyi/download/linyi.apk"), apk);
		assertEquals(4096, apk.length());
	}

	@Test
	public void theSameVersionOffersNothingAndSaysSoWhenAsked() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		// Setting the installed versionCode to 2 makes it equal to the server's, so opening offers
		// no dialog.
		info.versionCode = 2;
		MainMenuActivity menu = openMenu();
		assertNull(ShadowDialog.getLatestDialog());
		// An explicit check, requested by the true argument, reports the lack of an update with a
		// toast, where the check on open stayed silent.
		new UpdateManager(menu).checkUpdate(true);
		settle();
		assertEquals(menu.getString(R.string.soft_update_no), lastToast());
		assertNull(ShadowDialog.getLatestDialog());
	}
}
