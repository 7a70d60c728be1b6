/*
 * Groups account-related server calls: registration, password or SMS-code login, password change
 * and reset, logout, profile reads and edits, the about page, WeChat login lookups, feedback,
 * default avatars and phone binding. Most methods set the inherited svcName, collect BasicKeyValue
 * pairs, post them through a new HttpRequest and forward onSuccess and onFailure to the caller's
 * OnRequestDataList as they are. Every password is passed through the inherited md5 before it goes
 * into a list. Calls that act on the signed-in account send getUserId(context) under the key
 * token. WXLog and WXLogB instead use HttpRequest's get and getB, and set no svcName.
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

public class LoginModel extends AppRequest {
	/**
	 * Held for the lifetime of the model and passed to each HttpRequest call and to getUserId.
	 */
	Context context;
	AppUtil appUtil;

	public LoginModel(Context context) {
		this.context = context;
		appUtil = new AppUtil();
	}

	/**
	 * No token is sent here. The password is replaced by md5(pwd) before it joins the list, and
	 * captcha, nickname and groupId are forwarded as given.
	 */
	public void registerPost(final String phone, final String captcha, final String nickname, final String pwd, final String groupId, final OnRequestDataList onRequestDataList) {
		svcName = register;
		List<BasicKeyValue> list = new ArrayList<>();
		list.add(new BasicKeyValue("phone", phone));
		list.add(new BasicKeyValue("nickname", nickname));
		list.add(new BasicKeyValue("captcha", captcha));
		list.add(new BasicKeyValue("pwd", md5(pwd)));
		list.add(new BasicKeyValue("groupId", groupId));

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
	 * Password login: posts phone, md5 of pwd, place, lat, lng, phoneCode and the three WeChat
	 * fields, each added as the caller passed it with no checks.
	 */
	public void loginPost(final String phone, final String pwd, final String place,
						  final String lat, final String lng, final String phoneCode,
						  final String wxOpenId, final String wxImgUrl, final String wxNickName
			, final OnRequestDataList onRequestDataList) {
		svcName = login;
		List<BasicKeyValue> list = new ArrayList<>();
		list.add(new BasicKeyValue("phone", phone));
		list.add(new BasicKeyValue("place", place));
		list.add(new BasicKeyValue("lat", lat));
		list.add(new BasicKeyValue("lng", lng));
		list.add(new BasicKeyValue("pwd", md5(pwd)));
		list.add(new BasicKeyValue("phoneCode", phoneCode));
		list.add(new BasicKeyValue("wxOpenId", wxOpenId));
		list.add(new BasicKeyValue("wxImgUrl", wxImgUrl));
		list.add(new BasicKeyValue("wxNickName", wxNickName));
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
	 * Posts to the same login service as loginPost but sends smsCaptcha in place of a pwd entry.
	 * The other eight values are added exactly as in loginPost, so the two requests differ only in
	 * that one field.
	 */
	public void loginPost_yanzheng(final String phone,final String smsCaptcha, final String place,
						  final String lat, final String lng, final String phoneCode,
						  final String wxOpenId, final String wxImgUrl, final String wxNickName
			, final OnRequestDataList onRequestDataList) {
		svcName = login;
		List<BasicKeyValue> list = new ArrayList<>();
		list.add(new BasicKeyValue("phone", phone));
		list.add(new BasicKeyValue("place", place));
		list.add(new BasicKeyValue("lat", lat));
		list.add(new BasicKeyValue("lng", lng));
		list.add(new BasicKeyValue("phoneCode", phoneCode));
		list.add(new BasicKeyValue("wxOpenId", wxOpenId));
		list.add(new BasicKeyValue("wxImgUrl", wxImgUrl));
		list.add(new BasicKeyValue("wxNickName", wxNickName));
		list.add(new BasicKeyValue("smsCaptcha", smsCaptcha));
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
	 * Both the current and the new password are hashed with md5 before sending, and the token
	 * identifies which account is changed.
	 */
	public void amendpwdPost(final String pwd, final String newPwd, final OnRequestDataList onRequestDataList) {
		svcName = modifypwd;
		List<BasicKeyValue> list = new ArrayList<>();
		list.add(new BasicKeyValue("pwd", md5(pwd)));
		list.add(new BasicKeyValue("newPwd", md5(newPwd)));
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
	 * Identifies the account by phone and captcha instead of a token, and sends the new password
	 * as md5(pwd).
	 */
	public void forgetpwdPost(final String phone, final String captcha, final String pwd, final OnRequestDataList onRequestDataList) {
		svcName = findpwd;
		List<BasicKeyValue> list = new ArrayList<>();
		list.add(new BasicKeyValue("phone", phone));
		list.add(new BasicKeyValue("pwd", md5(pwd)));
		list.add(new BasicKeyValue("captcha", captcha));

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
	 * Sends only the token; nothing local is cleared here, and the result goes straight to the
	 * caller.
	 */
	public void outloginPost(final OnRequestDataList onRequestDataList) {
		svcName = logout;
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
	 * Takes the token as a parameter instead of reading getUserId(context), so it uses whatever
	 * token the caller supplies.
	 */
	public void getMyInfoPost(final String token, final OnRequestDataList onRequestDataList) {
		svcName = getInfo;
		List<BasicKeyValue> list = new ArrayList<>();
		list.add(new BasicKeyValue("token", token));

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
	 * Sends the new nickname with the token; no length or empty check is made here.
	 */
	public void AmendNamePost(final String nickname, final OnRequestDataList onRequestDataList) {
		svcName = modifynickname;
		List<BasicKeyValue> list = new ArrayList<>();
		list.add(new BasicKeyValue("nickname", nickname));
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
	 * avatar is sent as a plain string value alongside the token; this method uploads no file.
	 */
	public void AmendHeadPost(final String avatar, final OnRequestDataList onRequestDataList) {
		svcName = modifyavatar;
		List<BasicKeyValue> list = new ArrayList<>();
		list.add(new BasicKeyValue("token", getUserId(context)));
		list.add(new BasicKeyValue("avatar", avatar));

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
	 * Posts an empty parameter list, so svcName alone selects what comes back.
	 */
	public void aboutUs( final OnRequestDataList onRequestDataList) {
		svcName = aboutUs;
		List<BasicKeyValue> list = new ArrayList<>();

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
	//微信登录
	public void WXLog(String code,final OnRequestDataList onRequestDataList){
		// Uses HttpRequest.get with the code as its only input instead of a form post. svcName is
		// left untouched, so the request target is decided inside get.
		new HttpRequest()
				.get(context, code, new OnRequestDataList() {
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
	public void WXLogB(String access_token,String openid,final OnRequestDataList onRequestDataList){
		// Passes access_token and openid to getB; like WXLog it builds no BasicKeyValue list and
		// sets no svcName.
		new HttpRequest()
				.getB(context, access_token,openid, new OnRequestDataList() {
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
	//意见反馈
	public void saveFeedBack( String type,String content,String telephone, final OnRequestDataList onRequestDataList){
		// Sends the token with type, content and telephone exactly as given.
		svcName = feedback;
		List<BasicKeyValue> list = new ArrayList<>();
		list.add(new BasicKeyValue("token", getUserId(context)));
		list.add(new BasicKeyValue("type", type));
		list.add(new BasicKeyValue("content", content));
		list.add(new BasicKeyValue("telephone", telephone));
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

	public void getdefultHead (  final OnRequestDataList onRequestDataList){
		// As in aboutUs, the list stays empty and no token is sent.
		svcName = getdefultHead;
		List<BasicKeyValue> list = new ArrayList<>();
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
	 * Sends token, phone and captcha together in one post, so the phone is tied to whichever
	 * account getUserId(context) currently returns.
	 */
	public void bindphone(String phone,String captcha, final OnRequestDataList onRequestDataList){
		svcName = bindPhone;
		List<BasicKeyValue> list = new ArrayList<>();
		list.add(new BasicKeyValue("token", getUserId(context)));
		list.add(new BasicKeyValue("phone", phone));
		list.add(new BasicKeyValue("captcha", captcha));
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
