/*
 * Three gesture callbacks, for click, long click and double click, each receiving the url string.
 */
package com.norroto.syvavel.View;

public interface OnScanImgListener {

    void imgClicked(String url);

    void imgLongClicked(String url);

    void imgDoubleClicked(String url);
}
