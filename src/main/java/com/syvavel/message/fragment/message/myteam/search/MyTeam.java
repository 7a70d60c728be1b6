/*
 * Holds one team member's data and exposes the nickname as its text for pinyin conversion, which
 * the contact adapters use for grouping and headers. Its avatar getter resolves relative paths
 * against the class-wide Fileurl, which has to be assigned before any logo is read. It implements
 * the CN from the user package, not the one in the message package. Apart from the avatar getter
 * and chinese, its accessors only read and write their fields.
 */
package com.syvavel.message.fragment.message.myteam.search;

import com.syvavel.user.ui.myteam.cn.CN;

import java.io.Serializable;
import java.util.Date;

public class MyTeam implements CN, Serializable {

    /**
     * Static, so one base URL is shared by every instance; if it is still null, Java string
     * concatenation gives a path that begins with the text null.
     */
    public static String Fileurl;

    private String id;      //后台id
    private String userId;
    private int subsetCount;    //人数
    private String userNickName;
    /**
     * Starts empty so getUserLogo can call contains on it; after setUserLogo(null), getUserLogo
     * throws NullPointerException.
     */
    private String userLogo = "";
    private String parentUserId;
    private int level;
    private int isBind;
    private Date createTime;
    private Date bindTime;
    private Date updateTime;
    private String firstUserNickName = "";


    public Date getBindTime() {
        return bindTime;
    }

    public void setBindTime(Date bindTime) {
        this.bindTime = bindTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getFirstUserNickName() {
        return firstUserNickName;
    }

    public void setFirstUserNickName(String firstUserNickName) {
        this.firstUserNickName = firstUserNickName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSubsetCount() {
        return subsetCount;
    }

    public void setSubsetCount(int subsetCount) {
        this.subsetCount = subsetCount;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    // relative logo paths are resolved against Fileurl
    public String getUserLogo() {
        // The test matches http anywhere in the string, so https URLs also pass through unchanged;
        // a stored img/a.png becomes Fileurl followed by img/a.png.
        if (userLogo.contains("http")) {
            return userLogo;
        }
        return Fileurl + userLogo;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }

    public String getParentUserId() {
        return parentUserId;
    }

    @Override
    public String chinese() {
        return userNickName;
    }
}
