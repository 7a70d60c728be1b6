/*
 * Wraps a single MainChannel object as the data of a BaseBean response, with plain reference
 * accessors.
 */
package com.norroto.syvavel.mode.entity;

public class MainChannelBean extends BaseBean{

    private MainChannel data;

    public MainChannel getData() {
        return data;
    }

    public void setData(MainChannel data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MainChannelBean{" +
                "data=" + data +
                '}';
    }

}
