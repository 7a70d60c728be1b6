// Stand-in for AndroidUtilCode (com.blankj.utilcode.utils): the string helpers called.
package com.blankj.utilcode.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
