package com.norroto.syvavel.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.entity.CommentNumBean;
import com.norroto.syvavel.mode.entity.LivingClassBean;
import com.norroto.syvavel.mode.entity.MyConstitutionBean;
import com.norroto.syvavel.mode.entity.MyUserInfo;
import com.norroto.syvavel.mode.entity.MyUserInfoBean;
import com.norroto.syvavel.mode.event.CheckUnReadCommentEvent;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.activity.BindTelPhoneActivity;
import com.norroto.syvavel.ui.activity.CollectActivity;
import com.norroto.syvavel.ui.activity.CommentMsgActivity;
import com.norroto.syvavel.ui.activity.CommonProblemActivity;
import com.norroto.syvavel.ui.activity.ConstitutionTestActivity;
import com.norroto.syvavel.ui.activity.FeedBackActivity;
import com.norroto.syvavel.ui.activity.HomeActivity;
import com.norroto.syvavel.ui.activity.LoginBActivity;
import com.norroto.syvavel.ui.activity.MyChatGroupActivity;
import com.norroto.syvavel.ui.activity.MyConstitutionActivity;
import com.norroto.syvavel.ui.activity.MyInfoActivity;
import com.norroto.syvavel.ui.activity.SetFontSizeActivity;
import com.norroto.syvavel.ui.activity.TeachActivity;
import com.norroto.syvavel.ui.activity.UserSettingActivity;
import com.norroto.syvavel.ui.base.BasePresenterV4Fragment;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.ui.dialog.IAskTeachDialog;
import com.norroto.syvavel.ui.vu.MineFgVu;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The "my" page. It refreshes user info and the unread comment count on every resume, and it
 * requires login before opening any sub-page.
 */
public class MineFragment extends BasePresenterV4Fragment<MineFgVu> implements ConfirmDialog.ConfirmListener {

    private ConfirmDialog confirmDialog;
    private IAskTeachDialog teachDialog;

    /**
     * Set only by a successful getMyInfo. It stays false until then, so an early tap on the
     * constitution entry shows the bind prompt.
     */
    private boolean hasBindPhone;//是否绑定手机号

