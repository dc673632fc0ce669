/*
 * Stand-in for the Umeng social-share SDK's image (com.umeng.socialize.media.UMImage), which no
 * registry serves. It holds the picture to share: a URL or a bitmap.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

	private String url;
	private Bitmap bitmap;

	public UMImage(Context context, String url) {
		this.url = url;
	}

	public UMImage(Context context, Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** The image's URL, or null for a bitmap. */
	public String toUrl() {
		return url;
	}

	/** The image's bitmap, or null for a URL. */
	public Bitmap asBitmap() {
		return bitmap;
	}
}
