/*
 * Builds and shows a full-width dialog anchored to the bottom of the screen, with three text rows
 * taken from one layout. showSheet fills each row through bindItem. Tapping a row dismisses the
 * dialog and then reports that row's id to the listener. The rows report id1, id2 or CANCEL, so
 * callers need ids other than 0 to tell a choice apart from the cancel row.
 */
package com.garlanix.jzgoto.phone.activity.business.sell.sell;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;

/**
 * 从屏幕底部弹出的选择框：两个选项加一个取消。点选项回报其 id，点取消回报 CANCEL。
 */
public class ActionSheet {

	/** 取消按钮回报的值 */
	public static final int CANCEL = 0;

	public interface OnActionSheetSelected {
		void onClick(int whichButton);
	}

	/**
	 * Returns the dialog, already shown. A tap on the cancel row is reported through
	 * actionSheetSelected. The back key, or an outside touch when canceledOnTouchOutside allows
	 * it, goes to cancelListener instead, because a plain dismiss() does not fire the cancel
	 * listener.
	 */
	public static Dialog showSheet(Context context, final OnActionSheetSelected actionSheetSelected,
			DialogInterface.OnCancelListener cancelListener, String item1, String item2, String cancel,
			final int id1, final int id2, boolean canceledOnTouchOutside) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.action_sheet_layout);
		bindItem(dialog, R.id.action_sheet_item_one, item1, id1, actionSheetSelected);
		bindItem(dialog, R.id.action_sheet_item_two, item2, id2, actionSheetSelected);
		bindItem(dialog, R.id.action_sheet_cancel, cancel, CANCEL, actionSheetSelected);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		window.setGravity(Gravity.BOTTOM);
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}

	private static void bindItem(final Dialog dialog, int viewId, String text, final int id,
			final OnActionSheetSelected actionSheetSelected) {
		TextView item = (TextView) dialog.findViewById(viewId);
		item.setText(text);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing first means the sheet is already closed when the callback runs,
				// whatever the callback does.
				dialog.dismiss();
				actionSheetSelected.onClick(id);
			}
		});
	}
}
