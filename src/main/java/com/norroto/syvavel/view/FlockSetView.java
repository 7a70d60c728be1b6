/*
 * Four success callbacks, A through D, each receive a BaseBeanB, while a single onFailure takes
 * message and code strings.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.BaseBeanB;

/**
 * 设置或取消管理员
 */
public interface FlockSetView {

    void onSuccessA(BaseBeanB baseBean);
    void onSuccessB(BaseBeanB baseBean);
    void onSuccessC(BaseBeanB baseBean);
    void onSuccessD(BaseBeanB baseBean);

    void onFailure(String message, String code);
}
