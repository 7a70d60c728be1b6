/*
 * Plain holder of string values for a WeChat payment, keeping the prepay id, nonce, timestamp and
 * signatures as text. Each setter stores and each getter returns the value unchanged, and nothing
 * here builds or checks a signature.
 */
package com.syvavel.shop.been;

public class WXPay {


    /**
     * 微信
     */
    private String prepayId; //统一下单返回数据
    private String packAge;
    private String nonceStr; //和调用统一下单返回的nonceStr一致
    /**
     * The timestamp is a String, so any numeric form is the caller's choice and no conversion
     * happens here.
     */
    private String timeStamp;  //时间戳
    private String sign;  //调用签名服务返回的结果
    private String partnerId;
    /**
     * paySign and sign are separate fields, and setting one never updates the other.
     */
    private String paySign;
    private String groupsId;
    public String getGroupsId() {
        return groupsId;
    }
    public void setGroupsId(String groupsId) {
        this.groupsId = groupsId;
    }
    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPackAge(String packAge) {
        this.packAge = packAge;
    }

    public String getPackAge() {
        return packAge;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }
}
