/*
 * Looks up a group by the code in the search box and, when the server returns a group, opens
 * SearchFlockBActivity with the whole response serialized as JSON. A search can start from the
 * "id" intent extra at bind time, the keyboard search action, the search and clear buttons, or a
 * SearchGroupEvent. EventBus delivers those events only between afterResume and beforePause.
 * Recommended groups are fetched once at bind time and handed to the view. On the first window
 * focus, a description popup is shown over a dimmed window if the stored preference says it has
 * not been shown, and the preference is then set.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.entity.GroupDetailBean;
import com.norroto.syvavel.mode.entity.RecommendGroupBean;
import com.norroto.syvavel.mode.event.SearchGroupEvent;
import com.norroto.syvavel.mode.spf.Spf_AppData;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.vu.SearchGroupVu;
import com.norroto.syvavel.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索群
 */
public class SearchGroupActivity extends BasePresenterActivity<SearchGroupVu> {
    /**
     * Intent extra key for a group code; when present, init fills the search box with it and
     * searches right away.
     */
    public static final String ID = "id";

    /**
     * Being static, this value is shared by every instance and outlives the activity; init
     * overwrites it only when getIntent() is non-null.
     */
    private static String id;

    private PopupWindow popupWindow;
    /**
     * Read once in init from Spf_AppData and not updated afterwards, so within one instance only
     * hasShow stops a second popup.
     */
    private boolean hasShowSearchGroupDesc;//是否已经显示过搜索群  的说明
    private boolean hasShow;//是否已经显示过

    @Override
    protected Class<SearchGroupVu> getVuClass() {
        return SearchGroupVu.class;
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
     * Registration here is paired with unregister in beforePause, so each resume registers exactly
     * once and events arrive only while the screen is in front.
     */
    @Override
    protected void afterResume() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void beforePause() {
        super.beforePause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes fire repeatedly, for example after returning from SearchFlockBActivity;
        // hasShow limits the popup to one showing per instance. Waiting for focus also means the
        // anchor view is attached, which showAtLocation needs.
        if (hasFocus && !hasShowSearchGroupDesc && !hasShow) {
            hasShow = true;
            // The flag is stored before showing, so later launches read true in init and skip the
            // popup even if this one is closed at once.
            Spf_AppData.create(this).hasShowSearchGroupDesc().put(true);
            showPopupWindow();
        }
    }

    @Override
    public void onClick(View v) {
        setEnable(v);
        switch (v.getId()) {
            case R.id.clear:
                vu.clearSearchEdit();
                search();
                break;
            case R.id.search:
                search();
                break;
        }
    }

    private void init() {
        if (getIntent() != null) {
            id = getIntent().getStringExtra(ID);
        }
        hasShowSearchGroupDesc = Spf_AppData.create(this).hasShowSearchGroupDesc().get(false);
        registerListener();
        // Only a non-empty code triggers an immediate search; the recommended list is requested
        // either way.
        if (!TextUtils.isEmpty(id)) {
            vu.setSearchInfo(id);
            search();
        }
        getRecommendGroup();
    }

    private void registerListener() {
        vu.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is consumed; any other action returns false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(vu.getSearchInfo())) {
                        Util.showToast(MyApplication.getContext().getString(R.string.please_input_invite_code));
                    } else {
                        search();
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.search_group_cover_layout, null);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The popup is built once and reused. It is created non-focusable and then made focusable
        // and outside-touchable, so a touch outside it or the back key dismisses it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores the full opacity set to 0.6 in showPopupWindow, whichever way the
                    // popup was closed.
                    setWindowAlpha(1);
                    popupWindow.dismiss();
                }
            });
        }
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    public void showPopupWindow() {
        if (popupWindow == null) {
            initPopupWindow();
        }
        if (!popupWindow.isShowing()) {
            // The y offset is the anchor's top plus a margin dimension, measured from the window
            // top because of Gravity.TOP; a top of 120 px and a margin of 40 px place it 160 px
            // down.
            popupWindow.showAtLocation(vu.getSearchLayout(), Gravity.TOP, 0, (int) (vu.getSearchLayout().getTop() + getResources().getDimension(R.dimen.search_group_margin_top)));
            setWindowAlpha(0.6f);
        }
    }

    private void getRecommendGroup() {
        // Offline, no request is made and the list stays unchanged.
        if (Util.checkNet()) {
            NetHelper
                    .getRecommendGroup()
                    .execute(new BeanCallback<RecommendGroupBean>(RecommendGroupBean.class) {
                        @Override
                        protected void onSuccess(RecommendGroupBean data, Response<RecommendGroupBean> response) {
                            if (data != null && data.suc() && data.getData() != null) {
                                // The response can arrive after the user has left, so the view is
                                // touched only while the activity is not finishing.
                                if (!isFinishing() && vu != null) {
                                    vu.setRecommendGroup(data.getData().getDataList());
                                }
                            } else {
                                // Also covers a null body, passing null to NetHelper.getMsg.
                                Util.showToast(NetHelper.getMsg(data));
                            }
                        }

                        @Override
                        protected void onError(RecommendGroupBean data, Response<RecommendGroupBean> response) {
                            super.onError(data, response);
                            Util.showToast(NetHelper.getMsg(data));
                        }
                    });
        }
    }

    private void search() {
        if (Util.checkNet()) {
            // An empty box shows a prompt and sends nothing, so showLoading is not called and
            // nothing is left to hide.
            if (TextUtils.isEmpty(vu.getSearchInfo())) {
                Utils.showToast(getString(R.string.please_input_invite_code));
            } else {
                // Balanced by hideLoading in onFinish, which runs after either onSuccess or
                // onError.
                showLoading();
                NetHelper.searchGroup(vu.getSearchInfo())
                        .execute(new BeanCallback<GroupDetailBean>(GroupDetailBean.class) {
                                     @Override
                                     protected void onSuccess(GroupDetailBean data, Response<GroupDetailBean> response) {
                                         if (data != null && data.suc() && data.getData() != null) {
                                             //进入搜索结果activity
                                             if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                                                 Intent intent = new Intent(SearchGroupActivity.this, SearchFlockBActivity.class);
                                                 // The receiver gets the full GroupDetailBean as JSON
                                                 // under "data", not just getData().
                                                 intent.putExtra("data", JSON.toJSONString(data));
                                                 startActivity(intent);
                                             }
                                         } else {
                                             Util.showToast(NetHelper.getMsg(data));
                                         }

                                     }

                                     @Override
                                     protected void onError(GroupDetailBean data, Response<GroupDetailBean> response) {
                                         super.onError(data, response);
                                         Util.showToast(NetHelper.getMsg(data));
                                     }

                                     @Override
                                     public void onFinish() {
                                         super.onFinish();
                                         hideLoading();
                                     }
                                 }
                        );
            }
        }
    }

    /**
     * Fills the box with the event's group number and runs the same search as the button.
     */
    @Subscribe
    public void searchGroup(SearchGroupEvent event) {
        if (event != null && vu != null) {
            vu.setSearchInfo(event.getGroupNo());
            search();
        }
    }
}
