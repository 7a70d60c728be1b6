/*
 * Carries one live entry as a mutable record: title and subtitle, two logo strings, a sort number,
 * a URL, an online value, creation and update stamps with their ids, and a show value. It
 * implements MultiItemEntity from BaseRecyclerViewAdapterHelper, whose multi-type adapters call
 * getItemType to pick a layout for each item. An object is built either all at once through the
 * thirteen-argument constructor or empty and then filled through the setters. Nothing checks or
 * converts any value.
 */
package com.syvavel.home.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;

public class ValvozaLive implements MultiItemEntity {
    private String id;
    private String valvozaLiveTitle;
    private String valvozaLiveSubtitle;
    private String valvozaLiveMaxLogo;
    private String valvozaLiveSmallLogo;
    /**
     * Plain int with no range check; the class only stores it, so any ordering by it has to happen
     * outside this class.
     */
    private int valvozaLiveSort;
    private String valvozaLiveUrl;
    /**
     * Kept as a raw int; this class gives no meaning to particular values, so callers decide how
     * to read it.
     */
    private int valvozaLiveOnline;
    /**
     * Both Date fields hold the caller's object itself: the constructor, setters and getters pass
     * the reference through, so changing a returned Date changes this record too.
     */
    private Date valvozaLiveCreateTime;
    private String valvozaLiveCreateId;
    private Date valvozaLiveUpdateTime;
    private String valvozaLiveUpdateId;
    private int valvozaLiveIsShowYn;

    /**
     * Assigns each argument to the field of the same name. Eight of the parameters are Strings and
     * three are ints, so swapping two arguments of the same type still compiles and silently
     * stores values in the wrong fields.
     */
    public ValvozaLive(String id, String valvozaLiveTitle, String valvozaLiveSubtitle, String valvozaLiveMaxLogo, String valvozaLiveSmallLogo, int valvozaLiveSort, String valvozaLiveUrl, int valvozaLiveOnline, Date valvozaLiveCreateTime, String valvozaLiveCreateId, Date valvozaLiveUpdateTime, String valvozaLiveUpdateId, int valvozaLiveIsShowYn) {
        this.id = id;
        this.valvozaLiveTitle = valvozaLiveTitle;
        this.valvozaLiveSubtitle = valvozaLiveSubtitle;
        this.valvozaLiveMaxLogo = valvozaLiveMaxLogo;
        this.valvozaLiveSmallLogo = valvozaLiveSmallLogo;
        this.valvozaLiveSort = valvozaLiveSort;
        this.valvozaLiveUrl = valvozaLiveUrl;
        this.valvozaLiveOnline = valvozaLiveOnline;
        this.valvozaLiveCreateTime = valvozaLiveCreateTime;
        this.valvozaLiveCreateId = valvozaLiveCreateId;
        this.valvozaLiveUpdateTime = valvozaLiveUpdateTime;
        this.valvozaLiveUpdateId = valvozaLiveUpdateId;
        this.valvozaLiveIsShowYn = valvozaLiveIsShowYn;
    }

    /**
     * Leaves every String and Date null and every int 0 until the matching setters run.
     */
    public ValvozaLive() {

    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setValvozaLiveTitle(String valvozaLiveTitle) {
        this.valvozaLiveTitle = valvozaLiveTitle;
    }

    public String getValvozaLiveTitle() {
        return valvozaLiveTitle;
    }

    public void setValvozaLiveSubtitle(String valvozaLiveSubtitle) {
        this.valvozaLiveSubtitle = valvozaLiveSubtitle;
    }

    public String getValvozaLiveSubtitle() {
        return valvozaLiveSubtitle;
    }

    public void setValvozaLiveMaxLogo(String valvozaLiveMaxLogo) {
        this.valvozaLiveMaxLogo = valvozaLiveMaxLogo;
    }

    public String getValvozaLiveMaxLogo() {
        return valvozaLiveMaxLogo;
    }

    public void setValvozaLiveSmallLogo(String valvozaLiveSmallLogo) {
        this.valvozaLiveSmallLogo = valvozaLiveSmallLogo;
    }

    public String getValvozaLiveSmallLogo() {
        return valvozaLiveSmallLogo;
    }

    public void setValvozaLiveSort(int valvozaLiveSort) {
        this.valvozaLiveSort = valvozaLiveSort;
    }

    public int getValvozaLiveSort() {
        return valvozaLiveSort;
    }

    public void setValvozaLiveUrl(String valvozaLiveUrl) {
        this.valvozaLiveUrl = valvozaLiveUrl;
    }

    public String getValvozaLiveUrl() {
        return valvozaLiveUrl;
    }

    public void setValvozaLiveOnline(int valvozaLiveOnline) {
        this.valvozaLiveOnline = valvozaLiveOnline;
    }

    public int getValvozaLiveOnline() {
        return valvozaLiveOnline;
    }

    public void setValvozaLiveCreateTime(Date valvozaLiveCreateTime) {
        this.valvozaLiveCreateTime = valvozaLiveCreateTime;
    }

    public Date getValvozaLiveCreateTime() {
        return valvozaLiveCreateTime;
    }

    public void setValvozaLiveCreateId(String valvozaLiveCreateId) {
        this.valvozaLiveCreateId = valvozaLiveCreateId;
    }

    public String getValvozaLiveCreateId() {
        return valvozaLiveCreateId;
    }

    public void setValvozaLiveUpdateTime(Date valvozaLiveUpdateTime) {
        this.valvozaLiveUpdateTime = valvozaLiveUpdateTime;
    }

    public Date getValvozaLiveUpdateTime() {
        return valvozaLiveUpdateTime;
    }

    public void setValvozaLiveUpdateId(String valvozaLiveUpdateId) {
        this.valvozaLiveUpdateId = valvozaLiveUpdateId;
    }

    public String getValvozaLiveUpdateId() {
        return valvozaLiveUpdateId;
    }

    public void setValvozaLiveIsShowYn(int valvozaLiveIsShowYn) {
        this.valvozaLiveIsShowYn = valvozaLiveIsShowYn;
    }

    public int getValvozaLiveIsShowYn() {
        return valvozaLiveIsShowYn;
    }

    @Override
    public int getItemType() {
        // Constant 0, so in a multi-type adapter every ValvozaLive falls under one view type.
        return 0;
    }
}
