/*
 * Builds a row with an icon, a label, an optional value text, a right arrow and top and bottom
 * divider lines. Attributes from the MineItemView styleable set the icon, the label and which
 * parts are visible once at inflation; setInfo and setValue change the texts at runtime.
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

public class MineItemView extends LinearLayout {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.rightArrow)
    ImageView rightArrow;
    @BindView(R.id.bottomDividerLine)
    View bottomDividerLine;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.topDividerLine)
    View topDividerLine;
    @BindView(R.id.value)
    TextView value;
    /**
     * Used for inflation and for reading styled attributes.
     */
    private Context context;

    public MineItemView(@NonNull Context context) {
        this(context, null);
    }

    public MineItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_mine_item, this);
        ButterKnife.bind(this, this);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // Default style attribute and default style resource are both 0, so only values given on
        // the tag or its style apply.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MineItemView, 0, 0);
        // getIndexCount covers only attributes actually set, so unset ones keep the layout's
        // defaults.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            // 下标对应 R.styleable.MineItemView 中属性的顺序
            switch (typedArray.getIndex(i)) {
                case 0:
                    icon.setImageResource(typedArray.getResourceId(typedArray.getIndex(i), R.drawable.logo));
                    break;
                case 1:
                    info.setText(typedArray.getString(typedArray.getIndex(i)));
                    break;
                case 2:
                    icon.setVisibility(typedArray.getBoolean(typedArray.getIndex(i), true) ? VISIBLE : GONE);
                    break;
                case 3:
                    topDividerLine.setVisibility(typedArray.getBoolean(typedArray.getIndex(i), true) ? VISIBLE : GONE);
                    break;
                case 4:
                    bottomDividerLine.setVisibility(typedArray.getBoolean(typedArray.getIndex(i), true) ? VISIBLE : GONE);
                    break;
                case 5:
                    rightArrow.setVisibility(typedArray.getBoolean(typedArray.getIndex(i), true) ? VISIBLE : GONE);
                    break;
            }
        }
        // The TypedArray must not be read after recycle returns it for reuse.
        typedArray.recycle();
    }

    public void setInfo(String info) {
        this.info.setText(info);
    }

    public void setValue(String valueInfo) {
        // Null or empty text hides the value view; the text is still set.
        value.setVisibility(TextUtils.isEmpty(valueInfo) ? GONE : VISIBLE);
        value.setText(valueInfo);
    }
}
