package com.syvavel.shop.ui.shopdetail.frament;

import com.syvavel.shop.BaseSupportFragment;

/**
 * Base of the pages of a goods detail's banner: a shop fragment with nothing to prepare or hide.
 */
public abstract class BaseShopFragment extends BaseSupportFragment {

    @Override
    protected void initPrepare() {
    }

    @Override
    protected void onInvisible() {
    }
}
