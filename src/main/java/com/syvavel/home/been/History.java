package com.syvavel.home.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One entry of the browse history (a course or an article), or a date-group title row
 * (itemType 1).
 */
public class History implements MultiItemEntity {
    /**
     * Prefix of the logos, set from each response's fileUrl; callers put it in front.
     */
    public static String Fileurl = "";

    private String id;
    private String typeId;
    private String title;
    private String label;
    /**
     * One path, or for an article up to three comma-separated paths.
     */
    private String logo;
    private int comment;
    private int view;
    private Date createTime;
    private boolean isFirst;
    private int itemType = 0;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public String getComment2() {
        return count2(comment);
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    public String getView2() {
        return count2(view);
    }

    // below 10000 shown as is, otherwise in 万 truncated to one decimal
    private static String count2(int count) {
        if (count < 10000) {
            return count + "";
        }
        return new BigDecimal(count).divide(new BigDecimal(10000)).setScale(1, BigDecimal.ROUND_DOWN).doubleValue() + "万";
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * True for the first entry under its date title.
     */
    public boolean isFirst() {
        return isFirst;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }
}
