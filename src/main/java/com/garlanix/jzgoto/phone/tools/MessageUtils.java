package com.garlanix.jzgoto.phone.tools;

import android.os.Handler;
import android.os.Message;

/**
 * 向 Handler 发送消息。
 */
public class MessageUtils {

	public static void sendMessage(Handler handler, int what, Object obj) {
		Message msg = handler.obtainMessage(what, obj);
		handler.sendMessage(msg);
	}
}
