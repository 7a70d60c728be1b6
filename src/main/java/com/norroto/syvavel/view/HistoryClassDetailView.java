/*
 * Two callbacks for this request: message and code strings, or a HistoryClassDetailBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.HistoryClassDetailBean;

/**
 * 历史课程详情
 */
public interface HistoryClassDetailView {
    void onFailure(String message, String code);
    void onSuccess(HistoryClassDetailBean bean);
}
