/*
 * Decides whether to post the daily breakfast reminder notification, and manages the repeating
 * broadcast that drives those checks. upAlarmStart schedules a broadcast with action intent_alarm
 * every second, and AlramReceiver calls start() on the shared instance for each broadcast. start()
 * checks the current time against today's 07:00:00–09:00:00 window, built by gettoday and
 * toMillis. It records a per-day flag in the UserAlarm kept by MyApplication so the reminder is
 * pushed once per day.
 */
package com.norroto.syvavel.Receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.activity.HomeActivity;
import com.norroto.syvavel.util.Utils;
import com.calnodor.mlyy2.mlyy.been.UserAlarm;
import com.norroto.syvavel.util.view.mlyy.Footlist;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

public class AlarmStart {
	/**
	 * Created lazily by getInstance and then shared, keeping the Context passed on the first call.
	 */
	public static AlarmStart alarmStart;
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

	boolean notification_yn = false;
	boolean user_set_yn = false;

	String[] msgWeight = { "早安，主人！快看看您是不是又瘦啦！",
			"听说早上称体重会变瘦哦！快来试试吧！", "清早起来称体重，轻了一点更美啦~",
			"我不是起床闹钟，我是来见证您美丽蜕变的~主人，称个体重吧~",
			"体重秤会不会骗人，称一称就知道啦！" };

	String[] msgZaoCan = {
			"主人，准备好吃早餐了吗！ \n一杯美丽腰约，轻盈一整天哦！",
			"早安！\n美好的一天，从美丽腰约开始！",
			"早安！美好的一天，从美丽腰约开始！",
			"美丽腰约喝起来，脂肪已经开始燃烧啦！",
			"美丽腰约和好身材正在等您呢~",
			"早餐加一杯美丽腰约，每天更瘦一点点~" };

	String[] msgZaoCan_New = {
			"宁可瘦的雷同，也不要胖的个性！ \n早安，坚持用美丽腰约瘦身的你~",
			"身体越来越苗条，路越走越宽敞！\n早餐前喝美丽腰约，以后都是阳关大道！",
			"早安，美丽腰约。让你遇见更美的自己~",
			"你相信吗？\n美丽腰约能让早起称重这件事，从拒绝变成期待！",
			"俗话说早餐要吃好~\n来杯美丽腰约，让你的早餐好上加好！",
			"在早餐开动前，请别忘了喝杯美丽腰约呦！",
			"瘦人是风景，胖人永远是瘦人的背景\n早餐一杯美丽腰约，背景也能变风景~",
			"管住嘴，迈开腿！早餐一杯美丽腰约让您变更美！",
			"早饭要吃七分饱，美丽腰约少不了~",
			"吃早饭前为什么要喝美丽腰约呢？\n因为我们不能一直做个小胖子呀~" };

	String[] msgAdd = { "这个时间吃点水果，心情会不会更美丽呢~",
			"饿了？吃点蔬果吧，但要控制数量哦~", "没力气了？加点餐补充能量吧！",
			"瘦身不辛苦，到了吃水果时间啦~ ", "脂肪不会马上溜走，先加点餐补充营养吧！" };

	String[] msgWuCan = { "主人，午餐时间到啦！美丽腰约让午餐更有吸引力哦！",
			"午餐前别忘了这一杯！您的美丽腰约冲好了吗？",
			"餐前一杯美丽腰约，打开全新瘦身方式！", "魔术变不走肥肉~但美丽腰约可以哦！",
			"午餐小贴士~饭前一杯美丽腰约，燃烧您的卡路里~" };

	String[] msgWuanCan = { "到家歇一会儿，来杯美丽腰约吧~",
			"在家等您的不只是晚饭，还有美丽腰约哦！",
			"今晚不喝美丽腰约，肚子上的小肉肉会抗议的！",
			"晚饭再好，也需美丽腰约相伴~",
			"下班以后，晚饭之前，别忘记还有我~好喝的美丽腰约~" };

	/**
	 * Set only by the one-argument constructor, so methods that use it need an instance built with
	 * a Context.
	 */
	private Context context;

	public AlarmStart() {
	}

	public AlarmStart(Context context) {
		this.context = context;
	}

	public static AlarmStart getInstance(Context context) {
		synchronized (AlarmStart.class) {
			if (alarmStart == null) {
				alarmStart = new AlarmStart(context);
			}
		}
		return alarmStart;
	}

