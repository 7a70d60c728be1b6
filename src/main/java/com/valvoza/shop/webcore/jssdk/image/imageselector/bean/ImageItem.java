package com.valvoza.shop.webcore.jssdk.image.imageselector.bean;

/**
 * One local picture offered by the image selector: its file path and its size as shown.
 */
public class ImageItem {
    public String path;
    public String size;

    public ImageItem(String path, String size) {
        this.path = path;
        this.size = size;
    }
}
