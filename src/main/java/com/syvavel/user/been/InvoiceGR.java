package com.syvavel.user.been;

/**
 * 实名认证 (userRealNameAuth): isCheckedYn 0 审核中, 1 审核通过, 2 审核失败
 */
public class InvoiceGR {
    private int isCheckedYn;

    public int getIsCheckedYn() {
        return isCheckedYn;
    }

    public void setIsCheckedYn(int isCheckedYn) {
        this.isCheckedYn = isCheckedYn;
    }
}
