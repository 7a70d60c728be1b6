package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.HistoryClassCategoryBean;

public interface HistoryClassCategoryView {
    void onFailure(String error_code, String error_reason);

    /**
     * Overloads with HistoryClassCatView's onSuccess only because the bean types differ, since
     * both take the same int.
     */
    void onSuccess(HistoryClassCategoryBean historyClassCategoryBeen, int position);
}
