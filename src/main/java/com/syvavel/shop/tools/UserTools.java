/*
 * Checks that a phone number is exactly 11 digits and starts with 1.
 */
package com.syvavel.shop.tools;

import java.util.regex.Pattern;

public class UserTools {
    /**
     * 手机号验证
     *
     */
    public static boolean isPhone(String phone) {
        // A null phone throws here, and the cheap length check rejects wrong sizes before the
        // regex runs. For example, "12345678901" passes and "22345678901" fails.
        if (phone.length() != 11) {
            return false;
        }
        Pattern p = Pattern.compile("^1\\d{10}$");
        return p.matcher(phone).matches();
    }
}
