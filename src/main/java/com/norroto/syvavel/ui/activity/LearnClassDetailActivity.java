/*
 * Shows one class's details and lets the user share them. init registers with EventBus, reads the
 * id and share image from the intent and, when the id is present, fetches the details with
 * NetHelper.getClassDetail. The result is kept in detailInfo, which every share action uses. Share
 * buttons either go to an outside platform through UMShareUtil or open FlockActivity with a
 * serialized NewShareMsg. A TitleBarClickEvent for the operate button opens a ShareDialog.
 * onDestroyVu reverses init's EventBus registration and dismisses the dialog.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClassDetail;
import com.norroto.syvavel.bean.HistoryClassDetailBean;
import com.norroto.syvavel.mode.entity.NewShareMsg;
import com.norroto.syvavel.mode.event.TitleBarClickEvent;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.dialog.ShareDialog;
import com.norroto.syvavel.ui.vu.LearnClassDetailVu;
import com.norroto.syvavel.util.UMShareUtil;
import com.norroto.syvavel.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p>了解中药室之了解中医药之看图学中药之中药详情</p>
 */
public class LearnClassDetailActivity extends BasePresenterActivity<LearnClassDetailVu> {

    /**
     * Intent extra keys. A missing id stops loading, while the share image is only attached to
     * outgoing shares.
     */
    public static final String ID = "id";//课程id
    public static final String SHARE_IMG = "shareImg";//分享的图片url

    /**
     * Stays null until the detail request returns data. The share buttons do nothing while it is
     * null.
     */
    private HistoryClassDetail detailInfo;

    private String id;

    private String shareImg;

    private ShareDialog shareDialog;

    @Override
    protected Class<LearnClassDetailVu> getVuClass() {
        return LearnClassDetailVu.class;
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
        //do nothing
    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();

        hideShareDialog();

        // Matches the register call in init. Without it, EventBus would keep a reference to this
        // destroyed activity and keep sending it title-bar events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        setEnable(v);

        switch (v.getId()) {
            case R.id.syvaVel:
                shareSyvaVelChatGroup();
                break;

            case R.id.weChat:
                showThirdPlatform(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.weChatCircle:
                showThirdPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;

            case R.id.qq:
                showThirdPlatform(SHARE_MEDIA.QQ);
                break;

            case R.id.qqZone:
                showThirdPlatform(SHARE_MEDIA.QZONE);
                break;

            case R.id.sina:
                showThirdPlatform(SHARE_MEDIA.SINA);
                break;

            default:
                break;
        }
    }

    private void init() {
        EventBus.getDefault().register(this);

        if (getIntent() != null) {
            id = getIntent().getStringExtra(ID);
            shareImg = getIntent().getStringExtra(SHARE_IMG);
        }

        // Without an id no request is made, and only an error toast appears.
        if (TextUtils.isEmpty(id)) {
            showToast(getString(R.string.get_class_info_error));
        } else {
            getClassDetail();
        }
    }

    private void showThirdPlatform(SHARE_MEDIA platform) {
        if (detailInfo != null) {
            // The image comes from the intent extra rather than from the detail response.
            UMShareUtil.share(this, platform, detailInfo.getTitle(), detailInfo.getSynopsis(), detailInfo.getShareUrl(), shareImg);
        }
    }

    /**
     * 分享到聊天群组
     */
    private void shareSyvaVelChatGroup() {
        if (detailInfo != null) {
            Intent intent = new Intent(this, FlockActivity.class);
            // The receiving activity gets type set to n and, under data, the share serialized as a
            // JSON string of NewShareMsg.
            intent.putExtra("type", "n");

            NewShareMsg newShareMsg = new NewShareMsg();
            // Concatenating with an empty string turns the id into text.
            newShareMsg.setShareId(detailInfo.getId() + "");//数据id
            newShareMsg.setShareTitle(detailInfo.getTitle());//数据标题
            newShareMsg.setShareContent(detailInfo.getSynopsis());//数据内容
            newShareMsg.setShareImage(shareImg);//数据图片
            newShareMsg.setShareType(1);//数据类型
            newShareMsg.setShareUrl(detailInfo.getShareUrl());//数据地址

            intent.putExtra("data", JSON.toJSONString(newShareMsg));

            startActivity(intent);
        }
    }

    private void showShareDialog() {
        // The dialog is created once and reused on later opens. hideShareDialog dismisses it on
        // destroy.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }

        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }

        // The intent's share image overwrites the img field of the loaded details before they
        // reach the dialog. If detailInfo is still null, the dialog receives null.
        if (detailInfo != null) {
            detailInfo.setImg(shareImg);
        }

        shareDialog.setData(detailInfo, 2);
    }

    private void hideShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    private void getClassDetail() {
        // With no network, no request is made and no message is shown.
        if (Utils.checkNet()) {
            NetHelper.getClassDetail(id, "").execute(new BeanCallback<HistoryClassDetailBean>(HistoryClassDetailBean.class) {
                @Override
                protected void onSuccess(HistoryClassDetailBean data, Response<HistoryClassDetailBean> response) {
                    if (data != null && data.suc()) {
                        if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                            // Only suc() is checked, so detailInfo becomes null when the response
                            // has no data, and the share buttons then do nothing.
                            detailInfo = data.getData();

                            vu.setClassDetailInfo(detailInfo);
                        }
                    } else {
                        showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(HistoryClassDetailBean data, Response<HistoryClassDetailBean> response) {
                    super.onError(data, response);

                    showToast(NetHelper.getMsg(data));
                }
            });
        }
    }

    /**
     * 标题栏点击事件处理
     */
    @Subscribe
    public void titleBarClick(TitleBarClickEvent event) {
        // Events that arrive after vu is gone are ignored. Only the operate button opens the share
        // dialog, and other title-bar ids are ignored.
        if (event == null || vu == null) {
            return;
        }

        if (event.getId() == R.id.operate) {
            showShareDialog();
        }
    }
}
