/*
 * Carries a type code, a name and a position as one event value; RETURN_REQUEST_SELECT is the only
 * type constant defined, and the package-private fields let same-package code read them directly.
 */
package com.syvavel.shop.been;

public class ReturnRequestEvent {
    public static final int RETURN_REQUEST_SELECT = 1;
    int type;
    String name;
    int postion;

    public int getType() {
        return type;
    }

    public int getPostion() {
        return postion;
    }

    public ReturnRequestEvent(int type, String name,int postion) {
        this.type = type;
        this.name = name;
        this.postion = postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    /**
     * Leaves postion at 0, so a caller that needs a position must use the three-argument
     * constructor or setPostion.
     */
    public ReturnRequestEvent(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public ReturnRequestEvent() {
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
