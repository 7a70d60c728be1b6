/*
 * Reads a category id and name from the launching intent, shows the name as the title and puts a
 * TabHealthFragment given that id into contentLayout. Everything happens once the base class binds
 * the view, through init().
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.base.BasePresenterFgAppCompatActivity;
import com.norroto.syvavel.ui.fragment.TabHealthFragment;
import com.norroto.syvavel.ui.vu.ClassCategoryVu;

public class ClassCategoryActivity extends BasePresenterFgAppCompatActivity<ClassCategoryVu> {

    public static final String CATEGORY_ID = "categoryId";
    public static final String CATEGORY_NAME = "categoryName";

    private int categoryId;
    private String categoryName;

    @Override
    protected Class<ClassCategoryVu> getVuClass() {
        // The soft keyboard is kept hidden as the activity opens; the call sits here because the
        // base class asks for the view class before the screen is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return ClassCategoryVu.class;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onBindVu() {
        super.onBindVu();
        init();
    }

    @Override
    protected void afterResume() {

    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();
    }

    @Override
    public void onClick(View v) {
        this.setEnable(v);
    }

    private void init() {
        if (getIntent() != null) {
            // A missing extra leaves categoryId at 0, and that 0 is still handed to the fragment.
            categoryId = getIntent().getIntExtra(CATEGORY_ID, 0);
            categoryName = getIntent().getStringExtra(CATEGORY_NAME);
        }
        // categoryName is null when the extra is absent or the intent is null, and it is passed to
        // setTitle as is.
        vu.setTitle(categoryName);
        // This uses replace, not add, so a fragment restored with the activity (which has lost its
        // id) is taken out and contentLayout holds one fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.contentLayout, getFragment(categoryId)).commit();
    }

    private Fragment getFragment(int categoryId) {
        TabHealthFragment tabHealthFragment = TabHealthFragment.newInstance();
        tabHealthFragment.setId(categoryId);
        return tabHealthFragment;
    }
}
