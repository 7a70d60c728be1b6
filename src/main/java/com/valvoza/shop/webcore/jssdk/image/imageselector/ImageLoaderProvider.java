package com.valvoza.shop.webcore.jssdk.image.imageselector;

/**
 * Gives the image selector the loader its cells use.
 */
public interface ImageLoaderProvider {
    ImageLoader getImageLoader();
}
