/*
 * Failure delivers message and code as strings; success delivers an AmendFlockIniroBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.AmendFlockIniroBean;

/**
 * 修改鸡群的简介
 */
public interface AmendFlockIniroView {
    void onFailure(String message, String code);
    void onSuccess(AmendFlockIniroBean bean);
}
