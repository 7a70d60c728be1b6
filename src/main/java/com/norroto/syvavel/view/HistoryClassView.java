package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.HistoryClassBean;

public interface HistoryClassView {
    void onFailure(String error_code, String error_reason);

    void onSuccess(HistoryClassBean bean, int position);
}
