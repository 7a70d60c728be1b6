/*
 * Calls ReMsgView.ReMsg for every broadcast it receives. It reads nothing from the intent, and
 * onReceive does not use the stored Context.
 */
package com.norroto.syvavel.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 断线重连
 */

public class ReMsgReceiver extends BroadcastReceiver {
    ReMsgView reMsgView;
    Context context;

    public ReMsgReceiver(Context context, ReMsgView reMsgView) {
        this.context = context;
        this.reMsgView = reMsgView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        reMsgView.ReMsg();
    }
}
