package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.UpLoadFileBean;

/**
 *@描述: 上传大文件
 */
public interface UpLoadFileView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(UpLoadFileBean bean);
}
