/*
 * Loads the health consultation records: getHealthQueryResult asks HealthQueryRecordModel for
 * them, parses a successful JSON reply with Gson into HealthQueryRecordBean and passes it to the
 * HealthQueryRecordView given to the constructor, while failures forward the message and code
 * unchanged.
 */
package com.norroto.syvavel.persenter;

import android.content.Context;

import com.google.gson.Gson;
import com.norroto.syvavel.View.HealthQueryRecordView;
import com.norroto.syvavel.bean.HealthQueryRecordBean;
import com.norroto.syvavel.model.HealthQueryRecordModel;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.http.OnRequestDataList;

/**
 * 健康资询记录
 */

public class HealthQueryRecordPersenter extends AppUtil {
    HealthQueryRecordModel model;
    HealthQueryRecordView view;
    Context context;

    public HealthQueryRecordPersenter(Context context, HealthQueryRecordView view) {
        this.context = context;
        this.view = view;
        this.model = new HealthQueryRecordModel(context);
    }

    /**
     * 获取健康查询记录
     */
    public void getHealthQueryResult() {
        // No user id or paging argument is passed here; the model builds the whole request.
        model.getHealthQueryResult(new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                HealthQueryRecordBean healthQueryRecordBean = new Gson().fromJson(responseString, HealthQueryRecordBean.class);
                view.onSuccess(healthQueryRecordBean);
            }

            @Override
            public void onFailure(String messger, String code) {
                view.onFailure(messger, code);
            }
        });
    }
}
