/*
 * Lets the user pick a city and look up a standard text for it. Tapping the city row opens
 * RegionSellActivity for a result, and onActivityResult stores the chosen city ID in mCityId and
 * shows the region name. The query button refuses to send while mCityId still holds the "0"
 * sentinel. Otherwise it asks CarLifeService for the data, tagging the request with
 * tools_xq_city_request. The service answers through onRequestSuccess or onRequestFault, which
 * match on that tag and either reveal the result views or show a no-connection toast.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife.tools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.business.sell.citychoose.RegionSellActivity;
import com.garlanix.jzgoto.phone.models.business.carlife.ToolsXQCityQueryParams;
import com.garlanix.jzgoto.phone.models.business.carlife.ToolsXQCityQueryResult;
import com.garlanix.jzgoto.phone.services.business.carlife.CarLifeService;
import com.garlanix.jzgoto.phone.services.common.OnRequestFinishListener;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;

/**
 * 限迁限行-限迁城市
 */
public class XianqianCityFragment extends Fragment implements View.OnClickListener, OnRequestFinishListener {

    //地区查询
    private static final int TO_REGION_CODE = 2001;

    private RelativeLayout mCityBtn;
    private Button mQueryBtn;
    private TextView mCityText;
    private LinearLayout mResultLayout;
    private ImageView mResultLine;
    private TextView mResultText, mPfbzResult;


    //城市ID，"0"表示未选择
    private String mCityId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tools_xianqian_city, null);
        init(rootView);
        return rootView;
    }

    /**
     * Looks up every view and wires the two clickable ones to onClick. The request callbacks below
     * use these fields, so this must run in onCreateView before any query can be sent.
     */
    private void init(View rootView) {
        mCityBtn = (RelativeLayout) rootView.findViewById(R.id.tools_xianqian_city_Btn);
        mCityBtn.setOnClickListener(this);
        mQueryBtn = (Button) rootView.findViewById(R.id.tools_xianqian_city_query_Btn);
        mQueryBtn.setOnClickListener(this);
        mCityText = (TextView) rootView.findViewById(R.id.tools_xianqian_city_choose);
        mResultLayout = (LinearLayout) rootView.findViewById(R.id.tools_xianqian_city_resultLayout);
        mResultLine = (ImageView) rootView.findViewById(R.id.tools_xianqian_city_result_line);
        mResultText = (TextView) rootView.findViewById(R.id.tools_xianqian_city_result_text);
        mPfbzResult = (TextView) rootView.findViewById(R.id.tools_xianqian_city_result);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tools_xianqian_city_Btn:
                Intent in = new Intent(getActivity(), RegionSellActivity.class);
                in.putExtra("hideAllRegion", "hideAllRegion");
                // TO_REGION_CODE ties the reply to the matching branch in onActivityResult.
                startActivityForResult(in, TO_REGION_CODE);
                break;
            case R.id.tools_xianqian_city_query_Btn:
                //查询限迁城市
                if ("0".equals(mCityId)) {
                    ShowDialogTool.showCenterToast(getActivity(), "请选择城市！");
                } else {
                    toRequestXQCity();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TO_REGION_CODE://地区请求
                if (data != null) {
                    String province = data.getStringExtra("province");
                    String city = data.getStringExtra("city");
                    // A reply without "mCityId" yields 0, which becomes the "0" sentinel and keeps
                    // the query button blocked.
                    int cityId = data.getIntExtra("mCityId", 0);
                    int provinceId = data.getIntExtra("mProvinceId", 0);
                    mCityId = String.valueOf(cityId);
                    //北京,天津等直辖市
                    if (city.equals(province)) {
                        mCityText.setText(province);
                    } else {
                        // When the names differ, both are shown with a space between them, e.g.
                        // province "A" and city "B" give "A B".
                        mCityText.setText(province + " " + city);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void toRequestXQCity() {
        ToolsXQCityQueryParams param = new ToolsXQCityQueryParams();
        param.cityId = mCityId;
        // The response class and the tools_xq_city_request ID are handed to the service. That ID
        // comes back as msg.what, and it is how both callbacks below pick this request out.
        new CarLifeService(getActivity(), this).toRequestToolsXQCity(param, ToolsXQCityQueryResult.class, R.id.tools_xq_city_request);
    }


    @Override
    public void onRequestSuccess(Message msg) {
        switch (msg.what) {
            case R.id.tools_xq_city_request:
                // The object for this request ID is expected to be the ToolsXQCityQueryResult
                // class passed in toRequestXQCity.
                ToolsXQCityQueryResult result = (ToolsXQCityQueryResult) msg.obj;
                // The result layout, divider and label are made visible only on success. A later
                // failure leaves the earlier result on screen, because the fault branch does not
                // touch these views.
                mResultLayout.setVisibility(View.VISIBLE);
                mResultLine.setVisibility(View.VISIBLE);
                mResultText.setVisibility(View.VISIBLE);
                mPfbzResult.setText(result.getCityStandar());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFault(Message msg) {
        switch (msg.what) {
            case R.id.tools_xq_city_request:
                // Every failure of this request shows the same no-connection string, whatever the
                // cause.
                ShowDialogTool.showCenterToast(getActivity(), getResources().getString(R.string.error_noConnect));
                break;
            default:
                break;
        }
    }
}
