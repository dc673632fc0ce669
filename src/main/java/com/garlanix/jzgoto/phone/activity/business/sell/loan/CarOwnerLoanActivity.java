/*
 * Runs a car-owner loan application screen: the user enters a name, an 11-character phone number
 * and an SMS code, and on success goes to CarLoanSubmitActivity with the name, the number and an
 * order id from the server. Tapping the code label posts a delayed message to mHandler, which asks
 * LoginService for a code only when SendAuthCodeToolControl has no running timer for that number.
 * Replies come back by request code in onRequestSuccess or onRequestFault. mGetAutoCodePhoneNum,
 * read with the three inputs by checkParamsAll after every edit, decides whether the apply button
 * is enabled, and onResume reattaches this screen's callback to a timer that is still running.
 */
package com.garlanix.jzgoto.phone.activity.business.sell.loan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.business.sell.SellActivity;
import com.garlanix.jzgoto.phone.models.business.login.GetAutoCodeParamsModels;
import com.garlanix.jzgoto.phone.models.business.login.GetAutoCodeResultModels;
import com.garlanix.jzgoto.phone.models.business.sell.RequestLoanOrderIdParamsModels;
import com.garlanix.jzgoto.phone.models.business.sell.RequestLoanOrderIdResultModels;
import com.garlanix.jzgoto.phone.services.business.login.LoginService;
import com.garlanix.jzgoto.phone.tools.ClickControlTool;
import com.garlanix.jzgoto.phone.tools.SendAuthCodeToolControl;

import java.text.DecimalFormat;

@SuppressLint({"HandlerLeak", "InflateParams"})
public class CarOwnerLoanActivity extends SellActivity {

    private ViewFlipper mViewFlipperBottom;

    private TextView mTvLoanAllMoney;

    private TextView mTvNumPerson;

    private Button mBtnApplyFor;

