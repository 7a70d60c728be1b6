package com.norroto.syvavel.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.dialog.DialogBHXY;
import com.norroto.syvavel.tools.SPUtils;
import com.syvavel.home.been.User;
import com.syvavel.home.tools.SPUtil;
import com.norroto.syvavel.ui_view.LoadDialog;
import com.norroto.syvavel.util.AllDialog;
import com.norroto.syvavel.util.MyHandler;
import com.norroto.syvavel.util.StorageActivityFinsh;
import com.norroto.syvavel.util.UserUtil;
import com.norroto.syvavel.util.Utils;
import com.norroto.syvavel.util.view.OnCheckDialog;
import com.norroto.syvavel.util.view.OnDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 界面基类：提示、加载框、对话框、键盘、保存的用户标识和界面管理。
 * 子类在 onCreate 里 setContentView 和绑定控件，之后依次调用 setStatusBar、initView、viewClick。
 */
public class BaseActivity extends AppCompatActivity {
    //未读消息数（桌面角标）
    public static int size = 0;

    protected Activity mActivity;
    protected Intent intent;
    protected MyHandler myHandler;
    protected LoadDialog mProgressDialog;
    //是否在 onCreate 里设置默认的状态栏颜色，要在 super.onCreate 之前改
    protected boolean setStatusColor = true;
    //是否调用 setStatusBar
    private boolean activitySta = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        StorageActivityFinsh.getInstance().addActivity(this);
        if (setStatusColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (activitySta) {
            setStatusBar();
        }
        initView();
        viewClick();
    }

    @Override
    protected void onDestroy() {
        dismissRevolveDialog();
        StorageActivityFinsh.getInstance().exitActivity(this);
        super.onDestroy();
    }

    protected void initView() {
    }

    protected void viewClick() {
    }

    public void setStatusBar() {
    }

    public void setActivitySta(boolean activitySta) {
        this.activitySta = activitySta;
    }

    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    public void showToast(Context context, String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String s) {
        showToast(s);
    }

    //显示加载提示框
    public void showRevolveDialog(String content) {
        dismissRevolveDialog();
        mProgressDialog = new LoadDialog(this);
        mProgressDialog.show();
        mProgressDialog.loadDialogText(content);
        mProgressDialog.setCancelable(false);
    }

    //取消加载提示框
    public void dismissRevolveDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public void showLoading() {
        showRevolveDialog("加载中...");
    }

    public void hideLoading() {
        dismissRevolveDialog();
    }

    public void showDialog(String title, OnDialog listener) {
        new AllDialog().confirm_dialog(this, title, listener);
    }

    public void showCheckDialog(Context context, String title, OnCheckDialog listener) {
        new AllDialog().common_dialog(context, title, listener);
    }

    /**
     * 权限被拒绝：说明原因，确定后打开本应用的系统设置
     */
    public void showPermissionDialog(String msg) {
        showCheckDialog(this, msg, new OnCheckDialog() {
            @Override
            public void onConfirmClick() {
                Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                settings.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(settings);
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    //隐藏键盘
    public void dismissClavier(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public <T> void setStartActivity(Class<T> cls) {
        startActivity(new Intent(this, cls));
    }

    //关闭当前界面
    public void finshActivity() {
        StorageActivityFinsh.getInstance().exitActivity(this);
    }

    //按类名关闭界面
    public void finshActivity(String activity) {
        StorageActivityFinsh.getInstance().exitActivity(activity);
    }

    //关闭所有界面
    public void finishApp(int num) {
        StorageActivityFinsh.getInstance().exit(num);
    }

    public boolean hasNetWork() {
        return Utils.checkNet();
    }

    //读取手机IMEI码
    public String getIphoneMIEI() {
        return Utils.getIphoneMIEI();
    }

    //读取保存的用户id
    public String getUserId_2() {
        return Utils.getUserId();
    }

    //保存用户id
    public void setUserId(String userId) {
        Utils.setUserId(userId);
    }

    //用户id标示
    public String getUId() {
        return Utils.getUId();
    }

    public void setUId(String uId) {
        Utils.setUId(uId);
    }

    //播放模式：空或 "0" 扬声器，"1" 听筒
    public String getModel() {
        return read("model");
    }

    public void setModel(String model) {
        UserUtil.SharedPerferencesCreat(this, "ha", "model", model);
    }

    //是否看过引导页
    public String getIsGuide() {
        return read("isGuide");
    }

    //没有保存过时为空串
    private String read(String key) {
        String value = UserUtil.ReadSharedPerference(this, "ha", key);
        return "none".equals(value) ? "" : value;
    }

    public void setIsGuide(String isGuide) {
        UserUtil.SharedPerferencesCreat(this, "ha", "isGuide", isGuide);
    }

    /**
     * 登录是否还有效：服务器说已失效（recode 11）时发 "outlogin"，主界面弹出下线通知
     */
    public void userLogout() {
        User user = SPUtils.getInstance().getUser();
        if (user == null) {
            return;
        }
        RequestParams params = new RequestParams(com.syvavel.home.tools.Api.checkUserLogin);
        params.addParameter("userId", user.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (JSON.parseObject(result).getIntValue("recode") == 11) {
                    EventBus.getDefault().post("outlogin");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 未读的评论消息数显示在 textView 上，没有时隐藏
     */
    public void getMessage(final TextView textView) {
        User user = SPUtils.getInstance().getUser();
        if (user == null) {
            textView.setVisibility(View.GONE);
            return;
        }
        RequestParams params = new RequestParams(com.syvavel.message.tools.Api.getMessageCommentList);
        params.addParameter("userId", user.getId());
        params.addParameter("start", 1);
        params.addParameter("limit", 1);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");
                if (data == null || object.getIntValue("recode") != 0) {
                    return;
                }
                int count = JSON.parseObject(data).getIntValue("count");
                textView.setText(count > 99 ? "99+" : String.valueOf(count));
                textView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 协议有没有更新：第一次只保存（引导页已同意过），之后服务器上的协议变了就再请用户同意
     */
    public void showAgreementYn(final Activity activity) {
        RequestParams params = new RequestParams(com.syvavel.user.tools.Api.getSysUserProtocolList);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSON.parseObject(result);
                final String data = object.getString("data");
                if (data == null || object.getIntValue("recode") != 0) {
                    return;
                }
                String saved = SPUtil.getInstance().getString("SysUserProtocolList", "");
                if (saved.equals("")) {
                    SPUtil.getInstance().putSysUserProtocolList(data);
                } else if (!JSON.parseObject(saved).equals(JSON.parseObject(data)) && !activity.isFinishing()) {
                    new DialogBHXY(activity).show(new DialogBHXY.MyClick() {
                        @Override
                        public void onClick() {
                            SPUtil.getInstance().putSysUserProtocolList(data);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
