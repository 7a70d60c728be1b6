/*
 * Holds one record of three int values (userStopCode, userStopNumber, userStopType) and a string
 * userStopId, each read and written through a plain getter and setter.
 */
package com.syvavel.home.been;

public class UserStop {

    /**
     * userStopCode : 0
     * userStopNumber : 0
     * userStopType : 1
     */

    private int userStopCode;
    /**
     * The three ints default to 0 when never set, and the string id defaults to null.
     */
    private int userStopNumber;
    private int userStopType;
    private String userStopId;
    public void setUserStopCode(int userStopCode) {
        this.userStopCode = userStopCode;
    }

    public int getUserStopCode() {
        return userStopCode;
    }

    public void setUserStopNumber(int userStopNumber) {
        this.userStopNumber = userStopNumber;
    }

    public int getUserStopNumber() {
        return userStopNumber;
    }

    public void setUserStopType(int userStopType) {
        this.userStopType = userStopType;
    }

    public int getUserStopType() {
        return userStopType;
    }

    public void setUserStopId(String userStopId) {
        this.userStopId = userStopId;
    }

    public String getUserStopId() {
        return userStopId;
    }
}
