/*
 * Holds one list row's title and content TextViews, found once when the holder is built so binding
 * rows needs no further lookups.
 */
package com.syvavel.home.ui.zyzs_detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvavel.lib_home.R;

public class ContactHolder extends RecyclerView.ViewHolder {

    public final TextView tv_name;
    public final TextView tv_content;

    public ContactHolder(View itemView) {
        super(itemView);
        tv_name = (TextView) itemView.findViewById(R.id.item_titel);
        tv_content = (TextView)itemView.findViewById(R.id.tv_content);
    }
}
