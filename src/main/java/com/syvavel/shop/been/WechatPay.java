/*
 * Record of one WeChat payment attempt for an order, linked through orderMasterId and holding the
 * prepay id, nonce, signatures, fee and completion data as plain values. Each setter stores its
 * argument and each getter returns it unchanged. Nothing here calls the payment service, computes
 * a signature or checks that the fields belong together.
 */
package com.syvavel.shop.been;

import java.util.Date;

public class WechatPay {
    private String id;                          //  微信支付id
    private String orderMasterId;             //    订单id
    private String wechatBody;                 //   订单信息
    /**
     * Only the creation time is a Date; the unified order return time and the end time are
     * Strings, so their format is whatever the caller supplied.
     */
    private Date wechatCreateTime;                   //    微信订单创建时间
    private String wechatTime;                    //   微信统一下单返回时间
    private String wechatPrepayId;            //    微信预支付订单
    /**
     * The fee is a String, so arithmetic needs parsing first; for instance, 12.50 yuan would be
     * held as the text 1250 if it follows the fen unit noted beside it.
     */
    private String wechatTotalFee;            //      支付总金额（分）
    private String wechatNonceStr;            //      随机字符串
    private String wechatUnifiedOrderSign;    //       微信统一下单签名
    private String wechatPaySign; //    微信支付签名
    private String wechatTimeEnd; //   支付完成时间
    private String wechatTransactionId;

    public void setWechatBody(String wechatBody) {
        this.wechatBody = wechatBody;
    }

    public String getWechatBody() {
        return wechatBody;
    }

    public void setOrderMasterId(String orderMasterId) {
        this.orderMasterId = orderMasterId;
    }

    public String getOrderMasterId() {
        return orderMasterId;
    }

    public void setWechatCreateTime(Date wechatCreateTime) {
        // The caller's Date object is stored itself, not copied, so later changes to it show
        // through getWechatCreateTime.
        this.wechatCreateTime = wechatCreateTime;
    }

    public Date getWechatCreateTime() {
        return wechatCreateTime;
    }

    public void setWechatTime(String wechatTime) {
        this.wechatTime = wechatTime;
    }

    public String getWechatTime() {
        return wechatTime;
    }

    public void setWechatPrepayId(String wechatPrepayId) {
        this.wechatPrepayId = wechatPrepayId;
    }

    public String getWechatPrepayId() {
        return wechatPrepayId;
    }

    public void setWechatTotalFee(String wechatTotalFee) {
        this.wechatTotalFee = wechatTotalFee;
    }

    public String getWechatTotalFee() {
        return wechatTotalFee;
    }

    public void setWechatNonceStr(String wechatNonceStr) {
        this.wechatNonceStr = wechatNonceStr;
    }

    public String getWechatNonceStr() {
        return wechatNonceStr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setWechatUnifiedOrderSign(String wechatUnifiedOrderSign) {
        this.wechatUnifiedOrderSign = wechatUnifiedOrderSign;
    }

    public String getWechatUnifiedOrderSign() {
        return wechatUnifiedOrderSign;
    }

    public void setWechatPaySign(String wechatPaySign) {
        this.wechatPaySign = wechatPaySign;
    }

    public String getWechatPaySign() {
        return wechatPaySign;
    }

    public void setWechatTimeEnd(String wechatTimeEnd) {
        this.wechatTimeEnd = wechatTimeEnd;
    }

    public String getWechatTimeEnd() {
        return wechatTimeEnd;
    }

    public void setWechatTransactionId(String wechatTransactionId) {
        this.wechatTransactionId = wechatTransactionId;
    }

    public String getWechatTransactionId() {
        return wechatTransactionId;
    }
}
