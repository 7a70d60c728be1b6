/*
 * Declares the single text accessor that both the Contact and MyTeam entities implement.
 */
package com.syvavel.user.ui.myteam.cn;

import java.io.Serializable;

/**
 * 提供对象对应的中文文本
 */

public interface CN extends Serializable {
    String chinese();
}
