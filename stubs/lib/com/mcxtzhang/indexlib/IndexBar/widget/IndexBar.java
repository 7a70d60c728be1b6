// Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib): a column of index letters beside a list. Given
// the list's items it works out each one's pinyin and letter and sorts the list by them; touching a letter
// shows it in the hint view and scrolls the list to the first item under it.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.icu.text.Transliterator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * This stub gets pinyin from the platform's ICU transliterator, not from a converter of its own as
 * the library does. Where that transliterator is missing (before API 24), an item falls under the
 * first letter of its own text, and text in Chinese goes under #.
 */
public class IndexBar extends View {

    private static final List<String> ALL_INDEX = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
    private static Transliterator toLatin;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> indexDatas = ALL_INDEX;
    private boolean needRealIndex;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private int headerViewCount;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows the letter being touched. */
    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        this.pressedShowTextView = pressedShowTextView;
        return this;
    }

    /** true: only the letters that items have; false: A-Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        updateIndex();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** Rows before the first item in the list. */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    /** Fills in each item's pinyin and letter and sorts the list in place: by letter, # last, then pinyin. */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        if (sourceDatas != null) {
            for (BaseIndexPinyinBean bean : sourceDatas) {
                String pinyin = toPinyin(bean.getTarget());
                String first = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.US);
                bean.setBaseIndexPinyin(pinyin);
                bean.setBaseIndexTag(first.matches("[A-Z]") ? first : "#");
            }
            Collections.sort(sourceDatas, new Comparator<BaseIndexPinyinBean>() {
                @Override
                public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                    boolean aOther = "#".equals(a.getBaseIndexTag());
                    boolean bOther = "#".equals(b.getBaseIndexTag());
                    if (aOther != bOther) {
                        return aOther ? 1 : -1;
                    }
                    return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
                }
            });
        }
        updateIndex();
        return this;
    }

    private static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        try {
            if (toLatin == null) {
                toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return toLatin.transliterate(text).replace(" ", "").toLowerCase(Locale.US);
        } catch (RuntimeException | LinkageError e) {
            // Without the platform's transliterator the text indexes by its own first letter.
            return text.toLowerCase(Locale.US);
        }
    }

    private void updateIndex() {
        if (needRealIndex && sourceDatas != null) {
            List<String> tags = new ArrayList<>();
            for (BaseIndexPinyinBean bean : sourceDatas) {
                if (!tags.contains(bean.getBaseIndexTag())) {
                    tags.add(bean.getBaseIndexTag());
                }
            }
            indexDatas = tags;
        } else {
            indexDatas = ALL_INDEX;
        }
        invalidate();
    }

    private float gap() {
        return indexDatas.isEmpty() ? 0 : (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexDatas.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = gap();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexDatas.size(); i++) {
            float centerY = getPaddingTop() + gap * i + gap / 2;
            canvas.drawText(indexDatas.get(i), getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float gap = gap();
                if (gap <= 0) {
                    return true;
                }
                int index = (int) ((event.getY() - getPaddingTop()) / gap);
                index = Math.max(0, Math.min(index, indexDatas.size() - 1));
                String letter = indexDatas.get(index);
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(VISIBLE);
                    pressedShowTextView.setText(letter);
                }
                scrollTo(letter);
                return true;
            default:
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(GONE);
                }
                return true;
        }
    }

    private void scrollTo(String letter) {
        if (layoutManager == null || sourceDatas == null) {
            return;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (letter.equals(sourceDatas.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                return;
            }
        }
    }
}
