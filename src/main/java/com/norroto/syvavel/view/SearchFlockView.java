/*
 * Success delivers the raw response string, not a bean; failure gives message and code.
 */
package com.norroto.syvavel.View;

/**
 * #搜索鸡群
 */
public interface SearchFlockView {
    void onFailure(String message, String code);

    void onSuccess(String response);
}
