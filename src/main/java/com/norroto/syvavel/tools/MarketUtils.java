/*
 * A lazily created shared instance that opens this app's market details page from an Activity.
 */
package com.norroto.syvavel.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开应用市场里本应用的页面
 */
public class MarketUtils {
    private static MarketUtils tools;

    public static MarketUtils getTools() {
        if (tools == null) {
            tools = new MarketUtils();
        }
        return tools;
    }

    public void startMarket(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // Resolving first means a device without a store app simply gets nothing, instead of an
        // ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
