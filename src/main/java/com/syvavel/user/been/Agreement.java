/*
 * A plain holder for one agreement record: an id, a name, its content, and the ids and times of
 * its creation and last operation, each with a getter and setter that store or return the field as
 * is.
 */
package com.syvavel.user.been;

import java.util.Date;

public class Agreement {
    private String id;
    private String protocolName;
    /**
     * Content is the only field with a starting value: it reads as an empty string until a setter
     * replaces it, while every other field reads as null.
     */
    private String protocolContent = "";
    /**
     * Date fields keep the object they are given, and the getters return that same object, so
     * changing a returned Date changes this record.
     */
    private Date protocolCreateTime;
    /**
     * The creator id and the operation id are separate fields; setting one never updates the
     * other.
     */
    private String protocolCreatorId;
    private Date protocolOperationTime;
    private String protocolOperationId;
    /**
     * 设置
     *
     * @param id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 获取
     *
     * @return id
     */
    public String getId() {
        return this.id;
    }

    /**
     * 设置
     *
     * @param protocolName
     */
    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    /**
     * 获取
     *
     * @return protocolName
     */
    public String getProtocolName() {
        return this.protocolName;
    }

    /**
     * 设置
     *
     * @param protocolContent
     */
    public void setProtocolContent(String protocolContent) {
        // Accepts null, so after setProtocolContent(null) the getter returns null rather than the
        // empty default.
        this.protocolContent = protocolContent;
    }

    /**
     * 获取
     *
     * @return protocolContent
     */
    public String getProtocolContent() {
        return this.protocolContent;
    }

    /**
     * 设置
     *
     * @param protocolCreateTime
     */
    public void setProtocolCreateTime(Date protocolCreateTime) {
        this.protocolCreateTime = protocolCreateTime;
    }

    /**
     * 获取
     *
     * @return protocolCreateTime
     */
    public Date getProtocolCreateTime() {
        return this.protocolCreateTime;
    }

    /**
     * 设置
     *
     * @param protocolCreatorId
     */
    public void setProtocolCreatorId(String protocolCreatorId) {
        this.protocolCreatorId = protocolCreatorId;
    }

    /**
     * 获取
     *
     * @return protocolCreatorId
     */
    public String getProtocolCreatorId() {
        return this.protocolCreatorId;
    }

    /**
     * 设置
     *
     * @param protocolOperationTime
     */
    public void setProtocolOperationTime(Date protocolOperationTime) {
        this.protocolOperationTime = protocolOperationTime;
    }

    /**
     * 获取
     *
     * @return protocolOperationTime
     */
    public Date getProtocolOperationTime() {
        return this.protocolOperationTime;
    }

    /**
     * 设置
     *
     * @param protocolOperationId
     */
    public void setProtocolOperationId(String protocolOperationId) {
        this.protocolOperationId = protocolOperationId;
    }

    /**
     * 获取
     *
     * @return protocolOperationId
     */
    public String getProtocolOperationId() {
        return this.protocolOperationId;
    }

}
