/*
 * Adapts the question list to rows of title, content and date text. It holds the caller's list by
 * reference and recycles each row's ViewHolder through the view tag.
 */
package com.garlanix.jzgoto.phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.models.CarLifeQuestionList;

import java.util.List;

/**
 * 寻车问诊列表：标题、内容与提问日期。
 */
public class QuestionListAdapter extends BaseAdapter {

	private List<CarLifeQuestionList.InvitationlistEntity> list;
	private LayoutInflater inflater;

	public QuestionListAdapter(Context context, List<CarLifeQuestionList.InvitationlistEntity> list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		// The count follows the list's current size, so entries added later appear once the
		// adapter is notified.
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

	/**
	 * A new row inflates the layout and keeps its three text views in a holder; a recycled row
	 * takes the holder from its tag. Either way, all three fields are overwritten for every
	 * position, so nothing from the previous entry remains.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_carlife_question, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.item_carlife_question_title);
			holder.content = (TextView) convertView.findViewById(R.id.item_carlife_question_content);
			holder.date = (TextView) convertView.findViewById(R.id.item_carlife_question_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CarLifeQuestionList.InvitationlistEntity entity = list.get(position);
		holder.title.setText(entity.getInvitationTitle());
		holder.content.setText(entity.getInvitationContent());
		holder.date.setText(entity.getInviationDate());
		return convertView;
	}

	private class ViewHolder {
		TextView title;
		TextView content;
		TextView date;
	}
}
