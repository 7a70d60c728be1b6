/*
 * A user account bean with identity, login, WeChat, profile, address and status fields. It only
 * stores and returns values, with no validation or defaults beyond Java's. Several status fields
 * are int flags that their comments define as 1 or 0. Because ints start at 0, a newly built User
 * reads as not disabled, not real-name, not allowed repeat login and with role 0 until the setters
 * run.
 */
package com.syvavel.tongue_lib.been;

import java.util.Date;

/**
 * Unlike SzUserRecord, this class does not implement Serializable.
 */
public class User {
	// 主键
	private String id;
	// 用户名
	private String userName;
	// 密码
	private String password;
	// 用户类型
	private int userRole;
	// 用户类型名称
	private String userRoleName;
	// 手机号
	private String userTel;
	// unionid
	private String userUnionId;
	// openid
	private String userOpenId;
	// 微信昵称
	private String userNickName;
	// 头像
	private String userLogo;
	// 性别
	private String userSex;
	// 出生日期
	private String userBirthday;
	// 省
	private String userProvince;
	// 市
	private String userCity;
	// 区
	private String userArea;
	// 地址
	private String userAddress;
	// 账号来源
	private long userSource;
	// 是否删除
	private int userCancel;
	// 是否允许重复登录:1-允许,0-不允许
	private int userNologin;
	// 是否禁用:1-禁用,0-不禁用
	private int userForbidden;
	// 创建时间
	private java.util.Date userCreateTime;

	private String fileUrl;

	// 是否实名:0-否,1-是
	private int userRealNameYn;

	/**
	 * Plain accessors for fileUrl; this pair does not follow the field order.
	 */
	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/**
	 * Stores and returns the password string exactly as given, with no transformation in this
	 * class.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return password;
	}

	public void setUserUnionId(String userUnionId) {
		this.userUnionId = userUnionId;
	}

	public String getUserUnionId() {
		return userUnionId;
	}

	public void setUserOpenId(String userOpenId) {
		this.userOpenId = userOpenId;
	}

	public String getUserOpenId() {
		return userOpenId;
	}

	public void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	public String getUserTel() {
		return userTel;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserLogo(String userLogo) {
		this.userLogo = userLogo;
	}

	public String getUserLogo() {
		return userLogo;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	public String getUserSex() {
		return userSex;
	}

	/**
	 * The birthday is a free String, unlike userCreateTime, so no date format is enforced here.
	 */
	public void setUserBirthday(String userBirthday) {
		this.userBirthday = userBirthday;
	}

	public String getUserBirthday() {
		return userBirthday;
	}

	public void setUserProvince(String userProvince) {
		this.userProvince = userProvince;
	}

	public String getUserProvince() {
		return userProvince;
	}

	public void setUserCity(String userCity) {
		this.userCity = userCity;
	}

	public String getUserCity() {
		return userCity;
	}

	public void setUserArea(String userArea) {
		this.userArea = userArea;
	}

	public String getUserArea() {
		return userArea;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	public String getUserAddress() {
		return userAddress;
	}

	/**
	 * The same Date instance is stored and returned, with no copy.
	 */
	public void setUserCreateTime(java.util.Date userCreateTime) {
		this.userCreateTime = userCreateTime;
	}

	public java.util.Date getUserCreateTime() {
		return userCreateTime;
	}

	/**
	 * Any int is accepted, although the field comment defines only 1 (disabled) and 0 (not
	 * disabled).
	 */
	public void setUserForbidden(int userForbidden) {
		this.userForbidden = userForbidden;
	}

	public int getUserForbidden() {
		return userForbidden;
	}

	/**
	 * Follows the same 1/0 rule as its field comment (1 allows repeat login), but any int is
	 * stored.
	 */
	public void setUserNologin(int userNologin) {
		this.userNologin = userNologin;
	}

	public int getUserNologin() {
		return userNologin;
	}

	public void setUserRole(int userRole) {
		this.userRole = userRole;
	}

	public int getUserRole() {
		return userRole;
	}

	public void setUserRoleName(String userRoleName) {
		this.userRoleName = userRoleName;
	}

	public String getUserRoleName() {
		return userRoleName;
	}

	public void setUserCancel(int userCancel) {
		this.userCancel = userCancel;
	}

	public int getUserCancel() {
		return userCancel;
	}

	/**
	 * The source is a long, not a String like most profile fields.
	 */
	public void setUserSource(long userSource) {
		this.userSource = userSource;
	}

	public long getUserSource() {
		return userSource;
	}

	/**
	 * 0 means not real-name and 1 means real-name; the default 0 reads as "no".
	 */
	public void setUserRealNameYn(int userRealNameYn) {
		this.userRealNameYn = userRealNameYn;
	}

	public int getUserRealNameYn() {
		return userRealNameYn;
	}


}
