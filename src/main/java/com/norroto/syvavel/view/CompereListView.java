package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.CompereListBean;

/**
 *@描述: 主播列表
 */
public interface CompereListView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(CompereListBean bean);
}
