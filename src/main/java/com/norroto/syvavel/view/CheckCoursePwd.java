/*
 * Named without the View suffix, yet it is the same pair: failure strings, or a
 * CheckCoursePwdBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.CheckCoursePwdBean;

/**
 * 验证课程密码
 */
public interface CheckCoursePwd {
    void onFailure(String message, String code);

    void onSuccess(CheckCoursePwdBean bean);
}
