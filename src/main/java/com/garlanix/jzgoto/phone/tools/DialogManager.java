package com.garlanix.jzgoto.phone.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.garlanix.jzgoto.phone.activity.business.login.LoginActivity;

/**
 * 需要登录时的提示框，确定后打开登录界面。
 */
public class DialogManager {

	public static void dialog(final Context context) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage("您还没有登录，请先登录")
				.setNegativeButton("取消", null)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(context, LoginActivity.class));
					}
				}).show();
	}
}
