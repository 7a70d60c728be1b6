/*
 * Sends two posts for the Me page through xUtils: getBind asks the server whether the stored user
 * has an inviter, then writes the answer to the static isbind and the fragment's label; userLogout
 * clears the local session first and tells the server after. Both work on the fragment given to
 * the constructor, and getBind also needs a user stored in SPUtil.
 */
package com.syvavel.user.fragment.admin;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.been.EventAdminHome;
import com.syvavel.user.tools.Api;
import com.syvavel.user.tools.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Requests of the first Me page (AdminFrament): whether an inviter is bound, and logging out.
 */
public class AdminPresenter {
    /**
     * 1: no inviter bound yet, so the bind screen may open.
     */
    public static int isbind = 1;
    AdminFrament frament;

    public AdminPresenter(AdminFrament frament) {
        this.frament = frament;
    }

    public void getBind() {
        RequestParams params = new RequestParams(Api.V408bindYn);
        // getUser() is read without a null check, so call this only while a user is stored.
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                // Only recode 0 changes anything; other codes, errors and cancels leave isbind and
                // the label as they were.
                if (jsonObject.getIntValue("recode") == 0) {
                    JSONObject data = JSON.parseObject(jsonObject.getString("data"));
                    // Static, so the value outlives this presenter and is shared by everything
                    // that reads AdminPresenter.isbind.
                    isbind = data.getIntValue("isBind");
                    // 1 shows the unbound text, any other value the bound text.
                    frament.tv_yq_bd.setText(isbind == 1 ? "未绑定" : "已绑定");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Like the settings screen: the user is dropped and login opened at once; the server is told
     * after and its answer is not needed.
     */
    public void userLogout() {
        // userId is taken here because frament.user is set to null a few steps down, before the
        // request is built.
        String userId = frament.user.getId();
        EventBus.getDefault().post(new EventAdminHome("OUTlOGIN"));
        SPUtil.getInstance().removeUser();
        AppManager.getInstance().gotoPushLoginActivity(frament.getActivity());
        // Nulling user before initViewData lets the page redraw as logged out.
        frament.user = null;
        frament.initViewData();
        RequestParams params = new RequestParams(Api.userLogout);
        params.addParameter("userId", userId);
        params.addParameter("system", "android");
        params.addParameter("models", Build.MODEL);
        params.addParameter("ip", "");
        // Every callback ignores the reply, since the local logout has already happened whatever
        // the server answers.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
