/*
 * Requests unread and offline message data through UnLineMsgModel, parses each JSON response with
 * a new Gson into a bean, and passes it to a view callback. The four constructors fill different
 * view fields, and the methods that deliver to a stored field depend on the constructor having set
 * that field. The overloads that take a view argument deliver to that argument instead, so they
 * work with any constructor. Failures pass the model's message and code to the same view without
 * parsing.
 */
package com.norroto.syvavel.persenter;

import android.content.Context;

import com.google.gson.Gson;
import com.norroto.syvavel.View.FlockMsgView;
import com.norroto.syvavel.View.UnLineMsgListView;
import com.norroto.syvavel.View.UnLineMsgView;
import com.norroto.syvavel.bean.FlockMsgBean;
import com.norroto.syvavel.bean.UnLineMsgBean;
import com.norroto.syvavel.bean.UnLineMsgListBean;
import com.norroto.syvavel.model.UnLineMsgModel;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.http.OnRequestDataList;

public class UnLinePersenter {
    /**
     * Set only by the three-argument constructor; both list requests deliver to it.
     */
    UnLineMsgListView unLineMsgListView;
    /**
     * Set by the first two constructors; getMsg(String) delivers to it.
     */
    UnLineMsgView unLineMsgView;
    /**
     * Created in every constructor, so every request method can rely on it.
     */
    UnLineMsgModel unLineMsgModel;
    /**
     * Set only by the FlockMsgView constructor; only the four-argument getFlockMsg reads it.
     */
    FlockMsgView flockMsgView;
    Context context;

    /**
     * Leaves flockMsgView null; from an instance built here, group messages go through the
     * five-argument getFlockMsg, which takes its view as a parameter.
     */
    public UnLinePersenter(Context context, UnLineMsgListView unLineMsgListView, UnLineMsgView unLineMsgView) {
        this.context = context;
        this.unLineMsgListView = unLineMsgListView;
        this.unLineMsgView = unLineMsgView;
        unLineMsgModel = new UnLineMsgModel(context);
    }

    //获取未读消息数据列表
    public void getMsgList() {
        // The model returns the raw response string; Gson maps it onto UnLineMsgListBean, and
        // fields missing from the JSON keep their Java defaults.
        unLineMsgModel.getUnLineMsg(new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                LogUtil.i("获取返回消息列表数据  " + responseString);
                UnLineMsgListBean bean = new Gson().fromJson(responseString, UnLineMsgListBean.class);
                unLineMsgListView.onSuccess(bean);

            }

            @Override
            public void onFailure(String messger, String code) {
                // The message and code are forwarded unchanged, with no parsing.
                unLineMsgListView.onFailure(messger, code);
            }
        });
    }

    //获取所有未读消息数据列表
    public void getMsgListFull() {
        // Uses the model's full-list request but reports to the same unLineMsgListView.onSuccess,
        // so the view gets the same bean type from either list call.
        unLineMsgModel.getUnLineMsgFull(new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                LogUtil.i("获取返回消息列表数据  " + responseString);
                UnLineMsgListBean bean = new Gson().fromJson(responseString, UnLineMsgListBean.class);
                unLineMsgListView.onSuccess(bean);

            }

            @Override
            public void onFailure(String messger, String code) {
                unLineMsgListView.onFailure(messger, code);
            }
        });
    }

    /**
     * Leaves unLineMsgListView null, so an instance built here is meant for the single-message
     * getMsg calls.
     */
    public UnLinePersenter(Context context, UnLineMsgView unLineMsgView) {
        this.context = context;
        this.unLineMsgView = unLineMsgView;
        unLineMsgModel = new UnLineMsgModel(context);
    }

    //获取未读消息
    public void getMsg(String lastId) {
        // lastId is forwarded to the model as given.
        unLineMsgModel.getUnLineMsg(lastId, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                UnLineMsgBean bean = new Gson().fromJson(responseString, UnLineMsgBean.class);
                unLineMsgView.onSuccess(bean);
            }

            @Override
            public void onFailure(String messger, String code) {
                unLineMsgView.onFailure(messger, code);
            }
        });
    }

    //获取未读消息
    public void getMsg(String lastId, UnLineMsgView unLineMsg) {
        // Delivers to the unLineMsg argument rather than the stored field, so it also works after
        // the context-only constructor.
        unLineMsgModel.getUnLineMsg(lastId, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                UnLineMsgBean bean = new Gson().fromJson(responseString, UnLineMsgBean.class);
                unLineMsg.onSuccess(bean);
            }

            @Override
            public void onFailure(String messger, String code) {
                unLineMsg.onFailure(messger, code);
            }
        });
    }

    /**
     * Only the four-argument getFlockMsg uses the view stored here.
     */
    public UnLinePersenter(Context context, FlockMsgView flockMsgView) {
        this.context = context;
        this.flockMsgView = flockMsgView;
        unLineMsgModel = new UnLineMsgModel(context);
    }
    /**
     * @param groupId      群组Id
     * @param lastId       最后一条离线消息ID
     * @param isAckMsg     是否ACK反馈
     * @param lastActMsgId 最后的一条活动消息ID
     */
    //获取群组离线消息
    public void getFlockMsg(String groupId, String lastId, String isAckMsg, String lastActMsgId) {
        // The four strings are forwarded to the model in the same order, with isAckMsg passed as a
        // string rather than a boolean.
        unLineMsgModel.getflockUnLineMsg(groupId, lastId, isAckMsg, lastActMsgId, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                FlockMsgBean bean = new Gson().fromJson(responseString, FlockMsgBean.class);
                flockMsgView.onSuccess(bean);
            }

            @Override
            public void onFailure(String messger, String code) {
                flockMsgView.onFailure(messger, code);

            }
        });
    }

    /**
     * Sets no view field, so only the overloads that take a view argument can deliver results.
     */
    public UnLinePersenter(Context context) {
        this.context = context;
        unLineMsgModel = new UnLineMsgModel(context);
    }
    /**
     * @param groupId      群组Id
     * @param lastId       最后一条离线消息ID
     * @param isAckMsg     是否ACK反馈
     * @param lastActMsgId 最后的一条活动消息ID
     */
    //获取群组离线消息
    public void getFlockMsg(String groupId, String lastId, String isAckMsg, String lastActMsgId,FlockMsgView flockMsgView) {
        // The flockMsgView parameter shadows the field, so results go to the caller's view even
        // when the field is null.
        unLineMsgModel.getflockUnLineMsg(groupId, lastId, isAckMsg, lastActMsgId, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                FlockMsgBean bean = new Gson().fromJson(responseString, FlockMsgBean.class);
                flockMsgView.onSuccess(bean);
            }

            @Override
            public void onFailure(String messger, String code) {
                flockMsgView.onFailure(messger, code);

            }
        });
    }
}
