/*
 * Holds one url string, null until set and never checked here.
 */
package com.norroto.syvavel.bean;

public class ShopCarouselBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
