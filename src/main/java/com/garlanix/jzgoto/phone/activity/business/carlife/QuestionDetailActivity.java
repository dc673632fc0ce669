/*
 * Shows one car-life question: the asker's post, an optional expert reply and a list of other
 * comments. A logged-in user can also add a comment or share the question. init reads the question
 * from the intent and fires the detail request; HttpServiceHelper.carLifeNews reports back to
 * mHandler under the given success or failure id, and the handler fills the header, the expert
 * block and the list. Text typed into QuestionCommentDialog goes through commentThread; a
 * successful post re-requests the detail and sets resultCode to 100, which the return button
 * passes back to the caller.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.BaseActivity;
import com.garlanix.jzgoto.phone.adapter.QuestionDetailListAdapter;
import com.garlanix.jzgoto.phone.customview.business.carlife.QuestionCommentDialog;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.global.HttpServiceHelper;
import com.garlanix.jzgoto.phone.json.JsonObjectImpl;
import com.garlanix.jzgoto.phone.models.CarLifeQuestionDetailList;
import com.garlanix.jzgoto.phone.models.CarLifeQuestionList;
import com.garlanix.jzgoto.phone.models.business.buy.ShareModel;
import com.garlanix.jzgoto.phone.tools.DialogManager;
import com.garlanix.jzgoto.phone.tools.MD5Utils;
import com.garlanix.jzgoto.phone.tools.ShareTools;
import com.garlanix.jzgoto.phone.tools.StringUtil;
import com.garlanix.jzgoto.phone.view.MyListView;
import com.garlanix.jzgoto.phone.view.circularimage.CircularImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车生活详情页
 * 
 */
