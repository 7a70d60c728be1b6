/*
 * A hot search term: just a name with a getter and setter.
 */
package com.norroto.syvavel.mode.entity;

public class HotSearch {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
