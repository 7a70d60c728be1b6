package com.norroto.syvavel.ui.broadcast;

/**
 * 网络变化回调
 */

public interface NetChanged {
    /**
     * @param wifiConned  是否连上 Wi-Fi
     * @param gprsConned  是否连上移动网络
     */
    void netChanged(boolean wifiConned, boolean gprsConned);

}
