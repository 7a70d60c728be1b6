/*
 * Success gives a HistoryClassBean with an int position; failure gives message and code.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.HistoryClassBean;

public interface HistoryClassView {
    void onFailure(String message, String code);

    void onSuccess(HistoryClassBean bean, int position);
}
