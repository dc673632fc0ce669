/*
 * One row of a pop-up choice list: the shown text, textId as the value for that choice, and a
 * colour resource id.
 */
package com.garlanix.jzgoto.phone.models.business.buy;

/**
 * 弹出列表（排序）的一行：显示文字、对应的取值与文字颜色（颜色资源 id）。
 */
public class PopListDataModel {

	private String text;
	private String textId;
	private int textColor;

	public PopListDataModel(String text, String textId, int textColor) {
		this.text = text;
		this.textId = textId;
		this.textColor = textColor;
	}

	public String getText() {
		return text;
	}

	public String getTextId() {
		return textId;
	}

	public int getTextColor() {
		return textColor;
	}

	/**
	 * The only setter, so a row can be recoloured in place, for example to highlight the chosen
	 * entry, without rebuilding the list.
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
}
