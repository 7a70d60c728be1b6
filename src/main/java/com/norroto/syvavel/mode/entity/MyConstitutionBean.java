/*
 * Wraps a single Constitution object as the data of a BaseBean response. The getter and setter
 * pass the reference straight through.
 */
package com.norroto.syvavel.mode.entity;

public class MyConstitutionBean extends BaseBean {

    private Constitution data;

    public Constitution getData() {
        return data;
    }

    public void setData(Constitution data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MyConstitutionBean{" +
                "data=" + data +
                '}';
    }

}
