/*
 * Holds one prompt button's label, its click callback and its text colour, which is black unless
 * set before PromptDialog builds the button view from these three values.
 */
package me.leefeng.promptlibrary;

import android.graphics.Color;

/**
 * 提示框上的一个按钮：文字、颜色和点击回调（可为 null，只关闭提示框）
 */
public class PromptButton {
    private String text;
    private PromptButtonListener listener;
    private int textColor = Color.BLACK;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public PromptButtonListener getListener() {
        return listener;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
