package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.UserListBean;

public interface UserListView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(UserListBean bean);
}
