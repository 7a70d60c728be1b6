/*
 * Holds one protocol record with the same fields as AboutShop, except that the create and change
 * times are Date objects instead of text. Accessors only read or store their field with no checks,
 * and unset fields are null.
 */
package com.syvavel.shop.been;

import java.util.Date;

/**
     * 协议表
     */

public class Agreement {
    private String id;//id
    private String protocolName;//名称
    private String protocolContent;//内容
    private Date protocolCreateTime;//创建时间
    private String protocolCreatorId;//创建人id
    private Date protocolOperationTime;//修改时间
    private String protocolOperationId;//修改人id

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public void setProtocolContent(String protocolContent) {
        this.protocolContent = protocolContent;
    }

    public String getProtocolContent() {
        return protocolContent;
    }

    /**
     * Stores the caller's Date object itself, so later changes to that object show here.
     * setProtocolOperationTime does the same.
     */
    public void setProtocolCreateTime(Date protocolCreateTime) {
        this.protocolCreateTime = protocolCreateTime;
    }

    public Date getProtocolCreateTime() {
        return protocolCreateTime;
    }

    public void setProtocolCreatorId(String protocolCreatorId) {
        this.protocolCreatorId = protocolCreatorId;
    }

    public String getProtocolCreatorId() {
        return protocolCreatorId;
    }

    public void setProtocolOperationTime(Date protocolOperationTime) {
        this.protocolOperationTime = protocolOperationTime;
    }

    public Date getProtocolOperationTime() {
        return protocolOperationTime;
    }

    public void setProtocolOperationId(String protocolOperationId) {
        this.protocolOperationId = protocolOperationId;
    }

    public String getProtocolOperationId() {
        return protocolOperationId;
    }

}
