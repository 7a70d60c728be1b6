// Stand-in for SmartSharedPreferences (me.yokeyword.api): one boolean preference, read and written at once.
package me.yokeyword.api.spf.field;

import android.content.SharedPreferences;

public final class BooleanSpfField {
    private final SharedPreferences sharedPreferences;
    private final String key;

    public BooleanSpfField(SharedPreferences sharedPreferences, String key) {
        this.sharedPreferences = sharedPreferences;
        this.key = key;
    }

    /** The stored value, or false when none is stored. */
    public boolean get() {
        return get(false);
    }

    public boolean get(boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public void put(boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
