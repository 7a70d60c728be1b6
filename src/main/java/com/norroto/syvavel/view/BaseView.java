/*
 * Success returns a BaseBeen paired with an int position; failure gives message and code strings.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.BaseBeen;

/**
 * @描述: 优雅使用MVP模式
 */
public interface BaseView {
    void onFailure(String message, String code);

    void onSuccess(BaseBeen been, int position);
}
