/*
 * Checks that a string is exactly 11 digits starting with 1; a null argument throws
 * NullPointerException at the length check.
 */
package com.syvavel.message.tools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserTools {
    /**
     * 手机号验证
     *
     * @return 验证通过返回true
     */
    public static boolean isPhone(String tel) {
        if(tel.length()!=11) return false;
        Pattern regex = Pattern.compile("^1\\d{10}$");
        Matcher matcher = regex.matcher(tel);
        return matcher.matches();
    }
}
