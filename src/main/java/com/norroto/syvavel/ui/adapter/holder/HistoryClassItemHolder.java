/*
 * Holds the views of one history-class entry: a selection checkbox, title, a nested label list, a
 * cover image with a video tag, and a divider. The row is inflated from item_history_class and
 * bound with ButterKnife. Getters expose the views the adapter fills.
 */
package com.norroto.syvavel.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.RoundRelativeLayout;

/**
 * 历史课程item课程内容
 */
public class HistoryClassItemHolder extends RecyclerView.ViewHolder {
    /**
     * A checkbox that marks this entry as selected.
     */
    @BindView(R.id.select)
    CheckBox select;
    @BindView(R.id.title)
    TextView title;
    /**
     * A nested RecyclerView whose rows are ClassTagHolder chips.
     */
    @BindView(R.id.labelView)
    RecyclerView labelView;
    /**
     * imageLayout and infoLayout are bound but have no getters.
     */
    @BindView(R.id.imageLayout)
    RoundRelativeLayout imageLayout;
    @BindView(R.id.infoLayout)
    LinearLayout infoLayout;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.videoTag)
    TextView videoTag;
    @BindView(R.id.videoTagLayout)
    FrameLayout videoTagLayout;
    /**
     * Bound as a plain View, since the binding does not check its type.
     */
    @BindView(R.id.dividerLine)
    View dividerLine;

    public HistoryClassItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_history_class, parent, false));
    }

    public HistoryClassItemHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public CheckBox getSelect() {
        return select;
    }

    public RelativeLayout getContentLayout() {
        return contentLayout;
    }

    public TextView getTitle() {
        return title;
    }

    public RecyclerView getLabelView() {
        return labelView;
    }

    public ImageView getImage() {
        return image;
    }

    public View getDividerLine() {
        return dividerLine;
    }

    public FrameLayout getVideoTagLayout() {
        return videoTagLayout;
    }

    public TextView getVideoTag() {
        return videoTag;
    }
}
