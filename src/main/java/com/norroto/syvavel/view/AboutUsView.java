package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.AboutUsBean;

/**
 * 关于我们
 */
public interface AboutUsView {
    /**
     * The code and reason both arrive as strings, so an implementer that compares codes as numbers
     * must parse them first.
     */
    void onFailure(String error_code, String error_reason);
    void onSuccess(AboutUsBean bean);
}
