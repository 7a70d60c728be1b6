/*
 * Fetches messages through four posts that differ in service name and in the fields they send.
 * Every method sends getUserId(context) as token, sets the inherited svcName, posts through a new
 * HttpRequest and passes the two callbacks to the caller unchanged. The two getUnLineMsg overloads
 * reach different services: the one without lastId uses unlinemsglist, and the one with lastId
 * uses unlinemsg. Choosing an overload therefore chooses the endpoint as well as the parameters.
 */
package com.norroto.syvavel.model;

import android.content.Context;

import com.norroto.syvavel.util.http.AppRequest;
import com.norroto.syvavel.util.http.BasicKeyValue;
import com.norroto.syvavel.util.http.HttpRequest;
import com.norroto.syvavel.util.http.OnRequestDataList;

import java.util.ArrayList;
import java.util.List;

public class UnLineMsgModel extends AppRequest {
    /**
     * Passed to getUserId and to every HttpRequest call; it is the only field this class declares.
     */
    Context context;

    public UnLineMsgModel(Context context) {
        this.context = context;
    }

    /**
     * The overload with no lastId posts to unlinemsglist with just the token.
     */
    public void getUnLineMsg( final OnRequestDataList onRequestDataList) {
        svcName = unlinemsglist;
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

    /**
     * Same body as the no-argument getUnLineMsg except for svcName, which is unlinemsglistFull
     * here.
     */
    public void getUnLineMsgFull( final OnRequestDataList onRequestDataList) {
        svcName = unlinemsglistFull;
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

    /**
     * Differs from the no-argument overload in two ways: it adds lastId as given, and it posts to
     * a different service.
     */
    public void getUnLineMsg(final String lastId, final OnRequestDataList onRequestDataList) {
        svcName = unlinemsg;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("lastId", lastId));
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
     * The lastId parameter goes out under the key lastMsgId, while lastActMsgId keeps its own
     * name. isAckMsg is a String, so the caller supplies its text form. The keys are added in a
     * different order from the parameter list.
     */
    public void getflockUnLineMsg( final String groupId,final String lastId,final String isAckMsg,final String lastActMsgId, final OnRequestDataList onRequestDataList) {
        svcName = flockunlinemsg;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("lastMsgId", lastId));
        list.add(new BasicKeyValue("groupId", groupId));
        list.add(new BasicKeyValue("isAckMsg", isAckMsg));
        list.add(new BasicKeyValue("lastActMsgId", lastActMsgId));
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
