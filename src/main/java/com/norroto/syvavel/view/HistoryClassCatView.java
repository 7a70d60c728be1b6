/*
 * Success pairs a HistoryClassCateBean with an int position; failure passes message and code
 * strings.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.HistoryClassCateBean;

public interface HistoryClassCatView {
    void onFailure(String message, String code);

    void onSuccess(HistoryClassCateBean historyClassCateBeen, int position);
}
