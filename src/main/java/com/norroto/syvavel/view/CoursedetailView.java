package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.CoursedetailBean;

/**
 * 课程详情
 */
public interface CoursedetailView {
    void onFailure(String error_code, String error_reason);
    void onSuccess(CoursedetailBean bean);
}