public class QuestionDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private MyListView mListView;
	QuestionDetailListAdapter adapter;
	private TextView mCommentBtn;
	private CarLifeQuestionList.InvitationlistEntity mQuestionEntity;
	private QuestionCommentDialog mCommentDialog;

	/**
	 * Id of the question on screen, set once in init and sent with every request as ID or
	 * InvitationId.
	 */
	private String requestID = "";
	private String requestUserId = "";
	/**
	 * Filled from the detail response in updateDetail and sent as UserNumber when commenting; it
	 * stays empty until the first detail response has been handled.
	 */
	private String requestUserNumber = "";
	private String requestCommentContent = "";
	/**
	 * Passed to setResult when the title return button is pressed: 0 unless a comment was posted
	 * successfully while this screen was open, then 100.
	 */
	private int resultCode = 0;
	private ShareTools mShareTools = null;
	
	
	/**
	 * Backing list handed to the adapter in init; updateListWY refills this same instance rather
	 * than replacing it.
	 */
	private List<CarLifeQuestionDetailList.CommentListEntity> commentList;
	
	@Bind(R.id.zj_question_detail_icon)//专家头像
	CircularImageView zj_question_detail_icon;
	@Bind(R.id.zj_question_detail_content)//专家内容
	TextView zj_question_detail_content;
	@Bind(R.id.zj_question_detail_layout)//专家布局
	LinearLayout zj_question_detail_layout;
	@Bind(R.id.zj_question_detail_time)//专家时间
	TextView zj_question_detail_time;
	@Bind(R.id.zj_question_detail_username)//专家用户名
	TextView zj_question_detail_username;
	
	@Bind(R.id.question_detail_icon)//用户头像
	CircularImageView question_detail_icon;
	@Bind(R.id.question_detail_content)//用户内容
	TextView question_detail_content;
	@Bind(R.id.question_detail_time)//用户时间
	TextView question_detail_time;
	@Bind(R.id.question_detail_username)//用户用户名
	TextView question_detail_username; 
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_detail);
		ButterKnife.bind(this);
		init();
	}

	@Override
	public void init() {
		// The launching intent must carry the question under the extra key "questionId"; it is
		// dereferenced on the next line, so a missing extra fails here.
		mQuestionEntity = (CarLifeQuestionList.InvitationlistEntity) getIntent().getSerializableExtra(
				"questionId");
		requestID=mQuestionEntity.getId();
		

		String isFromMyQuestion = getIntent().getStringExtra("isFromMyQuestion");
		TextView titleView = (TextView) findViewById(R.id.view_title_center_text);

		// An absent or empty isFromMyQuestion extra gives the recommendation-detail title; any
		// non-empty value gives the answer-detail title.
		if (TextUtils.isEmpty(isFromMyQuestion))
			titleView.setText("推荐详情");
		else
			titleView.setText("解答详情");

		findViewById(R.id.view_title_return_text).setOnClickListener(this);
		findViewById(R.id.view_title_right_text).setOnClickListener(this);

		mCommentBtn = (TextView) findViewById(R.id.question_detail_bottom_btn);
		mCommentBtn.setOnClickListener(this);
		
		mCommentDialog = new QuestionCommentDialog(this, R.style.ActionSheet);
		mCommentDialog.setToCommentCallback(new QuestionCommentDialog.ToCommentCallback() {
			
			@Override
			public void toComment(String contentText) {
				mCommentDialog.dismiss();

				requestCommentContent = contentText;
                if (TextUtils.isEmpty(requestCommentContent))
                    showMsgToast("评论不能为空");
                else
                    commentThread();
			}
		});
		
		
		
		mListView = (MyListView) findViewById(R.id.question_detail_listview);
		mListView.setFocusable(false);
		
		
		commentList = new ArrayList<CarLifeQuestionDetailList.CommentListEntity>();
		adapter = new QuestionDetailListAdapter(QuestionDetailActivity.this,
				commentList);
		mListView.setAdapter(adapter);
		
		
		// Runs last so the adapter and bound views exist before any response can reach mHandler.
		startCarLifeNewsThread();
	}

	@Override
	public void onClick(View v) {
		ShareModel shareModel = null;
		switch (v.getId()) {
		case R.id.view_title_return_text:

			// Reports 0 or 100 to the caller, telling it whether a comment was added.
			setResult(resultCode);
			finish();
			break;
		case R.id.view_title_right_text:
			// Share content is the question title, a fixed caption, a page URL built from the
			// question id, and a bundled image.
			shareModel = new ShareModel();
			shareModel.setShareTitle(mQuestionEntity.getInvitationTitle());
			shareModel.setShareText("\n寻车问诊");
			shareModel.setShareUrl("http://m.carinfo.example/life/XcwzDetail-" + mQuestionEntity.getId()
					+ ".html?type=app&fx=1");

			UMImage image = new UMImage(QuestionDetailActivity.this,
					BitmapFactory.decodeResource(getResources(),
							R.drawable.share_xcwz));
			shareModel.setUMImage(image);

			// The share helper is created on first use and reused afterwards; onResume closes its
			// board if one was opened.
			if (mShareTools == null)
				mShareTools = new ShareTools(QuestionDetailActivity.this);
			mShareTools.openShareBoard(shareModel);
			break;
		case R.id.question_detail_bottom_btn:
			// Login is checked here before the dialog opens, and again in commentThread, which
			// re-reads the user id at submit time.
			if (AppContext.isLogin()) {
				requestUserId = AppContext.mLoginResultModels.getId();

				mCommentDialog.show();
				// Clearing after show means the dialog starts with empty input every time it
				// opens, whatever happened to the previous comment.
				mCommentDialog.clearInputPicAndText();
			}else{
				DialogManager.dialog(QuestionDetailActivity.this);
			}
			break;
		}

	}

	@Override
	protected void onResume() {
		// Closes a share board that may still be open when the activity returns to the foreground.
		if (mShareTools != null)
			mShareTools.closeShareBoard();
		super.onResume();
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Every message ends the loading state first, because each request path calls
			// toShowLoadingDialog before it starts.
			dismissLoadingDialog();
			String sucMsg = "";
			switch (msg.what) {
			case R.id.car_life_news_suc:
				sucMsg = (String) msg.obj;
				// JsonObjectImpl.isSuccess decides from the raw response string whether to parse
				// it; on a negative answer this branch leaves the screen unchanged.
				if (JsonObjectImpl.isSuccess(QuestionDetailActivity.this, sucMsg)) {
					
					CarLifeQuestionDetailList carLifeQuestionDetailList = JsonObjectImpl
							.parserCarLifeQuestionDetailList(sucMsg);
					// All three updates read the same parsed object, in this order: asker header,
					// expert block, comment list.
					updateDetail(carLifeQuestionDetailList);
					updateListZJ(carLifeQuestionDetailList
							.getZJList());
					updateListWY(carLifeQuestionDetailList.getCommentList());
				}
				break;
			case R.id.car_life_news_fail:
				showMsgToast("无法与服务器建立连接，请重试");
				break;

			case R.id.is_comment_suc:
				sucMsg = (String) msg.obj;
				if (JsonObjectImpl.isSuccess(QuestionDetailActivity.this, sucMsg)) {
					// Reply to isCommentThread: the comment dialog opens only when the server
					// reports success.
					mCommentDialog.show();
				}
				break;
			case R.id.is_comment_fail:
				showMsgToast("无法与服务器建立连接，请重试");
				break;

			case R.id.comment_suc:
				sucMsg = (String) msg.obj;
				if (JsonObjectImpl.isSuccess(QuestionDetailActivity.this, sucMsg)) {
					// 再次请求数据，刷新界面
					startCarLifeNewsThread();
					// Marks that a comment was added, so the return button reports 100 instead of
					// 0.
					resultCode = 100;
				}
				break;
			case R.id.comment_fail:
				showMsgToast("无法与服务器建立连接，请重试");
				break;
			}
		}
	};
	 public void updateDetail(CarLifeQuestionDetailList carLifeQuestionDetailList) {
		 // Stores the user number shown for the question so that a later comment request can send
		 // it.
		 requestUserNumber = carLifeQuestionDetailList.getUserNumber();
		 ImageLoader.getInstance().displayImage(
				 carLifeQuestionDetailList.getImages(),
				 question_detail_icon);
		 question_detail_username.setText(carLifeQuestionDetailList.getUserNumber());
		 question_detail_time.setText(carLifeQuestionDetailList.getDate());
		 // Content arrives URL-encoded and is decoded with the platform default charset before
		 // display; for example "a%20b" shows as "a b".
		 question_detail_content.setText(URLDecoder.decode(carLifeQuestionDetailList
		 .getContent()));
	 }
	 public void updateListZJ(CarLifeQuestionDetailList.ZJListEntity zJListEntity) {
		 // A null expert user number is taken to mean there is no expert answer: the whole expert
		 // block is hidden and its other views are left untouched.
		 if (zJListEntity.getZJUserNumber() == null) {
			 zj_question_detail_layout.setVisibility(View.GONE);
			 
		 } else {
			 zj_question_detail_layout.setVisibility(View.VISIBLE);
		 ImageLoader.getInstance().displayImage(
				 zJListEntity.getZJimages(),
				 zj_question_detail_icon);
		 zj_question_detail_username.setText(zJListEntity.getZJUserNumber());
		 zj_question_detail_time.setText(zJListEntity.getZJDate());
		 zj_question_detail_content.setText(URLDecoder.decode(zJListEntity
		 .getZJContent()));
		 }
	 }
	 public void updateListWY(List<CarLifeQuestionDetailList.CommentListEntity> lists) {
		 // Clearing and then adding into the same list keeps the instance the adapter was built
		 // with; an empty response list leaves the list empty.
		 commentList.clear();
		 commentList.addAll(0, lists);
		 adapter.notifyDataSetChanged();
	 }

	/**
	 * 车生活咨询
	 */
	public void startCarLifeNewsThread() {
		// The loading dialog stays up until mHandler receives either the success message or the
		// failure message.
		toShowLoadingDialog();
			HttpServiceHelper.carLifeNews(QuestionDetailActivity.this,
					mHandler, getParamsDetail(), R.id.car_life_news_suc,
					R.id.car_life_news_fail);
	}

	/**
	 * Builds the detail request from op and the question ID. The sign is computed over a second
	 * map holding the same two pairs, so the sign never covers itself.
	 */
	public Map<String, String> getParamsDetail() {

		Map<String, String> map = new HashMap<String, String>();
		map.put("op", "TJInviationdetail");
		map.put("ID", requestID);

		StringUtil.log("QuestionDetailActivity", "推荐详情提交的参数"+map.toString());
		
		Map<String, Object> maps = new HashMap<String, Object>();
		maps.put("op", "TJInviationdetail");
		maps.put("ID", requestID);

		map.put("sign", MD5Utils.getMD5Sign(maps));
		
		return map;
	}

	/**
	 * 是否发表评论的接口
	 */
	public void isCommentThread() {
		// Asks whether the current user has already commented; the reply arrives as is_comment_suc
		// or is_comment_fail.
		toShowLoadingDialog();
			HttpServiceHelper.carLifeNews(QuestionDetailActivity.this,
					mHandler, getParamsIsComment(),
					R.id.is_comment_suc, R.id.is_comment_fail);
	}

	/**
	 * Uses requestUserId as last stored by the bottom button or by commentThread; it is empty if
	 * neither has run.
	 */
	public Map<String, String> getParamsIsComment() {

		Map<String, String> map = new HashMap<String, String>();
		map.put("op", "GetCommentByUserID");
		map.put("InvitationId", requestID);
		map.put("UserId", requestUserId);

		StringUtil.log("QuestionDetailActivity", "是否已经评论提交的参数"+map.toString());
		
		
		Map<String, Object> maps = new HashMap<String, Object>();
		maps.put("op", "GetCommentByUserID");
		maps.put("InvitationId", requestID);
		maps.put("UserId", requestUserId);

		map.put("sign", MD5Utils.getMD5Sign(maps));
		return map;
	}

	/**
	 * 提交评论
	 */
	public void commentThread() {
		// Re-reads the logged-in id right before sending. Without a login, the DialogManager
		// prompt is shown and nothing is sent.
		if (AppContext.isLogin()) {
            requestUserId = AppContext.mLoginResultModels.getId();

            toShowLoadingDialog();
                HttpServiceHelper.carLifeNews(QuestionDetailActivity.this,
                        mHandler, getParamsComment(),
                        R.id.comment_suc, R.id.comment_fail);
        } else {
			DialogManager.dialog(QuestionDetailActivity.this);
        }


	}

	/**
	 * Carries the question id, commenter id, user number and comment text. The sign map repeats
	 * all five pairs, so adding a field to one map and not the other changes what the sign covers.
	 */
	public Map<String, String> getParamsComment() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("op", "addComment");
		map.put("InvitationId", requestID);
		map.put("UserId", requestUserId);
		map.put("UserNumber", requestUserNumber);
		map.put("CommentContent", requestCommentContent);
		StringUtil.log("QuestionDetailActivity", "评论提交的参数"+map.toString());
		
		
		Map<String, Object> maps = new HashMap<String, Object>();
		maps.put("op", "addComment");
		maps.put("InvitationId", requestID);
		maps.put("UserId", requestUserId);
		maps.put("UserNumber", requestUserNumber);
		maps.put("CommentContent", requestCommentContent);
		map.put("sign", MD5Utils.getMD5Sign(maps));
		return map;
	}
}
