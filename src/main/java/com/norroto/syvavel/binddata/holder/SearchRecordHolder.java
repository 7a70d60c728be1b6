/*
 * Holds one search-record row: a frame container and the name text inside it.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norroto.syvavel.R;

public class SearchRecordHolder extends RecyclerView.ViewHolder {
    private FrameLayout contentLayout;
    private TextView name;

    public SearchRecordHolder(LayoutInflater inflater, ViewGroup container) {
        this(inflater.inflate(R.layout.item_search_record, container, false));
    }

    /**
     * The parameter is the inflated row view despite its name. The name is searched only inside
     * contentLayout, so it must be nested there.
     */
    public SearchRecordHolder(View inflater) {
        super(inflater);
        contentLayout = (FrameLayout) inflater.findViewById(R.id.contentLayout);
        name = (TextView) contentLayout.findViewById(R.id.name);
    }

    public TextView getName() {
        return name;
    }

    /**
     * Exposed so the binding code can reach the whole row, for example to attach a click listener.
     */
    public FrameLayout getContentLayout() {
        return contentLayout;
    }
}
