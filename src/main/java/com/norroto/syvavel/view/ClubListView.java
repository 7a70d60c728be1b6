/*
 * Result pair: onFailure with message and code strings, onSuccess with a ClubListBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.ClubListBean;

/**
 *@描述: 部落列表
 */
public interface ClubListView {
    void onFailure(String message, String code);
    void onSuccess(ClubListBean bean);
}
