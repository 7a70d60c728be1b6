/*
 * Holds a user's growth and membership figures as mutable int fields with accessors, with no logic
 * of its own. Every counter starts at 0 except the binding flag, which starts at 1, so an instance
 * built without calling setIsBind already reports 1. Serializable lets instances pass through Java
 * serialization.
 */
package com.syvavel.user.been;

import java.io.Serializable;

public class UserDj implements Serializable {
	//绑定标识
	private int isBind=1;
	//成长值
	private int userGrowthValue;
	//玩家等级（等级）
	private int userGrowthGrade;
	//我的人数
	private int userMemberNumber;
	//昨日新增成长值
	private int yesterdayGrowthValue;
	/**
	 * Like the other counters it defaults to 0, and its accessors store and return it unchanged.
	 */
	private int urRation;

	public int getIsBind() {
		return isBind;
	}

	public void setIsBind(int isBind) {
		this.isBind = isBind;
	}

	public void setUserGrowthValue(int userGrowthValue){
		this.userGrowthValue=userGrowthValue;
	}
	public int getUserGrowthValue(){
		return userGrowthValue;
	}

	public void setUserGrowthGrade(int userGrowthGrade){
		this.userGrowthGrade=userGrowthGrade;
	}
	public int getUserGrowthGrade(){
		return userGrowthGrade;
	}

	public void setUserMemberNumber(int userMemberNumber){
		this.userMemberNumber=userMemberNumber;
	}
	public int getUserMemberNumber(){
		return userMemberNumber;
	}

	public void setYesterdayGrowthValue(int yesterdayGrowthValue){
		this.yesterdayGrowthValue=yesterdayGrowthValue;
	}
	public int getYesterdayGrowthValue(){
		return yesterdayGrowthValue;
	}

	public void setUrRation(int urRation){
		this.urRation=urRation;
	}
	public int getUrRation(){
		return urRation;
	}

}
