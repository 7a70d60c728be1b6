package com.syvavel.shop.tools;

import java.util.regex.Pattern;

public class UserTools {
    /**
     * 手机号验证
     *
     */
    public static boolean isPhone(String str) {
        // The length check comes first; the pattern then requires a leading 1 and ten more digits,
        // e.g. "10000000000".
        if (str.length() != 11) {
            return false;
        }
        Pattern p = Pattern.compile("^1\\d{10}$");
        return p.matcher(str).matches();
    }
}
