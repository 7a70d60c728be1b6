/*
 * Callback pair for this request: failure gives message and code strings, success an
 * AmendFlockNameBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.AmendFlockNameBean;

/**
 * 修改鸡群的名字
 */
public interface AmendFlockNameView {
    void onFailure(String message, String code);

    void onSuccess(AmendFlockNameBean bean);
}
