// Stand-in for MentionEditText (com.miraclebird.mentionedittext): an EditText that inserts "@name" mentions
// and keeps the list of them in step with the text; an edit inside a mention drops it from the list.
package com.miraclebird.mentionedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Iterator;

public class MentionEditText extends EditText {

    private final ArrayList<Range> rangeList = new ArrayList<>();
    private MentionTextChangedListener listener;

    public MentionEditText(Context context) {
        this(context, null);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) {
                    listener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                moveRanges(start, before, count);
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.afterTextChanged(s);
                }
            }
        });
    }

    /** before chars at start were replaced by count chars. */
    private void moveRanges(int start, int before, int count) {
        Iterator<Range> it = rangeList.iterator();
        while (it.hasNext()) {
            Range range = it.next();
            if (range.to <= start) {
                continue;
            }
            if (range.from >= start + before) {
                range.from += count - before;
                range.to += count - before;
            } else {
                it.remove();
            }
        }
    }

    public void setListener(MentionTextChangedListener listener) {
        this.listener = listener;
    }

    public ArrayList<Range> getRangeList() {
        return rangeList;
    }

    /** Inserts "@name " at the cursor (just "name " after an @ typed there) and records the mention. */
    public void addMentionText(int id, String name) {
        Editable text = getText();
        int cursor = getSelectionStart() < 0 ? text.length() : getSelectionStart();
        boolean atTyped = cursor > 0 && text.charAt(cursor - 1) == '@';
        int from = atTyped ? cursor - 1 : cursor;
        String insert = (atTyped ? "" : "@") + name + " ";
        text.insert(cursor, insert);
        rangeList.add(new Range(id, name, from, from + 1 + name.length()));
        setSelection(cursor + insert.length());
    }
}
