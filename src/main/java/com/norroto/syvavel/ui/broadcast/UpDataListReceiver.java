/*
 * Calls UpDataListView.updata for every broadcast received without reading the intent. Any
 * broadcast delivered to this receiver therefore triggers the callback.
 */
package com.norroto.syvavel.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 *    主界面的好友增加 群组增加通知
 */

public class UpDataListReceiver extends BroadcastReceiver {
    private UpDataListView upDataListView;
    private Context context;

    public UpDataListReceiver(Context context, UpDataListView upDataListView) {
        this.context = context;
        this.upDataListView = upDataListView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        upDataListView.updata();

    }
}
