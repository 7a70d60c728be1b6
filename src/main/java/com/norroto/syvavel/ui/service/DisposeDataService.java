/*
 * Stores one incoming chat message, passed as Intent extras, in the local record and chat-list
 * tables. A typeTo of "1" is a one-to-one message handled on the calling thread. When
 * FlockHeadPersenter has no local entry for the sender, the name and avatar are fetched through
 * ImPersenter first. That path then broadcasts "updata" and plays the ring. Any other typeTo is
 * handled as a group message on a new thread, saved under the group id uid with no broadcast.
 * onStart calls stopSelf as soon as it has dispatched this work, without waiting for the network
 * callback or the thread.
 */
package com.norroto.syvavel.ui.service;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.norroto.syvavel.View.UserInfoView;
import com.norroto.syvavel.base.BaseService;
import com.norroto.syvavel.bean.UserInfoBean;
import com.norroto.syvavel.db.dbbean.FlockHeadDb;
import com.norroto.syvavel.db.persenter.ChatListPersenter;
import com.norroto.syvavel.db.persenter.FlockHeadPersenter;
import com.norroto.syvavel.db.persenter.RecordPersenter;
import com.norroto.syvavel.persenter.ImPersenter;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.LogUtil;

/**
 * app后台处理业务
 */
public class DisposeDataService extends BaseService {
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("启动消息处理服务");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // typeTo, typeMsg and msgid must be present and, for the last two, numeric: equals on a
        // null typeTo throws NullPointerException, and parseInt or parseLong throw
        // NumberFormatException on bad input; sl defaults to 0.
        super.onStart(intent, startId);
        String uid = intent.getStringExtra("uid");
        String typeTo = intent.getStringExtra("typeTo");
        String typeMsg = intent.getStringExtra("typeMsg");
        String dataContent = intent.getStringExtra("dataContent");
        String msgid = intent.getStringExtra("msgid");
        String userId = intent.getStringExtra("userid");
        int sl = intent.getIntExtra("sl", 0);
        String stype = intent.getStringExtra("stype");
        LogUtil.i("userid=====   " + userId);
        if (typeTo.equals("1") || typeTo.equals(1)) {
            //首先判断本地是否存在头像数据
            FlockHeadDb flockHeadDb = new FlockHeadPersenter(userId).getRes();
            if (flockHeadDb == null) {
                //使用网络数据
                LogUtil.i("使用网络数据");
                // The anonymous callback reads the effectively final locals uid, userId, typeMsg,
                // dataContent, msgid and sl captured here.
                new ImPersenter(this).getuserinfo(userId, new UserInfoView() {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        //首先填充flockhead表数据
                        new FlockHeadPersenter("" + userInfoBean.getData().getId()).setRes(userInfoBean.getData().getName(), userInfoBean.getData().getImageUrl());
                        //填充chatlist表管理加载
                        new ChatListPersenter(userId, "2").setRes(userInfoBean.getData().getName(), userInfoBean.getData().getImageUrl(), System.currentTimeMillis() + "", "2", uid, dataContent, 1, 0, false, true, "", "", "");
                        // The message record is written only after the chat-list row, using
                        // typeMsg parsed to int and msgid parsed to long.
                        new RecordPersenter().setRes(userId, "2", Integer.parseInt(typeMsg), dataContent, Long.parseLong(msgid), 2, System.currentTimeMillis(), userId, false, sl);
                        // The chat-list preview is the text itself for typeMsg "1", the image
                        // placeholder for "2" and the voice placeholder for "3"; any other type
                        // leaves preview and time as setRes left them.
                        if (!typeMsg.equals("1") && !typeMsg.equals(1)) {
                            if (typeMsg.equals("2") || typeMsg.equals(2)) {
                                new ChatListPersenter(userId, "2").setRecord("[图片]");
                                new ChatListPersenter(userId, "2").setTime(System.currentTimeMillis() + "");
                            } else if (typeMsg.equals("3") || typeMsg.equals(3)) {
                                new ChatListPersenter(userId, "2").setRecord("[语音]");
                                new ChatListPersenter(userId, "2").setTime(System.currentTimeMillis() + "");
                            }
                        } else {//文本消息
                            new ChatListPersenter(userId, "2").setRecord(dataContent);
                            new ChatListPersenter(userId, "2").setTime(System.currentTimeMillis() + "");
                        }
                        //通知刷新数据
                        Intent i = new Intent();
                        // Receivers registered for the "updata" action refresh their lists on this
                        // broadcast.
                        i.setAction("updata");
                        sendBroadcast(i);
                        AppUtil.playRing();
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        LogUtil.i("请求返回失败");
                        // On failure only the record is saved; the chat-list row, broadcast and
                        // ring are skipped.
                        new RecordPersenter().setRes(userId, "2", Integer.parseInt(typeMsg), dataContent, Long.parseLong(msgid), 2, System.currentTimeMillis(), userId, false, sl);
                    }
                });
            } else {
                //使用本地数据
                LogUtil.i("使用本地数据");
                // Name and head URL come from the cached FlockHeadDb row, so no request is made.
                new ChatListPersenter(userId, "2").setRes(new FlockHeadPersenter(userId).getRes().getName(), new FlockHeadPersenter(userId).getRes().getHeadurl(), System.currentTimeMillis() + "", "2", uid, dataContent, 1, 0, false, true, "", "", "");
                new RecordPersenter().setRes(userId, "2", Integer.parseInt(typeMsg), dataContent, Long.parseLong(msgid), 2, System.currentTimeMillis(), userId, false, sl);
                if (!typeMsg.equals("1") && !typeMsg.equals(1)) {
                    if (typeMsg.equals("2") || typeMsg.equals(2)) {
                        new ChatListPersenter(userId, "2").setRecord("[图片]");
                        new ChatListPersenter(userId, "2").setTime(System.currentTimeMillis() + "");
                    } else if (typeMsg.equals("3") || typeMsg.equals(3)) {
                        new ChatListPersenter(userId, "2").setRecord("[语音]");
                        new ChatListPersenter(userId, "2").setTime(System.currentTimeMillis() + "");
                    }
                } else {//文本消息
                    new ChatListPersenter(userId, "2").setRecord(dataContent);
                    new ChatListPersenter(userId, "2").setTime(System.currentTimeMillis() + "");
                }
                //通知刷新数据
                Intent i = new Intent();
                i.setAction("updata");
                sendBroadcast(i);
                AppUtil.playRing();
            }

        } else {
            // Group messages are stored on a separate thread, so onStart reaches stopSelf while
            // this work may still be running.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.i("来自=" + userId + "\n" + "来自群id=" + uid);
                    // A userId of "0" marks a system message or notice: it is stored with sender
                    // "0" and value 3 where member messages use 2.
                    if (userId.equals("0") || userId.equals(0)) {//系统信息或者系统通知
                        new RecordPersenter().setRes(uid, "1", Integer.parseInt(typeMsg), dataContent, Long.parseLong(msgid), 3, System.currentTimeMillis(), "0", false, sl);
                        //储存chatlistdb
                        switch (typeMsg) {
                            case "1":
                                new ChatListPersenter(uid, "1").setRecord(dataContent);
                                new ChatListPersenter(uid, "1").setTime(System.currentTimeMillis() + "");
                                break;
                            case "2":
                                new ChatListPersenter(uid, "1").setRecord("[图片]");
                                new ChatListPersenter(uid, "1").setTime(System.currentTimeMillis() + "");
                                break;
                            case "3":
                                new ChatListPersenter(uid, "1").setRecord("[语音]");
                                new ChatListPersenter(uid, "1").setTime(System.currentTimeMillis() + "");
                                break;
                        }
                    } else {
                        // Member messages are recorded under the group id uid with the sending
                        // userId.
                        new RecordPersenter().setRes(uid, "1", Integer.parseInt(typeMsg), dataContent, Long.parseLong(msgid), 2, System.currentTimeMillis(), userId, false, sl);
                        if (!typeMsg.equals("1") && !typeMsg.equals(1)) {
                            if (typeMsg.equals("2") || typeMsg.equals(2)) {
                                new ChatListPersenter(uid, "1").setRecord("[图片]");
                                new ChatListPersenter(uid, "1").setTime(System.currentTimeMillis() + "");
                            } else if (typeMsg.equals("3") || typeMsg.equals(3)) {
                                new ChatListPersenter(uid, "1").setRecord("[语音]");
                                new ChatListPersenter(uid, "1").setTime(System.currentTimeMillis() + "");
                            }
                        } else {//文本消息
                            new ChatListPersenter(uid, "1").setRecord(dataContent);
                            new ChatListPersenter(uid, "1").setTime(System.currentTimeMillis() + "");
                        }
                        // The has-message flag is set on the row keyed by the sender userId with
                        // type "1", not on the group row keyed by uid.
                        new ChatListPersenter(userId, "1").sethasmsg(true);
                        if (stype.equals("1") || stype.equals(1)) {

                        } else {

                        }
                    }

                }
            }).start();


        }


        LogUtil.i("储存结束");
        // Called once the work is dispatched, not once it has completed.
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
