/*
 * Failure passes message and code strings; success passes an IMServerBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.IMServerBean;

public interface IMServerView {
    void onFailure(String message, String code);
    void onSuccess(IMServerBean bean);
}
