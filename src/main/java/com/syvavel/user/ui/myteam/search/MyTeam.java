/*
 * A team member record whose chinese() text is the nickname and whose logo getter turns a relative
 * path into a full address using a base shared by all instances.
 */
package com.syvavel.user.ui.myteam.search;

import com.syvavel.user.ui.myteam.cn.CN;

import java.util.Date;

/**
 * 团队成员的实体类
 */

public class MyTeam implements CN {

    private String id;
    private String userLogo; // 头像
    private String userNickName; // 昵称
    private Date createTime;
    private String parentUserId;
    private int isBind; // 是否绑定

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

    /**
     * Returns the stored value unchanged when it contains "http"; otherwise it prefixes Fileurl,
     * so with Fileurl "base/" the value "a.png" becomes "base/a.png". userLogo must be non-null
     * here, since contains is called on it.
     */
    public String getUserLogo() {
        if (userLogo.contains("http")) {
            return userLogo;
        } else {
            return Fileurl + userLogo;
        }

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
    /**
     * Static, so every instance shares one base, and it must be assigned before relative logos are
     * read.
     */
    public static String Fileurl;
    @Override
    public String chinese() {
        return userNickName;
    }
}
