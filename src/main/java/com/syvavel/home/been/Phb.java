/*
 * Holds one ranking row with a user id, nickname, logo, rank and invite count. getUserLogo returns
 * the logo unchanged when it contains "http" and otherwise puts the shared static Fileurl in front
 * of it.
 */
package com.syvavel.home.been;

public class Phb {
    /**
     * Static with no initializer, so it has to be assigned before getUserLogo is used for relative
     * logo names; one assignment serves every instance.
     */
    public static String Fileurl;

    /**
     * UserId : 23456789876543345678
     * UserNickName : a级别
     * UserLogo : WsMemberIco.png
     * Ranking : 1
     * InviteNumber : 243
     */

    private String userId;
    private String userNickName;
    private String userLogo;
    private int ranking;
    private int inviteNumber;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getRanking() {
        return ranking;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getUserLogo() {
        // userLogo has to be non-null here, since contains is called on it.
        return userLogo.contains("http")?userLogo:Fileurl+userLogo;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setInviteNumber(int inviteNumber) {
        this.inviteNumber = inviteNumber;
    }

    public int getInviteNumber() {
        return inviteNumber;
    }

}
