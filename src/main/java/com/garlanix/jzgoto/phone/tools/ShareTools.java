package com.garlanix.jzgoto.phone.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.business.buy.ShareModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

/**
 * 分享面板：底部弹出，显示要分享的图片、标题、文字与链接；点“分享”交给系统的分享列表。
 */
public class ShareTools implements View.OnClickListener {

	private Activity mActivity;
	private Dialog mBoard;
	private ShareModel mShareModel;

	public ShareTools(Activity activity) {
		mActivity = activity;
	}

	public void openShareBoard(ShareModel shareModel) {
		mShareModel = shareModel;
		if (mBoard == null) {
			mBoard = new Dialog(mActivity, R.style.ActionSheet);
			mBoard.setContentView(R.layout.view_share_board);
			WindowManager.LayoutParams params = mBoard.getWindow().getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.gravity = Gravity.BOTTOM;
			mBoard.getWindow().setAttributes(params);
			mBoard.setCanceledOnTouchOutside(true);
			mBoard.findViewById(R.id.share_board_send).setOnClickListener(this);
			mBoard.findViewById(R.id.share_board_cancel).setOnClickListener(this);
		}
		((TextView) mBoard.findViewById(R.id.share_board_title)).setText(shareModel.getShareTitle());
		((TextView) mBoard.findViewById(R.id.share_board_text)).setText(shareModel.getShareText().trim());
		((TextView) mBoard.findViewById(R.id.share_board_url)).setText(shareModel.getShareUrl());
		ImageView img = (ImageView) mBoard.findViewById(R.id.share_board_img);
		UMImage image = shareModel.getUMImage();
		if (image != null && image.asBitmap() != null) {
			img.setImageBitmap(image.asBitmap());
		} else if (image != null) {
			ImageLoader.getInstance().displayImage(image.toUrl(), img, AppContext.mOptions);
		}
		mBoard.show();
	}

	public void closeShareBoard() {
		if (mBoard != null && mBoard.isShowing()) {
			mBoard.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_board_send:
			Log.i("ShareTools", "分享：" + mShareModel.getShareTitle() + " " + mShareModel.getShareUrl());
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_SUBJECT, mShareModel.getShareTitle());
			send.putExtra(Intent.EXTRA_TEXT, mShareModel.getShareTitle() + mShareModel.getShareText() + "\n"
					+ mShareModel.getShareUrl());
			mActivity.startActivity(Intent.createChooser(send, "分享到"));
			closeShareBoard();
			break;
		case R.id.share_board_cancel:
			closeShareBoard();
			break;
		}
	}
}