	public String listYn() {
		String menu = "";
		Footlist footlist = new Footlist(context);
		// 单引号转义，避免拼接进SQL时破坏语句
		String uid = String.valueOf(Utils.getUId()).replace("'", "''");
		// Takes only the newest row for this user whose time is later than Footlist's
		// start-of-today value divided by 1000. Returns that row's menu column, or an empty string
		// when no row matches.
		ArrayList<HashMap<String, String>> listData = footlist._selectSql("select * from list where uid='"
				+ uid
				+ "' and time > "
				+ footlist._getTodayZero()
				/ 1000
				+ " order by time desc limit 1");
		if (!listData.isEmpty()) {
			menu = listData.get(0).get("menu");
		}
		return menu;
	}

	public void start() {
		userAlarm = MyApplication.GetUserAlerm();
		// A record from an earlier day is replaced with a fresh one for today, with all six flags
		// false, and saved, so each day's reminder can be sent again.
		if (!userAlarm.getDay().equals(MyApplication.getDay())) {
			userAlarm = new UserAlarm(MyApplication.getDay(), false, false,
					false, false, false, false);
			MyApplication.UpUserAlerm(userAlarm);
		}
		Date dt = new Date();
		long time = dt.getTime();

		// Both bounds are inclusive. At 08:30 today the time lies between the 07:00:00 and
		// 09:00:00 marks and the branch runs; at 09:00:01 it does not.
		if (MyApplication.ispush_mlyy && time >= gettoday(ZAO_CAN_START)
				&& time <= gettoday(ZAO_CAN_END)) {
			// 早餐提醒
			mlyy_Text = msgZaoCan_New[new Random().nextInt(msgZaoCan_New.length)];
			// Saving the flag right after pushing means later broadcasts on the same day find it
			// set and post nothing more.
			if (!userAlarm.isZaoAlarm()) {
				push(mlyy_Text, context);
				userAlarm.setZaoAlarm(true);
				MyApplication.UpUserAlerm(userAlarm);
			}
		}
	}

	public void upAlarmStart(boolean isoff) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(context.ALARM_SERVICE);
		Intent intent2 = new Intent("intent_alarm");
		// The same action and request code 0 yield a matching PendingIntent each time, which lets
		// cancel() remove an alarm set by an earlier call.
		PendingIntent sendIntent = PendingIntent.getBroadcast(context, 0,
				intent2, PendingIntent.FLAG_UPDATE_CURRENT);
		// true replaces any existing alarm with one that wakes the device now and then every 1000
		// ms; false only cancels it.
		if (isoff) {
			am.cancel(sendIntent);
			am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
					1000, sendIntent);
		} else {
			am.cancel(sendIntent);
		}
	}

	public void push(String text, Context context) {
		NotificationManager mn = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 利用Notification.Builder构造出一个Notification实例
		Notification.Builder builder = new Notification.Builder(context);
		// 点击指定的intent数据
		Intent notificationIntent = new Intent(context, HomeActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		// 指定点击参数
		builder.setContentIntent(contentIntent);
		builder.setSmallIcon(R.drawable.ic_launcher);// 设置小图标
		builder.setTicker("美丽腰约");
		builder.setContentText(text);
		builder.setContentTitle("美丽腰约");
		builder.setAutoCancel(true);
		// No delay, vibrate 1000 ms, pause 1000 ms, vibrate 500 ms.
		builder.setVibrate(new long[] { 0, 1000, 1000, 500 });
		builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
		Notification notification = builder.build();
		// Calls made in different milliseconds get different ids, so a new reminder is added
		// rather than replacing an earlier one.
		mn.notify((int) System.currentTimeMillis(), notification);
	}

	/**
	 * 获取给定时间的毫秒
	 * 
	 * @param time
	 *            "07:00:00" 07表示时，00为分,00为秒
	 * 
	 * */
	public long gettoday(String time) {
		// Builds today's date as yyyy-MM-dd and appends the given time. For example, month index 2
		// and day 5 become 03 and 05.
		Calendar cal = Calendar.getInstance();
		int y = cal.get(Calendar.YEAR);
		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DATE);
		String mm = "";
		String dd = "";
		if (m < 10) {
			mm = "0" + String.valueOf(m + 1);
		} else {
			mm = String.valueOf(m + 1);
		}
		if (d < 10) {
			dd = "0" + String.valueOf(d);
		} else {
			dd = String.valueOf(d);
		}
		String time_s = y + "-" + mm + "-" + dd + " " + time;
		return toMillis(time_s);
	}

	public long toMillis(String dateTime) {
		// 格式
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long value = 0;
		try {
			Date date = sdf.parse(dateTime);
			value = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return value;
	}
}
