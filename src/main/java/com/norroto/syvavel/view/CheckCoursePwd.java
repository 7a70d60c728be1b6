package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.CheckCoursePwdBean;

/**
 * 验证课程密码
 */
public interface CheckCoursePwd {
    void onFailure(String error_code, String error_reason);

    void onSuccess(CheckCoursePwdBean bean);
}
