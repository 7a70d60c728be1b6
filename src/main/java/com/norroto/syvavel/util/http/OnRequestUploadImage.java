package com.norroto.syvavel.util.http;

/**
 * 上传图片回调接口
 */
public interface OnRequestUploadImage {
	/**
	 * 开始上传
	 */
	public void onStart();

	/**
	 * 已上传的数据长度 总长度 当前进度
	 */
	public void onProgress(long bytesWritten, long totalSize, int currentProgress);

	/**
	 * 成功后回调
	 */
	public void onSuccess(String response, String sl);

	/**
	 * 失败后回调外部的onFailure方法
	 */
	public void onFailure();

}
