/*
 * Button modes, each with a code, caption and icon file; NORMAL leaves caption and icon empty
 * because the bound task supplies them.
 */
package com.norvania.dianjinweb.ui;

/**
 * 按钮状态
 */
public enum ButtonState {

	/**
	 * 正常状态
	 */
	NORMAL(0, "", ""),
	/**
	 * 取消状态
	 */
	CANCEL(1, "取消", "btn_cancel.png"),
	/**
	 * 删除状态
	 */
	DELETE(2, "删除", "btn_cancel.png");

	public int code;
	public String label;
	public String iconName;

	ButtonState(int code, String label, String iconName) {
		this.code = code;
		this.label = label;
		this.iconName = iconName;
	}
	
}
