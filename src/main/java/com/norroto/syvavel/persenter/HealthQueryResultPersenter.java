/*
 * Fetches the result of one health query by id: getHealthQueryResult turns away an empty id with a
 * toast and otherwise asks HealthQueryResultModel for it. It parses the JSON reply into
 * HealtyQueryResultBean with Gson and hands it to the HealthQueryResultView from the constructor;
 * failures pass the server message and code through.
 */
package com.norroto.syvavel.persenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norroto.syvavel.View.HealthQueryResultView;
import com.norroto.syvavel.bean.HealtyQueryResultBean;
import com.norroto.syvavel.model.HealthQueryResultModel;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.http.OnRequestDataList;

/**
 * 健康查询结果
 */

public class HealthQueryResultPersenter extends AppUtil {
    HealthQueryResultView view;
    Context context;
    HealthQueryResultModel model;

    public HealthQueryResultPersenter(Context context, HealthQueryResultView view) {
        this.context = context;
        this.view = view;
        model = new HealthQueryResultModel(context);
    }

    /**
     * 查询健康查询结果
     */

    public void getHealthQueryResult(String id) {
        // TextUtils.isEmpty covers both null and the empty string, so neither reaches the model;
        // in that case the view gets no callback, only the toast.
        if (TextUtils.isEmpty(id)) {
            showToast(context, "查询失败,请重试");
            return;
        }
        model.getHealthQueryResult(id, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                HealtyQueryResultBean healtyQueryResultBean = new Gson().fromJson(responseString, HealtyQueryResultBean.class);
                view.onSuccess(healtyQueryResultBean);
            }

            @Override
            public void onFailure(String messger, String code) {
                view.onFailure(messger, code);
            }
        });
    }
}
