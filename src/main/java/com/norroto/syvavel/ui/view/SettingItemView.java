/*
 * Reusable settings row that inflates view_setting_item into itself and binds a label, a value
 * text, an arrow and two divider lines. It applies the SettingItemView styleable attributes from
 * XML once, at construction. Afterwards, callers change the label with setInfo and the right-hand
 * value with setValue, which collapses the value view when the text is empty or null.
 */
package com.norroto.syvavel.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;

/**
 * description：通用的Setting条目
 */

public class SettingItemView extends LinearLayout {
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.value)
    TextView value;
    @BindView(R.id.rightArrow)
    ImageView rightArrow;
    @BindView(R.id.topDividerLine)
    View topDividerLine;
    @BindView(R.id.bottomDividerLine)
    View bottomDividerLine;
    private Context context;

    public SettingItemView(@NonNull Context context) {
        this(context, null);
    }

    public SettingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflation must come before binding, and attributes are applied only after binding
        // because they write to the bound views.
        LayoutInflater.from(context).inflate(R.layout.view_setting_item, this);
        ButterKnife.bind(this, this);

        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView, 0, 0);

        // Only attributes that have a value are visited, so unset ones keep whatever the inflated
        // layout defines.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            // The cases compare raw indices 0 to 3 into R.styleable.SettingItemView, so they
            // follow that styleable's declaration order: label text, top divider, bottom divider,
            // then arrow.
            switch (typedArray.getIndex(i)) {
                case 0:
                    info.setText(typedArray.getString(typedArray.getIndex(i)));
                    break;
                case 1:
                    // A false value sets GONE, so the hidden divider also gives up its space.
                    topDividerLine.setVisibility(typedArray.getBoolean(typedArray.getIndex(i), true) ? VISIBLE : GONE);
                    break;
                case 2:
                    bottomDividerLine.setVisibility(typedArray.getBoolean(typedArray.getIndex(i), true) ? VISIBLE : GONE);
                    break;
                case 3:
                    rightArrow.setVisibility(typedArray.getBoolean(typedArray.getIndex(i), true) ? VISIBLE : GONE);
                    break;
            }
        }

        // The array is returned to the pool and must not be read after this.
        typedArray.recycle();
    }

    public void setInfo(String infoText) {
        info.setText(infoText);
    }

    public void setValue(String valueText) {
        // A null or empty value collapses the view. For example, setValue("") hides it and
        // setValue("On") shows it.
        value.setVisibility(TextUtils.isEmpty(valueText) ? GONE : VISIBLE);
        value.setText(valueText);
    }
}
