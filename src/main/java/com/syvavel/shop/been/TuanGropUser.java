/*
 * Holds one member's ID, nickname, logo, status and time, and builds the logo address when it is
 * read.
 */
package com.syvavel.shop.been;

import java.util.Date;

public class TuanGropUser {

	private String userId;
	private String userNickName;
	private String userLogo;
	private int userStatus;
	private Date gbTime;
	/**
	 * Static, so one value is shared by every instance and must be assigned before getUserLogo is
	 * used for relative logos.
	 */
	public static String Fileurl;
	public void setUserId(String userId) {
		this.userId =userId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName =userNickName;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserLogo(String userLogo) {
		this.userLogo =userLogo;
	}

	public String getUserLogo() {
		// A logo containing "http" anywhere is returned as is. Otherwise Fileurl is put in front,
		// so "a/b.png" becomes Fileurl followed by "a/b.png".
		if(userLogo.contains("http")){
			return userLogo;
		}
		return  Fileurl+userLogo;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus =userStatus;
	}

	public int getUserStatus() {
		return userStatus;
	}

	public void setGbTime(Date gbTime) {
		this.gbTime =gbTime;
	}

	public Date getGbTime() {
		return gbTime;
	}
}
