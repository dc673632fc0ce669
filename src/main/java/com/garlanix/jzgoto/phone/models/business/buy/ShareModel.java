/*
 * Mutable bundle of share content, filled through setters: title, body text, link and a UMImage
 * from the social sharing library.
 */
package com.garlanix.jzgoto.phone.models.business.buy;

import com.umeng.socialize.media.UMImage;

/**
 * 分享的内容：标题、文字、链接与图片。
 */
public class ShareModel {

	private String shareTitle;
	private String shareText;
	private String shareUrl;
	/**
	 * The class requires no field; anything left unset stays null, so the sharing code must cope
	 * with missing parts.
	 */
	private UMImage mUMImage;

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareText() {
		return shareText;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public UMImage getUMImage() {
		return mUMImage;
	}

	public void setUMImage(UMImage image) {
		mUMImage = image;
	}
}
