/*
 * Holds one course or list row as mutable fields, plus two static helpers that map a content-type
 * number to a drawable and a string resource id. The int flags isHot and isNew are turned into
 * booleans by isHot() and isNew(), which count only the value 1 as true. isVideo() and the two
 * helpers read the same T_VIDEO and T_AUDIO codes, so the same contentType drives both the video
 * check and the icon and text picked for it. HistoryClassDetail holds a list of these objects as
 * its related items, and its T_VIDEO and T_AUDIO use the same numbers, so a detail's contentType
 * can be passed straight to getIconRes or getScanDescRes.
 */
package com.norroto.syvavel.bean;

import com.norroto.syvavel.R;

import java.util.List;

/**
 * 历史课程
 */

public class HistoryClass {

    /**
     * Each group of constants reuses small numbers. For example 3 is IMG_T_BIG, T_BOTTOM, T_NORMAL
     * and AD_T_HISTORY_CLASS at once. A value therefore means something only next to the group it
     * is compared with.
     */
    public static final int IMG_T_NO = 1;

    public static final int IMG_T_SINGLE = 2;
    public static final int IMG_T_BIG = 3;
    public static final int IMG_T_MULTI = 4;

    /**
     * Values of contentType. isVideo, getIconRes and getScanDescRes compare against these. Any
     * other value, such as 3, falls to the default branch of both helpers.
     */
    public static final int T_VIDEO = 1;
    public static final int T_AUDIO = 2;


    public static final int T_HEAD = 1;
    public static final int T_CONTENT = 2;
    public static final int T_BOTTOM = 3;

    /**
     * Equal to T_BOTTOM, so a switch that lists both of them as cases in one statement would not
     * compile.
     */
    public static final int T_NORMAL = 3;


    /**
     * This group starts at 2. No constant here is defined for 1.
     */
    public static final int AD_T_LINK = 2;
    public static final int AD_T_LIVE = 3;
    public static final int AD_T_HISTORY_CLASS = 4;


    private int type;
    private String typeInfo;
    private String typeId;
    /**
     * Defaults to false and changes only through setSelected. No other member of this class reads
     * it.
     */
    private boolean selected;
    private String id;
    private String courseId;
    private String createTime;
    private String onlineTime;
    private String title;
    private String listImageUrl;
    private String typeName;
    private String shareUrl;
    /**
     * The counters praise, viewNum and replyNum are ints that default to 0, so an unset count
     * cannot be told apart from a real zero.
     */
    private int praise;
    private String duration;
    private int viewNum;
    private String compere;
    /**
     * Returned by reference from getLabels, so changes made through that list show up in this
     * object. It stays null until set.
     */
    private List<String> labels;
    private String periodNumber;
    private String synopsis;
    private String onlineTimeStr;
    private String detailUrl;
    private int contentType;
    private String subTitle;
    private int replyNum;
    /**
     * An int flag, not a boolean. The isHot() method further down is what turns it into true or
     * false, and isNew follows the same rule.
     */
    private int isHot;
    private int isNew;
    private int listType;

    private String linkUrl;
    private String sourceId;
    private int adverType;
    private String courseRecommendId;
    private String sortNo;
    private String description;
    private int allNum;
    private int videoNum;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getListImageUrl() {
        return listImageUrl;
    }

    public void setListImageUrl(String listImageUrl) {
        this.listImageUrl = listImageUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCompere() {
        return compere;
    }

    public void setCompere(String compere) {
        this.compere = compere;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getTypeInfo() {
        return typeInfo;
    }

    public void setTypeInfo(String typeInfo) {
        this.typeInfo = typeInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPeriodNumber() {
        return periodNumber;
    }

    public void setPeriodNumber(String periodNumber) {
        this.periodNumber = periodNumber;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getOnlineTimeStr() {
        return onlineTimeStr;
    }

    public void setOnlineTimeStr(String onlineTimeStr) {
        this.onlineTimeStr = onlineTimeStr;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    /**
     * Two readers exist for the same field. This one returns the raw int, while isHot() returns a
     * boolean that is true only for 1.
     */
    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getAdverType() {
        return adverType;
    }

    public void setAdverType(int adverType) {
        this.adverType = adverType;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getCourseRecommendId() {
        return courseRecommendId;
    }

    public void setCourseRecommendId(String courseRecommendId) {
        this.courseRecommendId = courseRecommendId;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }


    /**
     * Only an exact 1 counts. 0, 2 and -1 all give false.
     */
    public boolean isHot() {
        return isHot == 1;
    }
    /**
     * Same rule as isHot(). For example, isNew = 1 gives true, and isNew = 0 gives false.
     */
    public boolean isNew() {
        return isNew == 1;
    }

    /**
     * Compares only against T_VIDEO (1). Audio (2) and any other value give false.
     */
    public boolean isVideo() {
        return contentType == T_VIDEO;
    }

    /**
     * Static, so callers can map a raw content type without an instance. The starting value is
     * always overwritten, because every branch, including default, assigns iconRes. For example, 2
     * gives scan_audio_num_icon, and 0 or 3 give scan_num_icon.
     */
    public static int getIconRes(int contentType){
        int iconRes = R.drawable.scan_num_icon;
        switch (contentType){
            case T_VIDEO://视频
                iconRes = R.drawable.scan_video_num_icon;
                break;
            case T_AUDIO://音频
                iconRes = R.drawable.scan_audio_num_icon;
                break;
            default:
                iconRes = R.drawable.scan_num_icon;
        }
        return iconRes;
    }

    /**
     * Mirrors getIconRes case for case, so the icon and the text picked for one content type
     * always match. For example, 1 gives scan_video_num, and any value other than 1 or 2 gives
     * scan_text_num.
     */
    public static int getScanDescRes(int contentType){
        int descRes = R.string.scan_text_num;
        switch (contentType){
            case T_VIDEO://视频
                descRes = R.string.scan_video_num;
                break;
            case T_AUDIO://音频
                descRes = R.string.scan_audio_num;
                break;
            default:
                descRes = R.string.scan_text_num;
        }
        return descRes;
    }

    /**
     * Prints every field, with strings quoted and numbers and booleans unquoted. The labels list
     * is printed through the list's own toString.
     */
    @Override
    public String toString() {
        return "HistoryClass{" +
                "type=" + type +
                ", typeInfo='" + typeInfo + '\'' +
                ", typeId='" + typeId + '\'' +
                ", selected=" + selected +
                ", id='" + id + '\'' +
                ", courseId='" + courseId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", onlineTime='" + onlineTime + '\'' +
                ", title='" + title + '\'' +
                ", listImageUrl='" + listImageUrl + '\'' +
                ", typeName='" + typeName + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", praise=" + praise +
                ", duration='" + duration + '\'' +
                ", viewNum=" + viewNum +
                ", compere='" + compere + '\'' +
                ", labels=" + labels +
                ", periodNumber='" + periodNumber + '\'' +
                ", synopsis='" + synopsis + '\'' +
                ", onlineTimeStr='" + onlineTimeStr + '\'' +
                ", detailUrl='" + detailUrl + '\'' +
                ", contentType=" + contentType +
                ", subTitle='" + subTitle + '\'' +
                ", replyNum=" + replyNum +
                ", isHot=" + isHot +
                ", isNew=" + isNew +
                ", listType=" + listType +
                ", linkUrl='" + linkUrl + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", adverType=" + adverType +
                ", courseRecommendId='" + courseRecommendId + '\'' +
                ", sortNo='" + sortNo + '\'' +
                ", description='" + description + '\'' +
                ", allNum=" + allNum +
                ", videoNum=" + videoNum +
                '}';
    }
}
