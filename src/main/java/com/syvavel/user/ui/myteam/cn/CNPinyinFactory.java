package com.syvavel.user.ui.myteam.cn;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the pinyin entries of a list. The initial of a Chinese character comes from its place in
 * GB2312, whose first level is ordered by pinyin; rarer characters and other signs get '#'.
 */
public class CNPinyinFactory {

    private static final int[] GB_BOUNDS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] GB_LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N',
            'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    public static <T extends CN> ArrayList<CNPinyin<T>> createCNPinyinList(List<T> list) {
        ArrayList<CNPinyin<T>> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (T t : list) {
            result.add(createCNPinyin(t));
        }
        return result;
    }

    public static <T extends CN> CNPinyin<T> createCNPinyin(T t) {
        CNPinyin<T> cnPinyin = new CNPinyin<>(t);
        String text = t.chinese();
        if (text != null && text.length() > 0) {
            cnPinyin.firstChar = initial(text.charAt(0));
            cnPinyin.sortText = text;
        }
        return cnPinyin;
    }

    static char initial(char c) {
        if (c >= 'a' && c <= 'z') {
            return Character.toUpperCase(c);
        }
        if (c >= 'A' && c <= 'Z') {
            return c;
        }
        try {
            byte[] b = String.valueOf(c).getBytes("GB2312");
            if (b.length < 2) {
                return '#';
            }
            int code = ((b[0] & 0xff) - 160) * 100 + ((b[1] & 0xff) - 160);
            for (int i = 0; i < GB_LETTERS.length; i++) {
                if (code >= GB_BOUNDS[i] && code < GB_BOUNDS[i + 1]) {
                    return GB_LETTERS[i];
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return '#';
    }
}
