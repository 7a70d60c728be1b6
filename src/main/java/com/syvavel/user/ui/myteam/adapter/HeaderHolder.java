/*
 * Wraps one inflated header layout and finds its tv_header text once, so ContactAdapter can set
 * the letter on each bind without searching again.
 */
package com.syvavel.user.ui.myteam.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvavel.user.R;

/**
 * Holder of a sticky letter header.
 */
public class HeaderHolder extends RecyclerView.ViewHolder {
    public final TextView tv_header;

    public HeaderHolder(View itemView) {
        super(itemView);
        tv_header = itemView.findViewById(R.id.tv_header);
    }
}
