/*
 * Fronts ImModel for the chat features: fetching the IM server address, uploading chat files,
 * loading system messages, reading user info and muting a user in a room. Each constructor stores
 * the context, creates an ImModel and keeps only the view or views it is given; the other view
 * fields stay null, so a caller should use only the methods whose view it supplied. Each request
 * parses its JSON reply with Gson and forwards the bean, or the failure message and code, to that
 * view.
 */
package com.norroto.syvavel.persenter;

import android.content.Context;

import com.google.gson.Gson;
import com.norroto.syvavel.View.ChatFileView;
import com.norroto.syvavel.View.ForBidUserView;
import com.norroto.syvavel.View.IMServerView;
import com.norroto.syvavel.View.SysMsgView;
import com.norroto.syvavel.View.UpLoadFileView;
import com.norroto.syvavel.View.UserInfoView;
import com.norroto.syvavel.bean.ChatFileBean;
import com.norroto.syvavel.bean.ForBidUserBean;
import com.norroto.syvavel.bean.IMServerBean;
import com.norroto.syvavel.bean.SysMsgBean;
import com.norroto.syvavel.bean.UserInfoBean;
import com.norroto.syvavel.model.ImModel;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.http.OnRequestDataList;
import com.norroto.syvavel.util.http.OnRequestUploadImage;

import java.io.File;

/**
 * Im Persenter
 */

public class ImPersenter {
    IMServerView imServerView;
    UpLoadFileView upLoadFileView;
    SysMsgView sysMsgView;
    UserInfoView userInfoView;
    ForBidUserView forBidUserView;
    ChatFileView chatFileView;
    ImModel imModel;
    Context context;

    /**
     * Pairs with getIMip, which reports to imServerView.
     */
    public ImPersenter(Context context, IMServerView imServerView) {
        this.context = context;
        this.imServerView = imServerView;
        imModel = new ImModel(context);
    }

