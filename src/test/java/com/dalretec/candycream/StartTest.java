/*
 * Checks that the splash dialog shows at launch and that, after a second of main-looper time, the
 * game view is set up but not running.
 */
package com.dalretec.candycream;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

/** The start: the app as Android starts it, and a picture of its start screen in target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void startScreenShowsAtStart() throws Exception {
		// setup() takes the activity through create, start, resume and visible, as a launch does.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(activity.dlgSplash.isShowing());
		// Runs the work posted to the main looper within its first second, before the view's state
		// is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(activity.gV.isInitiated);
		assertFalse(activity.gV.isRunning);

		View screen = activity.dlgSplash.getWindow().getDecorView();
		// Native graphics mode makes this draw real pixels into the bitmap.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
