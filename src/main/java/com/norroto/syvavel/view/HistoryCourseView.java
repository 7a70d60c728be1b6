package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.HistoryCourseBean;

public interface HistoryCourseView {
    void onSuccess(HistoryCourseBean bean, boolean flag);

    /**
     * The parameters are named code and msg here, but the pair is the same strings as onFailure
     * elsewhere.
     */
    void onFailure(String code, String msg);
}
