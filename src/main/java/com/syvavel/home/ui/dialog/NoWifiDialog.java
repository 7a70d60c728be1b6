/*
 * Shows a two-button prompt and plays a short sound half a second after it opens. onCreate binds
 * the views, sets the button actions, then builds a one-stream SoundPool, loads the null_wifi
 * sound and schedules its playback on btnRight. onDestroy releases the pool.
 */
package com.syvavel.home.ui.dialog;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvavel.home.been.MusicEventObj;
import com.syvavel.home.tools.AppInfo;
import com.calnodor.mlyy2.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity shown as a dialog. The left button just closes it. The right button sets
 * AppInfo.SHOW_WIFI_DILAOG, posts SERVER_MUSIC_CID with the "cid" extra, then closes.
 */
public class NoWifiDialog extends Activity {
    private SoundPool soundpool;
    /**
     * Maps key 1 to the sound id that load returns; it is the only entry.
     */
    private Map<Integer, Integer> soundmap=new HashMap<Integer, Integer>();
    @BindView(R.id.btn_left)
    TextView btnLeft;
    @BindView(R.id.btn_right)
    TextView btnRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.lib_home.R.layout.dialog_mp3_ll);
        ButterKnife.bind(this);

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppInfo.SHOW_WIFI_DILAOG = true;
                String cid=getIntent().getStringExtra("cid");
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_CID,cid));
                finish();
            }
        });

        // Above API 21, the pool is built with AudioAttributes set to the music stream; otherwise
        // the older constructor gives the same single music stream.
        if (Build.VERSION.SDK_INT > 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(1);

            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundpool = builder.build();
        } else {
            soundpool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        soundmap.put(1, soundpool.load(NoWifiDialog.this, com.syvavel.lib_home.R.raw.null_wifi, 1));
        // load returns before the sound is ready, so playing at once could find nothing loaded;
        // the 500 ms delay leaves time for loading.
        btnRight.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Plays at full left and right volume, priority 0, with no loop and normal rate.
                soundpool.play(soundmap.get(1), 1, 1, 0, 0, 1);
            }
        },500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a pool that was never built.
        if (soundpool != null) {
            soundpool.release();
        }
    }

}
