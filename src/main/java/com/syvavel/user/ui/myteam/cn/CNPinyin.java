package com.syvavel.user.ui.myteam.cn;

import java.io.Serializable;

/**
 * An item with the pinyin of its Chinese text: ordered by first letter, then by the whole pinyin;
 * '#' (no letter) sorts last.
 */
public class CNPinyin<T extends CN> implements Serializable, Comparable<CNPinyin<T>> {

    public final T data;
    char firstChar = '#';
    String pinyin = "";

    public CNPinyin(T data) {
        this.data = data;
    }

    public char getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(char firstChar) {
        this.firstChar = firstChar;
    }

    @Override
    public int compareTo(CNPinyin<T> o) {
        if (firstChar != o.firstChar) {
            if (firstChar == '#') return 1;
            if (o.firstChar == '#') return -1;
            return firstChar < o.firstChar ? -1 : 1;
        }
        return pinyin.compareTo(o.pinyin);
    }
}
