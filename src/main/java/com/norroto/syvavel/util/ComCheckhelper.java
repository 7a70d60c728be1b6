/*
 * Password check: passes only for a non-null string of 6 to 16 characters, both ends included.
 */
package com.norroto.syvavel.util;

/**
 * 输入检查
 */
public class ComCheckhelper {

    /**
     * 密码长度 6 到 16 位
     */
    public static boolean isCorrectUserPwd(String pwd) {
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 16;
    }
}
