/*
 * Callback that UpDataListReceiver invokes once per received broadcast.
 */
package com.norroto.syvavel.ui.broadcast;

public interface UpDataListView {
    void updata();
}
