/*
 * Builds and posts a status-bar notification, either from a plain title and text or from a pushed
 * message whose extras decide where a tap leads. Each constructor stores the context and at once
 * calls the matching init, so the notification is posted as soon as the object is created. Both
 * init paths build with Notification.Builder, attach a PendingIntent, copy the unread count from
 * BaseActivity.size, try a reflective badge count on one vendor's devices, and post under the
 * fixed id 0, so each new notification replaces the one shown before.
 */
package com.norroto.syvavel.ui.notificaiton;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.JPushMsg;
import com.norroto.syvavel.db.dbbean.FlockHeadDb;
import com.norroto.syvavel.db.persenter.FlockHeadPersenter;
import com.norroto.syvavel.im.conf.IMConfig;
import com.norroto.syvavel.ui.activity.ChatActivity;
import com.norroto.syvavel.ui.activity.HomeActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MsgNotification {
    private Context context;
    /**
     * Posting happens inside the constructor, so the caller needs no reference to the object
     * afterwards.
     */
    public MsgNotification(Context context, String title, String content){
        this.context=context;
        init(title,content);
    }
    public MsgNotification(Context context, JPushMsg content){
        this.context=context;
        init(content);
    }
    public void init(String title,String content){
        // getSystemService can return null; the null check before notify skips posting instead of
        // throwing.
        NotificationManager manager= (NotificationManager)context.
                getSystemService(Context.NOTIFICATION_SERVICE);
        //新建状态栏通知
        Notification.Builder builder=new Notification.Builder(context);
        //设置点击通知后跳转
        Intent intent=new Intent(context,HomeActivity.class);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels an existing PendingIntent for the same
        // target before creating this one, so only the newest tap target stays valid.
        PendingIntent pendingIntent=PendingIntent.getActivity(context,0,intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.ic_launcher);//状态栏图标
        builder.setContentTitle(title);//通知栏标题
        builder.setContentText(content);//通知栏内容
        builder.setWhen(System.currentTimeMillis());//设置该消息的时间戳
        builder.setOngoing(true);//设置是否为用户进行中的事件
        Notification notification;
        // build() exists from API 16 (JELLY_BEAN); older platforms only offer the deprecated
        // getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        //点击后自动清除
        notification.flags=Notification.FLAG_AUTO_CANCEL;
        //设置未通知栏的未读消息数
        notification.number = BaseActivity.size;
        //小米通过反射设置角标数
        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
            // Reads the private field extraNotification and calls setMessageCount(int) on it to
            // set the launcher badge; if the field or method is absent, the exception is printed
            // and the notification is still posted with only notification.number set.
            try {
                Field field = notification.getClass().getDeclaredField("extraNotification");
                Object extraNotification = field.get(notification);
                Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                method.invoke(extraNotification, BaseActivity.size);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(manager!=null){
            // The fixed id 0 means this call replaces whatever notification this class posted
            // last.
            manager.notify(0,notification);
        }
    }
    /**
     * A null msg posts nothing.
     */
    public void init(JPushMsg msg){
        if(msg!=null){
            NotificationManager manager= (NotificationManager)context.
                    getSystemService(Context.NOTIFICATION_SERVICE);
            //新建状态栏通知
            Notification.Builder builder=new Notification.Builder(context);
            //设置点击通知后跳转
            if(msg.getExtras()!=null&&!TextUtils.isEmpty(msg.getExtras().getTypeTo())) {
                // typeTo "1" and "2" open ChatActivity and "3" opens HomeActivity; any other
                // value, or missing extras, leaves the notification without a content intent, so a
                // tap opens nothing.
                switch (msg.getExtras().getTypeTo()) {
                    case "1":
                    case "2":
                        String id;
                        // The chat id is the sender (getFrom) for type "1" and the recipient
                        // (getTo) for type "2".
                        if ("1".equals(msg.getExtras().getTypeTo())) {
                            id = msg.getExtras().getFrom();
                        } else {
                            id = msg.getExtras().getTo();
                        }
                        // Local avatar lookup; when it finds nothing, an empty head URL is passed.
                        FlockHeadDb flockHeadDb = new FlockHeadPersenter(id).getRes();
                        Intent intent = new Intent(context, ChatActivity.class);
                        intent.putExtra("chatType", IMConfig.convert2ChatType(msg.getExtras().getTypeTo()));
                        intent.putExtra("id", id);
                        intent.putExtra("sid", msg.getExtras().getSId());
                        intent.putExtra("name", msg.getExtras().getName());
                        intent.putExtra("headurl", flockHeadDb != null ? flockHeadDb.getHeadurl() : "");
                        intent.putExtra("ishas", false);
                        intent.putExtra("adminId", "");
                        intent.putExtra("msgId", msg.getExtras().getMsgId());
                        intent.putExtra("lastActMsgId", "");
                        // Intent extras are not part of PendingIntent matching, so with request
                        // code 0 this replaces the earlier ChatActivity PendingIntent even when it
                        // pointed at another chat.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                        builder.setContentIntent(pendingIntent);
                        break;
                    case "3":

                        Intent homeIntent = new Intent(context, HomeActivity.class);
                        PendingIntent homePendingIntent = PendingIntent.getActivity(context, 0, homeIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                        builder.setContentIntent(homePendingIntent);
                        break;
                }
            }
            // From here on the steps match init(String, String), with title and text taken from
            // msg.
            builder.setSmallIcon(R.drawable.ic_launcher);//状态栏图标
            builder.setContentTitle(msg.getTitle());//通知栏标题
            builder.setContentText(msg.getMsg_content());//通知栏内容
            builder.setWhen(System.currentTimeMillis());//设置该消息的时间戳
            builder.setOngoing(true);//设置是否为用户进行中的事件
            Notification notification;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification = builder.build();
            } else {
                notification = builder.getNotification();
            }
            //点击后自动清除
            notification.flags=Notification.FLAG_AUTO_CANCEL;
            //设置未通知栏的未读消息数
            notification.number = BaseActivity.size;
            //小米通过反射设置角标数
            if (android.os.Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                // Same reflective badge call as in init(String, String), with the same fallback
                // when it fails.
                try {
                    Field field = notification.getClass().getDeclaredField("extraNotification");
                    Object extraNotification = field.get(notification);
                    Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                    method.invoke(extraNotification, BaseActivity.size);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(manager!=null){
                manager.notify(0,notification);
            }
        }

    }
}
