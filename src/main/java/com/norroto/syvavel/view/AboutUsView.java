package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.AboutUsBean;

/**
 * 关于我们
 */
public interface AboutUsView {
    /**
     * The message and code both arrive as strings, so an implementer that compares codes as numbers
     * must parse them first.
     */
    void onFailure(String message, String code);
    void onSuccess(AboutUsBean bean);
}
