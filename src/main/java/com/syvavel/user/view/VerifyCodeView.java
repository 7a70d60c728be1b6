/*
 * Draws six equal-width digit boxes and lays a transparent, cursorless number field of the same
 * height over them. The user types into the field while the boxes show each digit. After every
 * change the watcher copies the field's text into the boxes and tells the listener whether exactly
 * six digits are present. clear() empties the field, so the boxes and the listener are refreshed
 * through the same watcher.
 */
package com.syvavel.user.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * SMS code input: one box per digit over a hidden field; the listener hears when all digits are in
 * and when the code turns incomplete again.
 */
public class VerifyCodeView extends RelativeLayout {

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    /**
     * Sets both the box count and the field's length limit, so the text can never hold more digits
     * than there are boxes.
     */
    private static final int MAX = 6;
    private final EditText editText;
    private final TextView[] textViews = new TextView[MAX];
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        // Boxes are 44dp high, which is 132 pixels at density 3.0; the field uses the same height.
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < MAX; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(22);
            tv.setTextColor(Color.parseColor("#333333"));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1);
            boxes.addView(tv, lp);
            textViews[i] = tv;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < MAX; i++) {
                    // Box i shows the i-th character or nothing: with "123", boxes 0 to 2 show 1,
                    // 2 and 3, and boxes 3 to 5 are blank.
                    textViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                // Any change short of six digits, including a deletion from a full code, calls
                // invalidContent(); with no listener the boxes still update.
                if (inputCompleteListener != null) {
                    if (code.length() == MAX) {
                        inputCompleteListener.inputComplete();
                    } else {
                        inputCompleteListener.invalidContent();
                    }
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * The digits typed so far.
     */
    public String getEditContent() {
        return editText.getText().toString();
    }

    public void clear() {
        editText.setText("");
    }
}
