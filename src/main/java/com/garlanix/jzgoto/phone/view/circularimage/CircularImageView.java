/*
 * Draws the image clipped to the largest circle centred in the view, so a non-square view shows a
 * circle as wide as its shorter side.
 */
package com.garlanix.jzgoto.phone.view.circularimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片裁成视图内切的圆。
 */
public class CircularImageView extends ImageView {

	/**
	 * Reused on every draw and rebuilt there, so size changes between frames need no extra
	 * handling.
	 */
	private final Path mClip = new Path();

	public CircularImageView(Context context) {
		super(context);
	}

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mClip.reset();
		// For a 200×100 view the circle is centred at (100, 50) with radius 50.
		mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// Saving before clipping and restoring after keeps the clip from reaching drawing done
		// later on the same canvas.
		canvas.save();
		canvas.clipPath(mClip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
