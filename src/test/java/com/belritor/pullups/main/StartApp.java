/*
 * Launches MainActivity under Robolectric and lets posted start-up work run. It then sizes the
 * window's decor view to the display, prints every visible non-empty text depth-first, and renders
 * the view into a PNG file. GraphicsMode NATIVE makes Robolectric draw with real graphics, so the
 * bitmap holds actual pixels rather than an empty image.
 */
package com.belritor.pullups.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (see README): launches MainActivity under Robolectric as the device would,
 * prints the texts on screen and writes a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Runs work posted to the main looper during setup, so the texts and layout reflect the
		// settled screen.
		ShadowLooper.idleMainLooper();
		final View root = controller.get().getWindow().getDecorView();
		final int width = root.getResources().getDisplayMetrics().widthPixels;
		final int height = root.getResources().getDisplayMetrics().heightPixels;
		// The root is measured and laid out explicitly at exactly the display size. Without this,
		// views would have no size, and draw would produce nothing meaningful.
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		printTexts(root);
		final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// FileOutputStream fails if the target directory does not exist. The quality argument has
		// no effect on PNG, which is lossless.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to target/start.png");
	}

	/**
	 * Prunes any non-visible subtree in one step. isShown also rejects a view whose ancestor is
	 * hidden, and texts of length 0 are skipped.
	 */
	private static void printTexts(final View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.isShown()) {
			System.out.println("[text] " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			final ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
