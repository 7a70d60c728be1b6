/*
 * Shared constants: a log tag, query and delete modes, chat message layout types, and the video
 * upload size cap, which works out to 52,428,800 bytes.
 */
package com.norroto.syvavel.util;

public class Constants {

    public static final String TAG = "rance";

    /**
     * 获取全部
     */
    public static final int T_ALL = 0;
    /**
     * 根据type获取
     */
    public static final int T_BY_TYPE = 1;

    /**
     * 删除时的状态
     */
    public static final int T_DEL = 2;

    /**
     * 删除时的状态：删除全部
     */
    public static final int T_DEL_ALL = 3;

    /**
     * 聊天界面消息格式
     */
    public static final int CHAT_ITEM_TYPE_LEFT = 1;
    public static final int CHAT_ITEM_TYPE_RIGHT = 2;
    public static final int CHAT_ITEM_TYPE_CENTER = 0;

    /**
     * 上传视频的大小限制
     */
    public static final int VIDEO_MAX_SIZE = 50 * 1024 * 1024;

}
