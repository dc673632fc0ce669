/*
 * Lets a logged-in user publish a new question or edit an existing one passed in the intent. init
 * prefills the fields from an optional "questionId" extra and closes the screen when nobody is
 * logged in. The submit button copies both fields, isFilled checks them, and submitThread sends an
 * addInvitationInfo request whose reply comes back to mHandler. On a successful reply the activity
 * returns result 100 and closes, while a text watcher keeps a character counter in step with the
 * content field.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.BaseActivity;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.global.HttpServiceHelper;
import com.garlanix.jzgoto.phone.json.JsonObjectImpl;
import com.garlanix.jzgoto.phone.models.CarLifeQuestionList;
import com.garlanix.jzgoto.phone.tools.MD5Utils;
import com.garlanix.jzgoto.phone.tools.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 车生活-发表提问
 *
 */
public class ReleaseQuestionActivity extends BaseActivity implements
        View.OnClickListener {
	private EditText mTitleEdit;
	private EditText mContentEdit;
	private Button carlife_release_question_submit;
	private TextView mTextMunber;
	private TextView mSubmitBtn;
	private String requestInvitationTitle = "";
	private String requestInvitationContent = "";
	private String requestUserId = "";
	/**
	 * Stays "0" for a new question; init replaces it with the passed question's id when editing.
	 */
	private String requestInvitationId = "0";
	CarLifeQuestionList.InvitationlistEntity invitationlistEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carlife_release_question);
		init();
	}

	@Override
	public void init() {
		findViewById(R.id.view_title_return_text).setOnClickListener(this);
		TextView titleView = (TextView) findViewById(R.id.view_title_center_text);
		titleView.setText("发布信息");

		mTitleEdit = (EditText) findViewById(R.id.carlife_release_question_title);

		mContentEdit = (EditText) findViewById(R.id.carlife_release_question_content);
		// The watcher is attached before the prefill below, so setting existing content also
		// updates the counter.
		mContentEdit.addTextChangedListener(mTextWatcher);

		mTextMunber = (TextView) findViewById(R.id.carlife_release_question_munber);

		carlife_release_question_submit = (Button) findViewById(R.id.carlife_release_question_submit);

		carlife_release_question_submit.setOnClickListener(this);
		invitationlistEntity = (CarLifeQuestionList.InvitationlistEntity) getIntent()
				.getSerializableExtra(
						"questionId");
		// Without the extra, the form starts empty and the request is sent as a new question.
		if (invitationlistEntity != null) {
			requestInvitationId = invitationlistEntity.getId();
			mTitleEdit.setText(invitationlistEntity.getInvitationTitle());
			mContentEdit.setText(invitationlistEntity.getInvitationContent());
		}
		
		if (AppContext.isLogin()) {
            requestUserId = AppContext.mLoginResultModels.getId();
        } else {
			requestUserId = "";
			// finish does not end init early; the rest of this method and onCreate still return
			// before the screen closes.
			finish();
        }

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_title_return_text:
			finish();
			break;
		case R.id.carlife_release_question_submit:

			// The fields are copied into the request strings at submit time, so edits made after a
			// failed attempt are picked up on the next press.
			requestInvitationTitle = mTitleEdit.getText().toString();
            requestInvitationContent = mContentEdit.getText().toString();
            if (isFilled())
                submitThread();
            break;
		}
	}

	public boolean isFilled() {
        // Checks the title before the content and reports only the first missing one. A
        // whitespace-only value counts as filled, because only the length is tested.
        if (TextUtils.isEmpty(requestInvitationTitle))
            showMsgToast("标题不能为空");
        else if (TextUtils.isEmpty(requestInvitationContent))
            showMsgToast("内容不能为空");
        else
            return true;

        return false;
    }

	private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            dismissLoadingDialog();
            String sucMsg = "";
            switch (msg.what) {

                case R.id.comment_suc:
                    sucMsg = (String) msg.obj;
                    if (JsonObjectImpl.isSuccess(ReleaseQuestionActivity.this, sucMsg)) {
                        showMsgToast("发布成功！");
                        // Result 100 tells the caller that a question was published or edited.
                        setResult(100);
                         finish();
                    }
                    break;
                case R.id.comment_fail:
                    // A failed connection leaves the form as it is, so the user can press submit
                    // again.
                    showMsgToast("无法与服务器建立连接，请重试");
                    break;
            }
        }
    };
	
	/**
     * 提交帖子
     */
    public void submitThread() {

            toShowLoadingDialog();
            HttpServiceHelper.carLifeNews(ReleaseQuestionActivity.this,
                    mHandler, getParamsRelease(),
                    R.id.comment_suc, R.id.comment_fail);
    }

    /**
     * Builds the request from the copied strings and the user id. The sign covers a second map
     * with the same five pairs, not the sign itself.
     */
    public Map<String, String> getParamsRelease() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("op", "addInvitationInfo");
        map.put("InvitationTitle", requestInvitationTitle);
        map.put("InvitationContent", requestInvitationContent);
        map.put("UserId", requestUserId);
        map.put("InvitationId", requestInvitationId);
        StringUtil.log("QuestionDetailActivity", "发帖提交的参数" + map.toString());

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("op", "addInvitationInfo");
        maps.put("InvitationTitle", requestInvitationTitle);
        maps.put("InvitationContent", requestInvitationContent);
        maps.put("UserId", requestUserId);
        maps.put("InvitationId", requestInvitationId);
        map.put("sign", MD5Utils.getMD5Sign(maps));

        return map;
    }
	/**
     * 动态监听编辑框文字
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // Shows the current length over the fixed 300; for example, 42 characters give
            // "42/300". This watcher only displays the count and does not block further input.
            mTextMunber.setText(s.length() + "/" + 300);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
