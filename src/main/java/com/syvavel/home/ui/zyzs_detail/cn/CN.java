/*
 * Contract for items that supply a Chinese string. Serializable.
 */
package com.syvavel.home.ui.zyzs_detail.cn;

import java.io.Serializable;

public interface CN extends Serializable {
    /**
     * 获取中文字符串
     */
    public String chinese();
}
