/*
 * Shows a tabbed pager of chat-group categories beneath a spacer sized to the status bar.
 * inflateLayout binds the views, and initWidget then sizes the spacer and builds a
 * ChatGroupPagerAdapter from the given ChatGroupType list. The XTabLayout is linked to the pager
 * so tabs and pages stay in step. initWidget must be called after inflateLayout, with a
 * FragmentManager that owns the page fragments.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.norroto.syvavel.R;
import com.norroto.syvavel.binddata.adapter.ChatGroupPagerAdapter;
import com.norroto.syvavel.mode.entity.ChatGroupType;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;

import java.util.List;

public class MyChatGroupVu implements Vu{

    private Context context;
    private View view;

    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.xTabLayout)
    XTabLayout xTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup viewGroup) {
        view = inflater.inflate(R.layout.activity_my_chat_group, viewGroup, false);
        ButterKnife.bind(this, view);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void registerClickListener(View.OnClickListener listener) {

    }

    public void initWidget(FragmentManager fragmentManager, List<ChatGroupType> dataList) {
        int statusBarHeight = Util.getStatusBarHeight();
        // When the reported height is zero or less, the spacer keeps the height set in the layout.
        if (statusBarHeight > 0) {
            ViewGroup.LayoutParams statusPrams = statusView.getLayoutParams();
            statusPrams.height = statusBarHeight;
            statusView.setLayoutParams(statusPrams);
        }

        ChatGroupPagerAdapter adapter = new ChatGroupPagerAdapter(fragmentManager, dataList);
        // The limit equals the page count so every page stays alive while swiping. For example,
        // with 4 groups the limit is 4, and no page is torn down. ViewPager raises any value below
        // 1 to 1.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        // This call comes after setAdapter so the tab layout can build its tabs from the adapter's
        // pages.
        xTabLayout.setupWithViewPager(viewPager);
        // The pager always opens on the first category.
        viewPager.setCurrentItem(0);
    }

}
