/*
 * Marks objects that offer a text for pinyin conversion and keeps them serializable.
 */
package com.syvavel.message.fragment.message.myteam.cn;

import java.io.Serializable;

public interface CN extends Serializable {
    String chinese();//为中文后可得到中文的全拼与首字母
}
