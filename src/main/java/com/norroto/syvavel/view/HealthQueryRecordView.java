package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.HealthQueryRecordBean;

/**
 * 获取健康查询记录
 */
public interface HealthQueryRecordView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(HealthQueryRecordBean bean);
}
