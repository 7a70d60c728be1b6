package com.norroto.syvavel.ui.broadcast;

/**
 * 网络变化回调
 */

public interface NetChanged {
    /**
     * @param isConnect  是否连接上
     * @param netType    网络类型
     */
    void netChanged(boolean isConnect, boolean netType);

}
