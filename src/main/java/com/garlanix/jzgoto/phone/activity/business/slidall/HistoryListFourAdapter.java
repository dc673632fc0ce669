/*
 * Read-only list adapter for history rows that each show a question text, a review-status badge
 * and a date. setShowData replaces the rows and addShowData appends more, each followed by
 * notifyDataSetChanged. getView then binds each visible row, reusing recycled views through a
 * holder kept in the view's tag and turning the status text into a background drawable.
 */
package com.garlanix.jzgoto.phone.activity.business.slidall;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistoryListFourAdapter extends BaseAdapter {

	private final List<ListFourBean> list = new ArrayList<ListFourBean>();
	private Activity mAct;

	public HistoryListFourAdapter(Activity act) {
		this.mAct = act;
	}

	public void setShowData(List<ListFourBean> datas) {
		list.clear();
		list.addAll(datas);
		notifyDataSetChanged();
	}

	public void addShowData(List<ListFourBean> datas) {
		list.addAll(datas);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HandItem hold = null;
		// A new row inflates the layout and caches its three text views in the holder. A recycled
		// row reads the holder back from its tag, so the view lookups run once per view rather
		// than once per bind.
		if (null == convertView) {
			convertView = LayoutInflater.from(mAct).inflate(R.layout.item_history_list_four_layout, null);
			hold = new HandItem();
			convertView.setTag(hold);

			hold.tvQuesition = (TextView) convertView.findViewById(R.id.tv_item_list_four_quesition);
			hold.tvStatus = (TextView) convertView.findViewById(R.id.tv_item_list_four_status);
			hold.tvDate = (TextView) convertView.findViewById(R.id.tv_item_list_four_date);
		} else {
			hold = (HandItem) convertView.getTag();
		}
		ListFourBean item = (ListFourBean) getItem(position);
		hold.tvQuesition.setText(item.quesition);
		String status = item.status;
		// The badge comes only from the background, so the text is cleared; for example status 已审核
		// selects the yishenhe drawable.
		if (!TextUtils.isEmpty(status)) {
			hold.tvStatus.setText("");
			if ("未审核".equals(status)) {
				hold.tvStatus.setBackgroundResource(R.drawable.weishenhe);
			} else if ("审核未通过".equals(status)) {
				hold.tvStatus.setBackgroundResource(R.drawable.weitongguo);
			} else if ("已审核".equals(status)) {
				hold.tvStatus.setBackgroundResource(R.drawable.yishenhe);
			}
		} else {
			// Background 0 removes the badge, so a recycled row does not keep the one from its
			// previous item.
			hold.tvStatus.setText("");
			hold.tvStatus.setBackgroundResource(0);
		}
		hold.tvDate.setText(item.date);
		return convertView;
	}

	private class HandItem {
		TextView tvQuesition, tvStatus, tvDate;
	}

	public static class ListFourBean implements Serializable {
		public String quesition;
		public String status;
		public String date;
		public Object mObj;
		public boolean editStatus = true;
	}

}
