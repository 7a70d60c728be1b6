/*
 * Two callbacks: failure with message and code strings, or success with an AddCollectBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.AddCollectBean;

/**
 * 添加收藏夹
 */
public interface AddCollectView {
    void onFailure(String message, String code);
    void onSuccess(AddCollectBean bean);
}
