package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.AmendFlockNameBean;

/**
 * 修改鸡群的名字
 */
public interface AmendFlockNameView {
    void onFailure(String error_code, String error_reason);

    void onSuccess(AmendFlockNameBean bean);
}
