package com.norroto.syvavel.View;

import com.norroto.syvavel.bean.ChatFileBean;

/**
 * 上传聊天文件
 */
public interface ChatFileView {
    /**
     * requestTag comes on both paths, so with several uploads running a reply can be matched to
     * its request.
     */
    void onFailure(String error_code, String error_reason, String requestTag);

    /**
     * The tag is the first argument here but the last in onFailure, so keep the order straight
     * when implementing.
     */
    void onSuccess(String requestTag, ChatFileBean bean, String s);
}
