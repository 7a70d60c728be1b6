/*
 * Shows the constitution test as a vertical list of questions through ConstitutionTestAdapter and
 * lets the caller step through it. The adapter keeps track of which question is open. openNext and
 * getOpenIndex just forward to the adapter, and moveToPosition scrolls a question into view.
 * inflateLayout has to run before any other call, because the views and the adapter are set up
 * there.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.binddata.adapter.ConstitutionTestAdapter;
import com.norroto.syvavel.mode.entity.ConstitutionQuestion;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;

import java.util.List;

/**
 * 开始测试
 */
public class ConstitutionTestVu implements Vu {
    private Context context;
    private View view;
    private ConstitutionTestAdapter adapter;
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.testView)
    RecyclerView testView;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_constitution_test, container, false);
        ButterKnife.bind(this, view);
        initWidget();
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * No clicks are handled here, so the listener is dropped.
     */
    @Override
    public void registerClickListener(View.OnClickListener listener) {

    }

    private void initWidget() {
        testView.setItemAnimator(new DefaultItemAnimator());
        testView.setLayoutManager(new LinearLayoutManager(testView.getContext()));
        adapter = new ConstitutionTestAdapter(testView.getContext());
        testView.setAdapter(adapter);
    }

    /**
     * Brings the given item to the top of the list, choosing one of three ways based on the range
     * of items currently visible.
     */
    public void moveToPosition(int position) {
        int firstItemPosition = ((LinearLayoutManager) testView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastItemPosition = ((LinearLayoutManager) testView.getLayoutManager()).findLastVisibleItemPosition();
        // For an item at or above the first visible one, scrollToPosition is enough, since it
        // aligns an earlier item to the top edge.
        if (position <= firstItemPosition) {
            testView.scrollToPosition(position);
        } else if (position <= lastItemPosition) {
            // For an item already on screen, its child index is its offset from the first visible
            // item. For example, with the first visible at 3 and position 5, this reads child 2,
            // and scrolling by that child's top (say 240px) lifts it to the top.
            int top = testView.getChildAt(position - firstItemPosition).getTop();
            testView.scrollBy(0, top);
        } else {
            ((LinearLayoutManager) testView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    public void setData(List<ConstitutionQuestion> dataList) {
        adapter.setData(dataList);
    }

    /**
     * Opening the next question is left entirely to the adapter, which also holds the index
     * returned by getOpenIndex.
     */
    public void openNext() {
        adapter.openNext();
    }

    public int getOpenIndex() {
        return adapter.getOpenIndex();
    }

}
