/*
 * Source-only annotation grouping int placement constants: CENTER is 0, and above, below,
 * inner-top and inner-bottom alignment are 1 to 4.
 */
package com.calnodor.mlyy2.mlyy.tools;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VerticalPosition {

    int CENTER = 0;

    /**
     * 上
     */
    int ABOVE = 1;

    /**
     * 下
     */
    int BELOW = 2;

    /**
     * 内顶部
     */
    int ALIGN_TOP = 3;

    /**
     * 内底部
     */
    int ALIGN_BOTTOM = 4;
}
