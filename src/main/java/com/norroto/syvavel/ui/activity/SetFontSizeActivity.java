/*
 * Lets the user pick one of five font sizes from a radio group. At start, the size saved by Helper
 * checks the matching button. Each change applies the size to the view and saves it through
 * Helper. Sizes are dimension resources in pixels cut to int, and the saved value is matched
 * against the same cut values, so 14.7 px is stored and compared as 14.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;

import com.norroto.syvavel.R;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.vu.SetFontSizeVu;

/**
 * 设置字号
 */
public class SetFontSizeActivity extends BasePresenterActivity<SetFontSizeVu> {

    @Override
    protected Class<SetFontSizeVu> getVuClass() {
        return SetFontSizeVu.class;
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

    /**
     * Nothing to refresh on resume; the selection is set once in init.
     */
    @Override
    protected void afterResume() {

    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();
    }

    @Override
    public void onClick(View v) {
        setEnable(v);
    }

    private void init() {
        registerListener();
        // A saved size matching none of the five dimensions leaves every button unchecked.
        setFontSize(Helper.getFontSize());
    }

    private void registerListener() {
        vu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Starts at the smaller size, so an unrecognized checked id saves that size.
                int curFontSize = (int) getResources().getDimension(R.dimen.font_size_smaller);//默认值
                switch (checkedId) {
                    case R.id.normal:
                        curFontSize = (int) getResources().getDimension(R.dimen.font_size_normal);
                        break;
                    case R.id.smaller:
                        curFontSize = (int) getResources().getDimension(R.dimen.font_size_smaller);
                        break;
                    case R.id.bigger:
                        curFontSize = (int) getResources().getDimension(R.dimen.font_size_bigger);
                        break;
                    case R.id.biggest:
                        curFontSize = (int) getResources().getDimension(R.dimen.font_size_biggest);
                        break;
                    case R.id.superBiggest:
                        curFontSize = (int) getResources().getDimension(R.dimen.font_size_super_biggest);
                        break;
                }
                vu.setFontSize(curFontSize);
                // Saving on every change means no separate confirm step; leaving the screen keeps
                // the last choice.
                Helper.saveFontSize(curFontSize);
            }
        });
    }

    private void setFontSize(int fontSize) {
        // Checks run in order, so if two dimensions resolve to the same int, the earlier button
        // wins.
        if (fontSize == (int) Helper.getDimen(R.dimen.font_size_smaller)) {
            vu.setCheck(R.id.smaller);
        } else if (fontSize == (int) Helper.getDimen(R.dimen.font_size_normal)) {
            vu.setCheck(R.id.normal);
        } else if (fontSize == (int) Helper.getDimen(R.dimen.font_size_bigger)) {
            vu.setCheck(R.id.bigger);
        } else if (fontSize == (int) Helper.getDimen(R.dimen.font_size_biggest)) {
            vu.setCheck(R.id.biggest);
        } else if (fontSize == (int) Helper.getDimen(R.dimen.font_size_super_biggest)) {
            vu.setCheck(R.id.superBiggest);
        }

    }
}
