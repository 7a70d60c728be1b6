/*
 * Fragment that reacts to EventBus events and clicks while its view class handles display. Its
 * popup handler covers the same three choices as ChatFragment's: group search, group creation, and
 * the QR scanner with a camera permission check. It acts only when the user is logged in and the
 * fragment is visible. A TitleBarClickEvent for the operate id shows the operate popup, and the
 * clear button empties the search box. Registration happens in onBindVu and is undone in
 * onDestroyVu.
 */
package com.norroto.syvavel.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.event.PopupWindowClickEvent;
import com.norroto.syvavel.mode.event.TitleBarClickEvent;
import com.norroto.syvavel.ui.activity.CreateFlockActivity;
import com.norroto.syvavel.ui.activity.ScanQRCodeActivity;
import com.norroto.syvavel.ui.activity.SearchFlockActivity;
import com.norroto.syvavel.ui.base.BasePresenterV4Fragment;
import com.norroto.syvavel.ui.vu.ChineseMedicineGroupVu;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.Permission;
import com.norroto.syvavel.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 中药圈
 */
public class ChineseMedicineGroupFragment extends BasePresenterV4Fragment<ChineseMedicineGroupVu> {

    @Override
    protected Class<ChineseMedicineGroupVu> getVuClass() {
        return ChineseMedicineGroupVu.class;
    }

    public static ChineseMedicineGroupFragment newInstance() {
        return new ChineseMedicineGroupFragment();
    }

    @Override
    protected void onBindVu(Bundle savedInstanceState) {
        super.onBindVu(savedInstanceState);
        init();
    }

    @Override
    protected void afterResume() {
        super.afterResume();
    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();
        // Unregistering before vu.unBind means no event handler runs while the view is being
        // released.
        EventBus.getDefault().unregister(this);
        vu.unBind();
    }

    @Override
    public void onClick(View v) {
        setEnable(v);
        switch (v.getId()) {
            case R.id.clear:
                vu.clearSearchEdit();
                break;
            default:
                break;
        }
    }

    private void init() {
        EventBus.getDefault().register(this);
    }

    /**
     * Uses EventBus's default posting thread mode, so the handler runs on whatever thread posts
     * the event, unlike ChatFragment's MAIN mode.
     */
    @Subscribe
    public void PopupWindowClick(PopupWindowClickEvent event) {
        if (event != null) {
            // As in ChatFragment, login is checked before visibility, so a logged-out user gets
            // the toast even when this fragment is hidden.
            if (StringUtil.isEmpty(AppUtil.getUserId(getActivity()))) {
                new AppUtil().showToast(getActivity(), "请先登录");
            } else {
                if (getUserVisibleHint()) {
                    switch (event.getType()) {
                        case 1:
                            startActivity(new Intent(getActivity(), SearchFlockActivity.class));
                            break;
                        case 2:
                            startActivity(new Intent(getActivity(), CreateFlockActivity.class));
                            break;
                        case 3:
                            if (Permission.isCamera(getActivity())) {
                                startActivity(new Intent(getActivity(), ScanQRCodeActivity.class));
                            } else {
                                Permission.getCamera(getActivity());
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Subscribe
    public void titleBarClick(TitleBarClickEvent event) {
        // All four conditions must hold: a non-null event, a bound view, the operate id, and the
        // fragment being visible.
        if (event != null && vu != null && event.getId() == R.id.operate && getUserVisibleHint()) {
            vu.showOperatePopWindow();
        }
    }
}
