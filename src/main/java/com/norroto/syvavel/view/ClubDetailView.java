/*
 * Failure delivers message and code strings; success delivers a ClubDetailBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.ClubDetailBean;

/**
 * 部落详情
 */
public interface ClubDetailView {
    void onFailure(String message, String code);
    void onSuccess(ClubDetailBean bean);
}
