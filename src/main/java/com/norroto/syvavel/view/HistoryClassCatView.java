package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.HistoryClassCateBean;

public interface HistoryClassCatView {
    void onFailure(String error_code, String error_reason);

    /**
     * The int position is passed along with the bean and must be supplied on every success.
     */
    void onSuccess(HistoryClassCateBean historyClassCateBeen, int position);
}
