/*
 * Popup shown while recording audio, which inflates its own layout and switches between three
 * displays: a five-bar volume meter, a cancel icon with a tinted description, and a numeric
 * countdown. Callers call initView when the popup opens, then setLevel with the current volume,
 * and cancel, record or setCountdown as the gesture changes state. The countdown stays on screen:
 * record leaves the view alone while the countdown is visible, so only reset or initView brings
 * the meter back.
 */
package com.norroto.syvavel.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.tool.util.LogUtil;

/**
 * description：录音弹出框
 */

public class RecordVoiceView extends LinearLayout {

    /**
     * volume1 to volume5 are the meter bars, which setLevel shows in order starting from volume1.
     */
    @BindView(R.id.volume1)
    ImageView volume1;
    @BindView(R.id.volume2)
    ImageView volume2;
    @BindView(R.id.volume3)
    ImageView volume3;
    @BindView(R.id.volume4)
    ImageView volume4;
    @BindView(R.id.volume5)
    ImageView volume5;
    @BindView(R.id.recordCancel)
    ImageView recordCancel;
    @BindView(R.id.cancelDesc)
    TextView cancelDesc;
    @BindView(R.id.recordLayout)
    LinearLayout recordLayout;
    @BindView(R.id.countdown)
    TextView countdown;
    private Context context;

    public RecordVoiceView(@NonNull Context context) {
        this(context, null);
    }

    public RecordVoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors pass null attrs and a zero style to this one, so inflation and
     * binding happen once per instance, before any setter can reach the bound fields.
     */
    public RecordVoiceView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Passing this as the root attaches the layout's views as children, and they must exist
        // before ButterKnife.bind looks them up by id.
        LayoutInflater.from(context).inflate(R.layout.layout_record_voice, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Order matters here. reset hides the countdown first, because otherwise record would find a
     * visible countdown and leave the meter hidden.
     */
    public void initView() {
        reset();
        setLevel(0);
        record();
    }

    public void reset() {
        // The null check covers the fields that the binding's unbind clears. Any other exception
        // is logged and swallowed, so reset does not pass it on.
        try {
            if (countdown != null) {
                countdown.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtil.d(getClass().getName(), e.getMessage());
        }
    }

    /**
     * level is the number of bars shown from volume1 upward. Values 0 to 4 map directly, and any
     * other value, including 5 or a negative, falls into default and shows all five. For example,
     * setLevel(3) shows volume1 to volume3 and hides the rest. INVISIBLE keeps each bar's space so
     * the meter does not shift.
     */
    public void setLevel(int level) {
        switch (level) {
            //最小音量
            case 0:
                volume1.setVisibility(View.INVISIBLE);
                volume2.setVisibility(View.INVISIBLE);
                volume3.setVisibility(View.INVISIBLE);
                volume4.setVisibility(View.INVISIBLE);
                volume5.setVisibility(View.INVISIBLE);
                break;
            case 1:
                volume1.setVisibility(View.VISIBLE);
                volume2.setVisibility(View.INVISIBLE);
                volume3.setVisibility(View.INVISIBLE);
                volume4.setVisibility(View.INVISIBLE);
                volume5.setVisibility(View.INVISIBLE);
                break;
            case 2:
                volume1.setVisibility(View.VISIBLE);
                volume2.setVisibility(View.VISIBLE);
                volume3.setVisibility(View.INVISIBLE);
                volume4.setVisibility(View.INVISIBLE);
                volume5.setVisibility(View.INVISIBLE);
                break;
            case 3:
                volume1.setVisibility(View.VISIBLE);
                volume2.setVisibility(View.VISIBLE);
                volume3.setVisibility(View.VISIBLE);
                volume4.setVisibility(View.INVISIBLE);
                volume5.setVisibility(View.INVISIBLE);
                break;
            case 4:
                volume1.setVisibility(View.VISIBLE);
                volume2.setVisibility(View.VISIBLE);
                volume3.setVisibility(View.VISIBLE);
                volume4.setVisibility(View.VISIBLE);
                volume5.setVisibility(View.INVISIBLE);
                break;
            //最大音量
            default:
                volume1.setVisibility(View.VISIBLE);
                volume2.setVisibility(View.VISIBLE);
                volume3.setVisibility(View.VISIBLE);
                volume4.setVisibility(View.VISIBLE);
                volume5.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also hides the countdown, so a record call made after cancel restores the meter.
     */
    public void cancel() {
        recordLayout.setVisibility(GONE);
        recordCancel.setVisibility(VISIBLE);
        countdown.setVisibility(GONE);
        cancelDesc.setBackgroundColor(Color.parseColor("#FFAA6A"));
    }

    public void record() {
        // While the countdown is VISIBLE this call does nothing, so the countdown display wins
        // until reset hides it.
        if(countdown.getVisibility() != VISIBLE) {
            recordLayout.setVisibility(VISIBLE);
            recordCancel.setVisibility(GONE);
            countdown.setVisibility(GONE);
            cancelDesc.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * The parameter shadows the field, hence this.countdown for the TextView. The %s format
     * renders the int in decimal, so 10 becomes "10".
     */
    public void setCountdown(int countdown) {
        recordLayout.setVisibility(GONE);
        recordCancel.setVisibility(GONE);
        this.countdown.setVisibility(VISIBLE);
        this.countdown.setText(String.format("%s", countdown));
        cancelDesc.setBackgroundColor(Color.TRANSPARENT);
    }
}
