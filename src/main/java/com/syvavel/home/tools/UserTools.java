package com.syvavel.home.tools;

import java.util.regex.Pattern;

public class UserTools {

    /**
     * True only for 11 digits starting with 1. A null phone throws NullPointerException.
     */
    public static boolean isPhone(String phone) {
        if (phone.length() != 11) {
            return false;
        }
        else{
            Pattern p = Pattern.compile("^1\\d{10}$");
            java.util.regex.Matcher m = p.matcher(phone);
            return m.matches();
        }
    }
}
