/*
 * Caches the single commit text view of a submit row so binding code can reach it without looking
 * it up again.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norroto.syvavel.R;

/**
 * 提交的item的Holder
 */
public class CommitItemHolder extends RecyclerView.ViewHolder {
    private TextView commit;

    public CommitItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_commit, parent, false));
    }

    /**
     * Also usable directly with an already inflated view that contains R.id.commit.
     */
    public CommitItemHolder(View view) {
        super(view);
        commit = view.findViewById(R.id.commit);
    }

    public TextView getCommit() {
        return commit;
    }
}
