/*
 * A vertical block holding a title and rows of four equal-width label cells that act as a single
 * choice. toInitShowData builds all views at once and keeps the cells in mItems. A tap recolors
 * every cell through toChoose, then reports the tapped index to the registered callback. Cell
 * colors and backgrounds come from app resources.
 */
package com.garlanix.jzgoto.phone.customview.business.buy;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级筛选中的一组单选格子：标题加每行四格，选中的一格为蓝色，默认选中第一格（不限）。
 * 点一格回调它的下标。
 */
public class MyGridChooseView extends LinearLayout {

	private static final int COLUMNS = 4;

	public interface GridItemClickCallback {
		void onGridItemClick(GridViewData itemData);
	}

	/** 点中的格子，textId 为它在标签中的下标 */
	public static class GridViewData {
		private int textId;

		GridViewData(int textId) {
			this.textId = textId;
		}

		public int getTextId() {
			return textId;
		}
	}

	private List<TextView> mItems = new ArrayList<TextView>();
	private GridItemClickCallback mCallback;

	public MyGridChooseView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(getResources().getColor(R.color.white));
		int pad = dp(12);
		setPadding(pad, pad, pad, pad);
	}

	/**
	 * Appends to whatever the view already holds, so a second call adds another title and grid and
	 * mItems keeps growing. An empty labels array adds only the title, and toChoose(0) then
	 * changes nothing.
	 */
	public void toInitShowData(String title, String[] labels) {
		TextView titleView = new TextView(getContext());
		titleView.setText(title);
		titleView.setTextColor(getResources().getColor(R.color.text_black));
		titleView.setTextSize(15);
		addView(titleView);
		LinearLayout row = null;
		for (int i = 0; i < labels.length; i++) {
			// A new row every four labels; e.g. 6 labels give rows of 4 and 2, and the second row
			// is still weighted to 4, so its cells keep the same width.
			if (i % COLUMNS == 0) {
				row = new LinearLayout(getContext());
				row.setWeightSum(COLUMNS);
				addView(row);
			}
			TextView item = new TextView(getContext());
			item.setText(labels[i]);
			item.setTextSize(13);
			item.setGravity(Gravity.CENTER);
			item.setPadding(0, dp(6), 0, dp(6));
			// Width 0 with weight 1 splits the row into COLUMNS equal shares.
			LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
			params.setMargins(dp(4), dp(8), dp(4), 0);
			final int index = i;
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The new highlight is applied before the callback runs.
					toChoose(index);
					if (mCallback != null) {
						mCallback.onGridItemClick(new GridViewData(index));
					}
				}
			});
			row.addView(item, params);
			mItems.add(item);
		}
		// The initial selection is set without calling the callback.
		toChoose(0);
	}

	public void setGridItemClickCallback(GridItemClickCallback callback) {
		mCallback = callback;
	}

	private void toChoose(int index) {
		for (int i = 0; i < mItems.size(); i++) {
			boolean chosen = i == index;
			// Only the cell at index is highlighted; an out-of-range index leaves every cell
			// unselected.
			mItems.get(i).setTextColor(getResources().getColor(chosen ? R.color.text_blue : R.color.text_item_lightgrey));
			mItems.get(i).setBackgroundResource(chosen ? R.drawable.blue : R.drawable.write);
		}
	}

	private int dp(int value) {
		// Converts dp to pixels using the display density; e.g. 12 at density 2.0 is 24.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}
}
