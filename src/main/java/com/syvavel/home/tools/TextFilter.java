package com.syvavel.home.tools;

public class TextFilter {

    /**
     * Turns the full-width brackets, exclamation mark and colon of a title into half-width ones
     * and drops 『』, so that a TextView wraps the title evenly. null stays null.
     */
    public static String StringFilter(String str) {
        if (str == null) {
            return null;
        }
        return str.replace("【", "[").replace("】", "]")
                .replace("！", "!").replace("：", ":")
                .replace("『", "").replace("』", "");
    }
}
