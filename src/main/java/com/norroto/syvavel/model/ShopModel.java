/*
 * Issues shop-related reads: carousel entries by type, a list fetched in pages, one item's detail,
 * and a flock id for the signed-in user. Each method sets the inherited svcName, fills a
 * BasicKeyValue list, posts it through a new HttpRequest and forwards both callbacks to the
 * caller's listener unchanged. Only getFlockId sends the token from getUserId(context); the other
 * three send only their own arguments.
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

public class ShopModel extends AppRequest {

    /**
     * Passed to each HttpRequest call and, in getFlockId, to getUserId.
     */
    Context context;
    AppUtil appUtil;

    public ShopModel(Context context) {
        this.context = context;
        appUtil = new AppUtil();
    }
    /**
     * type is the only value sent; no token is attached.
     */
    public void getCarouselPost(final String type,final OnRequestDataList onRequestDataList) {
        svcName = carousel;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("type", type));
        new HttpRequest()
                .post(context, svcName, list, new OnRequestDataList() {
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
     * lastId and lastSortNo are both added with no default or validation, whatever the caller
     * passes for a first page.
     */
    public void getListPost(final String  lastId, final String lastSortNo,final OnRequestDataList onRequestDataList) {
        svcName = getlist;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("lastId", lastId));
        list.add(new BasicKeyValue("lastSortNo", lastSortNo));
        new HttpRequest()
                .post(context, svcName, list, new OnRequestDataList() {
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
     * Looks up one record by id alone; no token is sent.
     */
    public void getDetail(final String  id,final OnRequestDataList onRequestDataList) {
        svcName = shopdetail;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("id", id));
        new HttpRequest()
                .post(context, svcName, list, new OnRequestDataList() {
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
    public void getFlockId(final OnRequestDataList onRequestDataList) {
        // Sends only the token, so the answer depends on which user getUserId returns for this
        // context.
        svcName = getflockid;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        new HttpRequest()
                .post(context, svcName, list, new OnRequestDataList() {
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
