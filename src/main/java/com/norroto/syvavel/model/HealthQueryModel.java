/*
 * Loads and saves health scale data. getHealthQuery posts a caller-supplied token to healthQuery.
 * saveHealthQuery posts the form fields plus a token from AppUtil.getUserId to saveHealthQuery,
 * after logging every pair except the token. Both forward the raw response or failure to the
 * caller's listener.
 */
package com.norroto.syvavel.model;

import android.content.Context;

import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.http.AppRequest;
import com.norroto.syvavel.util.http.BasicKeyValue;
import com.norroto.syvavel.util.http.HttpRequest;
import com.norroto.syvavel.util.http.OnRequestDataList;

import java.util.ArrayList;
import java.util.List;

public class HealthQueryModel extends AppRequest {
	Context context;
	AppUtil appUtil;

	public HealthQueryModel(Context context) {
		this.context = context;
		appUtil = new AppUtil();
	}

	/**
	 * 健康量表
	 */
	public void getHealthQuery(String token,
			final OnRequestDataList onRequestDataList) {
		svcName = healthQuery;
		List<BasicKeyValue> list = new ArrayList<>();
		// The token comes from the parameter, not from getUserId, so the caller chooses which
		// token this request uses.
		list.add(new BasicKeyValue("token", token));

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
	 * 保存健康量表
	 */
	public void saveHealthQuery(String name, String gender, String age,
			String height, String weight, String content, String answers,
			final OnRequestDataList onRequestDataList) {
		svcName = saveHealthQuery;
		List<BasicKeyValue> list = new ArrayList<>();
		// The token must stay the first pair added, because the logging loop below skips only
		// index 0.
		list.add(new BasicKeyValue("token", AppUtil.getUserId(context)));
		list.add(new BasicKeyValue("name", name));
		list.add(new BasicKeyValue("gender", gender));
		list.add(new BasicKeyValue("age", age));
		list.add(new BasicKeyValue("height", height));
		list.add(new BasicKeyValue("weight", weight));
		list.add(new BasicKeyValue("content", content));
		// content and answers are sent as the strings given; whatever structure they hold is built
		// by the caller.
		list.add(new BasicKeyValue("answers", answers));

		// starts at 1 so the token is not written to the log
		for (int i = 1; i < list.size(); i++) {
			// With eight pairs, i runs from 1 to 7 and logs name through answers; inserting any
			// pair before the token would shift it to index 1 and print it.
			LogUtil.i("打印-------" + list.get(i).getValue());
		}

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
