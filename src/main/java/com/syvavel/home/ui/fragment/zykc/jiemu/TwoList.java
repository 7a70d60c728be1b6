/*
 * Plain data holder for a second-level catalog entry. It has the same fields as the top-level
 * entry except the child list, each with a getter and setter and no logic, so the catalog tree
 * stops at this level.
 */
package com.syvavel.home.ui.fragment.zykc.jiemu;

import java.util.Date;

/**
 * 第二级目录
 */

public class TwoList {

    private String catalogName;
    /**
     * catalogSort, catalogDeep and catalogOnline are ints and read as 0 when the source never set
     * them.
     */
    private int catalogSort;
    private String updateId;
    private int catalogDeep;
    /**
     * The Date values are stored and returned as the same objects, not copies, so changing a
     * returned Date changes this entry too.
     */
    private Date createTime;
    private String createId;
    private String albumId;
    private String catalogParentId;
    private Date updateTime;
    private String id;
    private int catalogOnline;

    public void setCatalogName(String catalogName) {
        // Setters store what they are given without checks, and null is accepted for every
        // reference field.
        this.catalogName = catalogName;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogSort(int catalogSort) {
        this.catalogSort = catalogSort;
    }

    public int getCatalogSort() {
        return catalogSort;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public String getUpdateId() {
        return updateId;
    }

    public void setCatalogDeep(int catalogDeep) {
        this.catalogDeep = catalogDeep;
    }

    public int getCatalogDeep() {
        return catalogDeep;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getCreateId() {
        return createId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setCatalogParentId(String catalogParentId) {
        this.catalogParentId = catalogParentId;
    }

    public String getCatalogParentId() {
        return catalogParentId;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setCatalogOnline(int catalogOnline) {
        this.catalogOnline = catalogOnline;
    }

    public int getCatalogOnline() {
        return catalogOnline;
    }
}
