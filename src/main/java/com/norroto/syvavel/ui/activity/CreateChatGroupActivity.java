/*
 * Screen for creating a chat group. When the view is bound, it registers with EventBus and fetches
 * the available group types into the view. Picking an icon first needs storage permission; the
 * chosen picture then goes through BitmapCompress and is stored as a Base64 string in
 * groupIconUrl. createGroup sends the name, that string and the selected type, and checkInfo
 * blocks the request until both a name and an icon exist. The EventBus registration in init is
 * paired with unregistration in onDestroyVu.
 */
package com.norroto.syvavel.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;
import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.entity.BaseBean;
import com.norroto.syvavel.mode.entity.ChatGroupTypeBean;
import com.norroto.syvavel.mode.event.ChatGroupTypeChangedEvent;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.vu.CreateChatGroupVu;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.BitmapCompress;
import com.norroto.syvavel.util.StartImageUrl;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * 创建群组
 * */
public class CreateChatGroupActivity extends BasePresenterActivity<CreateChatGroupVu> {

    /**
     * Request code shared with the permission proxy, which matches 100 to route grant and denial
     * back to the two annotated methods below.
     */
    private static final int P_EXTERNAL_STORAGE = 100;
    /**
     * Base64 of the chosen icon; it stays null until a picture has been processed, and checkInfo
     * treats null or empty as missing.
     */
    private String groupIconUrl;

    @Override
    protected Class<CreateChatGroupVu> getVuClass() {
        return CreateChatGroupVu.class;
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
        // Balances the register in init; without it the bus would keep a reference to this
        // finished screen and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        setEnable(v);
        switch (v.getId()) {
            case R.id.addImg:
                // The picker opens only after WRITE_EXTERNAL_STORAGE is granted; the answer comes
                // back through onRequestPermissionsResult to requestStorageSuccess or
                // requestStorageFailed.
                MPermissions.requestPermissions(this, P_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.create:
                createGroup();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*处理返回的url*/
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (null != pathList && !pathList.isEmpty()) {
                // Only the first picked path is used, even if the picker returned several.
                File imageFile = new File(pathList.get(0));
                /*生成目标文件*/
                BitmapCompress.upPhoneImage(this, imageFile);
                File file = new File(imageFile.getAbsolutePath());
                // groupIconUrl is set only inside this callback, so creating the group stays
                // blocked until the conversion has reported back.
                BitmapCompress.uriToRealPath(this, file, new BitmapCompress.OnUriToRealPath() {
                    @Override
                    public void onFileToUrl(String fileUrl, File file) {
                        if (vu != null) {
                            /*显示图片*/
                            vu.setGroupImg(fileUrl);
                        }
                        /*转base64*/
                        groupIconUrl = AppUtil.imgBase64(fileUrl);
                    }
                });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to MPermissions first so it can dispatch to the annotated grant or deny
        // method for code 100.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(P_EXTERNAL_STORAGE)
    public void requestStorageSuccess() {
        /*普通头像选择*/
        StartImageUrl startImageUrl = new StartImageUrl(CreateChatGroupActivity.this);
        startImageUrl.singleUpdataImg();
    }

    @PermissionDenied(P_EXTERNAL_STORAGE)
    public void requestStorageFailed() {
        // Explains in a dialog that storage access is needed; no picker is opened on this path.
        showPermissionDialog(getResources().getString(R.string.p_storage));
    }

    private void init() {
        EventBus.getDefault().register(this);
        /*获取群类型*/
        getChatGroupTypeInfo();
    }

    /**
     * Reports only the first missing item. An empty name gives the name toast and false, even with
     * no icon; a name with no icon gives the icon toast and false.
     */
    private boolean checkInfo() {
        boolean result = true;
        /*是否输入群名*/
        if (TextUtils.isEmpty(vu.getGroupName())) {
            result = false;
            Util.showToast(getString(R.string.please_input_group_name));
        } else {
            /*是否选择群头像*/
            if (TextUtils.isEmpty(groupIconUrl)) {
                result = false;
                Util.showToast(getString(R.string.please_select_group_icon));
            }
        }
        return result;
    }

    private void getChatGroupTypeInfo() {
        //检查网络
        if (Util.checkNet()) {
            NetHelper.getChatGroupType().
                    execute(new BeanCallback<ChatGroupTypeBean>(ChatGroupTypeBean.class) {
                        @Override
                        protected void onSuccess(ChatGroupTypeBean data, Response<ChatGroupTypeBean> response) {
                            // A null body, a failed status or missing data all fall through to the
                            // else branch, which shows the server message.
                            if (data != null && data.suc() && data.getData() != null) {
                                // The reply can arrive after the user has left, so the view is
                                // updated only while the screen is still active and the view
                                // exists.
                                if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                                    /*获取数据*/
                                    vu.setChatGroupType(data.getData().getDataList());
                                }
                            } else {
                                showToast(NetHelper.getMsg(data));
                            }
                        }

                        @Override
                        protected void onError(ChatGroupTypeBean data, Response<ChatGroupTypeBean> response) {
                            super.onError(data, response);
                            showToast(NetHelper.getMsg(data));
                        }
                    });
        }
    }

    private void createGroup() {
        //检查网络
        if (Util.checkNet()) {
            /*验证信息*/
            if (checkInfo()) {
                // Loading is shown only after the checks pass; onFinish hides it again whether the
                // request succeeds or fails.
                showLoading();
                NetHelper.createChatGroup(vu.getGroupName(), groupIconUrl, vu.getSelectedGroupType()).
                        execute(new BeanCallback<BaseBean>(BaseBean.class) {
                            @Override
                            protected void onSuccess(BaseBean data, Response<BaseBean> response) {
                                if (data != null && data.suc()) {
                                    // A success that arrives after the screen is gone neither
                                    // shows a toast nor calls finish again.
                                    if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                                        showToast(getString(R.string.create_suc));
                                        /*创建成功关闭当前界面*/
                                        finish();
                                    }
                                } else {
                                    showToast(NetHelper.getMsg(data));
                                }
                            }

                            @Override
                            protected void onError(BaseBean data, Response<BaseBean> response) {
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

    /**
     * Receives type changes posted while registered in init and passes the new value and its
     * position to the view. Because no thread mode is given, it runs on the posting thread. A null
     * event or a missing view is ignored.
     */
    @Subscribe
    public void chatGroupTypeChanged(ChatGroupTypeChangedEvent event) {
        if (event != null) {
            if (vu != null) {
                vu.setDesc(event.getValue(), event.getPosition());
            }
        }
    }
}
