package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.UpDataImgBean;

public interface UpDataImgView {
    void onFailure(String error_code, String error_reason);

    void onSuccess(UpDataImgBean upDataImgBean);
}
