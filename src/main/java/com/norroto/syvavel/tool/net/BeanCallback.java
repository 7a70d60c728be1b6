/*
 * convertResponse turns the raw body into T, and OkGo hands that value to onSuccess(Response),
 * which picks between the two-argument callbacks. Transport and parse failures arrive through
 * onError(Response) instead.
 */
package com.norroto.syvavel.tool.net;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.norroto.syvavel.mode.entity.BaseBean;
import com.norroto.syvavel.util.LogUtil;

/**
 * OkGo 回调：把返回的 json 解析成 clazz。
 * 成功时调 onSuccess(data, response)；请求失败、解析失败或未登录时调 onError(data, response)，data 可能为 null。
 */
public abstract class BeanCallback<T> extends AbsCallback<T> {
    private Class<T> clazz;

    public BeanCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // The body stream can be read only once, so the string is kept for both logging and
        // parsing.
        String body = response.body().string();
        LogUtil.i("返回的数据______" + body);
        return JSON.parseObject(body, clazz);
    }

    @Override
    public void onSuccess(Response<T> response) {
        T data = response.body();
        if (data instanceof BaseBean && ((BaseBean) data).isNotLogin()) {
            onError(data, response);
        } else {
            onSuccess(data, response);
        }
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        onError(null, response);
    }

    protected abstract void onSuccess(T data, Response<T> response);

    /**
     * The default only logs, using the exception message when there is one and the HTTP code
     * otherwise.
     */
    protected void onError(T data, Response<T> response) {
        LogUtil.e("请求失败：" + (response.getException() != null ? response.getException().getMessage() : response.code()));
    }
}
