/*
 * Runs AlarmStart's reminder check on the shared instance for every broadcast this receiver gets.
 */
package com.norroto.syvavel.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlramReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AlarmStart.getInstance(context).start();

	}

}
