/*
 * Keeps one content view for the fragment's whole life: onCreateView inflates and binds only on
 * the first call, and afterwards returns the same view detached from any old parent. initView runs
 * once, but initData runs on every onActivityCreated, so it runs again whenever the cached view is
 * reused.
 */
package com.syvavel.home;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Base of the home module's fragments: inflates the layout that setLayoutResourceID names once,
 * binds its views, then calls initView and, when the activity is there, initData.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The cached root; non-null after the first onCreateView, so later calls skip inflation and
     * binding.
     */
    private View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentView == null) {
            mContentView = inflater.inflate(setLayoutResourceID(), container, false);
            ButterKnife.bind(this, mContentView);
            initView(mContentView);
        }
        //缓存的rootView已经有parent时先从parent删除
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        // Returning a view that still has a parent would make the container's addView throw.
        if (parent != null) {
            parent.removeView(mContentView);
        }
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    protected abstract int setLayoutResourceID();

    protected abstract void initView(View view);

    protected abstract void initData();

    public void showMessage(String message) {
        showMessage(message, getActivity());
    }

    public void showMessage(String message, Activity activity) {
        // getActivity() is null once the fragment is detached, and the message is then dropped.
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
