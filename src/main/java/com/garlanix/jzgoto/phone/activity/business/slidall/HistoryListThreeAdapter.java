/*
 * List adapter for car history rows showing a picture, full name, a release time, mileage and city
 * line, a price and a time; the seller-type view is always hidden. setShowData replaces the rows
 * and addShowData appends, each followed by notifyDataSetChanged. getView reuses recycled views
 * through a tag-stored holder and loads pictures through the shared ImageLoader with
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

public class HistoryListThreeAdapter extends BaseAdapter {

	private final List<ListThreeBean> list = new ArrayList<ListThreeBean>();
	private Activity mAct;

	public HistoryListThreeAdapter(Activity act) {
		this.mAct = act;
	}

	public void setShowData(List<ListThreeBean> datas) {
		list.clear();
		list.addAll(datas);
		notifyDataSetChanged();
	}

	public void addShowData(List<ListThreeBean> datas) {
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
		if (null == convertView) {
			// A new row inflates the layout and caches its six views in the holder; recycled rows
			// take the holder back from the tag.
			convertView = LayoutInflater.from(mAct).inflate(R.layout.item_history_list_three_layout, null);
			hold = new HandItem();
			convertView.setTag(hold);
			hold.imgShow = (ImageView) convertView.findViewById(R.id.img_item_history_three_show);
			hold.tvFullName = (TextView) convertView.findViewById(R.id.tv_item_history_three_fullname);
			hold.tvPerson = (TextView) convertView.findViewById(R.id.tv_item_history_three_person);
			hold.tvTimeMileCity = (TextView) convertView.findViewById(R.id.tv_item_history_three_time_mile_city);
			hold.tvSellPrice = (TextView) convertView.findViewById(R.id.tv_item_history_three_price);
			hold.tvTime = (TextView) convertView.findViewById(R.id.tv_item_history_three_time);
		} else {
			hold = (HandItem) convertView.getTag();
		}
		ListThreeBean item = (ListThreeBean) getItem(position);
		if (TextUtils.isEmpty(item.picPath)) {
			hold.imgShow.setImageResource(R.drawable.no_car);
		} else {
			ImageLoader.getInstance().displayImage(item.picPath, hold.imgShow, AppContext.mOptions);
		}
		hold.tvFullName.setText(item.fullName);
		// Joined with slashes and no mileage unit, for example A/3.5/B.
		hold.tvTimeMileCity.setText(item.releaseTime + "/" + item.mileage + "/" + item.cityName);
		hold.tvSellPrice.setText(checkStr(item.sellPrice));
		hold.tvTime.setText(item.time);
		// The seller-type badge is hidden on every row, whatever the item holds.
		hold.tvPerson.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * Empty text or a value that parses to zero gives 暂无; anything else gets 万 appended, so 8
	 * becomes 8万. Non-numeric text makes Double.valueOf throw NumberFormatException.
	 */
	private String checkStr(String str) {
		if (TextUtils.isEmpty(str) || Double.valueOf(str) == 0) {
			return "暂无";
		}
		return str + "万";
	}

	/**
	 * Holder kept in each row's tag so getView can rebind a recycled row without searching its
	 * layout.
	 */
	private class HandItem {
		ImageView imgShow;
		TextView tvFullName, tvPerson, tvTimeMileCity, tvSellPrice, tvTime;
	}

	public static class ListThreeBean implements Serializable {
		private static final long serialVersionUID = 1L;
		public String picPath;
		public String fullName;
		public String releaseTime;
		public String mileage;
		public String cityName;
		public String sellPrice;
		public String time;
		public String personBusiness;
		public String id;
		public Object mObj;
	}
}
