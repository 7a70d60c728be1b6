// Stand-in for SmartSharedPreferences (me.yokeyword.api): one String preference, read and written at once.
package me.yokeyword.api.spf.field;

import android.content.SharedPreferences;

public final class StringSpfField {
    private final SharedPreferences sharedPreferences;
    private final String key;

    public StringSpfField(SharedPreferences sharedPreferences, String key) {
        this.sharedPreferences = sharedPreferences;
        this.key = key;
    }

    /** The stored value, or "" when none is stored. */
    public String get() {
        return get("");
    }

    public String get(String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void put(String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public boolean exists() {
        return sharedPreferences.contains(key);
    }
}
