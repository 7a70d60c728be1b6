/*
 * Success pairs a HistoryClassCategoryBean with an int position; failure passes message and code
 * strings.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.HistoryClassCategoryBean;

public interface HistoryClassCategoryView {
    void onFailure(String message, String code);

    void onSuccess(HistoryClassCategoryBean historyClassCategoryBeen, int position);
}
