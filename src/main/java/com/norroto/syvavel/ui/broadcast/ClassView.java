/*
 * Callback through which ClassReceiver delivers class messages or failures.
 */
package com.norroto.syvavel.ui.broadcast;

import com.norroto.syvavel.bean.ClassMsgBean;

public interface ClassView {
    void receive( ClassMsgBean classMsgBean);

    void onFailure(String messger, String code);
}
