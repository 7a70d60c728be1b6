/*
 * Two outcomes for this request: message and code strings, or a CompereListBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.CompereListBean;

/**
 *@描述: 主播列表
 */
public interface CompereListView {
    void onFailure(String message, String code);
    void onSuccess(CompereListBean bean);
}
