/*
 * Plays a single video and closes when it ends. onCreate inflates the layout and keeps the
 * VideoView; initView reads the address, attaches a media controller and starts playback; onPause
 * and onDestroy pause and stop it.
 */
package com.norroto.syvavel.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.MediaController;
import android.widget.VideoView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.base.BaseActivity;

/**
 * 播放聊天中的视频消息（extra "sourceUri"：网络地址或本地路径），播完关闭
 */
public class PlayerActivity extends BaseActivity {
    private VideoView videoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        videoView = (VideoView) findViewById(R.id.video_view);
    }

    @Override
    protected void initView() {
        String sourceUri = getIntent().getStringExtra("sourceUri");
        // A null or empty extra shows a toast and finishes before any player setup, so no URI is
        // ever parsed from it.
        if (sourceUri == null || sourceUri.isEmpty()) {
            showToast("视频地址无效");
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(sourceUri));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // stopPlayback releases the underlying media player; calling it before super.onDestroy
        // keeps that release ahead of the base class teardown.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
