/*
 * Looks up the views of a chat group row once, so an adapter can fill them through getters: icon,
 * name, hot flag, last message, time, an unread badge and a divider.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.BadgeView;

/**
 * Function:ChatGroupHolder
 */

public class ChatGroupHolder extends RecyclerView.ViewHolder {
    private RelativeLayout contentLayout;
    private ImageView icon;
    private TextView name;
    private ImageView hotFlag;
    private TextView msg;
    private LinearLayout infoLayout;
    private TextView time;
    private BadgeView unreadNum;
    private View dividerView;

    public ChatGroupHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_chat_group, parent, false));
    }

    public ChatGroupHolder(View itemView) {
        super(itemView);
        contentLayout = (RelativeLayout) itemView.findViewById(R.id.contentLayout);
        icon = (ImageView) contentLayout.findViewById(R.id.icon);
        name = (TextView) contentLayout.findViewById(R.id.name);
        hotFlag = (ImageView) contentLayout.findViewById(R.id.hotFlag);
        msg = (TextView) contentLayout.findViewById(R.id.msg);
        infoLayout = (LinearLayout) contentLayout.findViewById(R.id.infoLayout);
        // Time and the unread BadgeView are searched only inside infoLayout, so they must sit
        // under that container in the layout.
        time = (TextView) infoLayout.findViewById(R.id.time);
        unreadNum = (BadgeView) infoLayout.findViewById(R.id.unreadNum);
        // The divider is searched from the item root, not from contentLayout, so it can sit
        // outside the content container.
        dividerView = itemView.findViewById(R.id.dividerView);
    }

    public TextView getTime() {
        return time;
    }

    public TextView getName() {
        return name;
    }

    public LinearLayout getInfoLayout() {
        return infoLayout;
    }

    public View getDividerView() {
        return dividerView;
    }

    public ImageView getHotFlag() {
        return hotFlag;
    }

    public TextView getMsg() {
        return msg;
    }

    public BadgeView getUnreadNum() {
        return unreadNum;
    }

    public RelativeLayout getContentLayout() {
        return contentLayout;
    }

    public ImageView getIcon() {
        return icon;
    }
}
