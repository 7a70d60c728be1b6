/*
 * Holds the string and int codes used for chat types, message types, sender kinds and send states,
 * plus three static mappers. Each mapper matches codes by value with equals or a string switch.
 * They turn a message type into list-preview text, into a one-letter tag, and turn a received type
 * into a session chat type.
 */
package com.norroto.syvavel.im.conf;

public class IMConfig {
    /**
     * 发起聊天的类型
     */
    public static final String CHAT_TYPE_GROUP = "1";
    /**
     * Codes are numeric strings compared by content, so callers must pass strings rather than
     * numbers.
     */
    public static final String CHAT_TYPE_PRIVATE = "2";
    public static final String CHAT_TYPE_SYS = "3";
    public static final String CHAT_TYPE_LIVE = "4";
    /**
     * 上传后台的消息类型
     */
    public static final String MSG_TYPE_NORMAL = "1";
    public static final String MSG_TYPE_IMG = "2";
    public static final String MSG_TYPE_VOICE = "3";
    public static final String MSG_TYPE_BIG_FILE = "4";
    public static final String MSG_TYPE_VIDEO = "5";
    public static final String MSG_TYPE_SHARE = "6";
    public static final String MSG_TYPE_LIVE = "7";
    public static final String MSG_TYPE_NEW_SHARE = "8";
    /**
     * 从后台返回的消息类型
     */
    public static final String REV_MSG_TYPE_PRIVATE = "1";
    public static final String REV_MSG_TYPE_GROUP = "2";
    public static final String REV_MSG_TYPE_CLASS = "3";
    public static final String REV_MSG_TYPE_LIVE = "4";

    public static final String SYS_UID = "0";
    public static final String SYS_HEAD_URL = "sys";

    /**
     * 聊天消息列表判断消息数据 间隔的时间
     */
    public static final int MAX_MSG_TIME = 300000;
    /**
     * 接收到的消息的类型
     */
    public static final int FROM_MSG_TYPE_MINE = 1;
    public static final int FROM_MSG_TYPE_OTHER = 2;
    public static final int FROM_MSG_TYPE_SYS = 3;

    /**
     * Send-state codes; RecordPersenter's msgSending, msgSendSuc and msgSendError name the same
     * three states.
     */
    public static final int MSG_S_SENDING = 1;
    public static final int MSG_S_SUC = 2;
    public static final int MSG_S_FAILED = 3;

    /**
     * Mutable static flag shared by every user of this class.
     */
    public static boolean hasFlock = true;

    public static final int MAX_CHAR_SIZE = 400;

    /**
     * 聊天列表显示的消息内容
     */
    public static String getMsgContent(String msgType, String content) {
        // Only live, share, new share, video, voice and image types are replaced by a bracket
        // label; for example type "3" gives "[语音]". Normal "1", big file "4" and unknown types
        // return content unchanged, including null.
        String msgContent = content;
        if (MSG_TYPE_LIVE.equals(msgType)) {
            msgContent = "[直播]";
        } else if (MSG_TYPE_SHARE.equals(msgType) || MSG_TYPE_NEW_SHARE.equals(msgType)) {
            msgContent = "[分享]";
        } else if (MSG_TYPE_VIDEO.equals(msgType)) {
            msgContent = "[视频]";
        } else if (MSG_TYPE_VOICE.equals(msgType)) {
            msgContent = "[语音]";
        } else if (MSG_TYPE_IMG.equals(msgType)) {
            msgContent = "[图片]";
        }

        return msgContent;
    }

    /**
     * 消息类型 转换为 单字母标识
     */
    public static String getMsgTypeStr(String msgType) {
        // A string switch on a null msgType throws NullPointerException; an unmatched type such as
        // big file "4" returns the empty string.
        String msgContent = "";
        switch (msgType) {
            case IMConfig.MSG_TYPE_NORMAL:
                msgContent = "w";
                break;
            case MSG_TYPE_IMG:
                msgContent = "t";
                break;
            case MSG_TYPE_VOICE:
                msgContent = "y";
                break;
            case MSG_TYPE_SHARE:
                msgContent = "s";
                break;
            case MSG_TYPE_VIDEO:
                msgContent = "v";
                break;
            case MSG_TYPE_LIVE:
                msgContent = "l";
                break;
            case IMConfig.MSG_TYPE_NEW_SHARE:
                msgContent = "n";
                break;
        }
        return msgContent;
    }

    /**
     * 从后台接收的消息类型 转换为 会话列表的会话类型
     */
    public static String convert2ChatType(String receiveType) {
        // The received codes differ from the chat codes: received "1" gives chat type "2" and
        // received "2" gives "1". Class "3", live "4" and any other value return the empty string,
        // and null throws NullPointerException.
        switch (receiveType) {
            case IMConfig.REV_MSG_TYPE_PRIVATE:
                return IMConfig.CHAT_TYPE_PRIVATE;
            case IMConfig.REV_MSG_TYPE_GROUP:
                return IMConfig.CHAT_TYPE_GROUP;
        }
        return "";
    }
}
