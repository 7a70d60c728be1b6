/*
 * Sends a breakfast-time reminder notification once per day and schedules the repeating alarm
 * behind that check. One shared instance keeps the first Context it is given. start reads a
 * per-day UserAlarm record from MLYYSDK and resets it on a new day. When pushing is enabled and
 * the time is between 07:00:00 and 09:00:00, it posts a random message through push and marks the
 * record as done. gettoday and send turn a clock time into today's epoch milliseconds;
 * upAlarmStart turns a one-second repeating broadcast on or off.
 */
package com.calnodor.mlyy2.mlyy.Receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.been.UserAlarm;
import com.calnodor.mlyy2.mlyy.tools.MLYYSDK;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class AlarmStart {

    private Context context;
    public static AlarmStart alarmStart;

    /**
     * Leaves context null, so push and upAlarmStart need an instance built with a Context.
     */
    public AlarmStart() {
    }

    public AlarmStart(Context context) {
        this.context = context;
    }
    /**
     * Locking on the class means concurrent first calls build only one instance; the first
     * caller's context is kept and later contexts are ignored.
     */
    public static AlarmStart getInstance(Context context){
        synchronized (AlarmStart.class){
            if (alarmStart == null){
                alarmStart = new AlarmStart(context);
            }
        }
        return alarmStart;
    }

    /**
     * 记时服务开始
     */
    UserAlarm userAlarm;

    String QI_CHUANG_START = "05:00:00";
    String WEIGHT_START = "06:00:00";

    boolean weight = false;
    boolean qichuang = false;

    String ZAO_CAN_START = "07:00:00";
    String ZAO_CAN_END = "09:00:00";
    boolean zaocan = false;

    String ZAO_CAN_ADD = "10:00:00";
    boolean zaocanjiacan = false;

    String WU_CAN_START = "11:00:00";
    String WU_CAN_END = "13:00:00";
    boolean wucan = false;

    String WU_CAN_ADD = "15:00:00";
    boolean wucanjiacan = false;

    String WAN_CAN_START = "17:00:00";
    boolean wancan = false;
    String WAN_CAN_END = "19:00:00";

    String mlyy_Text = "";


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void start(){
        userAlarm = MLYYSDK.getInstance().GetUserAlerm();
        //判断天数
        if (!userAlarm.getDay().equals(MLYYSDK.getInstance().getDay())){
            // A record from another day is replaced by one for today with every flag false and
            // saved, so the once-a-day flags restart daily.
            userAlarm = new UserAlarm(MLYYSDK.getInstance().getDay(),false,false,false,false,false,false);
            MLYYSDK.getInstance().UpUserAlerm(userAlarm);
        }

        // Epoch milliseconds now, checked against today's 07:00:00 and 09:00:00; both bounds are
        // inclusive.
        long today = new Date().getTime() ;
         if (MLYYSDK.getInstance().ispush_mlyy==true&&today>=gettoday(ZAO_CAN_START)&&today<=gettoday(ZAO_CAN_END)){
            mlyy_Text = msgZaoCan_New[new Random().nextInt(msgZaoCan_New.length)];
            // The saved ZaoAlarm flag stops repeat calls within the window from pushing again; it
            // is set and saved only after push returns.
            if (!userAlarm.isZaoAlarm()){
                push(mlyy_Text,context);
                userAlarm.setZaoAlarm(true);
                MLYYSDK.getInstance().UpUserAlerm(userAlarm);
            }
        }
    }
    //记时服务开关
    public void upAlarmStart(boolean on){
        AlarmManager am= (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        Intent intent = new Intent("intent_alarm");
        // Request code 0 and the same action give the same PendingIntent on every call, so cancel
        // matches an alarm set earlier.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (on){
            // Cancelling first replaces any existing schedule; RTC_WAKEUP fires from now every
            // 1000 ms and wakes the device.
            am.cancel(pendingIntent);
            am.setRepeating(AlarmManager.RTC_WAKEUP,System.currentTimeMillis(),1000,pendingIntent);
        }else {
            am.cancel(pendingIntent);
        }

    }

/**
 * 记时服务结束
 */
    /**
     * 通知开始
     */
    boolean notification_yn = false;
    boolean user_set_yn = false;
    /**
     * The id is the current time in milliseconds cast to int, so each call normally posts a new
     * notification rather than replacing the last one.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void push(String contentText,Context context){
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        // 设置图标
        builder.setSmallIcon(R.mipmap.dialog_icon);
        //设置提示、内容和标题
        builder.setTicker("美丽腰约");
        builder.setContentText(contentText);
        builder.setContentTitle("美丽腰约");
        builder.setAutoCancel(true);
        // 0 ms wait, 1000 ms vibrate, 1000 ms pause, 500 ms vibrate.
        long[] vibrate = {0,1000,1000,500};
        builder.setVibrate(vibrate);
        //使用默认声音和灯光效果
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
        //创建通知对象
        Notification notification = builder.build();
        //发送通知
        manager.notify((int)System.currentTimeMillis(),notification);
    }
    /**
     * 通知结束
     */


    /**
     * 美丽腰约的心路历程开始
     */

       String[] msgWeight = new String[]{
               "早安，主人！快看看您是不是又瘦啦！",
               "听说早上称体重会变瘦哦！快来试试吧！",
               "清早起来称体重，轻了一点更美啦~",
               "我不是起床闹钟，我是来见证您美丽蜕变的~主人，称个体重吧~",
               "体重秤会不会骗人，称一称就知道啦！"};
       String[] msgZaoCan = new String[]{
               "主人，准备好吃早餐了吗！ \n一杯美丽腰约，轻盈一整天哦！",
               "早安！\n美好的一天，从美丽腰约开始！",
               "早安！美好的一天，从美丽腰约开始！",
               "美丽腰约喝起来，脂肪已经开始燃烧啦！",
               "美丽腰约和好身材正在等您呢~",
               "早餐加一杯美丽腰约，每天更瘦一点点~"};
       /**
        * start picks an entry with Random.nextInt(length), so each of the ten can be chosen; a \n
        * starts a new line in the text.
        */
       String[] msgZaoCan_New = new String[]{
               "宁可瘦的雷同，也不要胖的个性！ \n早安，坚持用美丽腰约瘦身的你~",
               "身体越来越苗条，路越走越宽敞！\n早餐前喝美丽腰约，以后都是阳关大道！",
               "早安，美丽腰约。让你遇见更美的自己~",
               "你相信吗？\n美丽腰约能让早起称重这件事，从拒绝变成期待！",
               "俗话说早餐要吃好~\n来杯美丽腰约，让你的早餐好上加好！",
               "在早餐开动前，请别忘了喝杯美丽腰约哦！",
               "瘦人是风景，胖人永远是瘦人的背景\n早餐一杯美丽腰约，背景也能变风景~",
               "管住嘴，迈开腿！早餐一杯美丽腰约让您变更美！",
               "早饭要吃七分饱，美丽腰约少不了~",
               "吃早饭前为什么要喝美丽腰约呢？\n因为我们不能一直做个小胖子呀~"};
       String[] msgAdd = new String[]{
               "这个时间吃点水果，心情会不会更美丽呢~",
               "饿了？吃点蔬果吧，但要控制数量哦~",
               "没力气了？加点餐补充能量吧！",
               "瘦身不辛苦，到了吃水果时间啦~ ",
               "脂肪不会马上溜走，先加点餐补充营养吧！"};
       String[] msgWuCan = new String[]{
               "主人，午餐时间到啦！美丽腰约让午餐更有吸引力哦！",
               "午餐前别忘了这一杯！您的美丽腰约冲好了吗？",
               "餐前一杯美丽腰约，打开全新瘦身方式！",
               "魔术变不走肥肉~但美丽腰约可以哦！",
               "午餐小贴士~饭前一杯美丽腰约，燃烧您的卡路里~"};
       String[] msgWuanCan = new String[]{
               "到家歇一会儿，来杯美丽腰约吧~",
               "在家等您的不只是晚饭，还有美丽腰约哦！",
               "今晚不喝美丽腰约，肚子上的小肉肉会抗议的！",
               "晚饭再好，也需美丽腰约相伴~",
               "下班以后，晚饭之前，别忘记还有我~好喝的美丽腰约~"};

    /**
     * 美丽腰约心路历程结束
     */

//将传过来的时间转为时间戳
    public long gettoday(String time) {
        // Calendar.MONTH counts from 0, hence the +1, and a single-digit day gets a leading 0. For
        // example, MONTH 2, day 5 and "07:00:00" give "y-03-05 07:00:00" before parsing.
        Calendar cal = Calendar.getInstance();
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH);
        int d = cal.get(Calendar.DATE);
        String mm = "";
        String dd = "";
        if (m < 10)
            mm = "0" + (m + 1);
        else
            mm = (m + 1) + "";
        if (d < 10)
            dd = "0" + d;
        else
            dd = d + "";
        String time1 = y + "-" + mm + "-" + dd + " "+time;
        return send(time1);

    }

    /**
     * Parses in the device's default time zone; on ParseException the trace is printed and 0 is
     * returned.
     */
    public  long send(String time1) {
        long time = 0;
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            time = sdr.parse(time1).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }


}
