/*
 * Two outcomes: message and code strings on failure, an UpLoadFileBean on success.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.UpLoadFileBean;

/**
 *@描述: 上传大文件
 */
public interface UpLoadFileView {
    void onFailure(String message, String code);
    void onSuccess(UpLoadFileBean bean);
}
