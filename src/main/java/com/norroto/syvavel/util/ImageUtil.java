/*
 * Default width and height for Glide loads, 120 each, held in fields that can be changed.
 */
package com.norroto.syvavel.util;

public class ImageUtil {

    /**
     * 设置glide加载图片的默认大小
     */
    public static int glideW = 120;



    /**
     * 设置glide加载图片的默认大小
     */
    public static int glideH = 120;
}
