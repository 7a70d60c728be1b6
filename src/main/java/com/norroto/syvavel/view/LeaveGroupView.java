/*
 * Result callbacks: onFailure with message and code strings, onSuccess with a LeaveGroupBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.LeaveGroupBean;

/**
 * 退出群聊部落
 */
public interface LeaveGroupView {
    void onFailure(String message, String code);
    void onSuccess(LeaveGroupBean bean);
}
