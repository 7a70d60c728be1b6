package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.DelCollectBean;

/**
 * 删除收藏夹
 */
public interface DelCollectView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(DelCollectBean bean);
}
