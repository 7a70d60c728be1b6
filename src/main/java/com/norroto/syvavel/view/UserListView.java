/*
 * Result pair: onFailure with message and code strings, onSuccess with a UserListBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.UserListBean;

public interface UserListView {
    void onFailure(String message, String code);
    void onSuccess(UserListBean bean);
}
