/*
 * A BaseBean response holding one HistoryClassDetail directly, with no Data wrapper or list.
 * getData returns null until set.
 */
package com.norroto.syvavel.bean;

import com.norroto.syvavel.mode.entity.BaseBean;

public class HistoryClassDetailBean extends BaseBean {


    private HistoryClassDetail data;

    public HistoryClassDetail getData() {
        return data;
    }

    public void setData(HistoryClassDetail data) {
        this.data = data;
    }


    @Override
    public String toString() {
        return "HistoryClassDetailBean{" +
                "data=" + data +
                '}';
    }
}
