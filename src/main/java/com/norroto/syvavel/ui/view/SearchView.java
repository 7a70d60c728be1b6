/*
 * A horizontal bar that shows a hint line and opens SearchActivity when tapped anywhere. It holds
 * no text input of its own.
 */
package com.norroto.syvavel.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.activity.SearchActivity;

/**
 * 首页顶部搜索框，点击打开搜索页
 */
public class SearchView extends LinearLayout implements View.OnClickListener {

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView hint = new TextView(context);
        hint.setText(R.string.input_keyword_hint);
        addView(hint);
        // The layout registers itself as its click listener, so the whole row reacts, not only the
        // hint text.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        getContext().startActivity(new Intent(getContext(), SearchActivity.class));
    }
}
