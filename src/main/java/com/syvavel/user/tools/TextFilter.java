package com.syvavel.user.tools;

/**
 * Cleans titles for display: a TextView breaks lines early at full-width punctuation.
 */
public class TextFilter {

    /**
     * Full-width brackets, exclamation and colon become their half-width forms and 『』 go; null
     * stays null.
     */
    public static String StringFilter(String str) {
        if (str == null) {
            return null;
        }
        str = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：", ":");
        return str.replaceAll("[『』]", "").trim();
    }
}
