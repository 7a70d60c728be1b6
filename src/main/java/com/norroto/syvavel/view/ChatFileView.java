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
    void onFailure(String requestTag, String message, String code);

    /**
     * The tag comes first here, as in onFailure. speechLen is handed back as it was given to
     * ImPersenter.uploadFile.
     */
    void onSuccess(String requestTag, ChatFileBean bean, String speechLen);
}
