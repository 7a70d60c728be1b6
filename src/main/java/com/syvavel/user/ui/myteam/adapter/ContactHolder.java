/*
 * Caches a contact row's avatar and name views, found by id once when the holder is built, so they
 * can be reused each time the row is rebound.
 */
package com.syvavel.user.ui.myteam.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvavel.user.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ContactHolder extends RecyclerView.ViewHolder {

    public final RoundedImageView im_icon;
    public final TextView tv_name;

    public ContactHolder(View itemView) {
        super(itemView);
        im_icon = (RoundedImageView) itemView.findViewById(R.id.im_icon);
        // The name view is looked up under the id tv_xq.
        tv_name = (TextView) itemView.findViewById(R.id.tv_xq);
    }
}
