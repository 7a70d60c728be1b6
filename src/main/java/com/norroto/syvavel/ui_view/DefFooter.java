/*
 * A load-more footer row for lists; it inflates its layout into itself and binds footerLayout with
 * ButterKnife.
 */
package com.norroto.syvavel.ui_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;

/**
 * 列表底部的加载更多布局
 */
public class DefFooter extends LinearLayout {
    @BindView(R.id.footerLayout)
    FrameLayout footerLayout;

    public DefFooter(Context context) {
        this(context, null);
    }

    public DefFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_def_footer, this);
        // Binding must follow inflation, because footerLayout is found among the newly inflated
        // children and the required lookup would fail before that.
        ButterKnife.bind(this);
    }
}
