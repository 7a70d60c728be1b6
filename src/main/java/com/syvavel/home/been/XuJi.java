/*
 * Wraps a single title string, titel, as an item for a multi-type adapter; getItemType always
 * returns 0, and the no-arg constructor leaves titel null.
 */
package com.syvavel.home.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class XuJi implements MultiItemEntity {
    String titel;

    public String getTitel() {
        return titel;
    }

    public XuJi(String titel){
        this.titel = titel;
    }

    public XuJi() {
    }

    public void setTitel(String titel) {
        this.titel = titel;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
