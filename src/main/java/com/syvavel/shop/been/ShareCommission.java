/*
 * Records one share or invite event: who invited whom, the share source and type, and create and
 * last-activity times. The only logic is in getBeInviteLogo, which turns a stored logo path into a
 * full address by prefixing the class-wide Fileurl when the path lacks "http".
 */
package com.syvavel.shop.been;

import java.util.Date;

public class ShareCommission {
    /**
     * A static field shared by every instance. It should be assigned before any logo is read,
     * because concatenating a null Fileurl yields text starting with "null".
     */
    public static String Fileurl;

    private String id;
    private String inviteId;
    private int shareFrom;
    private int shareType;
    private String shareTypeId;
    private String shareTypeName;
    private String beInviteId;
    private String beInviteNickName;
    private String beInviteLogo;
    private Date shareCreateTime;
    /**
     * Holds the time of the latest activity, next to shareCreateTime. Both are stored as given,
     * with no ordering check between them.
     */
    private Date shareLastTime;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public String getInviteId() {
        return inviteId;
    }

    public void setShareFrom(int shareFrom) {
        this.shareFrom = shareFrom;
    }

    public int getShareFrom() {
        return shareFrom;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareTypeId(String shareTypeId) {
        this.shareTypeId = shareTypeId;
    }

    public String getShareTypeId() {
        return shareTypeId;
    }

    public void setShareTypeName(String shareTypeName) {
        this.shareTypeName = shareTypeName;
    }

    public String getShareTypeName() {
        return shareTypeName;
    }

    public void setBeInviteId(String beInviteId) {
        this.beInviteId = beInviteId;
    }

    public String getBeInviteId() {
        return beInviteId;
    }

    public void setBeInviteNickName(String beInviteNickName) {
        this.beInviteNickName = beInviteNickName;
    }

    public String getBeInviteNickName() {
        return beInviteNickName;
    }

    public void setBeInviteLogo(String beInviteLogo) {
        this.beInviteLogo = beInviteLogo;
    }

    public String getBeInviteLogo() {
        if (beInviteLogo.contains("http"))
            return beInviteLogo;
        return Fileurl + beInviteLogo;
    }

    public void setShareCreateTime(Date shareCreateTime) {
        this.shareCreateTime = shareCreateTime;
    }

    public Date getShareCreateTime() {
        return shareCreateTime;
    }

    public void setShareLastTime(Date shareLastTime) {
        this.shareLastTime = shareLastTime;
    }

    public Date getShareLastTime() {
        return shareLastTime;
    }

}
