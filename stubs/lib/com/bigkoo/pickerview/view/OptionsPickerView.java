// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): one to three linked wheels of options;
// the second level lists the options of the first's choice, the third those of the second's.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private int option1;
    private int option2;
    private int option3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int submitColor,
                             boolean outSideCancelable, int textSizeSp, int option1, int option2, int option3) {
        super(context, title, submitColor, outSideCancelable, textSizeSp);
        this.listener = listener;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        // The lists are read only when show() builds the wheels, so a call while the picker is
        // open changes nothing until the next show(); the library refills its wheels at once.
        this.options3Items = options3Items;
    }

    @Override
    protected View createWheels() {
        LinearLayout row = new LinearLayout(context);
        wheel1 = addWheel(row);
        wheel2 = addWheel(row);
        wheel3 = addWheel(row);
        option1 = fill(wheel1, options1Items, option1);
        fillLinked();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option1 = newVal;
                option2 = 0;
                option3 = 0;
                fillLinked();
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option2 = newVal;
                option3 = 0;
                fillLinked();
            }
        });
        wheel3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option3 = newVal;
            }
        });
        return row;
    }

    private void fillLinked() {
        List<T> level2 = options2Items != null && option1 < options2Items.size() ? options2Items.get(option1) : null;
        option2 = fill(wheel2, level2, option2);
        List<T> level3 = null;
        if (options3Items != null && option1 < options3Items.size()) {
            List<List<T>> of1 = options3Items.get(option1);
            level3 = of1 != null && option2 < of1.size() ? of1.get(option2) : null;
        }
        option3 = fill(wheel3, level3, option3);
    }

    /** Shows the items on the wheel (hides it when there are none to show) and returns the selection. */
    private static int fill(NumberPicker wheel, List<?> items, int selected) {
        if (items == null) {
            wheel.setVisibility(View.GONE);
            return 0;
        }
        wheel.setVisibility(View.VISIBLE);
        String[] texts = new String[Math.max(items.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = text(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        int value = Math.max(0, Math.min(selected, texts.length - 1));
        wheel.setValue(value);
        return value;
    }

    /** An item shows its getPickerViewText() when it has one, else its toString(). */
    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            // Any class with a public getPickerViewText() is used here, found by reflection; the
            // library calls it only for items that implement its IPickerViewData.
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }

    @Override
    protected void returnData(View submitView) {
        if (listener != null) {
            listener.onOptionsSelect(option1, option2, option3, submitView);
        }
    }
}
