/*
 * Success carries a HistoryCourseBean with an isFirstPage flag; failure gives message and code
 * strings.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.HistoryCourseBean;

public interface HistoryCourseView {
    void onSuccess(HistoryCourseBean bean, boolean isFirstPage);

    void onFailure(String message, String code);
}
