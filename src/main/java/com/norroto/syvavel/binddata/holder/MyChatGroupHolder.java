/*
 * Holds the views of one chat-group row: a linear container with an image and a name. Both
 * children are found inside the container, which is exposed for click handling or styling.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroto.syvavel.R;

public class MyChatGroupHolder extends RecyclerView.ViewHolder {
    private LinearLayout contentLayout;
    private ImageView img;
    private TextView name;

    public MyChatGroupHolder(LayoutInflater inflater, ViewGroup container) {
        this(inflater.inflate(R.layout.item_my_chat_group, container, false));
    }

    /**
     * The parameter is the inflated row view despite its name. The image and the name must be
     * descendants of contentLayout, or their lookups return null.
     */
    public MyChatGroupHolder(View inflater) {
        super(inflater);
        contentLayout = (LinearLayout) inflater.findViewById(R.id.contentLayout);
        img = (ImageView) contentLayout.findViewById(R.id.img);
        name = (TextView) contentLayout.findViewById(R.id.name);
    }

    public TextView getName() {
        return name;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public ImageView getImg() {
        return img;
    }
}
