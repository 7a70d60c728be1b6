/*
 * Six task lifecycle states whose toString returns the lowercase text given to each constant
 * rather than the constant name.
 */
package com.calnodor.mlyy2.mlyy.tools;

public enum StateMy {
    START("start"),
    RESUME("resume"),
    PAUSE("pause"),
    SUCCESS("success"),
    FAILURE("failure"),
    STOP("stop");

    private  String text;

    StateMy(String text) {
        this.text = text;
    }
    @Override
    public String  toString() {
        return text;
    }
}
