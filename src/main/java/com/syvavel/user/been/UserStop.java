/*
 * Plain holder for one stop record: an int stop type, a string row id, an int number and an int
 * type code, each with a getter and setter and no other behaviour.
 */
package com.syvavel.user.been;

/**
 * 用户停机详情表
 */
public class UserStop  {
	//停机类型
	private int  userStopType;
	//表id
	private String userStopId;
	private int userStopNumber;
	//类型码
	private int userStopCode;


	public void setUserStopCode(int userStopCode){this.userStopCode=userStopCode;}
	public int getUserStopCode(){return userStopCode;}

	public void setUserStopNumber(int userStopNumber){this.userStopNumber=userStopNumber;}
	public int getUserStopNumber(){return userStopNumber;}

	public void setUserStopType(int userStopType){this.userStopType=userStopType;}
	public int getUserStopType(){return userStopType;}

	public void setUserStopId(String userStopId){this.userStopId=userStopId;}
	public String getUserStopId(){return userStopId;}

}
