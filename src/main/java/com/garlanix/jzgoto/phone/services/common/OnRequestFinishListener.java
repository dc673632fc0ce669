package com.garlanix.jzgoto.phone.services.common;

import android.os.Message;

/**
 * 网络请求回调：msg.what 为请求码，成功时 msg.obj 为结果对象。
 */
public interface OnRequestFinishListener {

	void onRequestSuccess(Message msg);

	void onRequestFault(Message msg);
}
