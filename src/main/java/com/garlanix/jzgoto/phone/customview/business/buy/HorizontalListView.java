/*
 * An AdapterView that places every adapter item side by side and scrolls them by shifting a single
 * horizontal offset. Adapter changes set a flag and request layout; onLayout then discards and
 * re-creates all children from the adapter, measures each one and positions them rightwards from
 * -mOffsetX, recording how far the row can scroll. Drags from the GestureDetector and setSelection
 * both go through scrollToOffset, which clamps the offset and triggers another layout.
 */
package com.garlanix.jzgoto.phone.customview.business.buy;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向排列的列表：左右拖动浏览，点一项回调 OnItemClickListener。
 * 项数不多（如缩略图），每次数据变化都重建全部子项。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/**
	 * Pixels scrolled from the left edge, kept between 0 and mMaxOffsetX by scrollToOffset.
	 */
	private int mOffsetX;
	/**
	 * Total content width minus the view width, recomputed at the end of each layout; 0 when
	 * everything fits.
	 */
	private int mMaxOffsetX;
	/**
	 * Starts true so the first layout builds the children.
	 */
	private boolean mDataChanged = true;
	private final GestureDetector mGesture;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			// An invalidated adapter is handled like a change: a full rebuild on the next layout.
			onChanged();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is positive when the finger moves left, so the offset grows and the
				// content moves left.
				scrollToOffset(mOffsetX + (int) distanceX);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Finds the child under the tap; its child index is also its adapter position,
				// because onLayout adds one child per item in order.
				Rect rect = new Rect();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					child.getHitRect(rect);
					if (rect.contains((int) e.getX(), (int) e.getY())) {
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		// Resets the scroll so a new data set starts at its first item.
		mOffsetX = 0;
		mDataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	// 把第 position 项移到可见处
	@Override
	public void setSelection(int position) {
		// Positions beyond the built children are ignored, as are items already fully visible.
		// E.g. a child at left -40 moves the offset back by 40; one whose right edge is 30px past
		// the width moves it forward by 30.
		if (position >= 0 && position < getChildCount()) {
			View child = getChildAt(position);
			if (child.getLeft() < 0) {
				scrollToOffset(mOffsetX + child.getLeft());
			} else if (child.getRight() > getWidth()) {
				scrollToOffset(mOffsetX + child.getRight() - getWidth());
			}
		}
	}

	private void scrollToOffset(int offset) {
		// E.g. with mMaxOffsetX 200, a request for 250 becomes 200 and one for -10 becomes 0; no
		// layout is requested when the value is unchanged.
		int clamped = Math.max(0, Math.min(offset, mMaxOffsetX));
		if (clamped != mOffsetX) {
			mOffsetX = clamped;
			requestLayout();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) {
			return;
		}
		if (mDataChanged) {
			mDataChanged = false;
			// The InLayout variants add and remove children without requesting another layout from
			// inside this pass.
			removeAllViewsInLayout();
			for (int i = 0; i < mAdapter.getCount(); i++) {
				View child = mAdapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					// Items without params take their own width and fill the height.
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, params, true);
			}
		}
		int height = bottom - top;
		// Children start left of the view by the offset; each one is measured against the full
		// view width and height on every pass.
		int x = -mOffsetX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = child.getLayoutParams();
			int marginLeft = 0;
			int marginRight = 0;
			if (params instanceof ViewGroup.MarginLayoutParams) {
				marginLeft = ((ViewGroup.MarginLayoutParams) params).leftMargin;
				marginRight = ((ViewGroup.MarginLayoutParams) params).rightMargin;
			}
			child.measure(measureSpec(params.width, right - left), measureSpec(params.height, height));
			x += marginLeft;
			// Each child is centered vertically; e.g. height 100 and a child of 60 give a top of
			// 20.
			int childTop = (height - child.getMeasuredHeight()) / 2;
			child.layout(x, childTop, x + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + marginRight;
		}
		// x is now the last child's right edge minus the offset, so x + mOffsetX is the full
		// content width; e.g. content 900 in a 600-wide view allows an offset of up to 300.
		mMaxOffsetX = Math.max(0, x + mOffsetX - (right - left));
	}

	/**
	 * Fixed sizes and MATCH_PARENT measure exactly; WRAP_CONTENT and any other negative value are
	 * bounded by the available space.
	 */
	private static int measureSpec(int size, int available) {
		if (size >= 0) {
			return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		}
		if (size == LayoutParams.MATCH_PARENT) {
			return MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
		}
		return MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Falls back to AdapterView handling only when the detector did not consume the event.
		return mGesture.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
