package com.valvoza.shop.webcore.jssdk.image.imageselector;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows a local picture in a grid cell.
 */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
