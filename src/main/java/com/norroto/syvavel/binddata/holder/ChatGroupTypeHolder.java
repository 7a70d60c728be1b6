/*
 * Holds the single RadioButton used for one chat group type entry, found once when the row is
 * inflated from item_chat_group_type.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.norroto.syvavel.R;

/**
 * Function:ChatGroupTypeHolder
 */

public class ChatGroupTypeHolder extends RecyclerView.ViewHolder {
    private RadioButton chatGroupType;

    public ChatGroupTypeHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_chat_group_type, parent, false));
    }

    public ChatGroupTypeHolder(View itemView) {
        super(itemView);
        chatGroupType = (RadioButton) itemView.findViewById(R.id.chatGroupType);
    }

    public RadioButton getChatGroupType() {
        return chatGroupType;
    }
}
