package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.ClubListBean;

/**
 *@描述: 部落列表
 */
public interface ClubListView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(ClubListBean bean);
}
