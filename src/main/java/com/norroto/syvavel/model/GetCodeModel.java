/*
 * Asks the getcaptcha endpoint for a code. getcodePost posts phone, type and a phoneCode value
 * from appUtil, then forwards the raw result or failure to the caller's listener unchanged.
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

/** 发送验证码 **/
public class GetCodeModel extends AppRequest {
	Context context;
	AppUtil appUtil;

	public GetCodeModel(Context context) {
		this.context = context;
		appUtil = new AppUtil();
	}

	/**
	 * 发送验证码
	 */
	public void getcodePost(String phone, String type,
			final OnRequestDataList onRequestDataList) {
		// No token pair is sent here; the request carries phone, type and phoneCode.
		svcName = getcaptcha;
		List<BasicKeyValue> list = new ArrayList<>();
		list.add(new BasicKeyValue("phone", phone));
		list.add(new BasicKeyValue("type", type));
		// This is the only use of the appUtil field in this class, so the constructor must have
		// created it before getcodePost runs.
		list.add(new BasicKeyValue("phoneCode", appUtil
				.getIphoneMIEI(context)));// IMEI 码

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
