/*
 * Shows a pick list of either down-payment ratios or loan terms, chosen by the int extra
 * "downordeadline", and returns the picked entry's label and number to the caller. init fills the
 * adapter from one label array; onItemClick reads the label and number at the tapped position,
 * puts them in a result intent and finishes.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife.tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首付比例 / 贷款期限 选择界面
 *
 */
public class DownPaymentActivity extends BaseActivity  implements AdapterView.OnItemClickListener{

    @Bind(R.id.listview)
    ListView listview;
    ArrayAdapter<String> adapter;
    List<String> list = null;
    /**
     * downpayment and downpaymentId are parallel arrays, so position 2 gives "五成" and 5.
     */
    String[] downpayment = {
            "三成",
            "四成",
            "五成",
            "六成",
            "七成",
            "八成",
            "九成"
    };
    int[] downpaymentId = {
            3,
            4,
            5,
            6,
            7,
            8,
            9
    };
    /**
     * deadline and deadlineId are parallel as well, so position 0 gives "12个月" and 12.
     */
    String[] deadline = {
            "12个月",
            "24个月",
            "36个月",
            "48个月",
            "60个月"
    };
    int[] deadlineId = {
            12,
            24,
            36,
            48,
            60
    };
    /**
     * A value equal to YuedaiActivity.downpayment means ratios, and any other value shows loan
     * terms.
     */
    private int downordeadline = YuedaiActivity.downpayment; // 首付比例，其它 贷款期限
    private int downordeadlineId;
    private String downordeadlineName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carlive_yuedai_downpayment_layout);
        ButterKnife.bind(this);
        init();
    }

    public void yuedai_downpayment_back(View v) {
        finish();
    }

    @Override
    public void init() {
        super.init();

        // A missing extra falls back to the down-payment list.
        downordeadline = getIntent().getIntExtra("downordeadline", YuedaiActivity.downpayment);

        list = new ArrayList<String>();
        if (downordeadline == YuedaiActivity.downpayment) {
            //首付比例
            for (int i = 0; i < downpayment.length; i++) {
                list.add(downpayment[i]);
            }
        } else {
            //贷款期限
            for (int i = 0; i < deadline.length; i++) {
                list.add(deadline[i]);
            }
        }
        // Each string is placed in the downpayment_text view of an item_downpayment_list row.
        adapter = new ArrayAdapter<String>(DownPaymentActivity.this, R.layout.item_downpayment_list, R.id.downpayment_text, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list was filled from the same array chosen here, so position stays within its
        // bounds.
        if (downordeadline == YuedaiActivity.downpayment) {
            //首付比例
            downordeadlineName = downpayment[position];
            downordeadlineId = downpaymentId[position];
        } else {
            downordeadlineName = deadline[position];
            downordeadlineId = deadlineId[position];
        }
        Intent in = new Intent();
        in.putExtra("downordeadlineName", downordeadlineName);
        in.putExtra("downordeadlineId", downordeadlineId);
        // The result code is the mode value itself rather than a fixed code, which lets the caller
        // tell which picker answered.
        setResult(downordeadline, in);
        finish();
    }
}
