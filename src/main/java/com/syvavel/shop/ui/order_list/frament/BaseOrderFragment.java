package com.syvavel.shop.ui.order_list.frament;

import com.syvavel.shop.BaseSupportFragment;

/**
 * Base of the tabs of the order, coupon, commission and points lists: a shop fragment that
 * carries its tab's title (which its list kind is read from).
 */
public abstract class BaseOrderFragment extends BaseSupportFragment {

    private String titel;

    public String getTitel() {
        return titel;
    }

    public void setTitel(String titel) {
        this.titel = titel;
    }

    @Override
    protected void initPrepare() {
    }

    @Override
    protected void onInvisible() {
    }
}
