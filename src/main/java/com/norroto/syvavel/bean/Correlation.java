/*
 * Holds one related course entry as plain values: a numeric id plus twelve string fields, each
 * with its own getter and setter and no checks or conversion between them. Nothing here links the
 * fields, so a caller reads each one on its own. Several fields share a name with fields in
 * HistoryClass but differ in type there. praise and labels are kept as strings here but as int and
 * List<String> in HistoryClass, so values cannot be moved between the two classes without
 * converting them.
 */
package com.norroto.syvavel.bean;

public class Correlation {
    /**
     * The only primitive field. It reads 0 until set, while every string field reads null until
     * set.
     */
    private int id;

    private String title;

    private String periodNumber;

    private String listImageUrl;

    private String synopsis;

    /**
     * Stored next to onlineTime as a separate string. Neither value is derived from the other, so
     * each must be set on its own.
     */
    private String onlineTimeStr;

    private String onlineTime;

    private String typeName;

    private String detailUrl;

    /**
     * A String here, so a count arrives and leaves as text and must be parsed before any
     * arithmetic.
     */
    private String praise;

    private String duration;

    private String compere;

    /**
     * A single string, not a list, so any splitting into separate labels happens outside this
     * class.
     */
    private String labels;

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

    public String getPeriodNumber() {
        return periodNumber;
    }

    public void setPeriodNumber(String periodNumber) {
        this.periodNumber = periodNumber;
    }

    public String getListImageUrl() {
        return listImageUrl;
    }

    public void setListImageUrl(String listImageUrl) {
        this.listImageUrl = listImageUrl;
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

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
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

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    /**
     * Quotes each string field and leaves id unquoted. An unset field prints as title='null',
     * which tells it apart from an empty string, printed as title=''.
     */
    @Override
    public String toString() {
        return "Correlation{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", periodNumber='" + periodNumber + '\'' +
                ", listImageUrl='" + listImageUrl + '\'' +
                ", synopsis='" + synopsis + '\'' +
                ", onlineTimeStr='" + onlineTimeStr + '\'' +
                ", onlineTime='" + onlineTime + '\'' +
                ", typeName='" + typeName + '\'' +
                ", detailUrl='" + detailUrl + '\'' +
                ", praise='" + praise + '\'' +
                ", duration='" + duration + '\'' +
                ", compere='" + compere + '\'' +
                ", labels='" + labels + '\'' +
                '}';
    }
}
