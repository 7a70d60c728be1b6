/*
 * Sends collection requests to CollectModel (add, list and delete), parses each JSON success
 * response with Gson into the matching bean, and hands it to the view's onSuccess. Failures from
 * the model go to the view's onFailure with the message and code unchanged. Each constructor fills
 * only some of the view fields. Only call the methods whose view that constructor supplied,
 * because a callback on an unset view field would dereference null.
 */
package com.norroto.syvavel.persenter;

import android.content.Context;

import com.google.gson.Gson;
import com.norroto.syvavel.View.AddCollectView;
import com.norroto.syvavel.View.CollectListView;
import com.norroto.syvavel.View.DelCollectView;
import com.norroto.syvavel.bean.AddCollectBean;
import com.norroto.syvavel.bean.CollectListBean;
import com.norroto.syvavel.bean.DelCollectBean;
import com.norroto.syvavel.model.CollectModel;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.http.OnRequestDataList;

public class CollectPersenter {
    Context context;
    AddCollectView addCollectView;
    DelCollectView delCollectView;
    CollectListView collectListView;
    CollectModel collectModel;

    /**
     * Sets only the add view, so use this instance only for addCollect.
     */
    public CollectPersenter(Context context, AddCollectView addCollectView) {
        this.context = context;
        this.addCollectView = addCollectView;
        this.collectModel = new CollectModel(context);
    }

    /**
     * Passes all five arguments unchanged to collectPost. The response string is parsed into an
     * AddCollectBean before addCollectView sees it.
     */
    public void addCollect(String sourceType, String sourceId, String content, String msgType, String sourceUserId) {
        collectModel.collectPost(sourceType, sourceId, content, msgType, sourceUserId, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                AddCollectBean addCollectBean = new Gson().fromJson(responseString, AddCollectBean.class);
                addCollectView.onSuccess(addCollectBean);
            }

            @Override
            public void onFailure(String messger, String code) {
                addCollectView.onFailure(messger, code);
            }
        });
    }

    /**
     * Sets the add and delete views, so addCollect and delCollect may be used but collectList may
     * not.
     */
    public CollectPersenter(Context context, AddCollectView addCollectView, DelCollectView delCollectView) {
        this.context = context;
        this.addCollectView = addCollectView;
        this.delCollectView = delCollectView;
        this.collectModel = new CollectModel(context);
    }

    /**
     * Sets the list and delete views, so collectList and delCollect may be used but addCollect may
     * not.
     */
    public CollectPersenter(Context context, CollectListView collectListView, DelCollectView delCollectView) {
        this.context = context;
        this.collectListView = collectListView;
        this.delCollectView = delCollectView;
        collectModel = new CollectModel(context);
    }

    /**
     * lastId and query go to the model unchanged, and the parsed page arrives through
     * collectListView.
     */
    public void collectList(String lastId, String query) {
        collectModel.getColletList(lastId, query, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    LogUtil.i("收到的数据   " + responseString);

                    CollectListBean collectListBean = new Gson().fromJson(responseString, CollectListBean.class);
                    collectListView.onSuccess(collectListBean);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    collectListView.onFailure(e.getMessage(), "");
                }
            }

            @Override
            public void onFailure(String messger, String code) {
                collectListView.onFailure(messger, code);
            }
        });
    }

    /**
     * ids is passed to the model as one string, and the parsed DelCollectBean goes to
     * delCollectView.
     */
    public void delCollect(String ids) {
        collectModel.delCollect(ids, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                DelCollectBean delCollectBean = new Gson().fromJson(responseString, DelCollectBean.class);
                delCollectView.onSuccess(delCollectBean);
            }

            @Override
            public void onFailure(String messger, String code) {
                delCollectView.onFailure(messger, code);
            }
        });
    }

}
