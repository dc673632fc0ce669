/*
 * Adapts a list of news entries to rows showing a picture, loaded through Universal Image Loader,
 * plus the title and date as text. Rows are recycled with a ViewHolder kept in the view tag, so
 * each inflated row looks up its views only once.
 */
package com.garlanix.jzgoto.phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.CarLifeNewsList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 车市头条列表：图片、标题与日期。
 */
public class CarLifeNewsListAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied; changes to this list appear only after the adapter is
	 * notified.
	 */
	private List<CarLifeNewsList.ListEntity> list;
	private LayoutInflater inflater;

	public CarLifeNewsListAdapter(Context context, List<CarLifeNewsList.ListEntity> list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_carlife_news, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.item_carlife_news_img);
			holder.title = (TextView) convertView.findViewById(R.id.item_carlife_news_title);
			holder.date = (TextView) convertView.findViewById(R.id.item_carlife_news_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CarLifeNewsList.ListEntity entity = list.get(position);
		// Called for every row, recycled or new, so the loader ties the ImageView to this row's
		// URL and a recycled row does not keep the earlier entry's picture.
		ImageLoader.getInstance().displayImage(entity.getImg(), holder.img, AppContext.mOptions);
		holder.title.setText(entity.getTitle());
		holder.date.setText(entity.getDate());
		return convertView;
	}

	/**
	 * Non-static inner class, so each holder keeps a reference to the adapter.
	 */
	private class ViewHolder {
		ImageView img;
		TextView title;
		TextView date;
	}
}
