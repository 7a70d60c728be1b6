/*
 * Turns the header ids from a StickyHeaderAdapter into drawn headers. getItemOffsets reserves
 * space above each row that starts a group. onDrawOver paints those headers plus one for the top
 * visible row, and getHeaderTop pins that header at 0 or lets the next group's header push it up.
 * Header holders are cached by id and rebound and measured each time they are used. If a
 * CharIndexView is set, the id of the top row is passed to it as the selected letter.
 */
package com.syvavel.user.ui.myteam.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syvavel.user.ui.myteam.search.CharIndexView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a header above the first item of each group the adapter names (same header id) and keeps
 * the header of the top group pinned until the next one pushes it out.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter adapter;
    /**
     * Holds one holder per header id and never evicts any; each use rebinds the holder for the
     * position asked.
     */
    private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<>();
    private CharIndexView mainIndex;

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The index beside the list follows the group at the top.
     */
    public void setMainIndex(CharIndexView mainIndex) {
        this.mainIndex = mainIndex;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int headerHeight = 0;
        if (position != RecyclerView.NO_POSITION && hasHeader(position)) {
            // The header's laid-out height becomes a gap above the item, so the header painted in
            // onDrawOver does not cover the row.
            headerHeight = getHeader(parent, position).itemView.getHeight();
        }
        outRect.set(0, headerHeight, 0, 0);
    }

    private boolean hasHeader(int position) {
        if (adapter.getHeaderId(position) == StickyHeaderAdapter.NO_HEADER) {
            return false;
        }
        // A row starts a group when it is the first row or its id differs from the row before; ids
        // A, A, B give headers at positions 0 and 2.
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long key = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(key);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            headerCache.put(key, holder);
        }
        adapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // The header view is never attached to the list, so it is measured and laid out here by
        // hand. Its width is forced to the list's width and its height is left free to wrap its
        // content.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(),
                lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(),
                lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height);
        header.measure(childWidth, childHeight);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return holder;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int layoutPos = 0; layoutPos < count; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int adapterPos = parent.getChildAdapterPosition(child);
            if (adapterPos == RecyclerView.NO_POSITION) continue;
            // The first visible row always gets a header, even in the middle of a group; that is
            // the pinned header.
            if (layoutPos == 0 || hasHeader(adapterPos)) {
                View header = getHeader(parent, adapterPos).itemView;
                int top = getHeaderTop(parent, child, header, adapterPos, layoutPos);
                canvas.save();
                canvas.translate(parent.getPaddingLeft(), top);
                header.draw(canvas);
                canvas.restore();
                if (layoutPos == 0 && mainIndex != null) {
                    // Casts the id back to char, so the right letter is marked only when the ids
                    // are character codes, as ContactAdapter's are.
                    mainIndex.setSelectChar((char) adapter.getHeaderId(adapterPos));
                }
            }
        }
    }

    private int getHeaderTop(RecyclerView parent, View child, View header, int adapterPos, int layoutPos) {
        int headerHeight = header.getHeight();
        int top = (int) child.getY() - headerHeight;
        if (layoutPos == 0) {
            long currentId = adapter.getHeaderId(adapterPos);
            int count = parent.getChildCount();
            for (int i = 1; i < count; i++) {
                int nextPos = parent.getChildAdapterPosition(parent.getChildAt(i));
                if (nextPos != RecyclerView.NO_POSITION && adapter.getHeaderId(nextPos) != currentId) {
                    // With a header height of 40 and the next group's first row at y 60, nextTop =
                    // 60-(40+40) = -20, so the pinned header is drawn 20 pixels higher, pushed up
                    // by the incoming header.
                    int nextTop = (int) parent.getChildAt(i).getY() - (headerHeight + getHeader(parent, nextPos).itemView.getHeight());
                    if (nextTop < 0) {
                        return nextTop;
                    }
                    break;
                }
            }
            // Otherwise the pinned header stays at 0 even after its own row has scrolled above the
            // top.
            top = Math.max(0, top);
        }
        return top;
    }
}
