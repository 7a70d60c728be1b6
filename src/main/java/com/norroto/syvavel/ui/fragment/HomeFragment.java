/*
 * Home tab on a Vu-based base fragment. Once the Vu is bound it registers with EventBus and
 * fetches all categories, passing them and the child fragment manager to the Vu to build its
 * widgets. Four category entries open their activities. The constitution test first needs a bound
 * phone, or else a dialog offers phone binding. A constitution lookup then decides between the
 * result screen and the test. onDestroyVu undoes the dialog, the Vu binding and the EventBus
 * registration.
 */
package com.norroto.syvavel.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.entity.CategoryBean;
import com.norroto.syvavel.mode.entity.MyConstitutionBean;
import com.norroto.syvavel.mode.event.ChangeHomeTabEvent;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.activity.BindTelPhoneActivity;
import com.norroto.syvavel.ui.activity.ChineseMedicineActivity;
import com.norroto.syvavel.ui.activity.ConstitutionTestActivity;
import com.norroto.syvavel.ui.activity.LearnChineseMedicineActivity;
import com.norroto.syvavel.ui.activity.MyConstitutionActivity;
import com.norroto.syvavel.ui.base.BasePresenterV4Fragment;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.ui.vu.HomeFgVu;
import com.norroto.syvavel.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BasePresenterV4Fragment<HomeFgVu> implements ConfirmDialog
        .ConfirmListener{

    /**
     * Tells the base class which Vu type this fragment works with.
     */
    @Override
    protected Class<HomeFgVu> getVuClass() {
        return HomeFgVu.class;
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void onBindVu(Bundle savedInstanceState) {
        // init runs after the base binding, so vu is ready when the category result arrives.
        super.onBindVu(savedInstanceState);
        init();
    }

    @Override
    protected void afterResume() {
        super.afterResume();
    }

    @Override
    protected void onDestroyVu() {
        // The unregister here pairs with the register in init, so each bind and destroy cycle
        // registers exactly once.
        super.onDestroyVu();
        hideConfirmDialog();
        vu.unBind();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        EventBus.getDefault().register(this);
        getCategoryInfo();
    }

    @Override
    public void onClick(View v) {
        setEnable(v);
        switch (v.getId()) {
            case R.id.listenCate:// 中医听课
                gotoChineseMedicineActivity(1);
                break;
            case R.id.usageCate:// 中药用法
                gotoChineseMedicineActivity(2);
                break;
            case R.id.learnCate:// 中医学做
                startActivity(new Intent(getActivity(), LearnChineseMedicineActivity.class));
                break;
            case R.id.testCate:// 体质测试
                // Without a bound phone the lookup is skipped and the bind-phone dialog is shown
                // instead.
                boolean bind = Helper.hasBindPhone();
                if (bind) {
                    getMyConstitution();
                } else {
                    showConfirmDialog();
                }
                break;
        }
    }

    /**
     * 获取所有分类
     */
    private void getCategoryInfo() {
        // Offline, nothing is requested and no loading indicator is shown.
        if (Utils.checkNet()) {
            showLoading();
            NetHelper.getAllCategory().execute(new BeanCallback<CategoryBean>(CategoryBean.class) {
                @Override
                protected void onSuccess(CategoryBean data, Response<CategoryBean> response) {
                    // Only a successful response with data builds the widgets; any other response
                    // shows the server message. The activity and vu checks cover replies that
                    // arrive after leaving the screen.
                    if (data != null && data.suc() && data.getData() != null) {
                        if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                            vu.initWidget(getChildFragmentManager(), data.getData().getDataList());
                        }
                    } else {
                        Util.showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(CategoryBean data, Response<CategoryBean> response) {
                    super.onError(data, response);
                    Util.showToast(NetHelper.getMsg(data));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }
            });
        }
    }

    @Subscribe
    public void changeHomeTab(ChangeHomeTabEvent event) {
        if (event != null && vu != null) {
            vu.setDistanceIsEnoughShowFixView(event.isShow());
        }
    }

    @Override
    public void confirm(View view, boolean cancel) {
        // Confirming leads to phone binding; cancelling only closes the dialog.
        if (!cancel) {
            getActivity().startActivity(new Intent(getActivity(), BindTelPhoneActivity.class));
        }
    }

    /**
     * 进入 中医听课/中医用法
     *
     * @param type
     */
    private void gotoChineseMedicineActivity(int type) {
        Intent intent = new Intent(getActivity(), ChineseMedicineActivity.class);
        // The extra is 1 for the listening entry and 2 for the usage entry.
        intent.putExtra("type", type);
        getActivity().startActivity(intent);
    }

    private ConfirmDialog confirmDialog;

    private void showConfirmDialog() {

        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity(), this);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        // Title, content and button text are set on every call, after show.
        confirmDialog.setTitle(getActivity().getString(R.string.prompt));
        confirmDialog.setContentInfo(getActivity().getString(R.string.bind_phone_desc));
        confirmDialog.setOkText(getActivity().getString(R.string.goto_bind));
    }

    private void hideConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * 获取 我的体质
     */
    private void getMyConstitution() {
        if (Util.checkNet()) {
            showLoading();
            // A successful response with data opens MyConstitutionActivity; any other response or
            // an error opens ConstitutionTestActivity, both only while the activity is alive.
            NetHelper.myConstitution("").execute(new BeanCallback<MyConstitutionBean>(MyConstitutionBean.class) {
                @Override
                protected void onSuccess(MyConstitutionBean data, Response<MyConstitutionBean> response) {
                    if (data != null && data.suc() && data.getData() != null) {
                        if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                            startActivity(new Intent(getActivity(), MyConstitutionActivity.class));
                        }
                    } else if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                        startActivity(new Intent(getActivity(), ConstitutionTestActivity.class));
                    }
                }

                @Override
                protected void onError(MyConstitutionBean data, Response<MyConstitutionBean> response) {
                    super.onError(data, response);
                    if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                        startActivity(new Intent(getActivity(), ConstitutionTestActivity.class));
                    }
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
