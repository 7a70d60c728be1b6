/*
 * Pairs a list of ShopDetail items with an int flag, a freight amount and two text amounts. Only
 * the freight getter changes what it returns: it rounds the stored value half up to two decimals.
 */
package com.syvavel.shop.been;

import java.math.BigDecimal;
import java.util.List;

public class GoodChenk {
   private int orderYn;
   private String freightAmount;
   private List<ShopDetail> list;
    private String integralUsable;
    private String deductionAmount;

    public void setOrderYn(int orderYn) {
        this.orderYn = orderYn;
    }

    public int getOrderYn() {
        return orderYn;
    }

    public void setFreightAmount(String freightAmount) {
        this.freightAmount = freightAmount;
    }

    /**
     * Has no default, so reading before setting throws NullPointerException. A stored "7.255"
     * reads as "7.26".
     */
    public String getFreightAmount() {
        BigDecimal bigDecimal = new BigDecimal(freightAmount).setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toString();
    }

    /**
     * Held by reference, so changes made through either side show in both.
     */
    public void setList(List<ShopDetail> list) {
        this.list = list;
    }

    public List<ShopDetail> getList() {
        return list;
    }

    public String getIntegralUsable() {
        return integralUsable;
    }

    public void setIntegralUsable(String integralUsable) {
        this.integralUsable = integralUsable;
    }

    public String getDeductionAmount() {
        return deductionAmount;
    }

    public void setDeductionAmount(String deductionAmount) {
        this.deductionAmount = deductionAmount;
    }
}
