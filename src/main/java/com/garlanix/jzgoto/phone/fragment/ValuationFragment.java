/*
 * Collects the inputs for a used-car valuation, checks them and sends a signed request, then opens
 * a result screen when the reply parses as a success. Picker screens for style, registration
 * month, region and color are started for a result, and onActivityResult copies their extras into
 * the request fields and labels. Text watchers clamp the mileage and invoice fields as the user
 * types, and MyOnCheck copies radio choices into the transfer, nature and six detail strings.
 * isFast is toggled by the two mode buttons. It decides whether startValuation validates with
 * isFastFilled alone or also with isFilled, and whether it sends getParamsFast or getParams. Both
 * requests go through HttpServiceHelper and come back to mHandler, which dismisses the loading
 * dialog and handles success or failure.
 */
package com.garlanix.jzgoto.phone.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.RegionActivity;
import com.garlanix.jzgoto.phone.activity.SheetTimeAty;
import com.garlanix.jzgoto.phone.activity.ValuationDetailActivity;
import com.garlanix.jzgoto.phone.activity.ValuationListActivity;
import com.garlanix.jzgoto.phone.activity.business.buy.ChooseCarColorActivity;
import com.garlanix.jzgoto.phone.activity.business.login.LoginActivity;
import com.garlanix.jzgoto.phone.choosecar4valuation.CarReleaseIndexValuationActivity;
import com.garlanix.jzgoto.phone.constant.Constant;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.global.HttpServiceHelper;
import com.garlanix.jzgoto.phone.json.JsonObjectImpl;
import com.garlanix.jzgoto.phone.models.ValuationDetail;
import com.garlanix.jzgoto.phone.tools.DialogManager;
import com.garlanix.jzgoto.phone.tools.MD5Utils;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;
import com.garlanix.jzgoto.phone.tools.StringUtil;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 评估 Fragment
 */
public class ValuationFragment extends Fragment {

    @Bind(R.id.car_color_text_show)
    TextView car_color_text_show;
    @Bind(R.id.yibiao_radiogroup)
    RadioGroup yibiao_radiogroup;
    @Bind(R.id.baoyang_radiogroup)
    RadioGroup baoyang_radiogroup;
    @Bind(R.id.button_precise)
    Button button_precise;
    @Bind(R.id.guohu_raidogroup)
    RadioGroup guohu_raidogroup;
    @Bind(R.id.car_style_text_show)
    TextView car_style_text_show;
    @Bind(R.id.shiyongxingzhi_group)
    RadioGroup shiyongxingzhi_group;
    @Bind(R.id.ksgz_img)
    ImageView ksgz_img;
    @Bind(R.id.button_fast)
    Button button_fast;
    @Bind(R.id.fadongji_radiogroup)
    RadioGroup fadongji_radiogroup;
    @Bind(R.id.neishi_radiogroup)
    RadioGroup neishi_radiogroup;
    @Bind(R.id.waiguan_radiogroup)
    RadioGroup waiguan_radiogroup;
    @Bind(R.id.valuation_detail_condition_layout)
    LinearLayout valuation_detail_condition_layout;
    @Bind(R.id.valuation_title)
    TextView valuation_title;
    @Bind(R.id.car_time_text_show)
    TextView car_time_text_show;
    @Bind(R.id.money_edit)
    EditText money_edit;
    @Bind(R.id.shigu_radiogroup)
    RadioGroup shigu_radiogroup;
    @Bind(R.id.car_place_text_show)
    TextView car_place_text_show;
    @Bind(R.id.mileage_edit)
    EditText mileage_edit;

    private AppContext mAppContext;
    /**
     * Display text for the chosen region. onActivityResult builds it as a single name when
     * province and city match, or as both names separated by two spaces.
     */
    private String mRegion = "";
    /**
     * Year and 1-based month are captured once in onCreate. They anchor the mMonths calculation
     * and the CurMonth passed to the time picker, so a fragment kept across a month boundary keeps
     * its old reference month.
     */
    private int mYear;
    private int mMonth;
    /**
     * Starts true, matching button_fast being selected in init. It picks the validation and
     * parameter set in startValuation, and it is passed to the detail screen when a reply arrives.
     */
    private boolean isFast = true;

