/*
 * Fetches the health scale records for the current token. getHealthQueryResult posts only the
 * token from getUserId to healthQueryRecord and forwards the raw response or failure to the
 * caller's listener.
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

public class HealthQueryRecordModel extends AppRequest {
	Context context;
	AppUtil appUtil;

	public HealthQueryRecordModel(Context context) {
		this.context = context;
		appUtil = new AppUtil();
	}

	/**
	 * 量表填写记录
	 */
	public void getHealthQueryResult(final OnRequestDataList onRequestDataList) {
		// This method shares its name with the one in HealthQueryResultModel, but it takes no id
		// and reaches healthQueryRecord.
		svcName = healthQueryRecord;
		List<BasicKeyValue> list = new ArrayList<>();
		list.add(new BasicKeyValue("token", getUserId(context)));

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
