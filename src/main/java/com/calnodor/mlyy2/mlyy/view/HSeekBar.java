package com.calnodor.mlyy2.mlyy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.calnodor.mlyy2.mlyy.tools.MLYYTools;

/**
 * Horizontal weight bar: progress p stands for (400 + p) / 10 kg, the value the screen's label
 * shows.
 */
public class HSeekBar extends SeekBar {

    public HSeekBar(Context context) {
        super(context);
    }

    public HSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getMyWeight() {
        return MLYYTools.convertProgress(getProgress() + 400);
    }
}
