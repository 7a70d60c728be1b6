/*
 * Serializable bean for one comment or like notice, usable as an entry of a multi-item list.
 */
package com.syvavel.message.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * One comment or like notice: who (sponsor) did what (sponsorAction) to which of my comments
 * (originalComment). A relative logo is prefixed with Fileurl.
 */
public class PLDZM implements MultiItemEntity, Serializable {
    /**
     * One prefix for all PLDZM objects, kept apart from the other models' prefixes.
     */
    public static String Fileurl = "";

    private String id;
    private String sponsorNickName;
    private String sponsorLogoUrl = "";
    private int sponsorUserType;
    /**
     * Free text that the message tab joins after the nickname with one space, e.g. nickname "A"
     * and action "liked" show as "A liked".
     */
    private String sponsorAction;
    private String originalComment;
    private Date createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSponsorNickName() {
        return sponsorNickName;
    }

    public void setSponsorNickName(String sponsorNickName) {
        this.sponsorNickName = sponsorNickName;
    }

    public String getSponsorLogoUrl() {
        // Null or any value containing "http" is returned untouched; other values are taken as
        // relative and get the prefix.
        if (sponsorLogoUrl == null || sponsorLogoUrl.contains("http")) {
            return sponsorLogoUrl;
        }
        return Fileurl + sponsorLogoUrl;
    }

    public void setSponsorLogoUrl(String sponsorLogoUrl) {
        this.sponsorLogoUrl = sponsorLogoUrl;
    }

    public int getSponsorUserType() {
        return sponsorUserType;
    }

    public void setSponsorUserType(int sponsorUserType) {
        this.sponsorUserType = sponsorUserType;
    }

    public String getSponsorAction() {
        return sponsorAction;
    }

    public void setSponsorAction(String sponsorAction) {
        this.sponsorAction = sponsorAction;
    }

    public String getOriginalComment() {
        return originalComment;
    }

    public void setOriginalComment(String originalComment) {
        this.originalComment = originalComment;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    @Override
    public int getItemType() {
        // Every notice reports type 0, so a multi-item adapter shows them all with one layout.
        return 0;
    }
}
