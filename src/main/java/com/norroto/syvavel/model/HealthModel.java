/*
 * Fetches store data through two calls, getList and getDetail. Each sets the inherited svcName,
 * builds BasicKeyValue pairs and posts them with a new HttpRequest whose outcome goes unchanged to
 * the caller's listener. Neither call sends a token pair.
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

/** 门店 **/
public class HealthModel extends AppRequest {
    Context context;
    AppUtil appUtil;

    public HealthModel(Context context) {
        this.context = context;
        appUtil = new AppUtil();
    }

    //  门店列表
    public void getList(String order, String regionName, String name, String lat, String lng,
                        String lastBusinessValue, String lastId, final OnRequestDataList onRequestDataList) {
        // All seven arguments are added on every call with no emptiness check, unlike lastSortNo
        // in FlockModel.getMyFlockPost, so a blank lastBusinessValue or lastId is still sent as
        // its own pair.
        svcName = getClubList;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("order", order));
        list.add(new BasicKeyValue("regionName", regionName));
        list.add(new BasicKeyValue("name", name));
        // lat and lng arrive already as strings, so any number formatting happens at the call
        // site.
        list.add(new BasicKeyValue("lat", lat));
        list.add(new BasicKeyValue("lng", lng));
        list.add(new BasicKeyValue("lastBusinessValue", lastBusinessValue));
        list.add(new BasicKeyValue("lastId", lastId));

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

    //  门店详情
    public void getDetail(String id, final OnRequestDataList onRequestDataList) {
        // Sends the store id alone, with no token.
        svcName = getClubdet;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("id", id));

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
