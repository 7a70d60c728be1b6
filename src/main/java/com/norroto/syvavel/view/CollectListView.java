package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.CollectListBean;

/**
 * 收藏列表
 */
public interface CollectListView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(CollectListBean bean);
}
