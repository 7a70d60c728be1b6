/*
 * Wraps a single PraiseInfo object as the data of a BaseBean response. The getter and setter pass
 * the reference straight through.
 */
package com.norroto.syvavel.mode.entity;

public class LiveClassPraiseBean extends BaseBean {

    private PraiseInfo data;

    public PraiseInfo getData() {
        return data;
    }

    public void setData(PraiseInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LiveClassPraiseBean{" +
                "data=" + data +
                '}';
    }

}
