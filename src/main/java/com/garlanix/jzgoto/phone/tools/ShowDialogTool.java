package com.garlanix.jzgoto.phone.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * 加载框、居中提示与确认对话框。
 */
public class ShowDialogTool {

	private static Dialog mLoadingDialog;
	private static Dialog mCancelLoadingDialog;

	public interface DialogCallBack {
		void cancelBack(View v);

		void applyBack(View v);
	}

	public static void showLoadingDialog(Context context) {
		dismissLoadingDialog();
		mLoadingDialog = newLoadingDialog(context, false);
	}

	public static void dismissLoadingDialog() {
		mLoadingDialog = dismiss(mLoadingDialog);
	}

	public static void showCancelLoadingDialog(Context context) {
		dismissCancelLoadingDialog();
		mCancelLoadingDialog = newLoadingDialog(context, true);
	}

	public static void dismissCancelLoadingDialog() {
		mCancelLoadingDialog = dismiss(mCancelLoadingDialog);
	}

	private static Dialog newLoadingDialog(Context context, boolean cancelable) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("加载中...");
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}

	private static Dialog dismiss(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				// 所属界面已关闭
			}
		}
		return null;
	}

	public static void showCenterToast(Context context, String msg) {
		Toast toast = Toast.makeText(context, TextUtils.isEmpty(msg) ? "" : msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void showTitleAndMsgViewDialog(Context context, String title, String msg,
			DialogCallBack callBack) {
		showViewDialog(context, title, msg, callBack, null);
	}

	public static void showViewDialog(Context context, String title, String msg,
			final DialogCallBack callBack, DialogInterface.OnDismissListener dismissListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg);
		if (title != null) {
			builder.setTitle(title);
		}
		final AlertDialog dialog = builder.create();
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				callBack.cancelBack(dialog.getButton(which));
			}
		});
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				callBack.applyBack(dialog.getButton(which));
			}
		});
		dialog.setOnDismissListener(dismissListener);
		dialog.show();
	}
}
