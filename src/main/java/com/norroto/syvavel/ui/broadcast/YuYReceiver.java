/*
 * Forwards the int extra position to the nested YuYView.onNext for each broadcast received.
 */
package com.norroto.syvavel.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 语音
 */

public class YuYReceiver extends BroadcastReceiver {
    Context context;
    YuYView yuYView;
    public YuYReceiver(Context context, YuYView yuYView) {
        this.context=context;
        this.yuYView=yuYView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
       // -1 is passed when the broadcast has no position extra, so onNext must accept that value.
       int pos=intent.getIntExtra("position",-1);
        yuYView.onNext(pos);
    }
    public interface YuYView{
        void onNext(int position);
    }

}
