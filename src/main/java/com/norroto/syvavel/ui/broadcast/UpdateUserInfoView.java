/*
 * Callback that UpdateUserInfoReceiver invokes once per received broadcast.
 */
package com.norroto.syvavel.ui.broadcast;

public interface UpdateUserInfoView {
    void updateUserInfo();
}
