/*
 * Strips every char whose type is surrogate or other-symbol from typed or pasted text; returning
 * null tells the field to take the input unchanged.
 */
package com.syvavel.shop.tools;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that drops emoji and other symbol characters as they are typed.
 */
public class EmojiExcludeFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                // The first dropped char starts the copy with all that was kept before it: for
                // input a, b, a symbol, c, the copy starts as "ab" and ends as "abc".
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(c);
            }
        }
        return kept == null ? null : kept.toString();
    }
}
