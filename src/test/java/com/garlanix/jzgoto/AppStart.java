package com.garlanix.jzgoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -q test -Pstart): the backend stand-in, then the app from its launcher
 * until the home screen is in front; writes target/screen.png and prints the texts that show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	private static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static void print(View view) {
		// only what lies on the screen
		if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
				&& ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	@Test
	public void start() throws Exception {
		Backend.start();
		Context app = RuntimeEnvironment.getApplication();
		Activity front = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// each screen that starts another and finishes hands over to it
		while (!front.getClass().getSimpleName().equals("HomeActivity")) {
			Activity shown = front;
			Backend.waitUntil(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				return shown.isFinishing();
			});
			front = open(shadowOf(shown).getNextStartedActivity());
		}
		// the home page's requests, its counter and the pictures
		long end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(30);
		}
		Backend.waitUntil(() -> true);

		View decor = front.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(front.getClass().getSimpleName() + " in front; target/screen.png written");
		// the texts of the screen in front; the closed side menu lies behind it
		print((View) front.findViewById(R.id.content_container).getParent());
	}
}
