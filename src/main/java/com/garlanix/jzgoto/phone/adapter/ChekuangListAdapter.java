/*
 * Shows each string of a fixed array as one text row, reusing the recycled row whenever the list
 * view hands one back.
 */
package com.garlanix.jzgoto.phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;

/**
 * 精确评估的具体车况：每行一条车况说明。
 */
public class ChekuangListAdapter extends BaseAdapter {

	private String[] items;
	private LayoutInflater inflater;

	public ChekuangListAdapter(Context context, String[] items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// An empty array gives an empty list.
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_chekuang_list, null);
		}
		((TextView) convertView.findViewById(R.id.item_chekuang_text)).setText(items[position]);
		// The text view is looked up again on every call, since no holder is stored in the view
		// tag.
		return convertView;
	}
}
