/*
 * Row holder for a RecyclerView list of users: it inflates the user_item layout, and ButterKnife
 * fills the nick, portrait and contentLayout views that the getters expose to the adapter.
 */
package com.norroto.syvavel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;

public class UserItemHolder extends RecyclerView.ViewHolder {
    public UserItemHolder(LayoutInflater layoutInflater, ViewGroup recyclerView) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is passed
        // only so the layout params resolve.
        this(layoutInflater.inflate(R.layout.user_item, recyclerView, false));
    }

    public UserItemHolder(View itemView) {
        super(itemView);

        // Runs after super so the bound fields are set before any getter is called.
        ButterKnife.bind(this, itemView);
    }

    public TextView getNick() {
        return nick;
    }

    @BindView(R.id.nick)
    TextView nick;


    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    public ImageView getPortrait() {
        return portrait;
    }

    @BindView(R.id.contentLayout)
    FrameLayout contentLayout;

    @BindView(R.id.portrait)
    ImageView portrait;
}
