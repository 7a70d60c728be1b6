/*
 * Shows chat messages in a RecyclerArrayAdapter and chooses one of four view holders from each
 * message's type. getViewType reads the type of the item at a position, and OnCreateViewHolder
 * maps that type to a holder. Each holder receives the shared Handler; the two message-side
 * holders also get the click listener and the constructor's list. Types that match none of the
 * three constants fall through to an empty holder.
 */
package com.norroto.syvavel.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norroto.syvavel.bean.MessageInfo;
import com.norroto.syvavel.ui.adapter.holder.ChatAcceptViewHolder;
import com.norroto.syvavel.ui.adapter.holder.ChatNullViewHolder;
import com.norroto.syvavel.ui.adapter.holder.ChatSendViewHolder;
import com.norroto.syvavel.ui.adapter.holder.ChatSysViewHolder;
import com.norroto.syvavel.ui_view.BubbleImageView;
import com.norroto.syvavel.util.Constants;

import java.util.List;

/**
 * 聊天消息列表：类型 0 系统消息居中，1 对方消息在左，2 自己的消息在右，其余为空行
 */
public class ChatAdapter extends RecyclerArrayAdapter<MessageInfo> {
    /**
     * This listener is handed to holders only when they are created, so a listener set later
     * reaches only holders created afterwards.
     */
    private onItemClickListener onItemClickListener;
    public Handler handler;
    private List<MessageInfo> list;

    public ChatAdapter(Context context, List<MessageInfo> list) {
        super(context, list);
        this.list = list;
        // new Handler() attaches to the Looper of the constructing thread, so the adapter must be
        // built on a thread that has one, normally the main thread.
        handler = new Handler();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case Constants.CHAT_ITEM_TYPE_CENTER:
                return new ChatSysViewHolder(parent, handler);
            case Constants.CHAT_ITEM_TYPE_LEFT:
                return new ChatAcceptViewHolder(parent, onItemClickListener, handler, this, getContext(), list);
            case Constants.CHAT_ITEM_TYPE_RIGHT:
                return new ChatSendViewHolder(parent, onItemClickListener, handler, getContext(), list);
            default:
                return new ChatNullViewHolder(parent, handler);
        }
    }

    @Override
    public int getViewType(int position) {
        // Any integer is accepted here; values other than the three constants end in the default
        // branch of OnCreateViewHolder.
        return getAllData().get(position).getType();
    }

    public Context getContext() {
        return mContext;
    }

    public void addItemClickListener(onItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public interface onItemClickListener {
        void onHeaderClick(String id);

        void onImageClick(BubbleImageView view, int position);

        void onMsgClick(View v, String content, String msgId, String type, String path);

        void onVoiceClick(ImageView imageView, int position, String msgId, String id);
    }
}
