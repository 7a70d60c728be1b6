/*
 * Called with the tapped button, after PromptDialog has closed its window.
 */
package me.leefeng.promptlibrary;

/**
 * 提示框按钮的点击回调
 */
public interface PromptButtonListener {
    void onClick(PromptButton button);
}
