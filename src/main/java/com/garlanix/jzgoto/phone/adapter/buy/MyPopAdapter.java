/*
 * Adapts a list of PopListDataModel entries to rows that are a single TextView, taking each row's
 * text and colour resource from its model. The list starts empty, so the count is 0 until
 * setListData supplies data.
 */
package com.garlanix.jzgoto.phone.adapter.buy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.models.business.buy.PopListDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出列表：每行显示文字，颜色取该行的颜色资源（选中项为蓝色）。
 */
public class MyPopAdapter extends BaseAdapter {

	private Context mContext;
	private List<PopListDataModel> mList = new ArrayList<PopListDataModel>();

	public MyPopAdapter(Context context) {
		mContext = context;
	}

	public void setListData(List<PopListDataModel> list) {
		// The list is kept by reference, not copied.
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_buy_car_pop, null);
		}
		// The row layout's root must be a TextView for this cast to succeed.
		TextView text = (TextView) convertView;
		PopListDataModel model = mList.get(position);
		text.setText(model.getText());
		// getTextColor gives a colour resource id, which getColor resolves to the actual colour
		// value.
		text.setTextColor(mContext.getResources().getColor(model.getTextColor()));
		return convertView;
	}
}
