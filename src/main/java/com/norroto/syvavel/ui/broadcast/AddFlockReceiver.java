/*
 * Opens QAddFlockActivity in a new task for any broadcast it receives, without reading the intent.
 */
package com.norroto.syvavel.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norroto.syvavel.ui.activity.QAddFlockActivity;

public class AddFlockReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
            Intent addFlockIntent = new Intent(context, QAddFlockActivity.class);
            // A receiver's context is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            addFlockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(addFlockIntent);

    }
}
