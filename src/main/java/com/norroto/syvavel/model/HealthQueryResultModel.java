/*
 * Fetches one health scale result. getHealthQueryResult posts the token from getUserId and a
 * record id to healthQueryResult, then passes the raw response or failure straight to the caller's
 * listener.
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

public class HealthQueryResultModel extends AppRequest {
	Context context;
	AppUtil appUtil;

	public HealthQueryResultModel(Context context) {
		this.context = context;
		appUtil = new AppUtil();
	}

	/**
	 * 量表结果接口
	 */
	public void getHealthQueryResult(String id, final OnRequestDataList onRequestDataList) {
		svcName = healthQueryResult;
		List<BasicKeyValue> list = new ArrayList<>();
		list.add(new BasicKeyValue("token", getUserId(context)));
		// id is sent exactly as given; choosing which record it names is left to the caller.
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
