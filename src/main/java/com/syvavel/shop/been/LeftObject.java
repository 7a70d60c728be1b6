/*
 * Carries an int type, an image string and a URL string as a mutable bean, built either empty or
 * with all three values at once.
 */
package com.syvavel.shop.been;

public class LeftObject {
	private int leftType;
	private String leftImg; // 图片
	private String leftTypeUrl; //地址

	public LeftObject() {
	}

	/**
	 * Assigns the three arguments as given, with no null or range checks.
	 */
	public LeftObject(int leftType, String leftImg, String leftTypeUrl) {
		this.leftType = leftType;
		this.leftImg = leftImg;
		this.leftTypeUrl = leftTypeUrl;
	}

	public void setLeftType(int leftType) {
		this.leftType = leftType;
	}

	public int getLeftType() {
		return this.leftType;	
	}

	public void setLeftImg(String leftImg) {
		this.leftImg = leftImg;
	}

	public String getLeftImg() {
		return this.leftImg;	
	}

	public void setLeftTypeUrl(String leftTypeUrl) {
		this.leftTypeUrl = leftTypeUrl;
	}

	public String getLeftTypeUrl() {
		return this.leftTypeUrl;	
	}

}
