/*
 * Runs a background timer that posts one reminder notification per fixed daily time window, from
 * 06:45 through 19:00 local time. The first start command creates a single-thread scheduler and
 * runs the check task on it until onDestroy shuts it down. On each tick the task turns every
 * window bound into today's epoch milliseconds with gettoday and toMillis, finds the window the
 * current time falls in, and posts that window's text through push. It then clears that window's
 * flag so later ticks stay silent. Outside 06:45–19:00 all flags are set again, arming the next
 * day's reminders.
 */
package com.norroto.syvavel.util.view.mlyy;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AlarmService extends Service {

    /**
     * Intent action string equal to this class's fully qualified name; nothing in this class reads
     * it.
     */
    static String ACTION_ALARM = "com.norroto.syvavel.util.view.mlyy.AlarmService";
    /**
     * Each time string below starts a window that ends where the next one begins, so the windows
     * are 06:45–07:00, 07:00–10:00, 10:00–11:00, 11:00–15:00, 15:00–17:00 and 17:00–19:00. Each
     * paired flag stays true while that window's reminder is still due today. The strings must
     * keep the HH:mm:ss form that toMillis parses.
     */
    String strqc = "06:45:00";//起床
    boolean qichuang = true;
    String strzc ="07:00:00";//早餐
    boolean zaocan = true;
    String strzcjc ="10:00:00";//早餐加餐
    boolean zaocanjiacan = true;
    String strwuc = "11:00:00";//午餐
    boolean wucan = true;
    String strwcjc = "15:00:00";//午餐加餐
    boolean wucanjiacan = true;
    String strwanc ="17:00:00";//晚餐
    boolean wancan = true;
    /**
     * End of the last window; from this time until 06:45 the flags are rearmed.
     */
    String strdayend = "19:00:00";//一天结束
    String mlyy_Text="";
    /**
     * Gate for posting; every branch sets it back to true after its window, so each due reminder
     * is posted.
     */
    boolean notification_yn = true;
    /**
     * When false, a tick does nothing at all, not even rearm the flags.
     */
    boolean user_set_yn=true;// 用户是否设置服药时间
    /**
     * Created in onStartCommand and set back to null in onDestroy, so null means no checks are
     * scheduled.
     */
    ScheduledExecutorService service;

    public AlarmService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public ComponentName startService(Intent service) {
        return super.startService(service);
    }

    @Override
    public void onCreate() {

        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Application-wide switch; while it is off, ticks skip both the reminders and the
                // rearming.
                if (MyApplication.ispush_mlyy) {
                    Date dt = new Date();
                    //这里是 毫秒单位
                    long time = dt.getTime();
                    if(user_set_yn){
                        // The bounds are rebuilt on every tick, so they move to the new calendar
                        // day after midnight.
                        long qichuangTime = gettoday(strqc);
                        long zaocantime = gettoday(strzc);
                        long zcjctime = gettoday(strzcjc);
                        long wuctime = gettoday(strwuc);
                        long wucjctime = gettoday(strwcjc);
                        long wancantime = gettoday(strwanc);
                        long endtime =gettoday(strdayend);
                        sethaomiao(time);
                        sethaomiao(qichuangTime);
                        sethaomiao(zaocantime);
                        sethaomiao(zcjctime);
                        sethaomiao(wuctime);
                        sethaomiao(wucjctime);
                        // Windows are half-open, so 07:00:00 exactly belongs to the breakfast
                        // window, not the wake-up one. A tick at 07:02 with zaocan still true
                        // posts the breakfast text and clears zaocan, so the tick at 07:04:30
                        // falls through to the silent branch.
                        if(time>=qichuangTime&&time<zaocantime&&qichuang){
                            mlyy_Text = "到时间起床啦";
                            if(notification_yn){
                                push(mlyy_Text);
                            }
                            qichuang = false;
                            notification_yn=true;
                        }else if(time>=zaocantime&&time<zcjctime&&zaocan){
                            mlyy_Text = "到时间吃早餐啦";
                            if(notification_yn){
                                push(mlyy_Text);
                            }
                            zaocan = false;
                            notification_yn=true;
                        }
                        else if(time>=zcjctime&&time<wuctime&&zaocanjiacan){
                            mlyy_Text = "到时间吃早餐加餐啦";
                            if(notification_yn){
                                push(mlyy_Text);
                            }
                            zaocanjiacan = false;
                            notification_yn=true;
                        }
                        else if(time>=wuctime&&time<wucjctime&&wucan){
                            mlyy_Text = "到时间吃午餐啦";
                            if(notification_yn){
                                push(mlyy_Text);
                            }
                            wucan = false;
                            notification_yn=true;
                        }
                        else if(time>=wucjctime&&time<wancantime&&wucanjiacan){
                            mlyy_Text = "到时间吃午餐加餐啦";
                            if(notification_yn){
                                push(mlyy_Text);
                            }
                            wucanjiacan = false;
                            notification_yn=true;

                        }
                        else if(time>=wancantime&&time<endtime&&wancan){
                            mlyy_Text = "晚餐";
                            if(notification_yn){
                                push(mlyy_Text);
                            }
                            wancan = false;
                            notification_yn=true;
                        }
                        else if(time>=qichuangTime&&time<=endtime){

                        }
                        //今天结束服药时间后输出激活变量
                        else {
                            // Reached only before 06:45 or from 19:00 on, so the flags are rearmed
                            // once the day's windows are over and stay armed until their windows
                            // come. If the service first starts at 12:00, the earlier windows are
                            // never matched and only the later reminders fire.
                            qichuang = true;
                            zaocan = true;
                            zaocanjiacan = true;
                            wucan = true;
                            wucanjiacan = true;
                            wancan = true;
                        }
                    }
                }
            }
        }; // 创建一个线程体
        // First check after 2 seconds, then every 150 seconds, so a reminder can arrive up to 150
        // seconds after its window opens. Only the first start command schedules the task; later
        // ones reuse the running scheduler.
        if (service == null) {
            service = Executors.newScheduledThreadPool(1);
            service.scheduleAtFixedRate(task, 2, 150, TimeUnit.SECONDS);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a running tick and drops future ones. Setting the field to null
        // lets a later start command schedule again.
        if (service != null) {
            service.shutdownNow();
            service = null;
        }
        super.onDestroy();
    }

    /**
     * Posts a new notification on each call, with default sound and lights, which is removed when
     * tapped.
     */
    public void push(String text) {
        NotificationManager mn = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(this);
        Intent notificationIntent = new Intent(this, AlarmService.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(R.drawable.ic_launcher); // 设置顶部状态栏的图标
        builder.setTicker("美丽腰约"); // 指定状态栏的显示的信息
        builder.setContentText(text);
        builder.setContentTitle("美丽腰约"); // 设置下拉列表里的标题
        builder.setAutoCancel(true);// 点击后通知自动消失

        // Pattern in milliseconds: start at once, vibrate 1000, pause 1000, vibrate 500.
        long[] vibrate = { 0, 1000, 1000, 500 };
        builder.setVibrate(vibrate);
        int defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        builder.setDefaults(defaults);

        Notification notification = builder.build();
        // The id is the current time cast to int, so successive reminders get different ids and
        // show as separate entries instead of replacing each other.
        mn.notify((int) System.currentTimeMillis(), notification);

    }

    /**
     * Returns epoch milliseconds for the given HH:mm:ss on the current date in the default time
     * zone. It builds a yyyy-MM-dd prefix and passes the full text to toMillis.
     */
    public long gettoday(String time) {
        Calendar cal = Calendar.getInstance();
        int y = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1 below; for month index 2 and day 5 the date
        // part reads "-03-05".
        int m = cal.get(Calendar.MONTH);
        int d = cal.get(Calendar.DAY_OF_MONTH);
        String mm ,dd;
        if(m<10){
            mm = "0"+String.valueOf(m+1);
        }else {
            mm = String.valueOf(m+1);
        }
        if(d<10){
            dd = "0"+String.valueOf(d);
        }else{
            dd = String.valueOf(d);
        }
        String dateTime = y + "-"
                + mm+"-"+dd+ " "+time;
        return toMillis( dateTime);
    }


    /**
     * 日期转换
     */
    public long  toMillis(String dateTime) {
        // A new formatter is made per call, so no formatter instance is shared between threads;
        // parsing uses the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 注意格式需要与上面一致，不然会出现异常
        Date date;
        // Stays 0 when parsing fails, so a malformed time string yields the epoch start as its
        // bound.
        long value =0;
        try {
            date = format.parse(dateTime);
            value = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
    }
    public  void sethaomiao(long millis){

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(millis);
        int year2 = calendar2.get(Calendar.YEAR);
        int month2 = calendar2.get(Calendar.MONTH);
        int day2 = calendar2.get(Calendar.DAY_OF_MONTH);
        int hour2 = calendar2.get(Calendar.HOUR_OF_DAY);
        int min2 = calendar2.get(Calendar.MINUTE);
        int second2 = calendar2.get(Calendar.SECOND);
    }
}
