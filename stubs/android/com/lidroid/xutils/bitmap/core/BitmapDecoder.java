/*
 * Stand-in for xUtils' bitmap decoder (com.lidroid.xutils.bitmap.core.BitmapDecoder), which no
 * registry serves. It decodes a resource with BitmapFactory, sampled down to the screen size.
 */
package com.lidroid.xutils.bitmap.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

public class BitmapDecoder {

	public static Bitmap decodeResource(Resources res, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		DisplayMetrics screen = res.getDisplayMetrics();
		// halve until the picture fits the screen in both directions
		int sample = 1;
		while (options.outWidth / sample > screen.widthPixels
				|| options.outHeight / sample > screen.heightPixels) {
			sample *= 2;
		}
		options.inSampleSize = sample;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}
}
