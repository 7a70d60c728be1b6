// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): wheels for the chosen parts of a date
// (year, month, day, hour, minute, second), kept inside the given range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    private final Calendar selected;
    private final Calendar startDate;
    private final Calendar endDate;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels, int submitColor,
                          Calendar date, Calendar startDate, Calendar endDate) {
        super(context, null, submitColor, true, 0);
        this.listener = listener;
        this.type = type;
        this.labels = labels;
        this.startDate = startDate;
        this.endDate = endDate;
        this.selected = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        clampToRange();
    }

    private void clampToRange() {
        if (startDate != null && selected.before(startDate)) {
            selected.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && selected.after(endDate)) {
            selected.setTimeInMillis(endDate.getTimeInMillis());
        }
    }

    @Override
    protected View createWheels() {
        LinearLayout row = new LinearLayout(context);
        // The month, day and time wheels do not narrow at the range's first or last year as in the
        // library; the choice is only moved into the range on submit.
        int[] min = {startDate != null ? startDate.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] max = {endDate != null ? endDate.get(Calendar.YEAR) : 2100, 12,
                selected.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (!type[i]) {
                continue;
            }
            final int index = i;
            // With no labels the numbers show bare here, while the library puts its own default
            // units after them.
            final String label = labels != null && labels[i] != null ? labels[i] : "";
            NumberPicker wheel = addWheel(row);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setValue(value(i));
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setField(index, newVal);
                }
            });
            wheels[i] = wheel;
        }
        return row;
    }

    private int value(int index) {
        return selected.get(FIELDS[index]) + (index == 1 ? 1 : 0);
    }

    /** Sets one part; the day stays within the month (31 January to February gives the 28th or 29th). */
    private void setField(int index, int value) {
        int day = index == 2 ? value : selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        if (index != 2) {
            selected.set(FIELDS[index], index == 1 ? value - 1 : value);
        }
        int maxDay = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, maxDay));
        if (wheels[2] != null) {
            wheels[2].setMaxValue(maxDay);
            wheels[2].setValue(selected.get(Calendar.DAY_OF_MONTH));
        }
    }

    @Override
    protected void returnData(View submitView) {
        clampToRange();
        if (listener != null) {
            listener.onTimeSelect(selected.getTime(), submitView);
        }
    }
}
