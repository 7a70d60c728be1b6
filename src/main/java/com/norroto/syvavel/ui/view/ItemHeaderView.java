/*
 * A LinearLayout that inflates view_item_header into itself and shows a title through
 * setHeadTitle.
 */
package com.norroto.syvavel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;

/**
 * 列表分组标题
 */
public class ItemHeaderView extends LinearLayout {
    @BindView(R.id.headTitle)
    TextView headTitle;

    public ItemHeaderView(Context context) {
        this(context, null);
    }

    public ItemHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views here, so ButterKnife.bind(this)
        // can then find headTitle among them.
        LayoutInflater.from(context).inflate(R.layout.view_item_header, this);
        ButterKnife.bind(this);
    }

    public void setHeadTitle(String title) {
        headTitle.setText(title);
    }
}
