/*
 * Holds the views of a list row: a header with icon, title, description and arrow, plus a divider.
 * Header children are found inside contentLayout, while the divider is found from the row root.
 * The getters pass the views to the code that binds the row.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norroto.syvavel.R;

public class LearnChineseMedicineHolder extends RecyclerView.ViewHolder {
    private RelativeLayout contentLayout;
    private ImageView icon;
    private TextView title;
    private TextView desc;
    private ImageView rightArray;
    private View dividerLine;

    public LearnChineseMedicineHolder(LayoutInflater inflater, ViewGroup container) {
        this(inflater.inflate(R.layout.item_learn_chinese_medicine, container, false));
    }

    public LearnChineseMedicineHolder(View convertView) {
        super(convertView);
        // The icon, title, description and arrow must be descendants of this layout, or their
        // lookups return null.
        contentLayout = (RelativeLayout) convertView.findViewById(R.id.contentLayout);
        icon = (ImageView) contentLayout.findViewById(R.id.icon);
        title = (TextView) contentLayout.findViewById(R.id.title);
        desc = (TextView) contentLayout.findViewById(R.id.desc);
        rightArray = (ImageView) contentLayout.findViewById(R.id.rightArray);
        // Looked up from the root rather than contentLayout, so the divider may sit outside the
        // header layout.
        dividerLine = convertView.findViewById(R.id.dividerLine);
    }

    public RelativeLayout getContentLayout() {
        return contentLayout;
    }

    public View getDividerLine() {
        return dividerLine;
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getTitle() {
        return title;
    }

    public ImageView getRightArray() {
        return rightArray;
    }

    public TextView getDesc() {
        return desc;
    }
}
