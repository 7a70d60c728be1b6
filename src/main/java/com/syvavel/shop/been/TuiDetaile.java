/*
 * Holds one return request for an order, linked to that order through orderMasterId. It carries
 * the request's type, state, counts, prices, shipping details and creation time. Because it is
 * Serializable, its Date field included, the whole request can be handed between screens through
 * Java serialization. Every value is stored as set, and nothing is computed or checked here.
 */
package com.syvavel.shop.been;

import java.io.Serializable;
import java.util.Date;

/**
 * A return (or refund) request of an order and its state.
 */
public class TuiDetaile implements Serializable {
    private String id;
    private String orderMasterId;
    /**
     * The type, state and cancel codes are ints that default to 0. This class gives no meaning to
     * any of their values.
     */
    private int returnGoodsType;
    private int returnGoodsState;
    private int cancelRgType;
    private int realGoodsCount;
    /**
     * Two price strings are kept side by side and neither is derived from the other here, so
     * goodsTotalPriceReal may differ from goodsTotalPrice.
     */
    private String goodsTotalPrice;
    private String goodsTotalPriceReal;
    /**
     * The shipping company and tracking number stay null until they are set.
     */
    private String logisticsCompany;
    private String logisticsNo;
    /**
     * The getter returns this same Date instance rather than a copy.
     */
    private Date createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderMasterId() {
        return orderMasterId;
    }

    public void setOrderMasterId(String orderMasterId) {
        this.orderMasterId = orderMasterId;
    }

    public int getReturnGoodsType() {
        return returnGoodsType;
    }

    public void setReturnGoodsType(int returnGoodsType) {
        this.returnGoodsType = returnGoodsType;
    }

    public int getReturnGoodsState() {
        return returnGoodsState;
    }

    public void setReturnGoodsState(int returnGoodsState) {
        this.returnGoodsState = returnGoodsState;
    }

    public int getCancelRgType() {
        return cancelRgType;
    }

    public void setCancelRgType(int cancelRgType) {
        this.cancelRgType = cancelRgType;
    }

    public int getRealGoodsCount() {
        return realGoodsCount;
    }

    public void setRealGoodsCount(int realGoodsCount) {
        this.realGoodsCount = realGoodsCount;
    }

    public String getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public void setGoodsTotalPrice(String goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public String getGoodsTotalPriceReal() {
        return goodsTotalPriceReal;
    }

    public void setGoodsTotalPriceReal(String goodsTotalPriceReal) {
        this.goodsTotalPriceReal = goodsTotalPriceReal;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
