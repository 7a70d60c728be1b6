/*
 * Creates a BitmapRegionDecoder on request, which may throw IOException, and reports image info as
 * an int array.
 */
package com.norroto.syvavel.ui_view.largeview.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public interface BitmapDecoderFactory {

    BitmapRegionDecoder made() throws IOException;

    int[] getImageInfo();
}
