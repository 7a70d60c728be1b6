package com.syvavel.home.ui.search_home.frament;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the search result pages: the view is built when the pager creates the page, the data
 * is loaded only the first time the page is shown (initPrepare, then initData), and onInvisible
 * runs each time the page is left.
 */
public abstract class BaseSerchFragment extends Fragment {
    private View mContentView;
    private boolean isViewCreated = false;
    private boolean isLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentView == null) {
            mContentView = inflater.inflate(setLayoutResourceID(), container, false);
            ButterKnife.bind(this, mContentView);
            initView(mContentView);
        }
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (parent != null) {
            parent.removeView(mContentView);
        }
        isViewCreated = true;
        lazyLoad();
        return mContentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        } else if (isViewCreated) {
            onInvisible();
        }
    }

    private void lazyLoad() {
        if (isViewCreated && getUserVisibleHint() && !isLoaded) {
            isLoaded = true;
            initPrepare();
            initData();
        }
    }

    protected abstract int setLayoutResourceID();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void onInvisible();

    protected abstract void initPrepare();
}
