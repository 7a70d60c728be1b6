/*
 * Holds the name text, code text and clickable row container of one item_my_numcode row, looked up
 * once when the holder is built so ContactAdapterNum can bind them without repeated lookups.
 */
package com.syvavel.user.ui.login.bean.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvavel.user.R;

public class ContactHolderNum extends RecyclerView.ViewHolder {
    public final TextView tv_wt;
    public final TextView tv_xq;
    public final RelativeLayout rl_grop;

    public ContactHolderNum(View itemView) {
        super(itemView);
        tv_wt = itemView.findViewById(R.id.tv_wt);
        tv_xq = itemView.findViewById(R.id.tv_xq);
        rl_grop = itemView.findViewById(R.id.rl_grop);
    }

}
