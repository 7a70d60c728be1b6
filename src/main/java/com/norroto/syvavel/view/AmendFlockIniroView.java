package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.AmendFlockIniroBean;

/**
 * 修改鸡群的简介
 */
public interface AmendFlockIniroView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(AmendFlockIniroBean bean);
}
