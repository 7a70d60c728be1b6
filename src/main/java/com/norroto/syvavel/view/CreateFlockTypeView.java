/*
 * Callbacks for this request: failure gives message and code strings, success a
 * CreateFlockTypeBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.CreateFlockTypeBean;

/**
 * 创建鸡群的分类
 */
public interface CreateFlockTypeView {
    void onFailure(String message, String code);
    void onSuccess(CreateFlockTypeBean bean);
}
