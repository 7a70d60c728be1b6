/*
 * Caches the child views of one item_my_team_msg row, looked up once when the holder is created,
 * so binding can set them directly without searching the view tree again.
 */
package com.syvavel.message.fragment.message.myteam.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvavel.message.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ContactHolder extends RecyclerView.ViewHolder {

    public final RoundedImageView im_icon;
    public final TextView tv_name;
    public final View v_top;
    public final View v_bottom;
    public final RelativeLayout rl_item;

    public ContactHolder(View itemView) {
        super(itemView);

        // Each cast throws ClassCastException if the layout's view at that id has a different
        // type.
        im_icon = (RoundedImageView) itemView.findViewById(R.id.im_icon);
        // The name text sits in the view with id tv_xq.
        tv_name = (TextView) itemView.findViewById(R.id.tv_xq);
        v_top =  itemView.findViewById(R.id.v_top);
        v_bottom =  itemView.findViewById(R.id.v_bottom);
        rl_item=(RelativeLayout)itemView.findViewById(R.id.rl_item);

    }
}