    private String requestprovid = ""; //省id
    private String requestcityid = ""; //市id
    /**
     * The make and model ids are not sent in either request. mHandler copies them onto the parsed
     * ValuationDetail.
     */
    private int requestMakeId = 0;//商标id
    private int requestModelId = 0;//车系id
    private String requestprovname = ""; //省
    private String requestcityname = ""; //市
    private String requeststyleid = "";//车型Id
    /**
     * A fixed value sent as sourcetype in both requests and included in both signed maps.
     */
    private String requestsourcetype = "3";
    private String requestmileage = ""; //行驶里程
    private String requestregdate = ""; //上牌日期
    private String requestuid = ""; //用户Id
    private int mMonths;
    private String requestcolor = ""; //车辆颜色
    /**
     * These defaults stand until the matching radio group changes. MyOnCheck then overwrites the
     * transfer count with the checked button's tag, and the nature with the button's visible text.
     */
    private String requesttransfernum = "0";//过户次数
    private String requestnature = "非运营"; //使用性质
    private String requestinvoiceprice = "";//开票金额

    /**
     * Assembled only in startValuation, in precise mode, from the six detail fields declared at
     * the end of the class.
     */
    private String requestoption  = "";//shigu,waiguan,neishi,fadongji,yibiao,baoyang




