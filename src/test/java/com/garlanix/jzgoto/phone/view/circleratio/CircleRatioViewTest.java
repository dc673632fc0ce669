/*
 * Checks how CircleRatioView sizes and draws itself. The first test hosts the view in a real
 * activity, gives it five colour-keyed shares and renders 26 frames into a bitmap. It then counts
 * the pixels of each exact colour and requires each share's circle to be smaller than the one
 * before it. The second test measures a lone view with exact specs and checks the measured height
 * it takes.
 */
package com.garlanix.jzgoto.phone.view.circleratio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * NATIVE graphics makes Robolectric really rasterize the draw calls, so the bitmap's pixels show
 * the circles the view painted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleRatioViewTest {

	@Test
	public void eachShareGrowsItsCircleByItsValue() {
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
		CircleRatioView view = new CircleRatioView(controller.get());
		FrameLayout frame = new FrameLayout(controller.get());
		frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 300));
		controller.get().setContentView(frame);
		controller.start().resume().visible();
		// Though laid out with WRAP_CONTENT width, the view must stretch to the frame's full
		// width.
		assertEquals(frame.getWidth(), view.getWidth());
		assertEquals(300, view.getHeight());

		// the colours are the keys, in order: 燃油, 保险, 保养, 税费, 折旧
		int[] colors = { Color.RED, Color.MAGENTA, Color.GREEN, Color.BLUE, Color.CYAN };
		double[] shares = { 25, 15, 10, 5, 0 };
		// LinkedHashMap hands the view the shares in the listed order.
		Map<Integer, Double> map = new LinkedHashMap<Integer, Double>();
		for (int i = 0; i < colors.length; i++) {
			map.put(colors[i], shares[i]);
		}
		view.setDatas(map, 25);
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		// each frame grows the circles by a pixel, up to their share
		for (int n = 0; n <= 25; n++) {
			// Twenty-six draws, with n running from 0 to 25, give the largest share of 25 enough
			// frames to reach its full size.
			view.draw(new Canvas(bitmap));
		}
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		int[] area = new int[colors.length];
		for (int pixel : pixels) {
			for (int i = 0; i < colors.length; i++) {
				// Only exact colour matches count, so pixels blended at edges or overlaps add to
				// no area.
				if (pixel == colors[i]) {
					area[i]++;
				}
			}
		}
		for (int i = 1; i < colors.length; i++) {
			// Areas must fall strictly with the shares 25, 15, 10, 5, 0, and even the zero share
			// must cover at least one pixel.
			assertTrue("share " + i + " drawn smaller than share " + (i - 1), area[i] > 0 && area[i] < area[i - 1]);
		}
	}

	@Test
	public void takesAnExactSize() {
		CircleRatioView view = new CircleRatioView(Robolectric.buildActivity(Activity.class).create().get());
		view.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(150, MeasureSpec.EXACTLY));
		// With both specs EXACTLY, the view must report the given height of 150.
		assertEquals(150, view.getMeasuredHeight());
	}
}
