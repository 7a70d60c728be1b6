package com.syvavel.browseimg.beans;

/**
 * Size in pixels of a picture being browsed.
 */
public class JPhotosInfos {
    private int width;
    private int height;

    public JPhotosInfos(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
