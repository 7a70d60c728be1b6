package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.IMServerBean;

public interface IMServerView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(IMServerBean bean);
}
