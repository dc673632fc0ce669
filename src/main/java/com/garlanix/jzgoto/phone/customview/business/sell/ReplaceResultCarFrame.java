/*
 * Inflates a fixed layout into this vertical LinearLayout and fills its two text views from one
 * CarStyleList entry, optionally showing a divider line below them.
 */
package com.garlanix.jzgoto.phone.customview.business.sell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.models.business.sell.RequestDealersMsgResultModels;

/**
 * 申请的一款新车：车型全称与新车指导价，下方可带分隔线。
 */
public class ReplaceResultCarFrame extends LinearLayout {

	private TextView mTvFullName;
	private TextView mTvPrice;
	private View mLine;

	public ReplaceResultCarFrame(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_replace_result_car_frame, this);
		setOrientation(VERTICAL);
		mTvFullName = (TextView) findViewById(R.id.tv_replace_result_car_fullname);
		mTvPrice = (TextView) findViewById(R.id.tv_replace_result_car_price);
		mLine = findViewById(R.id.view_replace_result_car_line);
	}

	public void setCarStyleShow(RequestDealersMsgResultModels.CarStyleList style, boolean showLine) {
		mTvFullName.setText(style.getFullName());
		// E.g. a NowMsrp of 12.5 shows 新车指导价：12.5万.
		mTvPrice.setText("新车指导价：" + style.getNowMsrp() + "万");
		// GONE removes the line's space as well as hiding it.
		mLine.setVisibility(showLine ? View.VISIBLE : View.GONE);
	}
}
