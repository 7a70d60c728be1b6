/*
 * Failure passes message and code strings; success passes a CoursedetailBean.
 */
package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.CoursedetailBean;

/**
 * 课程详情
 */
public interface CoursedetailView {
    void onFailure(String message, String code);
    void onSuccess(CoursedetailBean bean);
}