    // Shared by the code label and the apply button and told apart by view id; it returns at once
    // when ClickControlTool.isCanToClick() is false, so rapid repeated taps are dropped before any
    // check.
    final View.OnClickListener mBtnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!ClickControlTool.isCanToClick()) return;
            switch (v.getId()) {
                case R.id.tv_discover_owner_loan_get_cook: // 获取验证码
                    String phoneNum = mEditPhoneNum.getText().toString().trim();
                    // Only the length is checked here, so any 11 characters pass, and the real
                    // send happens 100 ms later in mHandler.
                    if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
                        mHandler.sendEmptyMessageDelayed(TO_SEND_AUTH_CODE, 100);
                    } else {
                        showToastShort("请输入正确的手机号码！");
                    }
                    break;
                case R.id.btn_discover_owner_loan_apply_for_this: //申请贷款
                    // Runs the full check again even though the button is only clickable after a
                    // pass, because the inputs may have changed since the listener was attached.
                    String error = checkParamsAll();

                    if (!TextUtils.isEmpty(error)) {
                        showToastShort(error);
                        return;
                    }
                    String name = mEditName.getText().toString().trim();
                    // The name is trimmed for this check, while checkParamsAll tests it untrimmed,
                    // so a name of only spaces passes checkParamsAll and is caught here.
                    if (!ClickControlTool.checkStringIsChina(name)) {
                        showToastShort("名字只能为中文！");
                        return;
                    }
                    toGetLoanOrderId();
                    break;
            }
        }
    };

    // Number the last successful code request was sent to; null until a send succeeds and reset to
    // null when a send fails or faults, so checkParamsAll can refuse a number that was never sent
    // a code.
    private String mGetAutoCodePhoneNum = null;

    private EditText mEditName;

    private EditText mEditPhoneNum;

    private EditText mEditAuthCode;

    private TextView mTvGetAuthCode;

    // Message code used only inside mHandler; SEND_AUTH_CODE_CHECK_PHONE and GET_LOAN_ORDER_ID are
    // instead request codes given to LoginService and returned as msg.what in the request
    // callbacks.
    private final int TO_SEND_AUTH_CODE = 0x3001;

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TO_SEND_AUTH_CODE:
                    // 进行一次本地倒计时检查!
                    if (checkSendAuthCodeStatus()) {
                        toSendAuthCode();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 返回后,重新调用发送交易的回调
     */
    private SendAuthCodeToolControl.TimerCallBack mTimerCallback = new SendAuthCodeToolControl.TimerCallBack() {

        // Shows the remaining time as text followed by "S"; the label keeps no click listener
        // while ticking, because a successful send or initGetAutoCodeStatus cleared it.
        @Override
        public void onTick(String time) {
            mTvGetAuthCode.setText(time + "S");
            mTvGetAuthCode.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
            // Restores the label and its listener so a new code can be requested once the
            // countdown ends.
            mTvGetAuthCode.setText("获取验证码");
            mTvGetAuthCode.setOnClickListener(mBtnListener);
        }
    };

    private final int SEND_AUTH_CODE_CHECK_PHONE = 4099;

    private final int GET_LOAN_ORDER_ID = 4100;

    @Override
    public int getContentView() {
        return R.layout.act_discover_car_owner_loan;
    }

    @Override
    public void initView() {

        // Right-hand title action that only opens the explanation screen.
        initRightStyle("说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CarOwnerLoanActivity.this, CarLoanExplainActivity.class));
            }
        });

        mEditName = (EditText) findViewById(R.id.edit_discover_owner_loan_name);
        mEditPhoneNum = (EditText) findViewById(R.id.edit_discover_owner_loan_phonenum);
        mEditAuthCode = (EditText) findViewById(R.id.edit_discover_owner_loan_auth_code);
        mTvGetAuthCode = (TextView) findViewById(R.id.tv_discover_owner_loan_get_cook);
        mBtnApplyFor = (Button) findViewById(R.id.btn_discover_owner_loan_apply_for_this);
        mTvLoanAllMoney = (TextView) findViewById(R.id.tv_discover_owner_loan_all_money);
        mTvNumPerson = (TextView) findViewById(R.id.tv_discover_owner_loan_num_person);
        mViewFlipperBottom = (ViewFlipper) findViewById(R.id.flip_discover_car_loan_bottom_permsg);
        // Both animations are set once here so each flip of the bottom ticker slides up.
        mViewFlipperBottom.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.loan_push_up_in));
        mViewFlipperBottom.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.loan_push_up_out));
    }


    @Override
    public void initListener() {
        mTvGetAuthCode.setOnClickListener(mBtnListener);
        // The apply button starts disabled and greyed; only a passing checkParamsAll reattaches
        // its listener.
        mBtnApplyFor.setOnClickListener(null);
        mBtnApplyFor.setBackgroundResource(R.drawable.valuation_btn_normal);

        mEditName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each of the three watchers re-runs checkParamsAll after every edit, only for its
                // side effect on the apply button; the returned message is ignored until the user
                // taps apply.
                checkParamsAll();
            }
        });

        mEditPhoneNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkParamsAll();
            }
        });

        mEditAuthCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkParamsAll();
            }
        });
    }


    /**
     * 进行本地检查验证码是否可以发送
     */
    private boolean checkSendAuthCodeStatus() {
        String phoneNum = mEditPhoneNum.getText().toString().trim();
        // Looks up the timer by the trimmed number, so timers for other numbers do not block this
        // one.
        return SendAuthCodeToolControl.getCountDownTimer(phoneNum) == null;
    }

    /**
     * 发送验证码请求
     */
    private void toSendAuthCode() {
        GetAutoCodeParamsModels params = new GetAutoCodeParamsModels();
        String phoneNum = mEditPhoneNum.getText().toString().trim();
        params.mMobile = phoneNum;
        toShowLoadingDialog();
        // The reply arrives as msg.what SEND_AUTH_CODE_CHECK_PHONE in onRequestSuccess or
        // onRequestFault, which both handle the loading dialog shown just above through their
        // super calls.
        new LoginService(this, this).toRequestNet(params, GetAutoCodeResultModels.class, SEND_AUTH_CODE_CHECK_PHONE);
    }

    /**
     * 获取贷款ID
     */
    private void toGetLoanOrderId() {
        RequestLoanOrderIdParamsModels params = new RequestLoanOrderIdParamsModels();
        String phoneNum = mEditPhoneNum.getText().toString().trim();
        params.mTelNum = phoneNum;
        String name = mEditName.getText().toString().trim();
        params.mUserName = name;
        // 验证码由服务器核对
        params.validCodes = mEditAuthCode.getText().toString().trim();
        toShowLoadingDialog();
        // Answered under GET_LOAN_ORDER_ID; a successful reply leads to toShowLoanSubmitActivity.
        new LoginService(this, this).toRequestNet(params, RequestLoanOrderIdResultModels.class, GET_LOAN_ORDER_ID);
    }

    private void toShowLoanSubmitActivity(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            showToastShort("请求贷款ID为空！");
        } else {
            // Clearing the code and re-running checkParamsAll leaves the apply button disabled, so
            // a fresh code must be entered after coming back from the submit screen.
            mEditAuthCode.setText("");
            checkParamsAll();
            // The name is passed untrimmed here, unlike the trimmed value sent to the server.
            String name = mEditName.getText().toString();
            String phoneNum = mEditPhoneNum.getText().toString().trim();
            Intent intent = new Intent(CarOwnerLoanActivity.this, CarLoanSubmitActivity.class);
            intent.putExtra(CarLoanSubmitActivity.INTENT_DATA_NAME, name);
            intent.putExtra(CarLoanSubmitActivity.INTENT_DATA_PHONE_NUM, phoneNum);
            intent.putExtra(CarLoanSubmitActivity.INTENT_DATA_LOAN_ORDER_ID, orderId);
            startActivity(intent);
        }
    }

    /**
     * 进行一次时间转化!并得知按钮状态!
     */
    private boolean toStartCountDown() {

        // Returns true only for an 11-character number whose new timer reports getMaxNum() of 60;
        // an empty or wrong-length number just reattaches the label listener and returns false.
        boolean result = false;
        String phoneNum = mEditPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            mTvGetAuthCode.setOnClickListener(mBtnListener);
        } else if (phoneNum.length() != 11) {
            mTvGetAuthCode.setOnClickListener(mBtnListener);
        } else if (SendAuthCodeToolControl.newCountDownTimes(phoneNum, mTimerCallback).getMaxNum() == 60) {
            result = true;
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 进行一个原有电话检测过程，如果已经进行过检测!
        initGetAutoCodeStatus();
    }

    /**
     * 初始化获取验证码按钮状态!这里不做详细判断,
     */
    private void initGetAutoCodeStatus() {
        String phoneNum = mEditPhoneNum.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {

            // Drops the callback held from before, then either re-enables the label when no timer
            // exists or hands mTimerCallback to the running timer so ticks reach this screen
            // again.
            SendAuthCodeToolControl.clearCallback();

            if (SendAuthCodeToolControl.getCountDownTimer(phoneNum) == null) {
                mTvGetAuthCode.setText("获取验证码");
                mTvGetAuthCode.setOnClickListener(mBtnListener);
            } else {
                mTvGetAuthCode.setOnClickListener(null);
                SendAuthCodeToolControl.setCallback(phoneNum, mTimerCallback);
            }
        }

    }

    /**
     * 初始化总计贷款金额及总计借款人数
     */
    private void initLoanAllAndNum(double moneyAll, int perNum) {
        // Zero is written directly; otherwise the pattern groups thousands and keeps two decimals,
        // e.g. 1234567.5 becomes "￥1,234,567.50" and 0.5 becomes "￥0.50".
        if (moneyAll == 0) {
            mTvLoanAllMoney.setText("￥0.00");
        } else {
            DecimalFormat df = new DecimalFormat("###,##0.00");
            mTvLoanAllMoney.setText("￥" + df.format(moneyAll));
        }
        mTvNumPerson.setText(Integer.toString(perNum));
    }

    /**
     * 最新发放的贷款的简略报告
     */
    private void toFlipTextView() {
        // Clearing first keeps repeated calls from stacking pages; the loop then adds 20 inflated
        // rows before flipping starts.
        mViewFlipperBottom.removeAllViews();
        for (int i = 0; i < 20; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.bottom_discover_car_loan_layout, null);
            TextView personName = (TextView) findViewById(R.id.tv_discover_owner_loan_person_name);
            TextView carStyle = (TextView) findViewById(R.id.tv_discover_owner_loan_car_style);
            TextView loanMoney = (TextView) view.findViewById(R.id.tv_discover_owner_loan_money);
            loanMoney.setText("1" + i);

            mViewFlipperBottom.addView(view);
        }
        mViewFlipperBottom.startFlipping();
    }

    /**
     * 判断参数的正确性,并得到判断结果
     */
    private String checkParamsAll() {
        // Returns the first failing rule as a message, or null when all pass, and as a side effect
        // leaves the apply button disabled unless every rule passes.
        String result = null;

        // Disabling up front means every early return below, including the number-mismatch one,
        // leaves the button off.
        mBtnApplyFor.setOnClickListener(null);
        mBtnApplyFor.setBackgroundResource(R.drawable.valuation_btn_normal);
        String name = mEditName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            result = "姓名不能为空!";
        } else {
            String phoneNum = mEditPhoneNum.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNum)) {
                result = "手机号不能为空!";
            } else if (phoneNum.length() != 11) {
                result = "手机号长度不正确!";
            } else {
                // If a code was sent to a different number than the one now typed, e.g. sent to
                // one number and then a digit edited, the code entered no longer matches and the
                // user must request again.
                if (!TextUtils.isEmpty(mGetAutoCodePhoneNum)) {
                    if (!mGetAutoCodePhoneNum.equals(phoneNum)) {
                        result = "请获取验证码!";
                        return result;
                    }
                }

                String autoCode = mEditAuthCode.getText().toString().trim();
                if (TextUtils.isEmpty(autoCode)) {
                    result = "验证码不能为空!";
                } else if (TextUtils.isEmpty(mGetAutoCodePhoneNum)) {
                    result = "获取验证码失败!";
                } else {
                    // 验证码是否正确，申请时由服务器判断
                    mBtnApplyFor.setOnClickListener(mBtnListener);
                    mBtnApplyFor.setBackgroundResource(R.drawable.valuation_btn_pressed);
                }
            }
        }
        return result;
    }

    @Override
    public void onRequestSuccess(Message msg) {
        super.onRequestSuccess(msg);
        switch (msg.what) {
            case SEND_AUTH_CODE_CHECK_PHONE:
                GetAutoCodeResultModels autoCode = (GetAutoCodeResultModels) msg.obj;
                if (autoCode.isSuccess()) {
                    // 手机号正确! 验证码已发到手机上,
                    mGetAutoCodePhoneNum = mEditPhoneNum.getText().toString().trim();
                    // Clearing the label listener before starting the countdown blocks another tap
                    // while the timer is being set up.
                    mTvGetAuthCode.setOnClickListener(null);
                    // 进行验证码计时!
                    if (toStartCountDown()) {
                        mTvGetAuthCode.setText("获取验证码");
                        mTvGetAuthCode.setOnClickListener(mBtnListener);
                    }

                } else {
                    // Clearing the stored number keeps the apply button disabled until a later
                    // send succeeds.
                    mGetAutoCodePhoneNum = null;
                    showToastShort("发送验证码失败！");
                }
                break;
            case GET_LOAN_ORDER_ID:
                RequestLoanOrderIdResultModels loanOrder = (RequestLoanOrderIdResultModels) msg.obj;
                // A successful reply may still carry an empty id, which toShowLoanSubmitActivity
                // rejects with a toast.
                if (loanOrder.isSuccess()) {
                    String orderId = loanOrder.getOrderID();
                    toShowLoanSubmitActivity(orderId);
                } else {
                    showToastShort("请求贷款ID失败！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFault(Message msg) {
        super.onRequestFault(msg);
        switch (msg.what) {
            case SEND_AUTH_CODE_CHECK_PHONE:
                // A network fault on sending is treated like a failed send, so the stored number
                // is cleared as well.
                mGetAutoCodePhoneNum = null;
                showToastShort("访问服务器失败!");
                break;
            case GET_LOAN_ORDER_ID:
                showToastShort("访问服务器失败!");
                break;
            default:
                break;
        }
    }

    @Override
    public String getTitleString() {
        return "车主贷款";
    }

    @Override
    public boolean leftCallback() {
        return true;
    }
}
