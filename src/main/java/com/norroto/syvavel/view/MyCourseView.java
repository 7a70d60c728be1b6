/*
 * Success, declared first here, receives a MyCourseBean; failure gives message and code strings.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.MyCourseBean;

public interface MyCourseView {
    void onSuccess(MyCourseBean myCourseBean);

    void onFailure(String message, String code);
}
