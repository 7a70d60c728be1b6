package com.valvoza.shop.webcore.core.webclient.webviewclient;

/**
 * Asked before the web view follows a link; true when the app opened it itself.
 */
public interface f {
    boolean shouldOverrideUrlLoading(String url);
}
