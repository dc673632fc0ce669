/*
 * Shows the logged-in user's profile, read from AppContext.mLoginResultModels, with every input
 * field disabled so nothing is edited on this screen. Views are looked up once in onCreate, but
 * their values are filled in onResume, so they are read again each time the screen returns to the
 * foreground, for example after the edit screen closes. Tapping the edit label opens
 * EditUserInfoActivity, and if no user is logged in when onResume runs, the activity finishes.
 */
package com.garlanix.jzgoto.phone.activity.business.aboutme;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.BaseActivity;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.tools.ClickControlTool;
import com.garlanix.jzgoto.phone.view.circularimage.CircularImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AboutMeMsgActivity extends BaseActivity {

    //用户头像
    private CircularImageView mImgUserShow;
    //编辑信息相关
    private TextView mTvEditMsg;
    private EditText mEditNickNameValue;
    private TextView mTvSexValue;
    private EditText mEditAgeValue;
    private EditText mEditTrueNameValue;
    private EditText mEditPhoneNumValue;
    private TextView mTvAddressValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me_msg_layout);
        initView();
    }

    public void onBackClick(View view) {
        finish();
    }

    private void initView() {
        initWidget();
        initListener();
    }

    private void initWidget() {
        mImgUserShow = (CircularImageView) findViewById(R.id.selfimg_user_img);
        mTvEditMsg = (TextView) findViewById(R.id.tv_about_me_msg_edit);
        mEditNickNameValue = (EditText) findViewById(R.id.edit_about_me_msg_nickname_value);
        // The EditText inputs are disabled here; sex and address are plain TextViews and need no
        // such call.
        mEditNickNameValue.setEnabled(false);
        mTvSexValue = (TextView) findViewById(R.id.tv_about_me_msg_sex_value);
        mEditAgeValue = (EditText) findViewById(R.id.edit_about_me_msg_age_value);
        mEditAgeValue.setEnabled(false);
        mEditTrueNameValue = (EditText) findViewById(R.id.edit_about_me_msg_truename_value);
        mEditTrueNameValue.setEnabled(false);
        mEditPhoneNumValue = (EditText) findViewById(R.id.edit_about_me_msg_phonenum_value);
        mEditPhoneNumValue.setEnabled(false);
        mTvAddressValue = (TextView) findViewById(R.id.tv_about_me_msg_address_value);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppContext.isLogin()) {
            mEditNickNameValue.setText(AppContext.mLoginResultModels.getLoginName());
            mEditTrueNameValue.setText(AppContext.mLoginResultModels.getTrueName());
            mEditPhoneNumValue.setText(AppContext.mLoginResultModels.getMobile());
            mTvSexValue.setText(AppContext.mLoginResultModels.getGendor());
            mEditAgeValue.setText(AppContext.mLoginResultModels.getAge());
            String pic = AppContext.mLoginResultModels.getAvatorPicPath();
            // TextUtils.isEmpty is true for both null and "", so in those cases no image load
            // starts and the view keeps what the layout sets.
            if (!TextUtils.isEmpty(pic)) {
                ImageLoader.getInstance().displayImage(pic, mImgUserShow, AppContext.mUserImgOptions);
            }
            String province = AppContext.mLoginResultModels.getProvinceName();
            String city = AppContext.mLoginResultModels.getCityName();
            // Example: province "A" with city "A" shows "A", while province "A" with city "B"
            // shows "A B".
            if (province.equals(city)) {
                mTvAddressValue.setText(city);
            } else {
                mTvAddressValue.setText(province + " " + city);
            }
        } else {
            finish();
        }
    }

    private void initListener() {
        mTvEditMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks must pass or the tap does nothing; unlike onResume, a failed login
                // check here does not close the screen.
                if (ClickControlTool.isCanToClick()) {
                    if (AppContext.isLogin()) {
                        startActivity(new Intent(AboutMeMsgActivity.this, EditUserInfoActivity.class));
                    }
                }
            }
        });
    }

}
