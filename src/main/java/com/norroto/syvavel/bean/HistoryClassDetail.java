/*
 * Holds the full record for one course: media URLs, counters, int flags and a list of related
 * HistoryClass items. The flags isPraise, isVideoPraise and isFavorite are turned into booleans by
 * isPraised(), isVideoPraised() and isFavorite(), which treat only 1 as true. getShareId falls
 * back to the numeric id when no share id is stored, so callers always get a non-null string.
 * T_VIDEO and T_AUDIO carry the same numbers as in HistoryClass, which lets contentType be passed
 * to HistoryClass.getIconRes. T_TXT (3) has no case of its own there and lands on the default
 * branch.
 */
package com.norroto.syvavel.bean;

import android.text.TextUtils;

import java.util.List;

public class HistoryClassDetail {

    /**
     * Values of contentType. 3 marks text, which has no equal constant in HistoryClass.
     */
    public static final int T_VIDEO = 1;//'视频'
    public static final int T_AUDIO = 2;//音频
    public static final int T_TXT = 3;//文本

    private int id;
    private String shareId;
    private String title;
    private String img;
    private String periodNumber;
    private String audioUrl;
    private String videoUrl;
    private String synopsis;
    private String description;
    /**
     * viewCount and viewNum are separate ints. Nothing here derives one from the other, so each
     * must be set on its own.
     */
    private int viewCount;
    private int viewNum;
    private String typeName;
    private String onlineTimeStr;
    /**
     * isFavorite, isPraise and isVideoPraise are stored as ints. Their boolean readers further
     * down return true only for 1.
     */
    private int isFavorite;
    private int isPraise;
    private int praise;
    /**
     * Kept apart from isPraise, as videoPraise is kept apart from praise, so the video and
     * non-video praise states change on their own.
     */
    private int isVideoPraise;
    private int videoPraise;
    private String duration;
    private String shareUrl;
    private String compere;
    private int contentType;
    private List<String> labels;
    /**
     * Holds related entries as HistoryClass objects. It stays null until set, and
     * getCorrelationList returns the stored list itself.
     */
    private List<HistoryClass> correlationList;
    /**
     * A long here, while HistoryClass keeps replyNum as an int, so copying this value into
     * HistoryClass needs a narrowing cast.
     */
    private long replyNum;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPeriodNumber() {
        return periodNumber;
    }

    public void setPeriodNumber(String periodNumber) {
        this.periodNumber = periodNumber;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getOnlineTimeStr() {
        return onlineTimeStr;
    }

    public void setOnlineTimeStr(String onlineTimeStr) {
        this.onlineTimeStr = onlineTimeStr;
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

    public List<HistoryClass> getCorrelationList() {
        return correlationList;
    }

    public void setCorrelationList(List<HistoryClass> correlationList) {
        this.correlationList = correlationList;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsVideoPraise() {
        return isVideoPraise;
    }

    public void setIsVideoPraise(int isVideoPraise) {
        this.isVideoPraise = isVideoPraise;
    }

    public int getVideoPraise() {
        return videoPraise;
    }

    public void setVideoPraise(int videoPraise) {
        this.videoPraise = videoPraise;
    }

    /**
     * True only when isPraise is exactly 1. For example, 0 or 2 give false.
     */
    public boolean isPraised() {
        return isPraise == 1;
    }

    public boolean isVideoPraised() {
        return isVideoPraise == 1;
    }

    /**
     * Shares its name with the getter getIsFavorite. This one gives a boolean (1 is true), while
     * the getter returns the raw int.
     */
    public boolean isFavorite() {
        return isFavorite == 1;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(long replyNum) {
        this.replyNum = replyNum;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one falls back to the id as text.
     * For example, a null shareId with id 42 returns "42", and a stored "abc" is returned
     * unchanged.
     */
    public String getShareId() {
        return TextUtils.isEmpty(shareId) ? "" + getId() : shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    /**
     * Prints the raw shareId field, not getShareId(), so an unset share id shows as shareId='null'
     * instead of the id fallback.
     */
    @Override
    public String toString() {
        return "HistoryClassDetail{" + "id=" + id + ", shareId='" + shareId
                + '\'' + ", title='" + title + '\'' + ", img='" + img + '\''
                + ", periodNumber='" + periodNumber + '\'' + ", audioUrl='"
                + audioUrl + '\'' + ", videoUrl='" + videoUrl + '\''
                + ", synopsis='" + synopsis + '\'' + ", description='"
                + description + '\'' + ", viewCount=" + viewCount
                + ", viewNum=" + viewNum + ", typeName='" + typeName + '\''
                + ", onlineTimeStr='" + onlineTimeStr + '\''
                + ", isFavorite=" + isFavorite + ", isPraise=" + isPraise
                + ", praise=" + praise + ", isVideoPraise=" + isVideoPraise
                + ", videoPraise=" + videoPraise + ", duration='" + duration
                + '\'' + ", shareUrl='" + shareUrl + '\'' + ", compere='"
                + compere + '\'' + ", contentType=" + contentType
                + ", labels=" + labels + ", correlationList="
                + correlationList + ", replyNum=" + replyNum + '}';
    }
}
