/*
 * Mutable holder that pairs a car source's image URLs with the index of the image to show first.
 */
package com.garlanix.jzgoto.phone.models.business.buy;

import java.io.Serializable;
import java.util.List;

/**
 * 看大图：车源的全部图片地址与先显示的那一张。
 */
public class CarSourceGallery implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> pics;
	/**
	 * Index into pics, valid from 0 to pics.size() - 1; nothing here enforces that range.
	 */
	private int position;

	public List<String> getPics() {
		return pics;
	}

	public void setPics(List<String> pics) {
		this.pics = pics;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
