/*
 * Wraps a single MyUserInfo object as the data of a BaseBean response, with plain reference
 * accessors.
 */
package com.norroto.syvavel.mode.entity;

public class MyUserInfoBean extends BaseBean{

    private MyUserInfo data;

    public MyUserInfo getData() {
        return data;
    }

    public void setData(MyUserInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MyUserInfoBean{" +
                "data=" + data +
                '}';
    }

}
