/*
 * Builds the keys that CNPinyin sorts by. createCNPinyinList passes each item in order through
 * createCNPinyin, which fills in pinyin and firstChar. The list keeps the input order and is not
 * sorted here.
 */
package com.syvavel.user.ui.myteam.cn;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns items with Chinese text into CNPinyin: every Han character becomes its (first) reading in
 * capitals without tone, letters are capitalised, anything else stays as it is.
 */
public class CNPinyinFactory {

    public static <T extends CN> ArrayList<CNPinyin<T>> createCNPinyinList(List<T> list) {
        ArrayList<CNPinyin<T>> result = new ArrayList<>();
        // A null list gives an empty result rather than an exception.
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
        String chinese = t.chinese();
        // Null text keeps the defaults, '#' and empty pinyin, so the item sorts after every
        // lettered one.
        if (chinese == null) {
            return cnPinyin;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
            if (readings != null && readings.length > 0) {
                // Only the first reading is used, and non-letters such as the tone digit are
                // stripped: 中 gives zhong1, then ZHONG.
                sb.append(readings[0].replaceAll("[^a-zA-Z]", "").toUpperCase());
            } else {
                sb.append(Character.toUpperCase(c));
            }
        }
        cnPinyin.pinyin = sb.toString();
        if (cnPinyin.pinyin.length() > 0) {
            char first = cnPinyin.pinyin.charAt(0);
            // Text starting with a digit or symbol, such as 3号, gets '#', because its first pinyin
            // character '3' is not A to Z.
            cnPinyin.firstChar = first >= 'A' && first <= 'Z' ? first : '#';
        }
        return cnPinyin;
    }
}
