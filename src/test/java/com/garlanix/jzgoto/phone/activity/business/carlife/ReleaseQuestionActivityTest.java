/*
 * Drives the car-life question posting screen under Robolectric, with the Backend started and a
 * user logged in through LoggedIn.as before each test. The first test opens the car-life tab
 * through CarLiveFragmentTest.showCarLive and switches to the list that button_xunche shows. It
 * then starts the posting screen from the title bar, submits a title and content, and passes that
 * screen's result back to the host so the list reloads with the new question first. The second
 * test checks that submission is refused, title first and content second, while either field is
 * empty.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife;

import static com.garlanix.jzgoto.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.LoggedIn;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.fragment.CarLiveFragmentTest;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.CarLifeQuestionList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReleaseQuestionActivityTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
		LoggedIn.as("13900006001");
	}

	/**
	 * Reads the item at position 1, not 0, and casts it to InvitationlistEntity. ListView
	 * positions also count any header views, so index 1 is the entry the test treats as the newest
	 * question.
	 */
	private static String firstTitle(ListView list) {
		return ((CarLifeQuestionList.InvitationlistEntity) list.getItemAtPosition(1)).getInvitationTitle();
	}

	@Test
	public void aQuestionPostedFromTheCarLifeTabTopsTheQuestionList() throws Exception {
		FragmentActivity host = CarLiveFragmentTest.showCarLive();
		click(host.findViewById(R.id.button_xunche));
		ListView list = (ListView) host.getSupportFragmentManager().findFragmentById(R.id.content_neirong)
				.getView().findViewById(R.id.carlife_listview);
		// Waits for more than two items, so the question list has loaded before a question is
		// posted. Without this wait, the title check at the end could run against a list that was
		// still empty.
		Backend.waitUntil(() -> list.getCount() > 2);

		click(host.findViewById(R.id.title_right_text_release_question));
		// getNextStartedActivity returns the intent and removes it from the queue. The same Intent
		// object is handed to receiveResult later, so the host can match the result to its
		// request.
		Intent started = shadowOf(host).getNextStartedActivity();
		ReleaseQuestionActivity release = Robolectric.buildActivity(ReleaseQuestionActivity.class, started).setup().get();
		((EditText) release.findViewById(R.id.carlife_release_question_title)).setText("新车磨合期怎么开？");
		((EditText) release.findViewById(R.id.carlife_release_question_content)).setText("刚提车，想问磨合期的注意事项。");
		click(release.findViewById(R.id.carlife_release_question_submit));
		// Submission goes through the Backend asynchronously, so the test polls until the posting
		// screen finishes itself.
		Backend.waitUntil(release::isFinishing);
		assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
		// 100 is the result code the posting screen sets on success; the host reacts to that code.
		assertEquals(100, shadowOf(release).getResultCode());

		// Robolectric does not deliver activity results by itself. The test forwards the posting
		// screen's code and intent to the host, keyed by the intent that started it.
		shadowOf(host).receiveResult(started, shadowOf(release).getResultCode(), shadowOf(release).getResultIntent());
		// Polls until the reload triggered by the result puts the posted title at the top.
		Backend.waitUntil(() -> "新车磨合期怎么开？".equals(firstTitle(list)));
	}

	@Test
	public void refusesAnEmptyTitleThenAnEmptyContent() {
		ReleaseQuestionActivity release = Robolectric.buildActivity(ReleaseQuestionActivity.class, new Intent()).setup().get();
		click(release.findViewById(R.id.carlife_release_question_submit));
		assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) release.findViewById(R.id.carlife_release_question_title)).setText("标题");
		click(release.findViewById(R.id.carlife_release_question_submit));
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		// Neither refusal finishes the screen.
		assertFalse(release.isFinishing());
	}
}
