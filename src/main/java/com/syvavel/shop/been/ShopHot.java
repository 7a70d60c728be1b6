/*
 * Holds a hot-sale block made of a left object, an upper-right object and a lower-right object,
 * plus a code and a file URL. These are set through the five-argument constructor or the setters.
 */
package com.syvavel.shop.been;

import java.util.Date;

/**
 * 热销
 *
 */
public class ShopHot{

	public ShopHot() {
	}

	/**
	 * Stores the arguments as given, in the order right-down, right-up, code, file URL, left; none
	 * is checked for null.
	 */
	public ShopHot(RightDownObject rightDownObject, RightUpObject rightUpObject, int code, String fileUrl, LeftObject leftObject) {
		this.rightDownObject = rightDownObject;
		this.rightUpObject = rightUpObject;
		this.code = code;
		this.fileUrl = fileUrl;
		this.leftObject = leftObject;
	}

	/**
	 * rightDownObject : {"id":"1000164","height":3,"width":2,"skuId":0,"type":0,"url":"/web/zh/structure/activityRecommend.html"}
	 * rightUpObject : {"id":"1000165","height":3,"width":2,"skuId":0,"type":0,"url":"/web/zh/structure/activity.html"}
	 * code : 1
	 * leftObject : {"id":"1000162","type":7,"height":4,"width":2,"skuId":0,"url":"logo01.png"}
	 */

	private RightDownObject rightDownObject;
	private RightUpObject rightUpObject;
	private int code;
	private String fileUrl;
	private LeftObject leftObject;

	/**
	 * Package-private with a setter but no getter, so the date can be read only by code in the
	 * same package through the field itself.
	 */
	Date date;

	public void setRightDownObject(RightDownObject rightDownObject) {
		this.rightDownObject = rightDownObject;
	}

	public RightDownObject getRightDownObject() {
		return rightDownObject;
	}

	public void setRightUpObject(RightUpObject rightUpObject) {
		this.rightUpObject = rightUpObject;
	}

	public RightUpObject getRightUpObject() {
		return rightUpObject;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setLeftObject(LeftObject leftObject) {
		this.leftObject = leftObject;
	}

	public LeftObject getLeftObject() {
		return leftObject;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
