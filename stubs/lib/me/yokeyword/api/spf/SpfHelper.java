// Stand-in for SmartSharedPreferences (me.yokeyword.api): base of a generated Spf_ helper, over
// the app's SharedPreferences of the given name.
package me.yokeyword.api.spf;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class SpfHelper {
    protected final SharedPreferences sharedPreferences;

    public SpfHelper(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor getEditor() {
        return sharedPreferences.edit();
    }
}
