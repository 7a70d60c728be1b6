/*
 * Keeps image addresses as one raw JSON object string in data and looks up a single address by
 * key. T_REFRESH and T_BANNER_COVER are key values for that lookup.
 */
package com.norroto.syvavel.mode.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

public class GetImagesBean extends BaseBean {

    public static final String T_REFRESH = "1";
    public static final String T_BANNER_COVER = "2";


    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    // data 为 JSON 对象，按图片类型取对应的地址
    public String getImage(String type){
        // Null or empty data gives null. Otherwise the text is parsed again on each call, and a
        // missing key yields null.
        return TextUtils.isEmpty(data) ? null : JSON.parseObject(data).getString(type);
    }

    @Override
    public String toString() {
        return "GetImagesBean{" +
                "data=" + data +
                '}';
    }
}
