/*
 * Reports the active network's type from ConnectivityManager, with -1 standing for no connected
 * network; isConnectInternet builds on that value.
 */
package com.syvavel.home.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetTools {

    /**
     * Type of the connected network: ConnectivityManager.TYPE_MOBILE (0), TYPE_WIFI (1) ...;
     * -1 when there is none.
     */
    public static int getConnectedType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager is treated like no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return info.getType();
        }
        return -1;
    }

    public static boolean isConnectInternet(Context context) {
        // Any connected type counts, mobile or Wi-Fi alike.
        return getConnectedType(context) != -1;
    }
}
