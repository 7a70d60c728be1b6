package com.syvavel.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the shop tab (ShopFrament, hosted by the main screen's android.app fragments). The view comes from setLayoutResourceID and is bound with
 * ButterKnife; initView and initPrepare run once it is made, initData the first time the fragment
 * is visible with its view, onInvisible each time it is hidden again.
 */
public abstract class BaseFragment extends Fragment {

    private boolean isPrepared;
    private boolean isLoaded;

    protected abstract int setLayoutResourceID();

    protected abstract void initView(View view);

    protected abstract void initPrepare();

    protected abstract void initData();

    protected abstract void onInvisible();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutResourceID(), container, false);
        // The bound views stay set after the view is gone (no unbind): the presenters' answers
        // may arrive after the tab was left, and touch them without checks.
        ButterKnife.bind(this, view);
        initView(view);
        initPrepare();
        isPrepared = true;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        } else if (isPrepared) {
            onInvisible();
        }
    }

    private void lazyLoad() {
        if (isPrepared && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            initData();
        }
    }

    public void showMessage(String msg) {
        if (getActivity() != null) {
            BaseActivity.showMessage(getActivity(), msg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isLoaded = false;
    }
}
