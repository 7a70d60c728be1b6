/*
 * Contract a RecyclerView adapter implements so a sticky-header decoration can group rows by
 * header id and create and bind the header views.
 */
package com.syvavel.home.ui.zyzs_detail.stickyheader;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 固定头部的适配器接口，实现此接口 需要在RecyclerView的适配器中实现
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /**
     * 获取头部Id
     */
    long getHeaderId(int position);

    /**
     * 创建头部的ViewHolder
     */
    T onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * 绑定头部的ViewHolder
     */
    void onBindHeaderViewHolder(T holder, int position);

    /**
     * Header id returned for a row that has no header.
     */
    long NO_HEADER = -1L;
}
