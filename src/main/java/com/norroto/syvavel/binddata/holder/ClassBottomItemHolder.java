/*
 * Caches the three views of a three-level-directory bottom row: a container, its "more" text and a
 * divider. The inflating constructor hands the new view to the view constructor, which looks each
 * one up once so binding code can reuse them.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroto.syvavel.R;

/**
 * 三级目录底部item的Holder
 */
public class ClassBottomItemHolder extends RecyclerView.ViewHolder {
    private LinearLayout bottomLayout;
    private TextView more;
    private View dividerView;

    public ClassBottomItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_class_bottom, parent, false));
    }

    public ClassBottomItemHolder(View view) {
        super(view);
        bottomLayout = view.findViewById(R.id.bottomLayout);
        // Searched inside bottomLayout rather than the root, so the "more" text must be a
        // descendant of that container in item_class_bottom.
        more = bottomLayout.findViewById(R.id.more);
        dividerView = view.findViewById(R.id.dividerView);
    }

    public LinearLayout getBottomLayout() {
        return bottomLayout;
    }

    public TextView getMore() {
        return more;
    }

    public View getDividerView() {
        return dividerView;
    }
}
