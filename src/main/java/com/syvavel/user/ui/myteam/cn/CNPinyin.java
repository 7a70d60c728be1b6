package com.syvavel.user.ui.myteam.cn;

import java.io.Serializable;

/**
 * An item of a list in pinyin order: the item and the initial letter of its Chinese text ('#' when
 * it has none).
 */
public class CNPinyin<T extends CN> implements Serializable, Comparable<CNPinyin<T>> {

    public final T data;
    char firstChar = '#';
    /**
     * The text the items are ordered by within one letter.
     */
    String sortText = "";

    public CNPinyin(T data) {
        this.data = data;
    }

    public char getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(char firstChar) {
        this.firstChar = firstChar;
    }

    /**
     * Letters in A-Z order, '#' after them; then by the text itself.
     */
    @Override
    public int compareTo(CNPinyin<T> o) {
        if (firstChar != o.firstChar) {
            if (firstChar == '#') return 1;
            if (o.firstChar == '#') return -1;
            return firstChar < o.firstChar ? -1 : 1;
        }
        return sortText.compareTo(o.sortText);
    }
}
