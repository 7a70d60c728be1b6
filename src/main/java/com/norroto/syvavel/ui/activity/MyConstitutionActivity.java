/*
 * Shows the user's constitution test result, selected by a share id from the intent, together with
 * a recommended list for that result's type. getMyConstitution loads the result into constitution.
 * Only when the response carries data does it read the test type id and call getRecommend, so the
 * second request follows a successful first one. Every sharing action reads constitution and does
 * nothing while it is null. The platform buttons hand title, synopsis, link and image to
 * UMShareUtil, the in-app option opens FlockActivity with a JSON message, and the share button
 * opens a ShareDialog that is dismissed when the view is destroyed.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClassDetail;
import com.norroto.syvavel.mode.entity.Constitution;
import com.norroto.syvavel.mode.entity.MyConstitutionBean;
import com.norroto.syvavel.mode.entity.NewShareMsg;
import com.norroto.syvavel.mode.entity.RecommendConstitutionBean;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.dialog.ShareDialog;
import com.norroto.syvavel.ui.vu.MyConstitutionVu;
import com.norroto.syvavel.util.UMShareUtil;

public class MyConstitutionActivity extends BasePresenterActivity<MyConstitutionVu> {
    /**
     * Intent extra key for the id sent to myConstitution; if the extra is absent, shareId is null
     * and is still sent.
     */
    public static final String SHARE_ID = "shareId";

    private String shareId;
    /**
     * Test type id from the loaded result; it is the only argument of the recommendation request.
     */
    private String id;
    /**
     * Null until a successful response arrives. A successful response without data also sets it to
     * null, which turns every share action into a no-op.
     */
    private Constitution constitution;

    //分享到第三方平台
    private ShareDialog shareDialog;

    @Override
    protected Class<MyConstitutionVu> getVuClass() {
        return MyConstitutionVu.class;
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
        //销毁分享
        hideShareDialog();
    }

    @Override
    public void onClick(View v) {
        setEnable(v);
        switch (v.getId()) {
            case R.id.retry:
                //重测
                Intent intent = new Intent(this, ConstitutionTestActivity.class);
                startActivity(intent);
                break;
            case R.id.share:
                //分享
                showShareDialog();
                break;
            case R.id.weChat:
                //微信
                showThirdPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.weChatCircle:
                //朋友圈
                showThirdPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.syvaVel:
                shareSyvaVelChatGroup();
                break;
            case R.id.qq:
                //QQ
                showThirdPlatform(SHARE_MEDIA.QQ);
                break;
            case R.id.qqZone:
                //QQ空间
                showThirdPlatform(SHARE_MEDIA.QZONE);
                break;
            case R.id.sina:
                //微博
                showThirdPlatform(SHARE_MEDIA.SINA);
                break;
            default:
                break;
        }
    }

    private void init() {
        if (getIntent() != null) {
            shareId = getIntent().getStringExtra(SHARE_ID);
        }
        getMyConstitution();
    }

    //分享到第三方平台
    private void showThirdPlatform(final SHARE_MEDIA platform) {
        if (constitution != null) {
            // The title fills the constitution's name into the my_constitution_info format string.
            UMShareUtil.share(this, platform, String.format(getString(R.string.my_constitution_info), constitution.getName())
                    , constitution.getSynopsis(), constitution.getShareUrl(), constitution.getImageUrl());
        }
    }

    //分享到厚爱官方群
    private void shareSyvaVelChatGroup() {
        if (constitution != null) {
            Intent intent = new Intent(this, FlockActivity.class);
            // FlockActivity receives type "n" and the message serialized with fastjson under
            // "data". This path uses shareType 2, while the share dialog path passes 3 to setData.
            intent.putExtra("type", "n");
            NewShareMsg shareMsg = new NewShareMsg();
            shareMsg.setShareId(constitution.getShareId());
            shareMsg.setShareTitle(String.format(getString(R.string.my_constitution_info), constitution.getName()));
            shareMsg.setShareContent(constitution.getSynopsis());
            shareMsg.setShareImage(constitution.getImageUrl());
            shareMsg.setShareType(2);
            shareMsg.setShareUrl(constitution.getShareUrl());
            intent.putExtra("data", JSON.toJSONString(shareMsg));
            startActivity(intent);
        }
    }

    private void showShareDialog() {
        //体质信息未加载时无可分享内容
        if (constitution == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        // The show guard avoids calling show on an already open dialog; the share data below is
        // still set again on every tap.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
        // The constitution fields are copied into a HistoryClassDetail because ShareDialog.setData
        // takes that type; the title uses the same format as the other share paths.
        HistoryClassDetail historyClassDetail = new HistoryClassDetail();
        historyClassDetail.setShareId(constitution.getShareId());
        historyClassDetail.setTitle(String.format(getString(R.string.my_constitution_info), constitution.getName()));
        historyClassDetail.setSynopsis(constitution.getSynopsis());
        historyClassDetail.setImg(constitution.getImageUrl());
        historyClassDetail.setShareUrl(constitution.getShareUrl());
        shareDialog.setData(historyClassDetail, 3);
    }

    private void hideShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    //获取体质信息
    private void getMyConstitution() {
        // Without network, neither the request nor the loading indicator is started.
        if (Util.checkNet()) {
            showLoading();
            NetHelper.myConstitution(shareId).execute(new BeanCallback<MyConstitutionBean>(MyConstitutionBean.class) {
                @Override
                protected void onSuccess(MyConstitutionBean data, Response<MyConstitutionBean> response) {
                    if (data != null && data.suc()) {
                        if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                            if (data.getData() != null) {
                                id = data.getData().getTestTypeId();
                                //获取推荐体质列表
                                getRecommend();
                            }
                            // Assigned after the data check, so a successful response without data
                            // still reaches the view as null.
                            constitution = data.getData();
                            vu.setConstitutionInfo(constitution);
                        }
                    } else {
                        showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(MyConstitutionBean data, Response<MyConstitutionBean> response) {
                    super.onError(data, response);
                    showToast(NetHelper.getMsg(data));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Hides loading for this request only; getRecommend shows no indicator of its
                    // own.
                    hideLoading();
                }
            });
        }
    }

    //获取推荐体质列表
    private void getRecommend() {
        if (Util.checkNet()) {
            NetHelper.recommendConstitutionList(id).execute(new BeanCallback<RecommendConstitutionBean>(RecommendConstitutionBean.class) {
                @Override
                protected void onSuccess(RecommendConstitutionBean data, Response<RecommendConstitutionBean> response) {
                    if (data != null && data.suc() && data.getData() != null) {
                        if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                            vu.setData(data.getData().getDataList());
                        }
                    } else {
                        // Covers a null body, an unsuccessful result, and a successful result with
                        // no data.
                        showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(RecommendConstitutionBean data, Response<RecommendConstitutionBean> response) {
                    super.onError(data, response);
                    showToast(NetHelper.getMsg(data));
                }
            });
        }
    }

}
