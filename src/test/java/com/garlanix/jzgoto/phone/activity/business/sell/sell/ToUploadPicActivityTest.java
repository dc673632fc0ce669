/*
 * Drives the photo upload screen under Robolectric by playing each outside app by hand. A slot is
 * tapped, its action sheet is answered, and the activity results for the source and then the crop
 * are fed back, with real PNG files written wherever the started intents point. The flows that
 * pick photos register MediaScanner under the media authority before the activity is built. The
 * tests then check the warning on back-press with fewer than six photos, the parallel path and id
 * arrays handed back on save, and the refusal of a content URI whose query yields no cursor.
 */
package com.garlanix.jzgoto.phone.activity.business.sell.sell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.green.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ToUploadPicActivityTest {

	/**
	 * Slot views in display order. pick uses the index to choose the source: indexes 0, 2 and 4
	 * (slots one, three, five) go through the gallery, and 1, 3 and 5 through the camera.
	 */
	private static final int[] SLOTS = { R.id.img_to_upload_pic_show_one, R.id.img_to_upload_pic_add_two,
			R.id.img_to_upload_pic_show_three, R.id.img_to_upload_pic_add_four, R.id.img_to_upload_pic_show_five,
			R.id.img_to_upload_pic_add_six };
	/**
	 * Delete badges, aligned by index with SLOTS. A badge turning visible is the tests' sign that
	 * its slot now holds a photo.
	 */
	private static final int[] BADGES = { R.id.img_to_upload_pic_del_one, R.id.img_to_upload_pic_del_two,
			R.id.img_to_upload_pic_del_three, R.id.img_to_upload_pic_del_four, R.id.img_to_upload_pic_del_five,
			R.id.img_to_upload_pic_del_six };

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	/**
	 * The platform hands a camera's file:// output to the media scanner (target SDK below 30);
	 * Robolectric has none, so this one hands the file URI back as it is.
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Plays the gallery, camera and crop apps: each answers with a copy of a real PNG. */
	private static void writeImage(File file) throws Exception {
		// The parent folders are made first because the camera and crop output paths come from the
		// activity and may point into folders that do not exist yet.
		file.getParentFile().mkdirs();
		// The source path is relative, so the tests must run with the module directory as the
		// working directory.
		Files.write(file.toPath(), Files.readAllBytes(Paths.get("src/main/res/drawable/img_fache_moren.png")));
	}

	/** Picks slot i's photo, odd slots from the gallery and even ones with the camera, and ends the crop with cropResult. */
	private static void pick(ToUploadPicActivity upload, int i, int cropResult) throws Exception {
		Backend.click(upload.findViewById(SLOTS[i]));
		// Even indexes tap the first sheet item, which the assertion below checks as a gallery
		// request; odd indexes tap the second, which is checked as a camera capture.
		int item = i % 2 == 0 ? R.id.action_sheet_item_one : R.id.action_sheet_item_two;
		ShadowDialog.getLatestDialog().findViewById(item).performClick();
		Intent source = shadowOf(upload).getNextStartedActivity();
		if (i % 2 == 0) {
			assertEquals(Intent.ACTION_GET_CONTENT, source.getAction());
			File picked = new File(upload.getCacheDir(), "gallery_" + i + ".png");
			writeImage(picked);
			// 0x1003 is the request code this test feeds back after the gallery intent, with the
			// picked file as the result's data URI.
			upload.onActivityResult(0x1003, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		} else {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, source.getAction());
			// For the camera, the activity chose the output file itself through EXTRA_OUTPUT, so
			// the image is written there and the result (request 0x1004) carries no intent.
			writeImage(new File(((Uri) source.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
			upload.onActivityResult(0x1004, Activity.RESULT_OK, null);
		}
		// Either source leads to a crop request, which is the next activity started after the
		// source one; 0x1002 is fed back for it below.
		Intent crop = shadowOf(upload).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// Only a successful crop gets an output file. A cancelled one leaves the target unwritten,
		// and the cancel test relies on this to check that the slot keeps its earlier photo.
		if (cropResult == Activity.RESULT_OK) {
			writeImage(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		}
		upload.onActivityResult(0x1002, cropResult, null);
		// Advances the main looper by 20 ms of fake time so that work posted after the crop result
		// runs before the caller checks the badge.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** Fills all six slots. */
	static ToUploadPicActivity uploadSix(Intent in) throws Exception {
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		ToUploadPicActivity upload = Robolectric.buildActivity(ToUploadPicActivity.class, in).setup().get();
		for (int i = 0; i < 6; i++) {
			pick(upload, i, Activity.RESULT_OK);
			View badge = upload.findViewById(BADGES[i]);
			// Waiting for each badge before the next pick makes the slots fill strictly one after
			// another.
			Backend.waitUntil(() -> badge.getVisibility() == View.VISIBLE);
		}
		return upload;
	}

	@Test
	public void uploadsSixPhotosAndReturnsTheirIds() throws Exception {
		ToUploadPicActivity upload = uploadSix(new Intent());
		// a deleted photo no longer counts: leaving asks, and saving hands back an empty slot
		Backend.click(upload.findViewById(BADGES[1]));
		upload.onBackPressed();
		assertFalse(upload.isFinishing());
		assertEquals("亲，照片还没上传够6张，是否确定返回？",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ArrayList<View> save = new ArrayList<>();
		// The save button is found by its visible text rather than by an id.
		upload.getWindow().getDecorView().findViewsWithText(save, "保存", View.FIND_VIEWS_WITH_TEXT);
		Backend.click(save.get(0));
		assertTrue(upload.isFinishing());
		// 0 is the value of Activity.RESULT_CANCELED, yet the saved arrays still come back in the
		// result intent.
		assertEquals(0, shadowOf(upload).getResultCode());
		Intent result = shadowOf(upload).getResultIntent();
		String[] paths = result.getStringArrayExtra("keys");
		String[] ids = result.getStringArrayExtra("values");
		// keys and values are parallel arrays by slot. The sixth path ends in car_6.jpg, and the
		// deleted slot index 1 is an empty string in both arrays.
		assertTrue(paths[5].endsWith("car_6.jpg"));
		assertEquals("", paths[1]);
		assertEquals("", ids[1]);
		// Six distinct entries means five ids plus the deleted slot's empty string, so no two
		// uploads share an id.
		assertEquals(6, new HashSet<>(Arrays.asList(ids)).size());
		assertFalse(ids[0].isEmpty());
	}

	@Test
	public void aCancelledCropKeepsTheSlotAndAPictureUnknownToTheMediaStoreIsRefused() throws Exception {
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		ToUploadPicActivity upload = Robolectric.buildActivity(ToUploadPicActivity.class, new Intent()).setup().get();
		// The first pick fills slot index 0; the second pick of the same slot cancels its crop.
		pick(upload, 0, Activity.RESULT_OK);
		Backend.waitUntil(() -> upload.findViewById(BADGES[0]).getVisibility() == View.VISIBLE);
		pick(upload, 0, Activity.RESULT_CANCELED);
		Backend.waitUntil(() -> true);
		// the media scanner's query gives no cursor
		Backend.click(upload.findViewById(SLOTS[0]));
		ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_item_one).performClick();
		upload.onActivityResult(0x1003, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertEquals("请从图库中选择图片!", ShadowToast.getTextOfLatestToast());
		// Saves directly with a null view. Slot index 0 still has the id from the first upload,
		// since neither the cancelled crop nor the refused pick replaced it.
		upload.toSaveAllPic(null);
		assertFalse(shadowOf(upload).getResultIntent().getStringArrayExtra("values")[0].isEmpty());
	}

	@Test
	public void fewerThanSixAsksBeforeLeaving() {
		// No MediaScanner is registered here because this test never picks a photo.
		ToUploadPicActivity upload = Robolectric.buildActivity(ToUploadPicActivity.class, new Intent()).setup().get();
		upload.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("亲，照片还没上传够6张，是否确定返回？", shadowOf(dialog).getMessage().toString());
		assertFalse(upload.isFinishing());
		// The positive button confirms leaving with no photos at all.
		Backend.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(upload.isFinishing());
	}
}
