/*
 * Failure passes message and code strings; success passes a GetMyFolckBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.GetMyFolckBean;

/**
 * 获取我的鸡群
 */
public interface GetMyFolckView {
    void onFailure(String message, String code);
    void onSuccess(GetMyFolckBean bean);
}
