/*
 * On failure, message and code strings; on success, a HealthQueryRecordBean for this request.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.HealthQueryRecordBean;

/**
 * 获取健康查询记录
 */
public interface HealthQueryRecordView {
    void onFailure(String message, String code);
    void onSuccess(HealthQueryRecordBean bean);
}
