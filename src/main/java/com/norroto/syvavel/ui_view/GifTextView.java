/*
 * Shows chat message content as plain text. setSpanText uses only its content argument and shows
 * null as an empty string.
 */
package com.norroto.syvavel.ui_view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 聊天消息文字（含表情码）；本工程没有表情图片，表情码按文字显示
 */
public class GifTextView extends TextView {
    private int fromMsgType;

    public GifTextView(Context context) {
        super(context);
    }

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param handler   刷新动图用的 handler
     * @param content   消息内容
     * @param small     是否用小尺寸表情
     * @param context   上下文
     */
    public void setSpanText(Handler handler, String content, boolean small, Context context) {
        // Null becomes "" so that any previous text in the view is always replaced.
        setText(content == null ? "" : content);
    }

    //消息来源类型（发送/接收），决定文字颜色
    public void setFromMsgType(int fromMsgType) {
        this.fromMsgType = fromMsgType;
    }
}
