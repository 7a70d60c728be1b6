/*
 * Failure hands back message and code strings; success hands back a RecommendFlockBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.RecommendFlockBean;

public interface RecommendFlockView {
    void onFailure(String message, String code);
    void onSuccess(RecommendFlockBean bean);
}
