/*
 * Starts the app's launcher activity under Robolectric with native graphics, prints the visible
 * text of its screen and writes a PNG of the rendered window. The launcher activity is found by
 * asking the package manager for MAIN/LAUNCHER matches in the app's own package, so no activity
 * class is written into the code.
 */
package com.quatevex.linyi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start command (README): runs the app as its host does. Not part of the test run, as its name
 * does not end in Test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends PortalTestBase {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) takes the first match; if no launcher activity is declared, it throws before
		// anything starts.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		Class<? extends Activity> main = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// The launcher intent gets an explicit component, so the built activity receives the same
		// intent a launcher would send.
		Activity activity = Robolectric.buildActivity(main, launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name))
				.setup().get();
		settle();
		View root = activity.getWindow().getDecorView();
		StringBuilder text = new StringBuilder();
		collect(root, text);
		System.out.println("Screen " + main.getSimpleName() + ":" + text);
		// The bitmap takes the decor view's laid-out size; a zero width or height makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		// The path is relative to the working directory, and Files.write does not create a missing
		// target directory.
		Files.write(Paths.get("target/screen.png"), png.toByteArray());
		System.out.println("Screenshot: target/screen.png");
	}

	/**
	 * Walks the view tree depth-first and appends the text of each shown, non-empty TextView on
	 * its own indented line; TextView subclasses such as buttons are included.
	 */
	private static void collect(View view, StringBuilder text) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			text.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}
}
