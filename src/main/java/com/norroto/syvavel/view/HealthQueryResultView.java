/*
 * Failure hands back message and code strings; success hands back a HealtyQueryResultBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.HealtyQueryResultBean;

/**
 * 获取个人健康结果
 */
public interface HealthQueryResultView {
    void onFailure(String message, String code);
    void onSuccess(HealtyQueryResultBean bean);
}
