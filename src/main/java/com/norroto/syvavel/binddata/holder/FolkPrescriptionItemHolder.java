/*
 * Holds the views of one expandable list row: a header with title, description and arrow, a
 * divider, and a web view body. setStatus puts the row straight into the expanded or collapsed
 * state, while anim animates the change relative to the views' current values. Both methods show
 * or hide the body at once. The two private height helpers measure the body and set its height,
 * but neither show/hide method calls them.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norroto.syvavel.R;

public class FolkPrescriptionItemHolder extends RecyclerView.ViewHolder {
    private RelativeLayout profileLayout;
    private TextView title;
    private TextView desc;
    private View dividerLine;
    private ImageView rightArray;
    private WebView content;

    /**
     * Durations in milliseconds: the arrow turns over 500 and the description fades over 300.
     */
    private static final int ANIM_DURATION = 500;
    private static final int DESC_ANIM_DURATION = 300;

    public FolkPrescriptionItemHolder(LayoutInflater inflater, ViewGroup container) {
        this(inflater.inflate(R.layout.item_folk_prescription, container, false));
    }

    public FolkPrescriptionItemHolder(View convertView) {
        super(convertView);
        profileLayout = (RelativeLayout) convertView.findViewById(R.id.profileLayout);
        title = (TextView) profileLayout.findViewById(R.id.title);
        desc = (TextView) profileLayout.findViewById(R.id.desc);
        rightArray = (ImageView) profileLayout.findViewById(R.id.rightArray);

        dividerLine = convertView.findViewById(R.id.dividerLine);

        content = (WebView) convertView.findViewById(R.id.content);
    }

    public ImageView getRightArray() {
        return rightArray;
    }

    public TextView getDesc() {
        return desc;
    }

    public View getDividerLine() {
        return dividerLine;
    }

    public TextView getTitle() {
        return title;
    }

    public RelativeLayout getProfileLayout() {
        return profileLayout;
    }

    public WebView getContent() {
        return content;
    }

    /**
     * Sets absolute values. Expanded means description alpha 0, body visible and arrow at 90
     * degrees; collapsed means alpha 1, body gone and arrow at 0. Because anim works by offsets,
     * this is what brings the views to a known start.
     */
    public void setStatus(boolean isExpand) {
        desc.setAlpha(isExpand? 0 : 1);
        content.setVisibility(isExpand? View.VISIBLE : View.GONE);
        rightArray.setRotation(isExpand? 90 : 0);
    }

    /**
     * Expects the row to be in the opposite state. For example, collapsed (alpha 1, rotation 0)
     * goes to alpha 0 and rotation 90 when expanding.
     */
    public void anim(boolean isExpand) {
        desc.animate().alphaBy(isExpand? -1 : 1).setInterpolator(new DecelerateInterpolator()).setDuration(DESC_ANIM_DURATION).start();
        // The body is not animated; it appears or vanishes as soon as the fade starts.
        content.setVisibility(isExpand? View.VISIBLE : View.GONE);
        rightArray.animate().rotationBy(isExpand? 90 : -90).setInterpolator(new DecelerateInterpolator()).setDuration(ANIM_DURATION).start();
    }


    /**
     * Makes the body visible and measures it with unspecified width and height, so the result is
     * its natural height rather than one bounded by the row.
     */
    private int getContentHeight() {
        content.setVisibility(View.VISIBLE);
        int widthMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(widthMeasure, heightMeasure);
        return content.getMeasuredHeight();
    }

    private void setContentHeight(int height) {
        // The cast requires the body's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) content.getLayoutParams();
        layoutParams.height = height;
        content.setLayoutParams(layoutParams);
    }

}
