/*
 * Receives the code string that WXLogReceiver reads from its broadcast.
 */
package com.norroto.syvavel.ui.broadcast;

public interface WXLogView {
    void wxLogin(String code);
}
