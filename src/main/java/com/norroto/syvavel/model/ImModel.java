/*
 * Wraps several chat-related server calls: fetching the chat server details, paging system
 * messages, looking up a user's profile, uploading a file and muting a member of a group. Each
 * form-style method sets the inherited svcName field, builds a list of BasicKeyValue pairs, posts
 * it through a new HttpRequest and passes onSuccess and onFailure to the caller's
 * OnRequestDataList unchanged. Most of these calls add the result of the inherited
 * getUserId(context) under the key token; getUserinfo and uploadFile send none. uploadFile instead
 * goes through psotFile and reports start, progress, the decoded body and failure to an
 * OnRequestUploadImage.
 */
package com.norroto.syvavel.model;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.http.AppRequest;
import com.norroto.syvavel.util.http.BasicKeyValue;
import com.norroto.syvavel.util.http.HttpRequest;
import com.norroto.syvavel.util.http.OnRequestDataList;
import com.norroto.syvavel.util.http.OnRequestUploadImage;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class ImModel extends AppRequest {


    /**
     * Stored from the constructor and passed to every HttpRequest call and to getUserId; apart
     * from the inherited svcName, the class keeps no other per-request state.
     */
    Context context;
    AppUtil appUtil;

    public ImModel(Context context) {
        this.context = context;
        appUtil = new AppUtil();
    }

    public void getIMServer(final OnRequestDataList onRequestDataList) {
        // svcName is an instance field that each method overwrites just before posting, so the
        // value handed to post is the one assigned a few lines above in the same method.
        svcName = getIMServer;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        new HttpRequest()
                .post(context, svcName, list, new OnRequestDataList() {
                    @Override
                    public void onSuccess(String responseString) {
                        // Forwards the raw response text untouched; any parsing is left to the
                        // caller's listener.
                        onRequestDataList.onSuccess(responseString);
                    }

                    @Override
                    public void onFailure(String messger, String code) {
                        onRequestDataList.onFailure(messger, code);
                    }
                });


    }

    /**
     * lastId is passed through as given, with no check or default, alongside the token.
     */
    public void getSysMsg(final String lastId, final OnRequestDataList onRequestDataList) {
        svcName = sysmsg;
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
     * Unlike the other calls here, the request carries only the userId being looked up and no
     * token.
     */
    public void getUserinfo(final String userId, final OnRequestDataList onRequestDataList) {
        svcName = getuserinfo;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("userId", userId));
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
     * Uses psotFile with the library's raw response handler instead of the form post. sl is never
     * sent; it is only handed back on success, where the chat screens use it as the voice length.
     */
    public void uploadFile(File file, String type,final String sl,final OnRequestUploadImage onRequestUploadImage) {
        svcName = uploadfile;
        // The anonymous AsyncHttpResponseHandler adapts the library's callbacks to
        // OnRequestUploadImage, whose onStart, onProgress, onSuccess and onFailure take different
        // arguments.
        new HttpRequest().psotFile(context, svcName, file, type, new AsyncHttpResponseHandler(){

            @Override
            public void onStart() {
                onRequestUploadImage.onStart();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // The multiply happens in long arithmetic before the int cast, so large byte
                // counts do not overflow; for example 512 of 2048 bytes gives 51200 / 2048 = 25.
                int percent=(int) (100 * bytesWritten / totalSize);
                int progress;
                // Caps the value at 100 when more bytes are reported than the total, e.g. 2100 of
                // 2048 gives 102 and is reported as 100.
                if (percent > 100) {
                    progress = 100;
                } else {
                    progress = percent;
                }
                onRequestUploadImage.onProgress(bytesWritten, totalSize, progress);

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body arrives as bytes and is decoded as UTF-8 before being handed on
                // together with the caller's sl.
                String response = new String(responseBody, Charset.forName("UTF-8"));
               onRequestUploadImage.onSuccess(response,sl);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The status code, body and Throwable are dropped; the listener only learns that
                // the upload failed.
                onRequestUploadImage.onFailure();
            }
        });
    }

    /**
     * Sends the acting user's token together with the target userId, groupId and duration, all as
     * strings passed through unchanged.
     */
    public void forbid(String userId,String groupId,String duration,final OnRequestDataList onRequestDataList) {
        svcName = jinyan;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("userId", userId));
        list.add(new BasicKeyValue("groupId", groupId));
        list.add(new BasicKeyValue("duration", duration));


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
