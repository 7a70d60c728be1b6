/*
 * Discovery screen built on BasePresenterV4Fragment, with DiscoveryVu as its view holder. When the
 * base class calls loadData, init attaches a pull-to-refresh listener and starts the first fetch
 * of NetHelper.getBanner(3). A successful response passes its list to vu.setData. The refresh
 * indicator is stopped in onFinish, or at once when there is no network. Both the first load and
 * pull-to-refresh call getData with isLoadMore false.
 */
package com.norroto.syvavel.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.norroto.syvavel.mode.entity.BannerBean;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterV4Fragment;
import com.norroto.syvavel.ui.vu.DiscoveryVu;
import com.norroto.syvavel.util.Utils;

/**
 * 发现页
 */
public class DiscoveryFragment extends BasePresenterV4Fragment<DiscoveryVu> {

    @Override
    protected Class<DiscoveryVu> getVuClass() {
        // Supplies the Vu type that the base class works with through the vu field.
        return DiscoveryVu.class;
    }


    public static DiscoveryFragment newInstance() {
        return new DiscoveryFragment();
    }

    @Override
    protected void onBindVu(Bundle savedInstanceState) {
        super.onBindVu(savedInstanceState);
    }


    @Override
    protected void afterResume() {
        super.afterResume();
    }

    @Override
    protected void loadData() {
        super.loadData();
        init();
    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();
        // The view holder is released after the base teardown has run.
        vu.unBind();

    }

    @Override
    public void onClick(View v) {

    }

    private void init(){
        // Pull-to-refresh reuses the same fetch as the first load, so a refresh replaces the shown
        // data rather than adding to it.
        vu.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getData(false);
            }
        });
        getData(false);
    }

    /**
     * 获取发现数据
     *
     * @param isLoadMore
     */
    private void getData(final boolean isLoadMore) {
        // When offline, no request is sent, but the indicator is still finished so a
        // pull-to-refresh does not keep spinning.
        if (Utils.checkNet()) {
            NetHelper.getBanner(3)
                    .execute(new BeanCallback<BannerBean>(BannerBean.class) {
                        @Override
                        protected void onSuccess(BannerBean data, Response<BannerBean> response) {
                            // Data is shown only when the response is non-null, reports success
                            // through suc(), and carries a data body; anything else shows the
                            // server message as a toast.
                            if (data != null && data.suc() && data.getData() != null) {
                                // The response can arrive after the screen has gone, so a missing
                                // or finishing activity or a released vu drops the result.
                                if (getActivity() == null || getActivity().isFinishing() || vu == null) {
                                    return;
                                }
                                vu.setData(data.getData().getDataList());
                            } else {
                                Util.showToast(NetHelper.getMsg(data));
                            }
                        }

                        @Override
                        protected void onError(BannerBean data, Response<BannerBean> response) {
                            super.onError(data, response);
                            Util.showToast(NetHelper.getMsg(data));
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (vu != null) {
                                vu.finishRefreshAndLoad(isLoadMore);
                            }
                        }
                    });
        } else if (vu != null) {
            vu.finishRefreshAndLoad(isLoadMore);
        }
    }
}
