/*
 * Serializable holder of five int values about a user's growth; each getter returns only what its
 * setter last stored, and nothing here derives one value from another.
 */
package com.syvavel.shop.been;

import java.io.Serializable;

public class UserDj implements Serializable {
    /**
     * Every field starts at zero until set, and no setter checks range or sign, so negative or
     * overflowing values are stored as given.
     */
    private int userGrowthValue;
    private int userGrowthGrade;
    private int userMemberNumber;
    private int yesterdayGrowthValue;
    private int urRation;

    public void setUserGrowthValue(int userGrowthValue){
        this.userGrowthValue = userGrowthValue;
    }
    public int getUserGrowthValue(){
        return this.userGrowthValue;
    }
    public void setUserGrowthGrade(int userGrowthGrade){
        this.userGrowthGrade = userGrowthGrade;
    }
    public int getUserGrowthGrade(){
        return this.userGrowthGrade;
    }
    public void setUserMemberNumber(int userMemberNumber){
        this.userMemberNumber = userMemberNumber;
    }
    public int getUserMemberNumber(){
        return this.userMemberNumber;
    }
    public void setYesterdayGrowthValue(int yesterdayGrowthValue){
        this.yesterdayGrowthValue = yesterdayGrowthValue;
    }
    public int getYesterdayGrowthValue(){
        return this.yesterdayGrowthValue;
    }

    public void setUrRation(int urRation) {
        this.urRation = urRation;
    }

    public int getUrRation() {
        return urRation;
    }
}
