/*
 * Shows a full-width dialog pinned to the bottom of the screen for typing a comment. onCreate
 * inflates the layout, sets the window position and wires the listeners. Showing the dialog asks
 * for the soft keyboard on the edit box, and dismissing it tries to hide the keyboard. Submit
 * reads the text, rejects empty input with a toast, and otherwise passes it to the callback set
 * through setToCommentCallback. The dialog never dismisses or clears itself after a submit;
 * clearInputPicAndText is there to empty the box.
 */
package com.garlanix.jzgoto.phone.customview.business.carlife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garlanix.jzgoto.green.R;

/**
 * 留言 dialog
 */
public class QuestionCommentDialog extends Dialog {

    /**
     * Set only by the (Context, int) constructor. With the other two constructors it stays null,
     * so dismissing never hides the keyboard.
     */
    private Activity mActivity;

    /**
     * Looked up lazily on the first keyboard toggle and then reused.
     */
    private InputMethodManager mInputMethodMag;
    private ToCommentCallback mCallback;

    private EditText mEditCommentMsg;
    private TextView mSubmitComment;

    private View mContentView;

    public QuestionCommentDialog(Context context, int theme) {
        super(context, theme);
        // Throws ClassCastException if the context passed in is not an Activity.
        mActivity = (Activity) context;
    }

    public QuestionCommentDialog(Context context) {
        super(context);
    }

    public QuestionCommentDialog(Context context, boolean cancelable,
            OnCancelListener listener) {
        super(context, cancelable, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent, so the root's layout params are dropped; the width is set on
        // the window below instead.
        mContentView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_question_comment_layout, null);
        setContentView(mContentView);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.y = 0;
        // MATCH_PARENT width, BOTTOM gravity and y = 0 together make a sheet that spans the screen
        // along its bottom edge.
        params.gravity = Gravity.BOTTOM;

        getWindow().setAttributes(params);

        onWindowAttributesChanged(params);

        setCanceledOnTouchOutside(true);
        initDialogListener(mContentView);
    }

    private void initDialogListener(View view) {

        // Registered before mEditCommentMsg is assigned. This works because the listener only
        // reads the field later, when the dialog is dismissed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setSoftInputShow(false, mEditCommentMsg);
            }
        });

        mEditCommentMsg = (EditText) view
                .findViewById(R.id.view_question_comment_edit);
        mSubmitComment = (TextView) view
                .findViewById(R.id.view_question_comment_submit);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                case R.id.view_question_comment_submit:
                    String contentText = mEditCommentMsg.getText().toString();

                    // TextUtils.isEmpty is true only for null or "". Whitespace-only text such as
                    // "  " passes this check and reaches the callback.
                    if (TextUtils.isEmpty(contentText)) { // 评论为空
                        Toast.makeText(getContext(), "评论不能为空",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // If no callback is set, non-empty text is silently dropped and the dialog
                    // stays open.
                    if (mCallback != null) { // 回调
                        mCallback.toComment(contentText);
                    }
                    break;
                }
            }
        };

        mSubmitComment.setOnClickListener(onClickListener);

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The keyboard is requested in onShow, once the window is visible, rather than in
                // onCreate.
                setSoftInputShow(true, mEditCommentMsg);
            }
        });
    }

    // 键盘显示/隐藏
    private void setSoftInputShow(Boolean show, View view) {
        // InputMethodManager is fetched from the dialog's context only once and cached in the
        // field.
        if (mInputMethodMag == null) {
            mInputMethodMag = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        if (view != null && show) {
            mInputMethodMag.showSoftInput(view, 0);
        } else if (view != null && mActivity != null && mActivity.getCurrentFocus() != null) {
            mInputMethodMag.hideSoftInputFromWindow(mActivity
                    .getCurrentFocus().getWindowToken(), 0);
        }

    }

    public void clearInputPicAndText() {
        // Before onCreate the field is still null, so the call does nothing.
        if (mEditCommentMsg != null) {
            mEditCommentMsg.setText("");
        }
    }

    public interface ToCommentCallback {
        public void toComment(String commentMsg);
    }

    public void setToCommentCallback(ToCommentCallback callback) {
        mCallback = callback;
    }
}
