package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.RecommendFlockBean;

public interface RecommendFlockView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(RecommendFlockBean bean);
}