    /**
     * Root of the inflated layout, kept so MyOnCheck can find the checked RadioButton by id.
     */
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppContext = (AppContext) getActivity().getApplicationContext();
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12. In March the call returns 2 and
        // mMonth becomes 3, the same scale as the month extra from the time picker.
        mMonth = calendar.get(Calendar.MONTH) + 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_valuation, null);//碎片布局
        // Binding must come before init, which uses the bound views straight away.
        ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    public void init(View view) {
        // The selected states start in fast mode so they agree with the initial isFast.
        button_fast.setSelected(true);
        button_precise.setSelected(false);

        //行驶里程的输入框
        mileage_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println(s);
                // Each setText below fires this watcher again with the corrected text, which then
                // passes through the same checks. The branches are tried in order and at most one
                // applies per change.
                if (s.length() != 0) {
                    // A whole number above 100 is replaced by 100, so typing 150 yields 100.
                    // Integer.valueOf runs only when there is no dot, so a value such as 12.5 is
                    // never parsed here.
                    if (!s.toString().contains(".") && Integer.valueOf(String.valueOf(s)) > 100) {
                        mileage_edit.setText("100");
                        mileage_edit.setSelection("100".length());
                    } else if (s.length() > 3 && !s.toString().contains(".")) {
                        mileage_edit.setText(s.toString().subSequence(0, s.length() - 1));
                        mileage_edit.setSelection(s.length() - 1);
                        Toast.makeText(getActivity(), "请输入小数点", 2000).show();
                    } else if (s.toString().contains(".") && s.toString().substring(s.toString().lastIndexOf(".")).length() > 3) {
                        mileage_edit.setText(s.toString().substring(0, s.toString().lastIndexOf(".")) + s.toString().substring(s.toString().lastIndexOf(".")).subSequence(0, 3));
                        mileage_edit.setSelection(s.length() - 1);
                        Toast.makeText(getActivity(), "只能输入小数点后两位", 2000).show();
                    } else if ("0".equals(String.valueOf(s.charAt(0))) && !s.toString().contains(".")) {
                        if (s.length() == 2 && "0".equals(String.valueOf(s.charAt(0)))) {
                            mileage_edit.setText("0");
                            mileage_edit.setSelection(1);
                        }
                        Toast.makeText(getActivity(), "请输入小数点", 2000).show();
                    } else if (".".equals(String.valueOf(s.charAt(0)))) {
                        mileage_edit.setText("");
                        Toast.makeText(getActivity(), "第一位不能为小数点", 2000).show();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //开票金额的输入框
        money_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println(s);
                if (s.length() != 0) {
                    // The same rules as the mileage watcher apply, with a ceiling of 10000 and
                    // five whole digits, so 12000 becomes 10000. Double.valueOf parses the text
                    // here.
                    if (!s.toString().contains(".") && Double.valueOf(String.valueOf(s)) > 10000) {
                        money_edit.setText("10000");
                        money_edit.setSelection("10000".length());
                    } else if (s.length() > 5 && !s.toString().contains(".")) {
                        money_edit.setText(s.toString().subSequence(0, s.length() - 1));
                        money_edit.setSelection(s.length() - 1);
                        showMsgToast("请输入小数点");
                    } else if (s.toString().contains(".") && s.toString().substring(s.toString().lastIndexOf(".")).length() > 3) {
                        money_edit.setText(s.toString().substring(0, s.toString().lastIndexOf(".")) + s.toString().substring(s.toString().lastIndexOf(".")).subSequence(0, 3));
                        money_edit.setSelection(s.length() - 1);
                        showMsgToast("只能输入小数点后两位");
                    } else if ("0".equals(String.valueOf(s.charAt(0))) && !s.toString().contains(".")) {
                        if (s.length() == 2 && "0".equals(String.valueOf(s.charAt(0)))) {
                            money_edit.setText("0");
                            money_edit.setSelection(1);
                        }
                        showMsgToast("请输入小数点");
                    } else if (".".equals(String.valueOf(s.charAt(0)))) {
                        money_edit.setText("");
                        showMsgToast("第一位不能为小数点");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // One listener instance serves all eight groups and tells them apart by the group's id.
        MyOnCheck myOnCheck = new MyOnCheck();
        guohu_raidogroup.setOnCheckedChangeListener(myOnCheck);
        shiyongxingzhi_group.setOnCheckedChangeListener(myOnCheck);

        shigu_radiogroup.setOnCheckedChangeListener(myOnCheck);
        waiguan_radiogroup.setOnCheckedChangeListener(myOnCheck);
        neishi_radiogroup.setOnCheckedChangeListener(myOnCheck);
        fadongji_radiogroup.setOnCheckedChangeListener(myOnCheck);
        yibiao_radiogroup.setOnCheckedChangeListener(myOnCheck);
        baoyang_radiogroup.setOnCheckedChangeListener(myOnCheck);

        // The uid is read here and again in startValuation, so a login made after the view was
        // created is still sent.
        if (AppContext.isLogin()) {
            requestuid = AppContext.mLoginResultModels.getId();
        } else {
            requestuid = "";
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.car_style_layout, R.id.car_time_layout, R.id.car_place_layout, R.id.car_color_layout, R.id.valuation_button, R.id.pinggulishi, R.id.button_precise, R.id.button_fast})
    public void onClick(View v) {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the clicked view's window token before any action, so a
        // picker or result screen does not open over it.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // The generated binder routes every listed id to this one method. A view added to the
        // @OnClick list also needs a case here, or clicking it does nothing beyond hiding the
        // keyboard.
        switch (v.getId()) {
            case R.id.pinggulishi:
                // The history list opens only when the user is logged in. Otherwise DialogManager
                // shows its dialog instead.
                if (AppContext.isLogin()) {
                    startValuationList();
                } else {
                    DialogManager.dialog(getActivity());
                }
                break;
            case R.id.button_fast:
                showFastLayout();
                break;
            case R.id.button_precise:
                showPreciseLayout();
                break;
            case R.id.car_style_layout:
                chooseCarStyle();
                break;
            case R.id.car_time_layout:
                chooseCarTime();
                break;
            case R.id.car_place_layout:
                chooseCarPlace();
                break;
            case R.id.car_color_layout:
                chooseCarColor();
                break;
            case R.id.valuation_button:
                startValuation();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are told apart by requestCode alone, and each case acts only when data is
        // non-null.
        switch (requestCode) {
            //选择车型
            case 1:
                // Request code 1 matches chooseCarStyle. The style is kept in
                // AppContext.mQueryCarStyle for chooseCarTime. The registration date, mileage and
                // month count are cleared because the allowed registration range depends on the
                // style.
                if (data != null) {
                    JzgCarChooseStyle style = (JzgCarChooseStyle) data.getSerializableExtra("mQueryCarStyle");
                    if (style != null) {
                        AppContext.mQueryCarStyle = style;
                        requestMakeId = style.getBrandId();
                        requestModelId = style.getModeId();
                        requeststyleid = style.getId() + "";
                        car_style_text_show.setText(style.getFullName());
                        car_time_text_show.setText("");
                        mileage_edit.setText("");
                        mMonths = 0;
                        requestregdate = "";
                    }
                }
                break;
            case Constant.Valuation_Time_MSG:
                if (data != null) {
                    // These defaults apply only when the picker leaves an extra out.
                    int year = data.getIntExtra("year", 2015);
                    int monthOfYear = data.getIntExtra("month", 1);
                    // Months the car has been registered, counted from the month captured in
                    // onCreate; for a pick two years and two months back, (2) * 12 + (2) = 26.
                    // isFastFilled uses this as the mileage ceiling, so it must be reset whenever
                    // requestregdate is cleared.
                    mMonths = (mYear - year) * 12 + (mMonth - monthOfYear);
                    // The label shows year-month without zero padding, and the request date fixes
                    // the day to 01. A pick with month 3, for example, ends in -3-01.
                    car_time_text_show.setText(year + "-" + monthOfYear);
                    requestregdate = year + "-" + monthOfYear + "-01";
                }
                break;
            case Constant.QUERYCAR_REGION: // 选择城市
                if (data != null) {
                    // Both names pass through StringUtil.returnShi before they are compared, so a
                    // region whose province and city come back equal is shown once.
                    requestprovname = StringUtil.returnShi(data.getStringExtra("province"));
                    requestcityname = StringUtil.returnShi(data.getStringExtra("city"));
                    if (requestprovname.equals(requestcityname)) {
                        mRegion = requestprovname;
                    } else {
                        mRegion = requestprovname + "  " + requestcityname;
                    }
                    car_place_text_show.setText(mRegion);
                    // A missing id extra defaults to 0 and is stored as the text 0.
                    requestprovid = data.getIntExtra("mProvinceId", 0) + "";
                    requestcityid = data.getIntExtra("mCityId", 0) + "";
                }
                break;
            case ChooseCarColorActivity.CAR_COLOR_CODE: //颜色
                if (data != null) {
                    // The color string serves as both the label and the value sent, so whatever
                    // text the picker returns goes into the request unchanged.
                    requestcolor = data.getStringExtra("choose_car_color");
                    car_color_text_show.setText(requestcolor);
                }
                break;
        }
    }

    /**
     * Fast mode hides the detail-condition block and shows ksgz_img. Values already chosen in the
     * hidden block stay in their fields. Only isFast changes what is sent.
     */
    public void showFastLayout() {
        isFast = true;
        valuation_title.setText("快速评估");
        button_fast.setSelected(true);
        button_precise.setSelected(false);
        ksgz_img.setVisibility(View.VISIBLE);
        valuation_detail_condition_layout.setVisibility(View.GONE);
    }

    /**
     * Precise mode reveals the detail block, whose groups and invoice field feed getParams and
     * isFilled.
     */
    public void showPreciseLayout() {
        isFast = false;
        valuation_title.setText("精确评估");
        button_fast.setSelected(false);
        button_precise.setSelected(true);
        ksgz_img.setVisibility(View.GONE);
        valuation_detail_condition_layout.setVisibility(View.VISIBLE);
    }

    public void startValuation() {
        if (AppContext.isLogin()) {
            requestuid = AppContext.mLoginResultModels.getId();
        } else {
            requestuid = "";
        }
        // Mileage is read in both modes. The invoice price and option string are read only in
        // precise mode, just before validation.
        requestmileage = mileage_edit.getText().toString().trim();
        if (isFast) { //快速评估
            if (isFastFilled()) {
                valuationFastThread();
            }
        } else {//精确评估
            requestinvoiceprice = money_edit.getText().toString().trim();
            // If no group has been touched, this yields the six defaults
            // 11-01,12-01,13-01,14-01,15-01,16-01, joined by commas in a fixed order.
            requestoption = shiguDetail + "," + waiguanDetail + "," + neishiDetail + "," + fadongjiDetail + "," + yibiaoDetail + "," + baoyangDetail ;

            // Because of &&, isFilled runs only when the shared checks pass. The user therefore
            // sees one message at a time, with the shared fields first.
            if (isFastFilled() && isFilled()) {
                valuationThread();
            }

        }
    }


    public boolean isFastFilled() {
        // The checks run in order and stop at the first empty value with a toast. The mileage
        // ceiling is tested only after all four values are present.
        boolean result = false;
        if (TextUtils.isEmpty(requeststyleid)) {
            showMsgToast("请选择车型");
        } else if (TextUtils.isEmpty(requestregdate)) {
            showMsgToast("请选择上牌时间");
        } else if (TextUtils.isEmpty(requestmileage)) {
            showMsgToast("请输入里程");
        } else if (TextUtils.isEmpty(requestprovname) || TextUtils.isEmpty(requestcityname)) {
            showMsgToast("请选择地区");
        } else {
            // Mileage is compared with the month count from the registration date. At 26 months,
            // 26 is allowed and 27 is rejected. A registration in the current month gives 0, so
            // any positive mileage fails.
            double mileage = Double.parseDouble(requestmileage);
            if (mileage > mMonths) {
                showMsgToast("行驶里程请小于月均1万公里");
            } else {
                result = true;
            }
        }
        return result;
    }


    public boolean isFilled() {
        boolean result = false;
        if (TextUtils.isEmpty(requestcolor)) {
            showMsgToast("请选择车辆颜色");
        } else if (TextUtils.isEmpty(requestinvoiceprice)) {
            showMsgToast("请输入开票金额");
        } else {
            result = true;
        }
        return result;
    }

    public void valuationFastThread() {
        // The dialog opened here is closed only in mHandler, when one of the two result messages
        // arrives.
        toShowLoadingDialog();
        // The two R.id values serve as message codes that mHandler switches on, not as view
        // lookups.
        HttpServiceHelper.valuationFastThread(getActivity(), mHandler, getParamsFast(), R.id.comment_suc, R.id.comment_fail);
    }

    /**
     * 快速评估
     */
    public Map<String, String> getParamsFast() {
        // Returns the fields as strings plus a sign entry. The same entries are put a second time
        // into an Object map, which MD5Utils.getMD5Sign digests. The sign is added afterwards, so
        // it is not part of its own input. Any field added to one map must also be added to the
        // other.
        Map<String, String> map = new HashMap<String, String>();
        map.put("op", "GetValuationInfo");
        map.put("styleid", requeststyleid);
        map.put("sourcetype", requestsourcetype);
        map.put("provname", requestprovname);
        map.put("cityname", requestcityname);
        map.put("mileage", requestmileage);
        map.put("regdate", requestregdate);
        map.put("uid", requestuid);
        StringUtil.log("ValuationFragment", "快速估值提交的参数" + map.toString());

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("op", "GetValuationInfo");
        maps.put("styleid", requeststyleid);
        maps.put("sourcetype", requestsourcetype);
        maps.put("provname", requestprovname);
        maps.put("cityname", requestcityname);
        maps.put("mileage", requestmileage);
        maps.put("regdate", requestregdate);
        maps.put("uid", requestuid);
        map.put("sign", MD5Utils.getMD5Sign(maps));

        return map;
    }


    public void valuationThread() {
        toShowLoadingDialog();
        // Precise requests go through the same helper call as fast ones. Only the op value and the
        // extra fields from getParams differ.
        HttpServiceHelper.valuationFastThread(getActivity(), mHandler, getParams(), R.id.comment_suc, R.id.comment_fail);
    }

    /**
     * 精确评估
     */
    public Map<String, String> getParams() {
        // Adds color, transfer count, nature, invoice price and option to the fast set, and signs
        // the same way. Keys and values in the two maps must stay identical.
        Map<String, String> map = new HashMap<String, String>();
        map.put("op", "GetPreciseValuation");
        map.put("styleid", requeststyleid);
        map.put("sourcetype", requestsourcetype);
        map.put("provname", requestprovname);
        map.put("cityname", requestcityname);
        map.put("mileage", requestmileage);
        map.put("regdate", requestregdate);
        map.put("uid", requestuid);
        map.put("color", requestcolor);
        map.put("transfernum", requesttransfernum);
        map.put("nature", requestnature);
        map.put("invoiceprice", requestinvoiceprice);
        map.put("option", requestoption);

        StringUtil.log("ValuationFragment", "精确估值提交的参数" + map.toString());

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("op", "GetPreciseValuation");
        maps.put("styleid", requeststyleid);
        maps.put("sourcetype", requestsourcetype);
        maps.put("provname", requestprovname);
        maps.put("cityname", requestcityname);
        maps.put("mileage", requestmileage);
        maps.put("regdate", requestregdate);
        maps.put("uid", requestuid);
        maps.put("color", requestcolor);
        maps.put("transfernum", requesttransfernum);
        maps.put("nature", requestnature);
        maps.put("invoiceprice", requestinvoiceprice);
        maps.put("option", requestoption);
        map.put("sign", MD5Utils.getMD5Sign(maps));

        return map;
    }

    /**
     * 请求返回结果
     */
    private Handler mHandler = new Handler() {
        // Runs on the thread that created the fragment, because the Handler is built without a
        // Looper argument. The loading dialog is dismissed first for every message. On success the
        // reply is parsed and given the make and model ids from the last style pick, then passed
        // with the current isFast to the detail screen. isFast is read when the reply arrives, not
        // when the request went out.
        public void handleMessage(Message msg) {
            dismissLoadingDialog();
            switch (msg.what) {
                case R.id.comment_suc:
                    String sucMsg = (String) msg.obj;
                    if (JsonObjectImpl.isSuccess(getActivity(), sucMsg)) {
                        JsonObjectImpl jsonObjectImpl = new JsonObjectImpl();
                        ValuationDetail valuationDetail = jsonObjectImpl.parserValuationDetail(sucMsg);
                        valuationDetail.setMakeId(requestMakeId);
                        valuationDetail.setModelId(requestModelId);

                        Intent intent = new Intent(getActivity(), ValuationDetailActivity.class);
                        intent.putExtra("isFast", isFast);
                        intent.putExtra("valuationDetail", valuationDetail);
                        startActivity(intent);
                    }
                    break;
                // A failure only shows a toast. All inputs are kept, so the user can send again.
                case R.id.comment_fail:
                    showMsgToast("无法与服务器建立连接，请重试");
                    break;
            }
        }
    };

    /***
     * 选择车辆颜色
     */
    public void chooseCarColor() {
        Intent in = new Intent(getActivity(), ChooseCarColorActivity.class);
        in.putExtra("qita", true);
        // The chosen color comes back under CAR_COLOR_CODE and is read in onActivityResult.
        startActivityForResult(in, ChooseCarColorActivity.CAR_COLOR_CODE);

    }

    /***
     * 选择车型
     */
    public void chooseCarStyle() {
        Intent in = new Intent(getActivity(), CarReleaseIndexValuationActivity.class);
        // Request code 1 is the literal that onActivityResult checks for the style case.
        startActivityForResult(in, 1);
    }

    /***
     * 选择上牌时间
     */
    public void chooseCarTime() {
        // The time picker needs the style's year range, so it is offered only after a style has
        // been stored in AppContext.mQueryCarStyle. The bounds are split from the style's max and
        // min year strings into years and months.
        if (AppContext.mQueryCarStyle == null) {
            showMsgToast("请选择车型");
        } else {
            Intent in = new Intent(getActivity(), SheetTimeAty.class);
            in.putExtra("Maxyear", StringUtil.getYear4String(AppContext.mQueryCarStyle.getMaxYEAR()));
            in.putExtra("Minyear", StringUtil.getYear4String(AppContext.mQueryCarStyle.getMinYEAR()));
            in.putExtra("MaxMonth", StringUtil.getMonth4String(AppContext.mQueryCarStyle.getMaxYEAR()));
            in.putExtra("MinMonth", StringUtil.getMonth4String(AppContext.mQueryCarStyle.getMinYEAR()));
            // Passes the month captured in onCreate, the same month that mMonths is counted from.
            in.putExtra("CurMonth", mMonth);
            startActivityForResult(in, Constant.Valuation_Time_MSG);
        }
    }

    public void chooseCarPlace() {
        Intent intent = new Intent(getActivity(), RegionActivity.class);
        intent.putExtra("hideAllRegion", "hide");
        intent.putExtra("isValuation", true);
        // The pick comes back under QUERYCAR_REGION with province and city names and ids.
        startActivityForResult(intent, Constant.QUERYCAR_REGION);
    }

    public void startValuationList() {
        startActivity(new Intent(getActivity(), ValuationListActivity.class));
    }

    public void startLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    public void showMsgToast(String msg) {
        // A null message is shown as an empty toast instead of being passed on.
        if (msg == null) {
            msg = "";
        }
        ShowDialogTool.showCenterToast(getActivity(), msg);
    }

    public void toShowLoadingDialog() {
        ShowDialogTool.showLoadingDialog(getActivity());
    }

    public void dismissLoadingDialog() {
        ShowDialogTool.dismissLoadingDialog();
    }

    /**
     * These values are used in requestoption until the matching radio group changes. MyOnCheck
     * then replaces each one with the checked button's tag as text.
     */
    private String shiguDetail="11-01";
    private String waiguanDetail="12-01";
    private String neishiDetail="13-01";
    private String fadongjiDetail="14-01";
    private String yibiaoDetail="15-01";
    private String baoyangDetail="16-01";

    /**
     * 监听
     */
    public class MyOnCheck implements RadioGroup.OnCheckedChangeListener {

        /**
         * Ignores checkedId and asks the group for its checked button, then finds that button in
         * the fragment's root view. The transfer count and the six detail strings take the
         * button's tag. The nature takes its displayed text, so the label wording is what gets
         * sent.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (group.getId()) {
                case R.id.guohu_raidogroup://过户
                    final int guohuId = group.getCheckedRadioButtonId();
                    RadioButton guohu_radio = (RadioButton) view.findViewById(guohuId);
                    requesttransfernum = guohu_radio.getTag() + "";
                    break;

                case R.id.shiyongxingzhi_group://使用性质
                    final int shiyongxingzhiId = group.getCheckedRadioButtonId();
                    RadioButton shiyongxingzhi_radio = (RadioButton) view.findViewById(shiyongxingzhiId);
                    requestnature = shiyongxingzhi_radio.getText() + "";
                    break;
                case R.id.shigu_radiogroup:
                    final int shiguId = group.getCheckedRadioButtonId();
                    RadioButton shigu_radio = (RadioButton) view.findViewById(shiguId);
                    // The six detail groups each write one slot of requestoption, in this order.
                    shiguDetail = shigu_radio.getTag()+"";
                    break;

                case R.id.waiguan_radiogroup:
                    final int waiguanId = group.getCheckedRadioButtonId();
                    RadioButton waiguan_radio = (RadioButton) view.findViewById(waiguanId);
                    waiguanDetail = waiguan_radio.getTag()+"";
                    break;
                case R.id.neishi_radiogroup:
                    final int neishiId = group.getCheckedRadioButtonId();
                    RadioButton neishi_radio = (RadioButton) view.findViewById(neishiId);
                    neishiDetail = neishi_radio.getTag()+"";
                    break;
                case R.id.fadongji_radiogroup:
                    final int fadongjiId = group.getCheckedRadioButtonId();
                    RadioButton fadongji_radio = (RadioButton) view.findViewById(fadongjiId);
                    fadongjiDetail = fadongji_radio.getTag()+"";
                    break;
                case R.id.yibiao_radiogroup:
                    final int yibiaoId = group.getCheckedRadioButtonId();
                    RadioButton yibiao_radio = (RadioButton) view.findViewById(yibiaoId);
                    yibiaoDetail = yibiao_radio.getTag()+"";
                    break;
                case R.id.baoyang_radiogroup:
                    final int baoyangId = group.getCheckedRadioButtonId();
                    RadioButton baoyang_radio = (RadioButton) view.findViewById(baoyangId);
                    baoyangDetail = baoyang_radio.getTag()+"";
                    break;
            }
        }
    }
}
