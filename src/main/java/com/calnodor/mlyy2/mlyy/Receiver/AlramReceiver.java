/*
 * Runs the shared AlarmStart check on each broadcast it gets, but only while MLYYSDK's push flag
 * is set.
 */
package com.calnodor.mlyy2.mlyy.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.calnodor.mlyy2.mlyy.tools.MLYYSDK;

public class AlramReceiver extends BroadcastReceiver {

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onReceive(Context context, Intent intent) {
        if (getonoff().equals("1")){
            AlarmStart.getInstance(context).start();
        }
    }

    /**
     * Maps ispush_mlyy to "1" or "0"; onReceive acts only on "1".
     */
    public  String getonoff(){
        if (MLYYSDK.getInstance().ispush_mlyy==true){
            return "1";
        }else {
            return "0";
        }

    }


}
