/*
 * Stand-in for the SlidingMenu side-menu library (com.jeremyfeinstein.slidingmenu.lib.SlidingMenu,
 * in the form that also has setBackgroundImage and setAboveCanvasTransformer), which no registry
 * serves. A small working side menu: the activity's content lies above a menu view and slides
 * aside, by the width less the behind offset, to show it.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	/** attachToActivity slides the activity's content view (the only style this stand-in has). */
	public static final int SLIDING_CONTENT = 1;

	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	private final FrameLayout behind;
	private View content;
	private int mode = LEFT;
	private int touchModeAbove;
	private int behindOffset;
	private boolean fadeEnabled;
	private float fadeDegree;
	private float behindScrollScale;
	private CanvasTransformer behindTransformer;
	private CanvasTransformer aboveTransformer;
	private boolean menuShowing;
	private float percentOpen;
	private ValueAnimator animator;
	private final int touchSlop;
	private float downX;
	private float downPercent;
	private boolean downOnOpenContent;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * The mode is only stored, and the menu always lies on the left, unlike the library, where
	 * RIGHT or LEFT_RIGHT put a menu on the right or on both sides.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Any value but TOUCHMODE_FULLSCREEN turns dragging off in this stub; in the library
	 * TOUCHMODE_MARGIN still opens the menu by a swipe from the screen edge.
	 */
	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		// the menu is as wide as the screen less the offset
		((LayoutParams) behind.getLayoutParams()).rightMargin = behindOffset;
		behind.requestLayout();
	}

	public void setFadeEnabled(boolean enabled) {
		fadeEnabled = enabled;
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setBehindScrollScale(float scale) {
		behindScrollScale = scale;
	}

	public void setBackgroundImage(int resId) {
		setBackgroundResource(resId);
	}

	public void setBehindCanvasTransformer(CanvasTransformer transformer) {
		behindTransformer = transformer;
	}

	public void setAboveCanvasTransformer(CanvasTransformer transformer) {
		aboveTransformer = transformer;
	}

	/** Takes the activity's content view out of its window and puts it above the menu. */
	public void attachToActivity(Activity activity, int slideStyle) {
		// slideStyle is ignored here; in the library SLIDING_WINDOW slides the whole window decor,
		// title bar included.
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		content = contentParent.getChildAt(0);
		contentParent.removeView(content);
		// a transparent content would show the menu through it
		if (content.getBackground() == null) {
			TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
			content.setBackground(a.getDrawable(0));
			a.recycle();
		}
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		contentParent.addView(this);
	}

	public void setMenu(int layoutRes) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutRes, behind);
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void toggle() {
		if (menuShowing) {
			showContent(true);
		} else {
			showMenu();
		}
	}

	public void showMenu() {
		moveTo(true, true);
	}

	public void showContent(boolean animate) {
		moveTo(false, animate);
	}

	private void moveTo(boolean open, boolean animate) {
		menuShowing = open;
		if (animator != null) {
			animator.cancel();
		}
		float target = open ? 1 : 0;
		if (!animate) {
			setPercentOpen(target);
			return;
		}
		animator = ValueAnimator.ofFloat(percentOpen, target).setDuration(250);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setPercentOpen((Float) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	private void setPercentOpen(float percent) {
		percentOpen = percent;
		content.setTranslationX(percent * (getWidth() - behindOffset));
		// the menu comes in from the left at its scroll scale
		behind.setTranslationX(-(1 - percent) * behind.getWidth() * behindScrollScale);
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		setPercentOpen(percentOpen);
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		CanvasTransformer transformer = child == content ? aboveTransformer : behindTransformer;
		canvas.save();
		if (transformer != null) {
			transformer.transformCanvas(canvas, percentOpen);
		}
		boolean more = super.drawChild(canvas, child, drawingTime);
		if (child == behind && fadeEnabled) {
			canvas.drawARGB((int) (fadeDegree * 255 * (1 - percentOpen)), 0, 0, 0);
		}
		canvas.restore();
		return more;
	}

	/** A horizontal swipe anywhere drags the content; a tap on the open content closes the menu. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (touchModeAbove != TOUCHMODE_FULLSCREEN) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downPercent = percentOpen;
			downOnOpenContent = menuShowing && downX >= content.getX();
			return downOnOpenContent;
		case MotionEvent.ACTION_MOVE:
			return Math.abs(ev.getX() - downX) > touchSlop;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (touchModeAbove != TOUCHMODE_FULLSCREEN) {
			return super.onTouchEvent(ev);
		}
		float dx = ev.getX() - downX;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			float range = getWidth() - behindOffset;
			setPercentOpen(Math.max(0, Math.min(1, downPercent + dx / range)));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (Math.abs(dx) > touchSlop) {
				moveTo(percentOpen > 0.5f, true);
			} else if (downOnOpenContent) {
				showContent(true);
			}
			break;
		}
		return true;
	}
}
