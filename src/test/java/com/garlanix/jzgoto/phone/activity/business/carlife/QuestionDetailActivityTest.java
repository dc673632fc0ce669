/*
 * Follows a question from the car-life question list into its detail screen and back. Questions
 * are posted through RecordMsgActivityTest.ask so that the list has a second page, which is first
 * lost offline and then loaded. The test finds one question by its title and checks the detail's
 * asker, text and expert answer. It checks that a guest and an empty comment are both refused,
 * posts a comment as a logged-in user, and on return with code 100 checks that the list reloads
 * from page one with no duplicate ids.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife;

import static com.garlanix.jzgoto.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.jzgoto.Backend;
import com.garlanix.jzgoto.LoggedIn;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.business.slidall.RecordMsgActivityTest;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.CarLifeQuestionList;
import com.garlanix.jzgoto.phone.models.CarLifeQuestionDetailList;
import com.garlanix.jzgoto.phone.components.self.discover.xlistview.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// Clears any login left in the static AppContext, so each test starts as a guest.
		AppContext.mLoginResultModels = null;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void aCommentShowsInTheDetailAndTheListReloadsOnReturn() throws Exception {
		// seven more questions, so that a second page comes
		LoggedIn.as("13900007002");
		for (int i = 1; i <= 7; i++) {
			RecordMsgActivityTest.ask("第" + i + "个问题", "问题内容");
		}
		// Logs out again before the list opens, so the list and the detail are first seen as a
		// guest.
		AppContext.mLoginResultModels = null;
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CarLifeQuestionFragment()).commit();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) host.findViewById(R.id.carlife_listview);
		// More than two items, the header and the footer, means the first page has arrived.
		Backend.waitUntil(() -> list.getCount() > 2);
		ListAdapter questions = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Saved so the reload at the end can be compared with a fresh first page.
		int firstPage = questions.getCount();
		// a page lost on the network comes with the next load
		View footer = ((XListView) list).getmFooterView();
		// The offline click fails. The online click has to add rows beyond firstPage.
		Backend.offline(() -> click(footer));
		click(footer);
		Backend.waitUntil(() -> questions.getCount() > firstPage);
		// Scans from row 1, past the header, to the row that has the wanted title.
		int row = 1;
		while (!"十万左右买什么二手SUV好？".equals(((CarLifeQuestionList.InvitationlistEntity) list.getItemAtPosition(row)).getInvitationTitle())) {
			row++;
		}
		shadowOf(list).performItemClick(row);
		Intent started = shadowOf(host).getNextStartedActivity();

		QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, started).setup().get();
		// Views are looked up from the decor view, so the title bar and the content are found from
		// one root.
		View root = detail.getWindow().getDecorView();
		// The detail arrives asynchronously, and a non-empty username shows that it has loaded.
		Backend.waitUntil(() -> !text(root, R.id.question_detail_username).isEmpty());
		assertEquals("推荐详情", text(root, R.id.view_title_center_text));
		// The asker's number is shown with its middle four digits replaced by stars.
		assertEquals("139****2201", text(root, R.id.question_detail_username));
		assertEquals("预算十万以内，想买一台三年左右的二手SUV，家用为主，偶尔跑高速，求推荐。", text(root, R.id.question_detail_content));
		assertEquals(View.VISIBLE, root.findViewById(R.id.zj_question_detail_layout).getVisibility());
		assertEquals("专家 王师傅", text(root, R.id.zj_question_detail_username));
		ListView comments = (ListView) root.findViewById(R.id.question_detail_listview);
		// The number of comments before posting; the new comment is expected at index before.
		int before = comments.getCount();

		// a guest is asked to log in
		click(root.findViewById(R.id.question_detail_bottom_btn));
		// A guest gets an alert dialog instead of the comment box.
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

		// Logging in here, without reopening the screen, is enough for the next click to open the
		// comment dialog.
		LoggedIn.as("13900007001");
		click(root.findViewById(R.id.question_detail_bottom_btn));
		Dialog dialog = ShadowDialog.getLatestDialog();
		click(dialog.findViewById(R.id.view_question_comment_submit));
		// An empty comment is refused with a toast and sends nothing, so the count stays at
		// before.
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.view_question_comment_edit)).setText("多看几台再定");
		click(dialog.findViewById(R.id.view_question_comment_submit));
		Backend.waitUntil(() -> comments.getCount() == before + 1);
		CarLifeQuestionDetailList.CommentListEntity added =
				(CarLifeQuestionDetailList.CommentListEntity) comments.getItemAtPosition(before);
		assertEquals("139****7001", added.getUserNumber());
		// Builds the row view from the adapter to check the text as it is shown, not only the
		// entity's fields.
		View shown = comments.getAdapter().getView(before, null, comments);
		assertEquals("多看几台再定", text(shown, R.id.item_question_comment_content));

		click(root.findViewById(R.id.view_title_return_text));
		assertEquals(100, shadowOf(detail).getResultCode());
		// Robolectric does not deliver the result to the host by itself, so it is fed back with
		// code 100 and no data.
		shadowOf(host).receiveResult(started, 100, null);
		// the list asks for its page again
		assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
		// Waits for the reload's progress dialog to close.
		Backend.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		// from page 1 again, with no question twice
		Set<String> ids = new HashSet<>();
		for (int i = 0; i < questions.getCount(); i++) {
			ids.add(((CarLifeQuestionList.InvitationlistEntity) questions.getItem(i)).getId());
		}
		// The count equals the first page and every id is distinct, so the reload replaced the
		// list instead of adding to it.
		assertEquals(firstPage, questions.getCount());
		assertEquals(firstPage, ids.size());
	}
}