    /**
     * 获取im 服务ip链接
     */
    public void getIMip() {
        // The raw reply is logged before it is parsed into IMServerBean.
        imModel.getIMServer(new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                LogUtil.i("获取IM服务器信息：—————— " + responseString);
                IMServerBean iMServerBean = new Gson().fromJson(responseString, IMServerBean.class);
                imServerView.onSuccess(iMServerBean);
            }

            @Override
            public void onFailure(String messger, String code) {
                imServerView.onFailure(messger, code);
            }
        });
    }

    /**
     * 构造传人 viewpersenter
     *
     * @param context
     * @param chatFileView
     */

    public ImPersenter(Context context, ChatFileView chatFileView) {
        // Pairs with uploadFile, which reports to chatFileView.
        this.context = context;
        this.chatFileView = chatFileView;
        imModel = new ImModel(context);
    }

    /**
     * 上传文件
     *
     * @param file
     * @param type
     * @param speechLen
     */
    public void uploadFile(final File file, final String type, final String speechLen) {
        // Delegates with an empty oldMsgId, so the view receives an empty string rather than null
        // as the message id.
        uploadFile("", file, type, speechLen);
    }

    /**
     * oldMsgId is passed back unchanged in both the success and the failure callback, so the chat
     * view can tell which pending message the result belongs to.
     */
    public void uploadFile(final String oldMsgId, final File file, final String type, final String speechLen) {
        imModel.uploadFile(file, type, speechLen, new OnRequestUploadImage() {
            // Start and progress events are ignored; only completion reaches the view.
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long bytesWritten, long totalSize, int progressNum) {

            }

            @Override
            public void onSuccess(String response, String sl) {
                LogUtil.i(response);
                // Gson returns null for an empty reply; then the type is not set and the view
                // receives null. Otherwise the upload's type is copied onto the bean, and sl from
                // the model is passed alongside.
                ChatFileBean chatFileBean = new Gson().fromJson(response, ChatFileBean.class);
                if (chatFileBean != null) {
                    chatFileBean.setType(type);
                }
                chatFileView.onSuccess(oldMsgId, chatFileBean, sl);
            }

            @Override
            public void onFailure() {
                // The upload failure carries no detail, so a fixed message and the code 400 are
                // reported.
                chatFileView.onFailure(oldMsgId, "上传失败", "400");
            }
        });
    }

    /**
     * 构造传人SysMsgView
     *
     * @param context
     * @param sysMsgView
     */
    public ImPersenter(Context context, SysMsgView sysMsgView) {
        // Pairs with getSysMsg, which reports to sysMsgView.
        this.context = context;
        this.sysMsgView = sysMsgView;
        imModel = new ImModel(context);
    }

    /**
     * 获取系统消息
     *
     * @param lastId
     */
    public void getSysMsg(String lastId) {
        // lastId goes to the model as given; how it limits the messages is decided there.
        imModel.getSysMsg(lastId, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                SysMsgBean sysMsgBean = new Gson().fromJson(responseString, SysMsgBean.class);
                sysMsgView.onSuccess(sysMsgBean);
            }

            @Override
            public void onFailure(String messger, String code) {
                sysMsgView.onFailure(messger, code);
            }
        });
    }

    /**
     * 构造传人UserInfoView
     *
     * @param context
     * @param userInfoView
     * @param forBidUserView
     */
    public ImPersenter(Context context, UserInfoView userInfoView, ForBidUserView forBidUserView) {
        // Serves getUserinfo(String), which reports to userInfoView, and jinyan, which reports to
        // forBidUserView.
        this.context = context;
        this.userInfoView = userInfoView;
        this.forBidUserView = forBidUserView;
        imModel = new ImModel(context);
    }

    /**
     * 获取用户信息
     *
     * @param userId
     */
    public void getUserinfo(String userId) {
        imModel.getUserinfo(userId, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                UserInfoBean userInfoBean = new Gson().fromJson(responseString, UserInfoBean.class);
                userInfoView.onSuccess(userInfoBean);
            }

            @Override
            public void onFailure(String messger, String code) {
                userInfoView.onFailure(messger, code);
            }
        });
    }

    public void jinyan(String userid, String roomId, String minute) {
        // userid, roomId and minute go to ImModel.forbid unchanged; the raw reply is logged before
        // it is parsed into ForBidUserBean.
        imModel.forbid(userid, roomId, minute, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                LogUtil.i(responseString);
                ForBidUserBean forBidUserBean = new Gson().fromJson(responseString, ForBidUserBean.class);
                forBidUserView.onSuccess(forBidUserBean);
            }

            @Override
            public void onFailure(String messger, String code) {
                forBidUserView.onFailure(messger, code);
            }
        });
    }


    /**
     * 获取用户信息
     *
     * @param userId
     * @param userInfoView
     */
    public void getuserinfo(String userId, final UserInfoView userInfoView) {
        // Reports to the view passed in, not the field it shadows, so it works whichever
        // constructor was used.
        imModel.getUserinfo(userId, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                UserInfoBean userInfoBean = new Gson().fromJson(responseString, UserInfoBean.class);
                userInfoView.onSuccess(userInfoBean);
            }

            @Override
            public void onFailure(String messger, String code) {
                userInfoView.onFailure(messger, code);
            }
        });
    }

    /**
     * Sets no view, so only the methods that take a view argument, getuserinfo and
     * getUserinfo(String, UserInfoView), can report results.
     */
    public ImPersenter(Context context) {
        this.context = context;
        imModel = new ImModel(context);
    }

    /**
     * 获取用户信息
     */
    public void getUserinfo(String userId, final UserInfoView userInfoView) {
        // Sends the same request as getuserinfo above and reports to the view argument in the same
        // way.
        imModel.getUserinfo(userId, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                UserInfoBean userInfoBean = new Gson().fromJson(responseString, UserInfoBean.class);
                userInfoView.onSuccess(userInfoBean);
            }

            @Override
            public void onFailure(String messger, String code) {
                userInfoView.onFailure(messger, code);
            }
        });
    }
}
