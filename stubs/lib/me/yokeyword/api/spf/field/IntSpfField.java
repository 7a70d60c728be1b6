// Stand-in for SmartSharedPreferences (me.yokeyword.api): one int preference, read and written at once.
package me.yokeyword.api.spf.field;

import android.content.SharedPreferences;

public final class IntSpfField {
    private final SharedPreferences sharedPreferences;
    private final String key;

    public IntSpfField(SharedPreferences sharedPreferences, String key) {
        this.sharedPreferences = sharedPreferences;
        this.key = key;
    }

    /** The stored value, or 0 when none is stored. */
    public int get() {
        return get(0);
    }

    public int get(int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public void put(int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
