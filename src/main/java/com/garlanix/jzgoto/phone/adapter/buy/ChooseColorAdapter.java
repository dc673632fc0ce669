/*
 * Lists colours as rows with a swatch image and a name. The name array and the drawable resource
 * array are matched by index, and the name array alone sets the row count.
 */
package com.garlanix.jzgoto.phone.adapter.buy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;

/**
 * 颜色列表：每行一个色块和颜色名，两个数组按下标对应。
 */
public class ChooseColorAdapter extends BaseAdapter {

	private String[] mColorStr;
	private int[] mColor;
	private LayoutInflater mInflater;

	public ChooseColorAdapter(String[] colorStr, int[] color, Context context) {
		mColorStr = colorStr;
		mColor = color;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count comes from the names only, so mColor must hold at least as many entries, or
		// getView throws ArrayIndexOutOfBoundsException for the extra rows.
		return mColorStr.length;
	}

	@Override
	public Object getItem(int position) {
		return mColorStr[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_car_color, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.item_car_color_img);
			holder.text = (TextView) convertView.findViewById(R.id.item_car_color_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// mColor holds resource ids, so setImageResource loads each swatch from resources.
		holder.img.setImageResource(mColor[position]);
		holder.text.setText(mColorStr[position]);
		return convertView;
	}

	static class ViewHolder {
		ImageView img;
		TextView text;
	}
}
