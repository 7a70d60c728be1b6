/*
 * Holds the views of one hot-search entry: a frame container, a name text and a hot flag icon. The
 * name and the icon are both found inside the container.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norroto.syvavel.R;

public class HotSearchHolder extends RecyclerView.ViewHolder {
    private FrameLayout contentLayout;
    private TextView name;
    private ImageView hotFlag;

    public HotSearchHolder(LayoutInflater inflater, ViewGroup container) {
        this(inflater.inflate(R.layout.item_hot_search, container, false));
    }

    /**
     * The parameter is the inflated row view despite its name. Both children are looked up under
     * contentLayout, so they must sit inside it.
     */
    public HotSearchHolder(View inflater) {
        super(inflater);
        contentLayout = (FrameLayout) inflater.findViewById(R.id.contentLayout);
        name = (TextView) contentLayout.findViewById(R.id.name);
        hotFlag = (ImageView) contentLayout.findViewById(R.id.hotFlag);
    }

    public TextView getName() {
        return name;
    }

    /**
     * Exposed so the binding code can show or hide the flag for each entry.
     */
    public ImageView getHotFlag() {
        return hotFlag;
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }
}
