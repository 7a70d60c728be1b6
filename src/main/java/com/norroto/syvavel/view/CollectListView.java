/*
 * On failure, message and code strings; on success, a CollectListBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.CollectListBean;

/**
 * 收藏列表
 */
public interface CollectListView {
    void onFailure(String message, String code);
    void onSuccess(CollectListBean bean);
}
