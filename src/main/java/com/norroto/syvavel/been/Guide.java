/*
 * Holds one advertisement entry as a plain bean: name, logo, type, H5 type and URL, an online
 * flag, creation and update timestamps with their ids, and a file URL. Each field is set and read
 * through its own accessor, with no validation.
 */
package com.norroto.syvavel.been;

import java.util.Date;

public class Guide {
    private String id;
    private String advertiseName;
    private String advertiseLogo;
    /**
     * Numeric fields such as this one and advertiseOnline read as 0 until a setter runs.
     */
    private int advertiseType;
    private String advertiseH5Type;
    private String advertiseH5Url;
    private int advertiseOnline;
    /**
     * Kept as java.util.Date. The getters return the stored instance itself, not a copy, so
     * changes made through it show up here.
     */
    private Date advertiseCreateTime;
    private String advertiseCreateId;
    private Date advertiseUpdateTime;
    private String advertiseUpdateId;
    /**
     * Starts as an empty string, while the other reference fields stay null until set. So
     * getFileurl returns null only after null is set explicitly.
     */
    private String fileurl="";

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setAdvertiseName(String advertiseName) {
        this.advertiseName = advertiseName;
    }

    public String getAdvertiseName() {
        return advertiseName;
    }

    public void setAdvertiseLogo(String advertiseLogo) {
        this.advertiseLogo = advertiseLogo;
    }

    public String getAdvertiseLogo() {
      // advertiseLogo must be non-null here, because contains is called on it and a null value
      // throws NullPointerException.
      if (advertiseLogo.contains("http")){
          return advertiseLogo;
      }else{
          return advertiseLogo;
      }

    }

    public void setAdvertiseType(int advertiseType) {
        this.advertiseType = advertiseType;
    }

    public int getAdvertiseType() {
        return advertiseType;
    }

    public void setAdvertiseH5Type(String advertiseH5Type) {
        this.advertiseH5Type = advertiseH5Type;
    }

    public String getAdvertiseH5Type() {
        return advertiseH5Type;
    }

    public void setAdvertiseH5Url(String advertiseH5Url) {
        this.advertiseH5Url = advertiseH5Url;
    }

    public String getAdvertiseH5Url() {
        return advertiseH5Url;
    }

    public void setAdvertiseOnline(int advertiseOnline) {
        this.advertiseOnline = advertiseOnline;
    }

    public int getAdvertiseOnline() {
        return advertiseOnline;
    }

    public void setAdvertiseCreateTime(Date advertiseCreateTime) {
        this.advertiseCreateTime = advertiseCreateTime;
    }

    public Date getAdvertiseCreateTime() {
        return advertiseCreateTime;
    }

    public void setAdvertiseCreateId(String advertiseCreateId) {
        this.advertiseCreateId = advertiseCreateId;
    }

    public String getAdvertiseCreateId() {
        return advertiseCreateId;
    }

    public void setAdvertiseUpdateTime(Date advertiseUpdateTime) {
        this.advertiseUpdateTime = advertiseUpdateTime;
    }

    public Date getAdvertiseUpdateTime() {
        return advertiseUpdateTime;
    }

    public void setAdvertiseUpdateId(String advertiseUpdateId) {
        this.advertiseUpdateId = advertiseUpdateId;
    }

    public String getAdvertiseUpdateId() {
        return advertiseUpdateId;
    }
}
