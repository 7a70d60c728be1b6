/*
 * Failure hands over message and code strings; success hands over an UpDataImgBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.UpDataImgBean;

public interface UpDataImgView {
    void onFailure(String message, String code);

    void onSuccess(UpDataImgBean upDataImgBean);
}
