/*
 * Checks that tapping a car detail's photo starts the gallery, and that the gallery's page counter
 * follows both the pager and the thumbnail strip. Saving a picture must leave the gallery open,
 * and the return button must close it. The detail screen is built from a real fetch of car 1002
 * through BuyScreens.detail. The gallery is built from the intent that the detail screen started.
 */
package com.garlanix.jzgoto.phone.activity.business.buy;

import static com.garlanix.jzgoto.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.customview.business.buy.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarSourceGalleryActivityTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Sends a down event and then an up event at the centre of child, in parent's coordinates, so
	 * the strip's own touch handling picks the item instead of a direct click on the child. The
	 * event times 0 and 50 keep the pair close together.
	 */
	private static void tap(View parent, View child) {
		float x = child.getLeft() + child.getWidth() / 2f;
		float y = child.getTop() + child.getHeight() / 2f;
		parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		parent.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void aPhotoOpensTheGalleryWithItsCounter() throws Exception {
		Backend.start();
		BuyCarDetailActivity detail = Robolectric.buildActivity(BuyCarDetailActivity.class, new Intent()
				.putExtra(BuyCarDetailActivity.GET_CAR_DETAIL, BuyScreens.detail("0", "1002", "2"))).setup().get();
		click(detail.findViewById(R.id.buy_car_detail_pager_image));
		CarSourceGalleryActivity gallery = Robolectric.buildActivity(CarSourceGalleryActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		// Runs the work posted to the main looper so the counter has been set before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		// There are four photos and the first is shown, so position 0 reads as 1/4.
		assertEquals("1/4", text(gallery, R.id.tv_gallery_show_num_per));

		((ViewPager) gallery.findViewById(R.id.viewer)).setCurrentItem(2);
		// setCurrentItem counts from zero, so item 2 reads as 3/4.
		assertEquals("3/4", text(gallery, R.id.tv_gallery_show_num_per));
		HorizontalListView strip = (HorizontalListView) gallery.findViewById(R.id.self_gall_bottom_img_show);
		// The strip holds one child for each photo.
		assertEquals(4, strip.getChildCount());
		// Tapping the thumbnail at index 1 moves the pager back, and the counter reads 2/4.
		tap(strip, strip.getChildAt(1));
		assertEquals("2/4", text(gallery, R.id.tv_gallery_show_num_per));

		click(gallery.findViewById(R.id.savePic));
		assertFalse(gallery.isFinishing());
		click(gallery.findViewById(R.id.return_btn));
		assertTrue(gallery.isFinishing());
	}
}
