/*
 * Contract the base classes drive: inflateLayout comes first. The Activity bases read getView
 * before calling init, so getView must work straight after inflateLayout.
 */
package com.norroto.syvavel.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 界面视图：持有布局和控件，由 BasePresenter* 的 Activity/Fragment 创建并驱动
 */
public interface Vu {

    void inflateLayout(LayoutInflater inflater, ViewGroup container);

    void init(Context context);

    View getView();

    void registerClickListener(View.OnClickListener listener);
}
