/*
 * Success delivers the raw response string rather than a bean; failure gives message and code.
 */
package com.norroto.syvavel.View;

/**
 * 验证手机号合法性
 */
public interface GetCodeView {
    void onCodeFailure(String message, String code);

    void onCodeSuccess(String response);
}
