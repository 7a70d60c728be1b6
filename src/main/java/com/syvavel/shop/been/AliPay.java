/*
 * Holds the fields of one payment order and its result. These include the order and goods details,
 * the merchant certificate and signed message, the transaction data, and the return code and
 * message. Serial and sequence numbers, several date and time fields, the status and the creation
 * time are also kept. All are Strings except returnCode, and each accessor only reads or stores
 * its field.
 */
package com.syvavel.shop.been;

public class AliPay {
    private String id;
    private String orderMasterId;
    private String orderTime;
    /**
     * The amount is kept as text. Nothing here parses it or checks it as a number.
     */
    private String orderAmountFee;
    private String expireTime;
    private String goodsId;
    private String goodsName;
    private String goodsNum;
    private String merCert;
    /**
     * The certificate and signed message are stored as given; nothing here signs or verifies them.
     */
    private String merSignMsg;
    private String tranData;
    /**
     * This is the only primitive field, so it reads 0, not null, until it is set.
     */
    private int returnCode;
    private String returnMsg;
    private String serialNo;
    private String trxSqnb;
    private String orderNo;
    /**
     * sDate, sTime, tRTimeSp, tDate and tTime get accessors with an upper-case first letter, such
     * as getSDate. Under the JavaBeans naming rule these map to properties named SDate, STime,
     * TRTimeSp, TDate and TTime, not to the field names. This matters to any tool that binds by
     * property name.
     */
    private String sDate;
    private String sTime;
    private String tRTimeSp;
    private String tDate;
    private String tTime;
    private String status;
    /**
     * Kept as text like the other times, with no format enforced.
     */
    private String createTime;

    public void setId(String id){
        this.id = id;
    }
    public String getId(){
        return this.id;
    }
    public void setOrderMasterId(String orderMasterId){
        this.orderMasterId = orderMasterId;
    }
    public String getOrderMasterId(){
        return this.orderMasterId;
    }
    public void setOrderTime(String orderTime){
        this.orderTime = orderTime;
    }
    public String getOrderTime(){
        return this.orderTime;
    }
    public void setOrderAmountFee(String orderAmountFee){
        this.orderAmountFee = orderAmountFee;
    }
    public String getOrderAmountFee(){
        return this.orderAmountFee;
    }
    public void setExpireTime(String expireTime){
        this.expireTime = expireTime;
    }
    public String getExpireTime(){
        return this.expireTime;
    }
    public void setGoodsId(String goodsId){
        this.goodsId = goodsId;
    }
    public String getGoodsId(){
        return this.goodsId;
    }
    public void setGoodsName(String goodsName){
        this.goodsName = goodsName;
    }
    public String getGoodsName(){
        return this.goodsName;
    }
    public void setGoodsNum(String goodsNum){
        this.goodsNum = goodsNum;
    }
    public String getGoodsNum(){
        return this.goodsNum;
    }
    public void setMerCert(String merCert){
        this.merCert = merCert;
    }
    public String getMerCert(){
        return this.merCert;
    }
    public void setMerSignMsg(String merSignMsg){
        this.merSignMsg = merSignMsg;
    }
    public String getMerSignMsg(){
        return this.merSignMsg;
    }
    public void setTranData(String tranData){
        this.tranData = tranData;
    }
    public String getTranData(){
        return this.tranData;
    }
    public void setReturnCode(int returnCode){
        this.returnCode = returnCode;
    }
    public int getReturnCode(){
        return this.returnCode;
    }
    public void setReturnMsg(String returnMsg){
        this.returnMsg = returnMsg;
    }
    public String getReturnMsg(){
        return this.returnMsg;
    }
    public void setSerialNo(String serialNo){
        this.serialNo = serialNo;
    }
    public String getSerialNo(){
        return this.serialNo;
    }
    public void setTrxSqnb(String trxSqnb){
        this.trxSqnb = trxSqnb;
    }
    public String getTrxSqnb(){
        return this.trxSqnb;
    }
    public void setOrderNo(String orderNo){
        this.orderNo = orderNo;
    }
    public String getOrderNo(){
        return this.orderNo;
    }
    public void setSDate(String sDate){
        this.sDate = sDate;
    }
    public String getSDate(){
        return this.sDate;
    }
    public void setSTime(String sTime){
        this.sTime = sTime;
    }
    public String getSTime(){
        return this.sTime;
    }
    public void setTRTimeSp(String tRTimeSp){
        this.tRTimeSp = tRTimeSp;
    }
    public String getTRTimeSp(){
        return this.tRTimeSp;
    }
    public void setTDate(String tDate){
        this.tDate = tDate;
    }
    public String getTDate(){
        return this.tDate;
    }
    public void setTTime(String tTime){
        this.tTime = tTime;
    }
    public String getTTime(){
        return this.tTime;
    }
    public void setStatus(String status){
        this.status = status;
    }
    public String getStatus(){
        return this.status;
    }
    public void setCreateTime(String createTime){
        this.createTime = createTime;
    }
    public String getCreateTime(){
        return this.createTime;
    }
}
