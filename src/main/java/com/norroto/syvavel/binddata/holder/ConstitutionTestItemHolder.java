/*
 * Holds a constitution-test row: a question text, a horizontal RecyclerView of choices and a
 * divider. It can animate the choice list open or closed. anim measures the list's natural height,
 * then a ValueAnimator writes an interpolated height into the list's layout params on every frame.
 * The animation lasts 500 ms and uses a decelerating curve.
 */
package com.norroto.syvavel.binddata.holder;

import android.animation.ValueAnimator;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.norroto.syvavel.R;

/**
 * 体质测试item的Holder
 */
public class ConstitutionTestItemHolder extends RecyclerView.ViewHolder {
    private final static int ANIM_DURATION = 500;
    private TextView question;
    private RecyclerView selectView;
    private View dividerLine;

    public ConstitutionTestItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_constitution_test, parent, false));
    }

    public ConstitutionTestItemHolder(View view) {
        super(view);
        question = view.findViewById(R.id.question);
        selectView = view.findViewById(R.id.selectView);
        dividerLine = view.findViewById(R.id.dividerLine);
        // Sets up the choice list right after the lookup, so a caller only needs to attach an
        // adapter.
        initWidget();
    }

    public TextView getQuestion() {
        return question;
    }

    public RecyclerView getSelectView() {
        return selectView;
    }

    public View getDividerLine() {
        return dividerLine;
    }

    private void initWidget() {
        selectView.setItemAnimator(new DefaultItemAnimator());
        selectView.setLayoutManager(new LinearLayoutManager(selectView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * When open is true the height grows from 0 to the measured height; when false it shrinks from
     * that height to 0. For example, with a measured 120 px, closing runs 120 → 0 over 500 ms.
     */
    public void anim(boolean open) {
        final int curHeight = getSelectViewHeight();
        int start = open ? 0 : curHeight;
        int end = open ? curHeight : 0;

        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(ANIM_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setViewHeight(selectView, (int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Makes the list visible, then measures it with UNSPECIFIED specs. The result is the content's
     * unconstrained height, whatever height the layout params currently hold. The visibility stays
     * VISIBLE after the call, including when closing.
     */
    private int getSelectViewHeight() {
        selectView.setVisibility(View.VISIBLE);

        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        selectView.measure(width, height);
        // 获取测量后的高度
        return selectView.getMeasuredHeight();
    }

    /**
     * Writing the params back requests a new layout, which is what makes each animated height show
     * on screen.
     */
    private void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }
}
