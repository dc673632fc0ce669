/*
 * Custom wheel picker. It draws the selected string in the middle with two neighbours above and
 * below, shrinking and fading by distance. Dragging moves the list by pixel offset and changes the
 * selected index each time the offset passes half an item. On release the offset resets and the
 * listener gets the selected text. setData resets to the first item, and setSelected clamps its
 * index.
 */
package com.garlanix.jzgoto.phone.activity.business.sell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：选中项居中放大，上下各显示两项。上下拖动换项，松手时停在最近的一项并回调。
 */
public class SelfPickView extends View {

	private static final int SIDE_COUNT = 2;

	private List<String> mDatas = new ArrayList<String>();
	/**
	 * Index into mDatas of the item drawn at the centre.
	 */
	private int mSelected;
	/** 拖动中的偏移（像素），向下为正 */
	private float mOffset;
	/**
	 * Last touch Y, so each move adds only the change since the last event.
	 */
	private float mLastY;
	private float mItemHeight;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private onSelectListener mSelectListener;

	public interface onSelectListener {
		void onSelect(String text);
	}

	public SelfPickView(Context context) {
		super(context);
		init();
	}

	public SelfPickView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// 36dp per row; at density 2 that is 72 pixels.
		mItemHeight = 36 * getResources().getDisplayMetrics().density;
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setData(List<String> datas) {
		mDatas = datas;
		mSelected = 0;
		mOffset = 0;
		invalidate();
	}

	/** 选中第 position 项，超出范围时取最近的一端 */
	public void setSelected(int position) {
		// An out-of-range index is clamped. For example, 9 on a 5-item list gives 4, and on an
		// empty list min gives -1, so max returns 0.
		mSelected = Math.max(0, Math.min(position, mDatas.size() - 1));
		mOffset = 0;
		invalidate();
	}

	public void setOnSelectListener(onSelectListener listener) {
		mSelectListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Five rows tall (2 + 1 + 2), so 180dp unless the parent forces another height.
		int height = (int) (mItemHeight * (SIDE_COUNT * 2 + 1));
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float density = getResources().getDisplayMetrics().density;
		float centerY = getHeight() / 2f;
		// One extra row on each side is drawn, so an item sliding in during a drag appears before
		// it is fully inside.
		for (int i = -SIDE_COUNT - 1; i <= SIDE_COUNT + 1; i++) {
			int index = mSelected + i;
			if (index < 0 || index >= mDatas.size()) {
				continue;
			}
			float y = centerY + i * mItemHeight + mOffset;
			// Scale falls off linearly over three rows. At the centre it is 1 (20dp text, alpha
			// 255); one row away it is 2/3 (about 17.3dp, alpha about 196); three rows away it is
			// 0 (12dp, alpha 80).
			float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (mItemHeight * (SIDE_COUNT + 1)));
			mPaint.setTextSize((12 + 8 * scale) * density);
			mPaint.setColor(i == 0 ? Color.rgb(0x1E, 0x88, 0xE5) : Color.GRAY);
			mPaint.setAlpha((int) (80 + 175 * scale));
			Paint.FontMetrics fm = mPaint.getFontMetrics();
			// Shifting the baseline by half of ascent plus descent centres the glyphs on y instead
			// of sitting them on it.
			canvas.drawText(mDatas.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The offset grows downward with the finger.
			mOffset += event.getY() - mLastY;
			mLastY = event.getY();
			// 拖过半项就换到相邻一项
			while (mOffset > mItemHeight / 2 && mSelected > 0) {
				// Moving up one item takes one row off the offset. With 36-pixel rows, an offset
				// of 20 becomes selection minus 1 and offset -16, so the text stays under the
				// finger.
				mSelected--;
				mOffset -= mItemHeight;
			}
			// Mirror case for dragging up. At either end the loop stops, so the offset can grow
			// past half a row there.
			while (mOffset < -mItemHeight / 2 && mSelected < mDatas.size() - 1) {
				mSelected++;
				mOffset += mItemHeight;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Snaps to the selected item; no animation is done.
			mOffset = 0;
			invalidate();
			if (mSelectListener != null && !mDatas.isEmpty()) {
				mSelectListener.onSelect(mDatas.get(mSelected));
			}
			break;
		}
		// Returning true for ACTION_DOWN keeps the move and up events coming to this view.
		return true;
	}
}
