/*
 * Inflates the subclass's layout once, binds views with ButterKnife and hands back the same root
 * view each time the system asks for it again. Subclasses supply the layout id, the view setup and
 * the data loading. These run in order: setLayoutResourceID and initView from onCreateView, then
 * initData from onActivityCreated.
 */
package com.syvavel.home.ui.yssp_detail.frament;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

public abstract class BaseVideoFragment extends Fragment {
    /**
     * Cached root view, kept across onCreateView calls so that inflation, binding and initView run
     * only once per fragment instance.
     */
    private View mContentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mContentView == null) {
            mContentView = inflater.inflate(setLayoutResourceID(), container, false);
            ButterKnife.bind(this, mContentView);
            initView(mContentView);
        }
        //缓存的rootView需要判断是否已经被加过parent
        // 如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (parent != null) {
            parent.removeView(mContentView);
        }
        return mContentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists, so subclasses can fill the views prepared in initView.
        initData();
    }


    protected abstract int setLayoutResourceID();

    protected abstract void initView(View findContentView);

    protected abstract void initData();

    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
