/*
 * Builds the ongoing notification for music playback and makes the owning Service foreground with
 * it. CreateMusicNotifi reads the current track from SPUtil as JSON and writes its title into an
 * expanded and a collapsed RemoteViews layout. It wires the play, previous and next buttons to
 * broadcasts that MusicBroadcastReceiver handles, and tapping the body opens the music activity
 * with the track's cid. Each call rebuilds the whole notification and reposts it under the same
 * id, so the same method also refreshes it when the play state changes. cancelAll takes it down.
 */
package com.syvavel.home.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.lib_home.R;

public class MusicNotification {

    /**
     * A fixed id means each startForeground call replaces the notification instead of adding
     * another.
     */
    public int MusicNotificationId = 111;
    NotificationManager mNM ;
    public Service service ;
    boolean isOpen = false;

    public MusicNotification(Service service) {
        this.service = service;

    }


    public void CreateMusicNotifi(boolean isOpen1){
        isOpen = isOpen1;

        // When the stored string is empty, the default title and an empty cid are kept. Otherwise
        // "titel" and "id" are read from the JSON.
        String musicJsoni = SPUtil.getInstance().getMusic();

        String musicName = "好郎中";
        String cid = "";
        if (!musicJsoni.equals("")){
            JSONObject musicJson = JSON.parseObject(musicJsoni);
            musicJson.getString("num");
            musicName = musicJson.getString("titel");
            cid = musicJson.getString("id");
        }

        mNM = (NotificationManager) service.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        //内部跳转
        Intent intent = new Intent(Intent.ACTION_MAIN);

        // The explicit component targets the activity by package and class name, so the launch
        // does not rely on any intent filter matching ACTION_MAIN.
        ComponentName cn = new ComponentName("com.norroto.syvavel", "com.syvavel.home.ui.music_open.MusicOpenActivity");

        intent.putExtra("cid",cid);
        intent.setComponent(cn);

        // rv is the expanded layout and rvm the collapsed one. Every text, image and click target
        // is set on both, so each works in either view.
        RemoteViews rv = new RemoteViews(service.getPackageName(), R.layout.notification_music);

        RemoteViews rvm = new RemoteViews(service.getPackageName(), R.layout.notification_music_mini);

        rv.setTextViewText(R.id.tv_titel, "正在播放:"+musicName);
        rvm.setTextViewText(R.id.tv_titel, "正在播放:"+musicName);

        PendingIntent pendingIntentPlay;
        Intent fda = null;
        if (Build.VERSION.SDK_INT >= 26) {
            // setComponent makes the broadcast explicit and delivers it straight to
            // MusicBroadcastReceiver. Android 8 and later do not deliver implicit broadcasts to
            // receivers declared in the manifest.
            fda = new Intent(MusicBroadcastReceiver.MSG_PLAY);
            fda.setComponent(new ComponentName(service, MusicBroadcastReceiver.class));
            // All three buttons use request code 0. Their actions differ, so Android treats them
            // as separate PendingIntents, and FLAG_UPDATE_CURRENT updates an existing one instead
            // of creating a duplicate.
            pendingIntentPlay = PendingIntent.getBroadcast(service, 0, fda, PendingIntent.FLAG_UPDATE_CURRENT);

        } else {
            fda = new Intent(MusicBroadcastReceiver.MSG_PLAY );
            fda.setComponent(new ComponentName(service, MusicBroadcastReceiver.class));
            pendingIntentPlay = PendingIntent.getBroadcast(service, 0, fda, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        rv.setOnClickPendingIntent(R.id.btn_music_open, pendingIntentPlay);
        rvm.setOnClickPendingIntent(R.id.btn_music_open,pendingIntentPlay);

        // isOpen only picks the button image. The button sends MSG_PLAY either way, and the
        // receiver turns that into a play/pause toggle.
        if (isOpen){
            rv.setImageViewResource(R.id.btn_music_open,R.mipmap.icon_muisc_kc_clos);
            rvm.setImageViewResource(R.id.btn_music_open,R.mipmap.icon_muisc_kc_clos);
        }else {
            rv.setImageViewResource(R.id.btn_music_open,R.mipmap.icon_muisc_kc_open);
            rvm.setImageViewResource(R.id.btn_music_open,R.mipmap.icon_muisc_kc_open);

        }


        PendingIntent pendingIntentPre;
        if (Build.VERSION.SDK_INT >= 26) {
            Intent s = new Intent(MusicBroadcastReceiver.MSG_PREVIOUS);
            s.setComponent(new ComponentName(service, MusicBroadcastReceiver.class));
            pendingIntentPre = PendingIntent.getBroadcast(service, 0, s, PendingIntent.FLAG_UPDATE_CURRENT);

        } else {
            Intent s = new Intent(MusicBroadcastReceiver.MSG_PREVIOUS);
            s.setComponent(new ComponentName(service, MusicBroadcastReceiver.class));
            pendingIntentPre = PendingIntent.getBroadcast(service, 0, s, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        rv.setOnClickPendingIntent(R.id.btn_muisic_left,pendingIntentPre);
        rvm.setOnClickPendingIntent(R.id.btn_muisic_left,pendingIntentPre);


        PendingIntent pendingIntentNext = null;
        if (Build.VERSION.SDK_INT >= 26) {
            Intent s = new Intent(MusicBroadcastReceiver.MSG_NEXT);
            s.setComponent(new ComponentName(service, MusicBroadcastReceiver.class));
            pendingIntentNext = PendingIntent.getBroadcast(service, 0, s, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent s = new Intent(MusicBroadcastReceiver.MSG_NEXT);
            s.setComponent(new ComponentName(service, MusicBroadcastReceiver.class));
            pendingIntentNext = PendingIntent.getBroadcast(service, 0, s, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        rv.setOnClickPendingIntent(R.id.btn_muisic_right,pendingIntentNext);
        rvm.setOnClickPendingIntent(R.id.btn_muisic_right,pendingIntentNext);


        Notification notification =null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later a notification needs a channel id. The channel with this id
            // is created below, before startForeground posts the notification.
            notification = new NotificationCompat.Builder(service)
                    .setChannelId("好郎中")
                    .setContentTitle("好郎中")
                    .setContentText("正在运行")
                    .setCustomBigContentView(rv)
                    .setCustomContentView(rvm)
                    .setContentIntent(PendingIntent.getActivity(service, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)) // 此处为根据传入参数获取的PendingIntent类实例
                    .setOngoing(true)
                    .setSmallIcon(R.mipmap.big_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(service.getResources(), R.mipmap.big_logo))
                    .setPriority(Notification.PRIORITY_MAX)
                    .build();

            NotificationChannel notificationChannel = new NotificationChannel("好郎中", "正在运行", NotificationManager.IMPORTANCE_LOW);
            mNM.createNotificationChannel(notificationChannel);

            // Assigning flags replaces whatever the builder set. FLAG_NO_CLEAR and
            // FLAG_ONGOING_EVENT stop the user from swiping the notification away.
            notification.flags = Notification.FLAG_FOREGROUND_SERVICE | Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
            notification.sound = null;//不要声音
            notification.vibrate = new long[] {10000, 1, 10000, 1};//没声音的情况下，设置长震动。
            // A second channel, keyed by the package name, is also registered. On a secure lock
            // screen it shows only a redacted view, and it may bypass Do Not Disturb.
            notificationChannel = new NotificationChannel(service.getPackageName(), "正在运行", NotificationManager.IMPORTANCE_MIN);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.setBypassDnd(true);
            mNM.createNotificationChannel(notificationChannel);
        }else {

            //兼容android8之前的版本
       notification = new NotificationCompat.Builder(service)
                    .setContentIntent(PendingIntent.getActivity(service, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)) // 此处为根据传入参数获取的PendingIntent类实例
                    .setContentTitle("好郎中")
                    .setPriority(NotificationCompat.PRIORITY_MIN) // 设置该通知优先级
                    .setContentText("正在运行")
                    .setCustomBigContentView(rv)
                    .setCustomContentView(rvm)
                    .setSmallIcon(R.mipmap.big_logo)
                    .setOngoing(true)
                    .build();
            // Same flag override as the Android 8 branch, applied to the notification built
            // without a channel.
            notification.flags = Notification.FLAG_FOREGROUND_SERVICE | Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
            notification.sound = null;//不要声音
            notification.vibrate = new long[] {10000, 1, 10000, 1};//没声音的情况下，设置长震动。

        }
        // Removes every notification this app has posted before reposting under
        // MusicNotificationId.
        mNM.cancelAll();
        service.startForeground(MusicNotificationId,notification);

    }


    public void cancelAll(){
        // true also removes the notification; the service itself keeps running.
        service.stopForeground(true);
    }

}
