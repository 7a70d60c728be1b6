/*
 * Serializable album record used as a list item. It is filled through setters, and several getters
 * derive display values instead of returning the raw field. The logo getter prefixes the
 * class-wide Fileurl, the name goes through TextFilter, an empty colour falls back to black, and
 * large view counts are shortened to units of 万 (ten thousand).
 */
package com.syvavel.home.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvavel.user.tools.TextFilter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * MultiItemEntity comes from the BaseRecyclerViewAdapterHelper library; getItemType below reports
 * one fixed type for every album.
 */
public class AlbumList implements MultiItemEntity, Serializable {

    private String id;
    private String albumName;
    private String albumLogo;
    private int albumIsOnline;
    private int albumCourseSum;
    private int albumTotalView;
    private int albumIsEnd;
    private int albumIsCharge;
    private int albumSort;
    private int albumIsHomePage;
    private int albumChargePrice;
    private Date albumCreateTime;
    private String albumCreateId;
    private Date albumUpdateTime;
    private String albumUpdateId;
    private String albumAuthorName;
    private String albumSynopsis;

    public String getAlbumSynopsis() {
        return albumSynopsis;
    }

    public void setAlbumSynopsis(String albumSynopsis) {
        this.albumSynopsis = albumSynopsis;
    }

    /**
     * albumCourseLimit is declared further down, after these accessors; Java allows a field to be
     * used before its declaration inside methods.
     */
    public int getAlbumCourseLimit() {
        return albumCourseLimit;
    }

    public void setAlbumCourseLimit(int albumCourseLimit) {
        this.albumCourseLimit = albumCourseLimit;
    }

    private int albumCourseLimit;
    /**
     * The empty-string default is what getAlbumColorValue checks for, so a new object reports
     * "#000000" until a colour is set.
     */
    private String albumColorValue="";
    private String albumAuthorId="";

    public String getAlbumColorValue() {
        // The fallback is written back into the field, so the first read of an empty colour also
        // changes the stored value. A colour set to null throws here, because equals is called on
        // the field.
        if (albumColorValue.equals("")){
            albumColorValue = "#000000";
        }
        return albumColorValue;
    }

    public void setAlbumColorValue(String albumColorValue) {
        this.albumColorValue = albumColorValue;
    }

    public String getAlbumAuthorId() {
        return albumAuthorId;
    }

    public void setAlbumAuthorId(String albumAuthorId) {
        this.albumAuthorId = albumAuthorId;
    }

    /**
     * Initialised to "", so until it is assigned, a relative logo path is returned unchanged.
     */
    public static String Fileurl = "";

    @Override
    public int getItemType() {
        // Always 0, so an adapter that groups by item type puts every album in the same layout.
        return 0;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }
    public String getAlbumName() {
        // The raw name stays in the field; only the value read here is passed through
        // TextFilter.StringFilter.
        return TextFilter.StringFilter(albumName);
    }

    public void setAlbumLogo(String albumLogo) {
        this.albumLogo = albumLogo;
    }
    public String getAlbumLogo() {
        // Same rule as the other beans: any value containing http is kept as is, otherwise Fileurl
        // is prefixed. A null logo throws here.
        if (albumLogo.contains("http")){
            return albumLogo;
        }else {
            return Fileurl + albumLogo;
        }
    }

    public void setAlbumIsOnline(int albumIsOnline) {
        this.albumIsOnline = albumIsOnline;
    }
    public int getAlbumIsOnline() {
        return albumIsOnline;
    }

    public void setAlbumCourseSum(int albumCourseSum) {
        this.albumCourseSum = albumCourseSum;
    }
    public int getAlbumCourseSum() {
        return albumCourseSum;
    }

    public void setAlbumTotalView(int albumTotalView) {
        this.albumTotalView = albumTotalView;
    }
    public int getAlbumTotalView() {
        return albumTotalView;
    }

    /**
     * Counts below 10000, negative ones included, print as plain digits.
     */
    public String getAlbumTotalView2(){
        if (albumTotalView<10000){
            return albumTotalView+"";
        }
        else {
            // Division by 10000 always ends in a finite decimal, so the exact BigDecimal divide
            // cannot throw. ROUND_DOWN then cuts to one decimal without rounding up: 123456 gives
            // 12.3456, then 12.3, then "12.3万". Exactly 10000 gives 1, printed through double as
            // "1.0万".
            return (new BigDecimal(albumTotalView+"").divide(new BigDecimal(10000)).setScale(1,BigDecimal.ROUND_DOWN).doubleValue())+"万";
        }
    }


    public void setAlbumIsEnd(int albumIsEnd) {
        this.albumIsEnd = albumIsEnd;
    }
    public int getAlbumIsEnd() {
        return albumIsEnd;
    }

    public void setAlbumIsCharge(int albumIsCharge) {
        this.albumIsCharge = albumIsCharge;
    }
    public int getAlbumIsCharge() {
        return albumIsCharge;
    }

    public void setAlbumSort(int albumSort) {
        this.albumSort = albumSort;
    }
    public int getAlbumSort() {
        return albumSort;
    }

    public void setAlbumIsHomePage(int albumIsHomePage) {
        this.albumIsHomePage = albumIsHomePage;
    }
    public int getAlbumIsHomePage() {
        return albumIsHomePage;
    }

    public void setAlbumChargePrice(int albumChargePrice) {
        this.albumChargePrice = albumChargePrice;
    }
    public int getAlbumChargePrice() {
        return albumChargePrice;
    }

    public void setAlbumCreateTime(Date albumCreateTime) {
        this.albumCreateTime = albumCreateTime;
    }
    public Date getAlbumCreateTime() {
        return albumCreateTime;
    }

    public void setAlbumCreateId(String albumCreateId) {
        this.albumCreateId = albumCreateId;
    }
    public String getAlbumCreateId() {
        return albumCreateId;
    }

    public void setAlbumUpdateTime(Date albumUpdateTime) {
        this.albumUpdateTime = albumUpdateTime;
    }

    public Date getAlbumUpdateTime() {
        return albumUpdateTime;
    }

    public void setAlbumUpdateId(String albumUpdateId) {
        this.albumUpdateId = albumUpdateId;
    }
    public String getAlbumUpdateId() {
        return albumUpdateId;
    }

    public String getAlbumAuthorName() {
        return albumAuthorName;
    }

    public void setAlbumAuthorName(String albumAuthorName) {
        this.albumAuthorName = albumAuthorName;
    }
}
