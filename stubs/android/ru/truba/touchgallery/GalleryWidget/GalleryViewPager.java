/*
 * Stand-in for TouchGallery's pager (ru.truba.touchgallery.GalleryWidget.GalleryViewPager),
 * which no registry serves. A ViewPager that reports a tap on the current page to its
 * OnItemClickListener.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class GalleryViewPager extends ViewPager {

	/** The current page's view, set by BasePagerAdapter. */
	View mCurrentView;
	private OnItemClickListener mOnItemClickListener;
	private final int touchSlop;
	private float downX, downY;

	public interface OnItemClickListener {
		void onItemClicked(View view, int position);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			// a tap, not a swipe
			if (mOnItemClickListener != null && Math.abs(event.getX() - downX) < touchSlop
					&& Math.abs(event.getY() - downY) < touchSlop) {
				mOnItemClickListener.onItemClicked(mCurrentView, getCurrentItem());
			}
			break;
		}
		return super.onTouchEvent(event);
	}
}
