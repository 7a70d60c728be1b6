/*
 * Wraps a single search keyword, which is stored and returned unchanged.
 */
package com.syvavel.shop.been;

/**
 * A popular search keyword.
 */
public class HotSearch {
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
