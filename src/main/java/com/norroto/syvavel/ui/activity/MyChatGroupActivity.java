/*
 * Sets up the user's chat-group screen from three group types and passes them, with the support
 * fragment manager, to the view's initWidget. The types are built locally with fixed codes and
 * display names. getChatGroupTypeInfo requests the type list from the server and passes the
 * returned list to the same initWidget call. It shows a loading indicator that is hidden in
 * onFinish whatever the outcome.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.norroto.syvavel.mode.entity.ChatGroupType;
import com.norroto.syvavel.mode.entity.ChatGroupTypeBean;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterFgAppCompatActivity;
import com.norroto.syvavel.ui.vu.MyChatGroupVu;

import java.util.ArrayList;
import java.util.List;

public class MyChatGroupActivity extends BasePresenterFgAppCompatActivity<MyChatGroupVu> {
    @Override
    protected Class<MyChatGroupVu> getVuClass() {
        return MyChatGroupVu.class;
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
        setEnable(v);
    }

    private void init() {
        initData();
    }

    /**
     * Builds the list in the order codes "1", "3", "4"; that order is what initWidget receives.
     * The codes are strings, not numbers.
     */
    private void initData() {
        List<ChatGroupType> groupTypeList = new ArrayList<>();
        ChatGroupType azyGroup = new ChatGroupType();
        azyGroup.setCode("1");
        azyGroup.setValue("爱中医群");
        groupTypeList.add(azyGroup);
        ChatGroupType proxyGroup = new ChatGroupType();
        proxyGroup.setCode("3");
        proxyGroup.setValue("代理群");
        groupTypeList.add(proxyGroup);
        ChatGroupType businessGroup = new ChatGroupType();
        businessGroup.setCode("4");
        businessGroup.setValue("招商群");
        groupTypeList.add(businessGroup);

        // The support fragment manager is available because this class extends the
        // fragment-capable AppCompat base.
        vu.initWidget(getSupportFragmentManager(), groupTypeList);
    }

    private void getChatGroupTypeInfo() {
        if (Util.checkNet()) {
            showLoading();
            NetHelper.getChatGroupType().execute(new BeanCallback<ChatGroupTypeBean>(ChatGroupTypeBean.class) {
                @Override
                protected void onSuccess(ChatGroupTypeBean data, Response<ChatGroupTypeBean> response) {
                    if (data != null && data.suc() && data.getData() != null) {
                        // Guards against a response that arrives after the screen has started
                        // finishing or after the view is unbound.
                        if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                            vu.initWidget(getSupportFragmentManager(), data.getData().getDataList());
                        }
                    } else {
                        // Covers a null body, an unsuccessful result, and a successful result with
                        // no data.
                        showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(ChatGroupTypeBean data, Response<ChatGroupTypeBean> response) {
                    super.onError(data, response);
                    showToast(NetHelper.getMsg(data));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }
            });
        }
    }

}
