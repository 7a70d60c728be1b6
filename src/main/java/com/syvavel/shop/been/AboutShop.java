/*
 * Holds one protocol record: a name and its text, plus who created it, who last changed it, and
 * when. Every field is a String, the times included. Each accessor only reads or stores its field
 * with no checks, so unset fields stay null.
 */
package com.syvavel.shop.been;

public class AboutShop {
    private String id;//id
    private String protocolName;//名称
    private String protocolContent;//内容
    /**
     * Unlike Agreement, the create and change times stay as unparsed text.
     */
    private String  protocolCreateTime;//创建时间
    private String protocolCreatorId;//创建人id
    private String protocolOperationTime;//修改时间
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

    public void setProtocolCreateTime(String protocolCreateTime) {
        this.protocolCreateTime = protocolCreateTime;
    }

    public String getProtocolCreateTime() {
        return protocolCreateTime;
    }

    public void setProtocolCreatorId(String protocolCreatorId) {
        this.protocolCreatorId = protocolCreatorId;
    }

    public String getProtocolCreatorId() {
        return protocolCreatorId;
    }

    public void setProtocolOperationTime(String protocolOperationTime) {
        this.protocolOperationTime = protocolOperationTime;
    }

    public String getProtocolOperationTime() {
        return protocolOperationTime;
    }

    public void setProtocolOperationId(String protocolOperationId) {
        this.protocolOperationId = protocolOperationId;
    }

    public String getProtocolOperationId() {
        return protocolOperationId;
    }
}
