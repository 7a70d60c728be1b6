/*
 * Sets up the by-category screen. inflateLayout inflates the layout, binds a status bar spacer, a
 * title bar and a content frame, and sizes the spacer to the device status bar. setTitle changes
 * the title text and needs inflateLayout to have run first.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;

/**
 * 按分类查看
 */
public class ClassCategoryVu implements Vu {

    private Context context;
    private View view;

    @BindView(R.id.statusView)
    View statusView;

    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;

    @BindView(R.id.contentLayout)
    FrameLayout contentLayout;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container){
        view = inflater.inflate(R.layout.activity_class_category,container,false);
        ButterKnife.bind(this, view);
        initWidget();
    }

    private void initWidget() {
        // Example: a reported height of 72 px sets the spacer to 72 px, while zero or less keeps
        // the height given in the layout file.
        int statusBarHeight = Util.getStatusBarHeight();
        if(statusBarHeight > 0){
            /**如果获取到状态栏高度则动态设置状态栏的高度*/
            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            statusView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void init(Context context){
        this.context = context;
    }

    @Override
    public View getView(){
        return view;
    }

    /**
     * No listener is attached here, so a click listener passed in has no effect on this screen.
     */
    @Override
    public void registerClickListener(View.OnClickListener clickListener){};

    public void setTitle(String title){
        titleBarLayout.setTitle(title);
    }
}
