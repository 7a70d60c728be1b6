/*
 * Shows a system notice row, inflating item_chat_sys and putting the message content into its
 * title. The handler passed in is kept in a field.
 */
package com.norroto.syvavel.ui.adapter.holder;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.MessageInfo;

public class ChatSysViewHolder extends BaseViewHolder<MessageInfo> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout)
    RelativeLayout layout;

    private Handler handler;

    /**
     * Fields are bound right after super has inflated the layout.
     */
    public ChatSysViewHolder(ViewGroup parent, Handler handler) {
        super(parent, R.layout.item_chat_sys);
        ButterKnife.bind(this, itemView);
        this.handler = handler;

    }

    @Override
    public void setData(MessageInfo data) {
        // There is no null check here, so data must be non-null.
        tvTitle.setText(data.getContent());
    }

}
