package com.norroto.syvavel.util.http;

/**
 * 请求列表的回调接口
 */
public interface OnRequestDataList {

	/**
	 * 请求成功
	 */
	public void onSuccess(String result);

	/**
	 * 请求失败
	 */
	public void onFailure(String failureMessage, String returnCode);

}
