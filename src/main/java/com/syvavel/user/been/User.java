/*
 * Carries one user's account and profile record as mutable fields with getters and setters, with
 * no validation or derived values. Identity, contact, address, role, account flags and WeChat
 * identifiers are held side by side. Numeric flags default to 0 and object fields to null, except
 * the WeChat nickname, which starts as an empty string. Unlike several sibling beans it does not
 * implement Serializable, so it cannot go through Java serialization as it stands.
 */
package com.syvavel.user.been;

import java.util.Date;

public class User {
	//用户ID
	private String id;
	//用户名
	private String userName;
	//用户密码
	private String password;
	//用户手机号
	private String userTel;
	//用户昵称
	private String userNickName;
	//用户性别
	private String userSex;
	//用户生日
	private String userBirthday;
	//用户所在省
	private String userProvince;
	//用户所在市
	private String userCity;
	//用户所在区
	private String userArea;
	//用户详细地址
	private String userAddress;
	//用户注册来源
	private long userSource;
	//账户注册时间
	private Date userCreateTime;
	//用户头像
	private String userLogo;
	//用户角色
	private int userRole;
	//用户角色名称
	private String userRoleName;
	//用户禁用标志
	private int userForbidden;
	//是否禁止登录
	private int userNologin;
	//用户注销标识
	private int userCancel;
	//微信UnionId / OpenId
	private String userUnionId;
	/**
	 * The OpenId shares the comment above with the UnionId; both are stored as separate strings,
	 * and neither is checked against or derived from the other.
	 */
	private String userOpenId;
	//实名认证标志
	private int userRealNameYn;

	/**
	 * Starts as an empty string rather than null, so callers that read it before any setter runs
	 * get "" and can concatenate or compare it without a null check; passing null to the setter
	 * removes that guarantee.
	 */
	private String userWxNickName="";

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	/**
	 * Declared after its accessors, which Java allows; it stays null until setFileUrl is called.
	 */
	private String fileUrl;

	public String getUserWxNickName() {
		return userWxNickName;
	}

	public void setUserWxNickName(String userWxNickName) {
		this.userWxNickName = userWxNickName;
	}

	public void setId(String id){this.id=id;}
	public String getId(){return id;}

	/**
	 * The password is stored and returned exactly as given; this class does no hashing or
	 * comparison of its own.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return password;
	}

	public void setUserUnionId(String userUnionId){this.userUnionId=userUnionId;}
	public String getUserUnionId(){return userUnionId;}

	public void setUserOpenId(String userOpenId){this.userOpenId=userOpenId;}
	public String getUserOpenId(){return userOpenId;}

	public void setUserTel(String userTel){this.userTel=userTel;}
	public String getUserTel(){return userTel;}

	public void setUserNickName(String userNickName){this.userNickName=userNickName;}
	public String getUserNickName(){return userNickName;}

	public void setUserLogo(String userLogo){this.userLogo=userLogo;}
	public String getUserLogo(){return userLogo;}

	public void setUserName(String userName){this.userName=userName;}
	public String getUserName(){return userName;}

	public void setUserSex(String userSex){this.userSex=userSex;}
	public String getUserSex(){return userSex;}

	public void setUserBirthday(String userBirthday){this.userBirthday=userBirthday;}
	public String getUserBirthday(){return userBirthday;}

	public void setUserProvince(String userProvince){this.userProvince=userProvince;}
	public String getUserProvince(){return userProvince;}

	public void setUserCity(String userCity){this.userCity=userCity;}
	public String getUserCity(){return userCity;}

	public void setUserArea(String userArea){this.userArea=userArea;}
	public String getUserArea(){return userArea;}

	public void setUserAddress(String userAddress){this.userAddress=userAddress;}
	public String getUserAddress(){return userAddress;}

	/**
	 * The Date reference is kept as passed, so a caller that later mutates that same Date object
	 * also changes this user's creation time.
	 */
	public void setUserCreateTime(Date userCreateTime){this.userCreateTime=userCreateTime;}
	public Date getUserCreateTime(){return userCreateTime;}

	public void setUserForbidden(int userForbidden){this.userForbidden=userForbidden;}
	public int getUserForbidden(){return userForbidden;}

	public void setUserNologin(int userNologin){this.userNologin=userNologin;}
	public int getUserNologin(){return userNologin;}

	public void setUserRole(int userRole){this.userRole=userRole;}
	public int getUserRole(){return userRole;}

	public void setUserRoleName(String userRoleName){this.userRoleName=userRoleName;}
	public String getUserRoleName(){return userRoleName;}

	public void setUserCancel(int userCancel){this.userCancel=userCancel;}
	public int getUserCancel(){return userCancel;}

	public void setUserSource(long userSource){this.userSource=userSource;}
	public long getUserSource(){return userSource;}

	public void setUserRealNameYn(int userRealNameYn){this.userRealNameYn=userRealNameYn;}
	public int getUserRealNameYn(){return userRealNameYn;}

}
