package com.garlanix.jzgoto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.android.volley.RequestQueue;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.services.common.OnRequestFinishListener;

import java.lang.reflect.Field;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import stubserver.ApiServer;
import stubserver.Users;

/** Starts the backend stand-in once per JVM and waits for the app's replies. */
public class Backend {

	private static ApiServer server;

	public static synchronized void start() throws Exception {
		if (server == null) {
			try {
				server = ApiServer.start(8090);
			} catch (BindException alreadyRunning) {
				// started by an earlier Robolectric sandbox of this JVM
			}
		}
	}

	/**
	 * Runs the action with the stand-in stopped and waits for the app's requests to fail on the
	 * network, then starts the stand-in again with its data as it was.
	 */
	public static void offline(Runnable action) throws Exception {
		server.stop();
		try {
			action.run();
			waitUntil(() -> true);
		} finally {
			server = ApiServer.start(8090);
		}
	}

	/** The last SMS code the stand-in sent to the phone: its outbox stands for the phone. */
	public static String sms(String phone) throws Exception {
		return new String(Files.readAllBytes(Users.OUTBOX.resolve(phone)), StandardCharsets.UTF_8);
	}

	/** One request of the app's services through the listener it is given; returns its reply. */
	public static <T> T call(Class<T> cls, Consumer<OnRequestFinishListener> request) throws Exception {
		Object[] reply = new Object[1];
		request.accept(new OnRequestFinishListener() {
			@Override
			public void onRequestSuccess(Message msg) {
				reply[0] = msg.obj;
			}

			@Override
			public void onRequestFault(Message msg) {
				reply[0] = new AssertionError(msg.obj);
			}
		});
		waitUntil(() -> reply[0] != null);
		if (reply[0] instanceof AssertionError) {
			throw (AssertionError) reply[0];
		}
		return cls.cast(reply[0]);
	}

	/**
	 * Clicks a view and lets the main looper run. ButterKnife's click listeners take one click a
	 * frame through a static flag that only a posted task sets again.
	 */
	public static void click(View view) {
		shadowOf(Looper.getMainLooper()).idle();
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper until the condition holds and no request of the app is still under
	 * way, for ten seconds at most.
	 */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
		current.setAccessible(true);
		Set<?> requests = (Set<?>) current.get(AppContext.getRequestQueue());
		while (!condition.call() || !requests.isEmpty()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no reply from the backend stand-in");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
