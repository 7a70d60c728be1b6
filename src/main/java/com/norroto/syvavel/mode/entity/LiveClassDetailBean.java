/*
 * Wraps a single LiveClassDetail object as the data of a BaseBean response. The getter and setter
 * pass the reference straight through.
 */
package com.norroto.syvavel.mode.entity;

public class LiveClassDetailBean extends BaseBean{

    private LiveClassDetail data;

    public LiveClassDetail getData() {
        return data;
    }

    public void setData(LiveClassDetail data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LiveClassDetailBean{" +
                "data=" + data +
                '}';
    }

}
