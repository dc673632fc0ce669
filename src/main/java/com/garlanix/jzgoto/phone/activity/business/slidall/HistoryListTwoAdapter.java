/*
 * List adapter for car history rows showing a picture, full name, a release time, mileage and city
 * line, a price and a time. setShowData replaces the rows, addShowData appends and
 * delItemByPosition removes one, each followed by notifyDataSetChanged. getView reuses recycled
 * views through a tag-stored holder and loads pictures through the shared ImageLoader with
 * AppContext.mOptions.
 */
package com.garlanix.jzgoto.phone.activity.business.slidall;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistoryListTwoAdapter extends BaseAdapter {

	private final List<ListTwoBean> list = new ArrayList<ListTwoBean>();
	private Activity mAct;

	public HistoryListTwoAdapter(Activity act) {
		this.mAct = act;
	}

	public void setShowData(List<ListTwoBean> datas) {
		list.clear();
		list.addAll(datas);
		notifyDataSetChanged();
	}

	public void addShowData(List<ListTwoBean> datas) {
		list.addAll(datas);
		notifyDataSetChanged();
	}

	/**
	 * A position at or past the end of the list is ignored, with no removal and no notification.
	 */
	public void delItemByPosition(int position) {
		if (list.size() > position) {
			list.remove(position);
			notifyDataSetChanged();
		}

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
		if (null == convertView) {
			// Inflated once per new row; the holder in the tag then gives recycled rows their five
			// views.
			convertView = LayoutInflater.from(mAct).inflate(R.layout.item_history_list_two_layout, null);
			hold = new HandItem();
			convertView.setTag(hold);
			hold.imgShow = (ImageView) convertView.findViewById(R.id.img_item_history_two_show);
			hold.tvFullName = (TextView) convertView.findViewById(R.id.tv_item_history_two_fullname);
			hold.tvTimeMileCity = (TextView) convertView.findViewById(R.id.tv_item_history_two_time_mile_city);
			hold.tvSellPrice = (TextView) convertView.findViewById(R.id.tv_item_history_two_price);
			hold.tvTime = (TextView) convertView.findViewById(R.id.tv_item_history_two_time);
		} else {
			hold = (HandItem) convertView.getTag();
		}
		ListTwoBean item = (ListTwoBean) getItem(position);
		if (TextUtils.isEmpty(item.picPath)) {
			hold.imgShow.setImageResource(R.drawable.no_car);
		} else {
			ImageLoader.getInstance().displayImage(item.picPath, hold.imgShow, AppContext.mOptions);
		}
		hold.tvFullName.setText(item.fullName);
		// Unlike the sibling adapters this line adds the 万公里 unit after mileage, so R, 3.2 and C
		// become R/3.2万公里/C.
		hold.tvTimeMileCity.setText(item.releaseTime + "/" + item.mileage + "万公里/" + item.cityName);
		hold.tvSellPrice.setText(checkStr(item.sellPrice));
		hold.tvTime.setText(item.time);
		return convertView;
	}

	/**
	 * Empty text or a value parsing to zero, such as 0.0, shows 暂无; any other number gets 万
	 * appended, like 15 to 15万. Non-numeric text makes Double.valueOf throw NumberFormatException.
	 */
	private String checkStr(String str) {
		if (TextUtils.isEmpty(str) || Double.valueOf(str) == 0) {
			return "暂无";
		}
		return str + "万";
	}

	private class HandItem {
		ImageView imgShow;
		TextView tvFullName, tvSellPrice, tvTimeMileCity, tvTime;
	}

	/**
	 * Serializable row data; getView reads picPath through time.
	 */
	public static class ListTwoBean implements Serializable {
		private static final long serialVersionUID = 1L;
		public String picPath;
		public String fullName;
		public String releaseTime;
		public String mileage;
		public String cityName;
		public String sellPrice;
		public String time;
		public String id;
		public Object mObj;
	}

}
