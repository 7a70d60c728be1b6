/*
 * Calls UpdateUserInfoView.updateUserInfo for each broadcast it gets. Extras and the stored
 * Context are not read.
 */
package com.norroto.syvavel.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 *    修改用户的信息
 *    群   好友信息
 */

public class UpdateUserInfoReceiver extends BroadcastReceiver {
    /**
     * This is a public action name, but onReceive never compares the intent's action with it, so
     * only the registration filter decides what arrives.
     */
    public static final String ACTION="updateUserInfo";
    private UpdateUserInfoView updateUserInfoView;
    private Context context;

    public UpdateUserInfoReceiver(Context context, UpdateUserInfoView updateUserInfoView) {
        this.context = context;
        this.updateUserInfoView = updateUserInfoView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        updateUserInfoView.updateUserInfo();

    }
}
