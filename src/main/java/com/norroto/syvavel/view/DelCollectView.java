/*
 * Failure hands over message and code strings; success hands over a DelCollectBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.DelCollectBean;

/**
 * 删除收藏夹
 */
public interface DelCollectView {
    void onFailure(String message, String code);
    void onSuccess(DelCollectBean bean);
}
