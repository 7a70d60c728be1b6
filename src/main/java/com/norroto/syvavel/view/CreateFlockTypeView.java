package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.CreateFlockTypeBean;

/**
 * 创建鸡群的分类
 */
public interface CreateFlockTypeView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(CreateFlockTypeBean bean);
}
