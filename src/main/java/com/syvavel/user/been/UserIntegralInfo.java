/*
 * Records one account's points state: the current balance, a running total, points not yet issued
 * and today's income, plus the last operation id and the creation and update timestamps. All
 * values are plain mutable fields with accessors. No method keeps the balance, total and unissued
 * amounts consistent with one another, so any consistency between them is left to whoever sets
 * them.
 */
package com.syvavel.user.been;

import java.util.Date;

public class UserIntegralInfo {
	//ID
	private String id;
	//用户标志
	private int identity;
	//积分
	private int integral;
	//积分累计
	private int integralAddUp;
	//是否使用默认
	private int isUseDefault;
	//未发放积分
	private int unIntegral;
	//今日新增积分收入
	private int todayIntegralIncome;
	//最后操作Id
	private String lastOperateId;
	//创建时间
	private Date createTime;
	//更新时间
	private Date updateTime;

	public void setTodayIntegralIncome(int todayIntegralIncome) { this.todayIntegralIncome = todayIntegralIncome; }
	public int getTodayIntegralIncome() { return todayIntegralIncome; }

	public void setCreateTime(Date createTime){this.createTime=createTime;}
	public Date getCreateTime(){return createTime;}

	public void setIdentity(int identity){this.identity=identity;}
	public int getIdentity(){return identity;}

	/**
	 * The counts are int, so a caller that adds to them with plain arithmetic overflows past
	 * 2147483647.
	 */
	public void setIntegral(int integral){this.integral=integral;}
	public int getIntegral(){return integral;}

	public void setIntegralAddUp(int integralAddUp){this.integralAddUp=integralAddUp;}
	public int getIntegralAddUp(){return integralAddUp;}

	public void setIsUseDefault(int isUseDefault){this.isUseDefault=isUseDefault;}
	public int getIsUseDefault(){return isUseDefault;}

	public void setUnIntegral(int unIntegral){this.unIntegral=unIntegral;}
	public int getUnIntegral(){return unIntegral;}

	/**
	 * Both timestamps are held as the Date references passed in, not as copies.
	 */
	public void setUpdateTime(Date updateTime){this.updateTime=updateTime;}
	public Date getUpdateTime(){return updateTime;}

	public void setId(String id){this.id=id;}
	public String getId(){return id;}

	public void setLastOperateId(String lastOperateId){this.lastOperateId=lastOperateId;}
	public String getLastOperateId(){return lastOperateId;}

}
