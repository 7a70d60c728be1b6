/*
 * A Serializable record of one tongue diagnosis: the user id, a result name and its explanation,
 * feedback, two image strings, the time it was added and a sequence number. The getters and
 * setters do no checks.
 */
package com.syvavel.tongue_lib.been;

import java.io.Serializable;
import java.util.Date;

public class SzUserRecord implements Serializable {
	// 主键
	private String id;
	// 舌苔诊断人员id
	private String szUserId;
	// 排毒节律
	private String zybzName;
	// 排毒节律解析
	private String zybzExplain;
	// 反馈
	private String feedback;
	// 原图
	private String img1;
	// 增强图
	private String img2;
	// 添加时间
	private Date addTime;
	// 序号
	private int recordNumber;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setSzUserId(String szUserId) {
		this.szUserId = szUserId;
	}

	public String getSzUserId() {
		return szUserId;
	}

	public void setZybzName(String zybzName) {
		this.zybzName = zybzName;
	}

	public String getZybzName() {
		return zybzName;
	}

	public void setZybzExplain(String zybzExplain) {
		this.zybzExplain = zybzExplain;
	}

	public String getZybzExplain() {
		return zybzExplain;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}

	public String getFeedback() {
		return feedback;
	}

	public void setImg1(String img1) {
		this.img1 = img1;
	}

	public String getImg1() {
		return img1;
	}

	public void setImg2(String img2) {
		this.img2 = img2;
	}

	public String getImg2() {
		return img2;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it also changes this record.
	 */
	public Date getAddTime() {
		return addTime;
	}

	public void setRecordNumber(int recordNumber) {
		this.recordNumber = recordNumber;
	}

	public int getRecordNumber() {
		return recordNumber;
	}

}
