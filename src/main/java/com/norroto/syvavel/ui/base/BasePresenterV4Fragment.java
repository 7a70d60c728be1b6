/*
 * Base Fragment for Vu-driven pages. onCreateView builds the Vu reflectively, inflates it into the
 * container and gives it the host Activity as context and this fragment as click listener. It then
 * runs onBindVu and returns the Vu's view. loadData waits until the view is ready and the fragment
 * is visible, and runs once per view lifetime.
 */
package com.norroto.syvavel.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类：创建 Vu 并返回它的布局；对用户可见且布局已建好时调用一次 loadData（懒加载）
 */
public abstract class BasePresenterV4Fragment<V extends Vu> extends Fragment implements View.OnClickListener {

    protected V vu;
    private final BaseHelper helper = new BaseHelper();
    /**
     * viewCreated and loaded gate lazyLoad. onDestroyView resets both, so a recreated view loads
     * again.
     */
    private boolean viewCreated;
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            vu = getVuClass().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        vu.inflateLayout(inflater, container);
        vu.init(getActivity());
        vu.registerClickListener(this);
        onBindVu(savedInstanceState);
        return vu.getView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before the view exists; lazyLoad then does nothing and onActivityCreated
        // retries.
        lazyLoad();
    }

    private void lazyLoad() {
        // In a ViewPager the hint is false at creation, so onActivityCreated skips. Swiping to the
        // page sets the hint true and loads. Swiping away and back finds loaded true and does
        // nothing. Outside a pager the hint stays true, so loading happens in onActivityCreated.
        if (viewCreated && !loaded && getUserVisibleHint()) {
            loaded = true;
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        afterResume();
    }

    @Override
    public void onPause() {
        beforePause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        helper.hideLoading();
        onDestroyVu();
        vu = null;
        viewCreated = false;
        loaded = false;
        super.onDestroyView();
    }

    protected abstract Class<V> getVuClass();

    protected void onBindVu(Bundle savedInstanceState) {
    }

    /**
     * 第一次对用户可见时加载数据
     */
    protected void loadData() {
    }

    protected void afterResume() {
    }

    protected void beforePause() {
    }

    protected void onDestroyVu() {
    }

    @Override
    public void onClick(View v) {
    }

    public void showLoading() {
        // Skipped when the fragment is detached or its host is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            helper.showLoading(getActivity());
        }
    }

    public void hideLoading() {
        helper.hideLoading();
    }

    public void setEnable(View v) {
        BaseHelper.setEnable(v);
    }
}
