package com.syvavel.user;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Base of the account fragments: inflates the layout the subclass names, binds its views, then
 * lets it set up its views and data.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int setLayoutResourceID();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutResourceID(), container, false);
        // The bound views stay set after the view is gone (no unbind): the presenters' answers
        // may arrive after the tab was left, and touch them without checks.
        ButterKnife.bind(this, view);
        initData();
        initView(view);
        return view;
    }

    public void showMessage(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
