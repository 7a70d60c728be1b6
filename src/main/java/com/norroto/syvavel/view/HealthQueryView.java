/*
 * Alongside the failure and HealthQueryBean success callbacks sits onSaveSuccess, which receives
 * an OutLoginBean instead.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.HealthQueryBean;
import com.norroto.syvavel.bean.OutLoginBean;

public interface HealthQueryView {
    void onFailure(String message, String code);
    void onSuccess(HealthQueryBean bean);
    void onSaveSuccess(OutLoginBean bean);
}
