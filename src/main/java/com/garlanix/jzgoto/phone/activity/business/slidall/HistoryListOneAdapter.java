/*
 * List adapter for car history rows: a picture, full name, a release time, mileage and city line,
 * a price and a seller-type badge. setShowData replaces the rows, addShowData appends and
 * delItemByPosition drops one, each followed by notifyDataSetChanged. getView reuses recycled
 * views through a holder kept in the tag, loads pictures through the shared ImageLoader with
 * AppContext.mOptions and formats the price with checkStr.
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

public class HistoryListOneAdapter extends BaseAdapter {

	private final List<ListOneBean> list = new ArrayList<ListOneBean>();
	private Activity mAct;

	public HistoryListOneAdapter(Activity act) {
		this.mAct = act;
	}

	public void setShowData(List<ListOneBean> datas) {
		list.clear();
		list.addAll(datas);
		notifyDataSetChanged();
	}

	public void addShowData(List<ListOneBean> datas) {
		list.addAll(datas);
		notifyDataSetChanged();
	}

	/**
	 * Removes only when position is below the current size; a position at or past the end changes
	 * nothing and sends no notification.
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
			convertView = LayoutInflater.from(mAct).inflate(R.layout.item_history_list_one_layout, null);
			hold = new HandItem();
			convertView.setTag(hold);
			hold.imgPic = (ImageView) convertView.findViewById(R.id.img_item_history_one_show);
			hold.tvFullname = (TextView) convertView.findViewById(R.id.tv_item_history_one_fullname);
			hold.tvTimeMileCity = (TextView) convertView.findViewById(R.id.tv_item_history_one_time_mile_city);
			hold.tvPrice = (TextView) convertView.findViewById(R.id.tv_item_history_one_price);
			hold.tvPerson = (TextView) convertView.findViewById(R.id.tv_item_history_one_person);
		} else {
			hold = (HandItem) convertView.getTag();
		}
		ListOneBean item = (ListOneBean) getItem(position);
		// An empty picPath shows the placeholder car directly, starts no image load and drops the
		// load a recycled row still has under way.
		if (TextUtils.isEmpty(item.picPath)) {
			ImageLoader.getInstance().cancelDisplayTask(hold.imgPic);
			hold.imgPic.setImageResource(R.drawable.no_car);
		} else {
			ImageLoader.getInstance().displayImage(item.picPath, hold.imgPic, AppContext.mOptions);
		}
		hold.tvFullname.setText(item.fullName);
		// The three fields are joined with slashes and no unit, for example A/3.5/B.
		hold.tvTimeMileCity.setText(item.releaseTime + "/" + item.mileage + "/" + item.cityName);
		hold.tvPrice.setText(checkStr(item.sellPrice));

		// Only the value 2 selects the business badge; anything else, null and empty included,
		// shows the personal one. Both branches set text, background and colour, so a recycled row
		// keeps nothing of the other style.
		if (!TextUtils.isEmpty(item.personalBusiness) && "2".equals(item.personalBusiness)) {
			hold.tvPerson.setText("商家");
			hold.tvPerson.setBackgroundResource(R.drawable.shangjia);
			hold.tvPerson.setTextColor(mAct.getResources().getColor(R.color.text_item_business));
		} else {
			hold.tvPerson.setText("个人");
			hold.tvPerson.setBackgroundResource(R.drawable.geren);
			hold.tvPerson.setTextColor(mAct.getResources().getColor(R.color.text_item_personal));
		}
		return convertView;
	}

	/**
	 * Empty text or any value that parses to zero, such as 0 or 0.00, gives 暂无; otherwise 万 is
	 * appended, so 12.5 becomes 12.5万. The text must be numeric, because Double.valueOf throws
	 * NumberFormatException otherwise.
	 */
	private String checkStr(String str) {
		if (TextUtils.isEmpty(str) || Double.valueOf(str) == 0) {
			return "暂无";
		}
		return str + "万";
	}

	/**
	 * Holder stored in each row's tag by getView so recycled rows skip the view lookups.
	 */
	private class HandItem {
		ImageView imgPic;
		TextView tvFullname, tvTimeMileCity, tvPrice, tvPerson;
	}

	public static class ListOneBean implements Serializable {
		private static final long serialVersionUID = 1L;
		public String picPath;
		public String fullName;
		public String releaseTime;
		public String mileage;
		public String cityName;
		public String sellPrice;
		public String personalBusiness;
		public String sourceFrom;
		public String id;
		public Object mObj;
	}

}
