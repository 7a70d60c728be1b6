package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.ClubDetailBean;

/**
 * 部落详情
 */
public interface ClubDetailView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(ClubDetailBean bean);
}
