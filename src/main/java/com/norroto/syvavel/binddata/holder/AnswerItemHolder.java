/*
 * Holds one RadioButton answer cell and resizes it to a square on creation, so that five cells fit
 * across the screen.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.norroto.syvavel.R;
import com.norroto.syvavel.tool.util.Util;

/**
 * Function:答案Holder
 */

public class AnswerItemHolder extends RecyclerView.ViewHolder {
    private RadioButton answer;

    public AnswerItemHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_answer, parent, false));
    }

    public AnswerItemHolder(View itemView) {
        super(itemView);
        answer = (RadioButton) itemView.findViewById(R.id.answer);
        setAnswerSize();
    }

    public RadioButton getAnswer() {
        return answer;
    }

    /**
     * 计算答案size
     */
    private void setAnswerSize() {
        // The width is the screen width minus 60dp, split five ways. At 1080 px wide and density
        // 3, that is (1080 − 180) / 5 = 180, giving a 180×180 px button.
        int width = (Util.getScreenWidth() - Util.dp2px(60)) / 5;
        ViewGroup.LayoutParams params = answer.getLayoutParams();
        params.width = width;
        params.height = width;
        answer.setLayoutParams(params);
    }
}
