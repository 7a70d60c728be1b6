// Stand-in for SmartSharedPreferences (me.yokeyword.api): one long preference, read and written at once.
package me.yokeyword.api.spf.field;

import android.content.SharedPreferences;

public final class LongSpfField {
    private final SharedPreferences sharedPreferences;
    private final String key;

    public LongSpfField(SharedPreferences sharedPreferences, String key) {
        this.sharedPreferences = sharedPreferences;
        this.key = key;
    }

    /** The stored value, or 0L when none is stored. */
    public long get() {
        return get(0L);
    }

    public long get(long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public void put(long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }
}
