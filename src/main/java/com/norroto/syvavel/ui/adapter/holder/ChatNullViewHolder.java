/*
 * Empty chat row that inflates item_chat_null and keeps the given handler; it overrides no binding
 * method, so it shows the layout as inflated.
 */
package com.norroto.syvavel.ui.adapter.holder;

import android.os.Handler;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.MessageInfo;

public class ChatNullViewHolder extends BaseViewHolder<MessageInfo> {
    private Handler handler;

    public ChatNullViewHolder(ViewGroup parent, Handler handler) {
        super(parent, R.layout.item_chat_null);
        this.handler = handler;
    }

}
