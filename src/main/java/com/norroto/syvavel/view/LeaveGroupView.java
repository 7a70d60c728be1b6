package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.LeaveGroupBean;

/**
 * 退出群聊部落
 */
public interface LeaveGroupView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(LeaveGroupBean bean);
}
