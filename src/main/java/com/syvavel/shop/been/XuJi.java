/*
 * List item for a BaseRecyclerViewAdapterHelper multi-type adapter that carries one title string.
 */
package com.syvavel.shop.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class XuJi implements MultiItemEntity {
    String titel;
    public String getTitel() {
        return titel;
    }

    public XuJi(String titel) {
        this.titel = titel;
    }
    public XuJi(){

    }

    public void setTitel(String titel) {
        this.titel = titel;
    }

    @Override
    public int getItemType() {
        // Always zero, so every instance maps to the same view type.
        return 0;
    }
}
