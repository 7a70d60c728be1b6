/*
 * Reports each connectivity broadcast to one NetChanged listener as two flags computed from the
 * active network.
 */
package com.norroto.syvavel.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化：回调当前 wifi / 移动网络是否连上
 */

public class NetConChangedReceiver extends BroadcastReceiver {
    private NetChanged netChanged;

    public void setWifiChanged(NetChanged netChanged) {
        this.netChanged = netChanged;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean wifiConned = false;
        boolean gprsConned = false;
        // A missing manager or no active network leaves both flags false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // Only the active network is checked, so at most one flag is true. Any connected type
            // other than Wi-Fi, such as mobile, counts as the second flag.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                wifiConned = true;
            } else {
                gprsConned = true;
            }
        }
        if (netChanged != null) {
            netChanged.netChanged(wifiConned, gprsConned);
        }
    }
}
