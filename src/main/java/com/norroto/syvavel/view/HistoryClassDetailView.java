package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.HistoryClassDetailBean;

/**
 * 历史课程详情
 */
public interface HistoryClassDetailView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(HistoryClassDetailBean bean);
}