    @Override
    protected Class<MineFgVu> getVuClass() {
        return MineFgVu.class;
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected void onBindVu(Bundle savedInstanceState) {
        super.onBindVu(savedInstanceState);
    }

    @Override
    protected void afterResume() {
        super.afterResume();
        getData();
        // Must stay paired with the unregister in beforePause. EventBus throws if the same
        // subscriber is registered twice, and events only arrive while the page is resumed.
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
        vu.unBind();
        hideTeachDialog();
        hideConfirmDialog();
    }

    @Override
    public void onClick(View v) {
        setEnable(v);
        // When logged out, every click, including unknown ids, leads to the login page.
        if (!Helper.hasLogin()) {
            Util.showToast(getString(R.string.login_first));
            startActivity(new Intent(getActivity(), LoginBActivity.class));
        } else {
            switch (v.getId()) {
                case R.id.bindPhone:
                    // If the phone is already bound, this click does nothing.
                    if (!hasBindPhone)
                        startActivity(new Intent(getActivity(), BindTelPhoneActivity.class));
                    break;
                case R.id.portraitLayout:
                    startActivity(new Intent(getActivity(), MyInfoActivity.class));
                    break;
                case R.id.mineCollect:
                    startActivity(new Intent(getActivity(), CollectActivity.class));
                    break;
                case R.id.feedback:
                    startActivity(new Intent(getActivity(), FeedBackActivity.class));
                    break;
                case R.id.commonProblem:
                    startActivity(new Intent(getActivity(), CommonProblemActivity.class));
                    break;
                case R.id.myChatGroup:
                    startActivity(new Intent(getActivity(), MyChatGroupActivity.class));
                    break;
                case R.id.commentMsg:
                    startActivity(new Intent(getActivity(), CommentMsgActivity.class));
                    break;
                case R.id.myConstitution:
                    // The constitution page needs a bound phone. Otherwise the confirm dialog
                    // offers the binding page.
                    if (hasBindPhone)
                        getMyConstitution();
                    else
                        showConfirmDialog();
                    break;
                case R.id.myTeach:
                    getLivingClass();
                    break;
                case R.id.setFontSize:
                    startActivity(new Intent(getActivity(), SetFontSizeActivity.class));
                    break;
                case R.id.setting:
                    startActivity(new Intent(getActivity(), UserSettingActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void confirm(View view, boolean cancel) {
        // cancel is false only when OK was pressed. Cancelling does nothing.
        if (!cancel) {
            startActivity(new Intent(getActivity(), BindTelPhoneActivity.class));
        }
    }

    /**
     * 显示绑定手机号提示
     */
    private void showConfirmDialog() {
        // The dialog is reused across clicks. Its title and texts are set again after every show.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity(), this);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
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
     * 获取个人信息部分
     */
    private void getData() {
        getMyInfo();
        getUnReadCommentNum();
    }

    private void getMyInfo() {
        // Without a network nothing is updated and hasBindPhone keeps its old value. When logged
        // out, the view gets an empty MyUserInfo and hasBindPhone is left as it is.
        if (Util.checkNet()) {
            if (!Helper.hasLogin()) {
                vu.setMyInfo(new MyUserInfo());
            } else {
                NetHelper.getMyInfo().execute(new BeanCallback<MyUserInfoBean>(MyUserInfoBean.class) {
                    @Override
                    protected void onSuccess(MyUserInfoBean data, Response<MyUserInfoBean> response) {
                        if (data != null && data.suc()) {
                            // The reply can arrive after the activity is finishing or the view is
                            // unbound. In that case the update is skipped.
                            if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                                // Bound means the server returned a non-empty telephone. Null data
                                // counts as not bound.
                                hasBindPhone = (data.getData() != null) && !TextUtils.isEmpty(data.getData().getTelephone());
                                vu.setMyInfo(data.getData());
                            }
                        } else {
                            Util.showToast(NetHelper.getMsg(data));
                        }
                    }
                });
            }
        }
    }

    private void getUnReadCommentNum() {
        // Unlike getMyInfo, this checks neither the network nor login before requesting.
        NetHelper.getCommentNum().execute(new BeanCallback<CommentNumBean>(CommentNumBean.class) {
            @Override
            protected void onSuccess(CommentNumBean data, Response<CommentNumBean> response) {
                if (data != null && data.suc()) {
                    if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                        vu.setUnreadCommentNum(data.getData());

                        // The red dot is driven only when the host is HomeActivity. It shows when
                        // the count is above 0.
                        if (getActivity() instanceof HomeActivity) {
                            ((HomeActivity) getActivity()).showMineMsgDot(data.getData() > 0);
                        }
                    }
                } else {
                    Util.showToast(NetHelper.getMsg(data));
                }
            }
        });
    }

    /**
     * 是否填写了体质测试
     */
    private void getMyConstitution() {
        if (Util.checkNet()) {
            showLoading();
            NetHelper.myConstitution("").execute(new BeanCallback<MyConstitutionBean>(MyConstitutionBean.class) {
                @Override
                protected void onSuccess(MyConstitutionBean data, Response<MyConstitutionBean> response) {
                    // Non-null data means the test was filled in, so the result page opens. A
                    // failure reply or null data opens the test page instead.
                    if (data != null && data.suc() && data.getData() != null) {
                        if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                            startActivity(new Intent(getActivity(), MyConstitutionActivity.class));
                        }
                    } else if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                        startActivity(new Intent(getActivity(), ConstitutionTestActivity.class));
                    }
                }

                // A request error also leads to the test page.
                @Override
                protected void onError(MyConstitutionBean data, Response<MyConstitutionBean> response) {
                    super.onError(data, response);
                    if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                        startActivity(new Intent(getActivity(), ConstitutionTestActivity.class));
                    }
                }

                // onFinish runs after both success and error, so the loading view is always
                // hidden.
                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }
            });
        }
    }

    private void getLivingClass() {
        if (Util.checkNet()) {
            showLoading();
            NetHelper.getLivingClass().execute(new BeanCallback<LivingClassBean>(LivingClassBean.class) {
                @Override
                protected void onSuccess(LivingClassBean data, Response<LivingClassBean> response) {
                    if (data != null && data.suc()) {
                        if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                            gotTeachActivity(data);
                        }
                    } else {
                        Util.showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(LivingClassBean data, Response<LivingClassBean> response) {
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

    private void gotTeachActivity(LivingClassBean data) {
        // Only the first list entry is used. For example, with three rooms returned, the first
        // room's id, name and type are sent.
        if (data.getData() != null && data.getData().getDataList() != null && !data.getData().getDataList().isEmpty()) {
            Intent intent = new Intent(getActivity(), TeachActivity.class);
            // "2" marks entering an existing class. The dialog path below sends "1".
            intent.putExtra("livingType", "2");
            // The "" + prefix turns numeric fields into Strings, so the receiver reads these
            // extras as strings.
            intent.putExtra("id", "" + data.getData().getDataList().get(0).getId());
            intent.putExtra("name", data.getData().getDataList().get(0).getName());
            intent.putExtra("liveType", "" + data.getData().getDataList().get(0).getType());
            intent.putExtra("classroomType", data.getData().getDataList().get(0).getClassroomType());
            intent.putExtra("creatorId", "" + data.getData().getDataList().get(0).getCreatorId());
            startActivity(intent);
        } else {
            hideTeachDialog();
            // Any earlier dialog is dismissed first, so at most one teach dialog is held.
            teachDialog = new IAskTeachDialog(getActivity());

            teachDialog.setOnDialogClick(new IAskTeachDialog.OnDialogClick() {
                @Override
                public void onClick(String liveType) {
                    Intent intent = new Intent(getActivity(), TeachActivity.class);
                    intent.putExtra("livetype", liveType);
                    intent.putExtra("livingType", "1");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Safe to call when the dialog was never created or is already dismissed.
     */
    private void hideTeachDialog() {
        if (teachDialog != null && teachDialog.isShowing()) {
            teachDialog.dismiss();
        }
    }

    @Subscribe
    public void checkUnReadComment(CheckUnReadCommentEvent event) {
        // The event refreshes the count only while vu exists.
        if (event != null && vu != null) {
            getUnReadCommentNum();
        }
    }
}
