/*
 * Adapts a question's comment list to rows showing a round avatar loaded by Universal Image
 * Loader, the user number, the date and the content. The content is URL-decoded before display.
 * Rows are recycled with a ViewHolder stored in the view tag.
 */
package com.garlanix.jzgoto.phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.CarLifeQuestionDetailList;
import com.garlanix.jzgoto.phone.view.circularimage.CircularImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URLDecoder;
import java.util.List;

/**
 * 提问详情里的评论：头像、用户、时间与内容（内容经过 URL 编码）。
 */
public class QuestionDetailListAdapter extends BaseAdapter {

	private List<CarLifeQuestionDetailList.CommentListEntity> list;
	private LayoutInflater inflater;

	public QuestionDetailListAdapter(Context context, List<CarLifeQuestionDetailList.CommentListEntity> list) {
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
			convertView = inflater.inflate(R.layout.item_question_comment, null);
			holder = new ViewHolder();
			holder.icon = (CircularImageView) convertView.findViewById(R.id.item_question_comment_icon);
			holder.username = (TextView) convertView.findViewById(R.id.item_question_comment_username);
			holder.time = (TextView) convertView.findViewById(R.id.item_question_comment_time);
			holder.content = (TextView) convertView.findViewById(R.id.item_question_comment_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CarLifeQuestionDetailList.CommentListEntity entity = list.get(position);
		// Avatars use AppContext.mUserImgOptions rather than the mOptions used for pictures in the
		// news list.
		ImageLoader.getInstance().displayImage(entity.getImages(), holder.icon, AppContext.mUserImgOptions);
		holder.username.setText(entity.getUserNumber());
		holder.time.setText(entity.getDate());
		// URLDecoder turns '+' into a space and each %XX escape into its byte, so "a%20b+c" shows
		// as "a b c". A '%' that is not followed by two hex digits makes it throw
		// IllegalArgumentException. This one-argument form decodes with the platform default
		// charset.
		holder.content.setText(URLDecoder.decode(entity.getContent()));
		return convertView;
	}

	private class ViewHolder {
		CircularImageView icon;
		TextView username;
		TextView time;
		TextView content;
	}
}
