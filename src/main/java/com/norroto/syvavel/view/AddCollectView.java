package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.AddCollectBean;

/**
 * 添加收藏夹
 */
public interface AddCollectView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(AddCollectBean bean);
}
