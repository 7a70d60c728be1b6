/*
 * Holds one country or region entry: its display name and its phone area code, with plain getters
 * and setters. chinese() returns the name, so pinyin conversion, sorting and the letter index all
 * work on it.
 */
package com.syvavel.user.ui.login.bean;

import com.syvavel.user.ui.myteam.cn.CN;

/**
 * 国家和地区 of country.json: the name and its phone area code.
 */
public class NumCode implements CN {
    private String cnName;
    private String code;

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String chinese() {
        return cnName;
    }
}
