/*
 * Sends three collection requests: add, delete and list. Each one is a POST through HttpRequest,
 * and the caller's OnRequestDataList receives the outcome. Before posting, each method sets the
 * inherited svcName field to an endpoint constant and builds a BasicKeyValue list. Every list
 * starts with a "token" entry taken from getUserId(context). The anonymous callbacks pass success
 * strings and failure message/code pairs through unchanged.
 */
package com.norroto.syvavel.model;

import android.content.Context;

import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.http.AppRequest;
import com.norroto.syvavel.util.http.BasicKeyValue;
import com.norroto.syvavel.util.http.HttpRequest;
import com.norroto.syvavel.util.http.OnRequestDataList;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏相关接口
 */
public class CollectModel extends AppRequest {
    /**
     * Used both for getUserId and as the context argument of every HttpRequest post.
     */
    Context context;
    AppUtil appUtil;
    public CollectModel(Context context) {
        this.context = context;
        appUtil = new AppUtil();
    }

    /**
     * 收藏接口
     */
    public void collectPost(String sourceType, String sourceId, String content, String msgType,
                            String sourceUserId, final OnRequestDataList onRequestDataList) {
        // svcName is instance state shared by all three methods. It is set right before the post
        // that reads it, so every request uses the endpoint its own method just assigned.
        svcName = addCollect;
        List<BasicKeyValue> list = new ArrayList<>();
        // The "token" parameter is filled from getUserId(context).
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("sourceType", sourceType));
        list.add(new BasicKeyValue("sourceId", sourceId));
        // msgType is sent only when sourceType is "1" or "2". For example, sourceType "3" or null
        // leaves it out, because equals on the literal returns false for null.
        if("1".equals(sourceType) || "2".equals(sourceType))
            list.add(new BasicKeyValue("msgType", msgType));
        // The content argument goes out under the key "context".
        list.add(new BasicKeyValue("context", content));
        list.add(new BasicKeyValue("sourceUserId", sourceUserId));
        // The wrapper forwards both outcomes unchanged to the caller's callback.
        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }


    /**
     * 删除收藏接口
     */
    public void delCollect(String ids, final OnRequestDataList onRequestDataList) {
        svcName = delCollect;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        // ids is passed through as a single string, with no splitting or checking here.
        list.add(new BasicKeyValue("ids", ids));

        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

    /**
     * 获取收藏列表
     *
     * @param query  搜索关键字
     */
    public void getColletList(String lastId, String query, final OnRequestDataList onRequestDataList) {
        svcName = getCollectList;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        // lastId and query are added every time, even when null or empty.
        list.add(new BasicKeyValue("lastId", lastId));
        list.add(new BasicKeyValue("query", query));

        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

}
