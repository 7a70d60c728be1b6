/*
 * Startup screen that asks for five permissions one at a time, then moves on to the next screen.
 * onCreate requests the first permission. Each grant handler requests the next one in a fixed
 * order: phone state, audio, camera, storage, call phone. Only the last grant calls init, while
 * any denial shows a dialog and requests nothing further. init copies old stored credentials once,
 * then waits 1.5 s on a handler before choosing among the guide, login and home screens and
 * starting background services.
 */
package com.norroto.syvavel.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Window;

import butterknife.ButterKnife;

import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.im.IMClientManager;
import com.norroto.syvavel.mode.spf.Spf_AppData;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.service.IMServer;
import com.norroto.syvavel.ui.service.LocationService;
import com.norroto.syvavel.ui.service.UnLineListServer;
import com.norroto.syvavel.ui.service.Updatainfo;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.MyHandler;
import com.norroto.syvavel.util.StringUtil;
import com.norroto.syvavel.util.Utils;

/**
 *启动界面
 */

public class AppLogActivity extends BaseActivity {



    /**
     * Created only in init, so it stays null until all five permissions have been granted.
     */
    MyHandler myHandler;

    /**
     * These values must match the cases in the permission proxy, which uses them to pick the grant
     * or denied method.
     */
    private static final int P_READ_PHONE_STATE = 100;
    private static final int P_RECORD_AUDIO = 101;
    private static final int P_CAMERA = 102;
    private static final int P_WRITE_EXTERNAL_STORAGE = 103;
    private static final int P_CALL_PHONE = 104;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setActivitySta(false);
        setContentView(R.layout.activity_applog);
        ButterKnife.bind(this);
        //依次申请权限，首先是读取手机状态权限
        MPermissions.requestPermissions(AppLogActivity.this, P_READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);


    }

    /**初始化页面代码*/
    @Override
    protected void initView() {

    }

    /**控件点击事件*/
    @Override
    protected void viewClick() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The splash finishes whenever it stops being visible, so it is never kept in the back
        // stack behind the screen it opens.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result to MPermissions, which uses the proxy to call the matching annotated
        // grant or denied method below.
        MPermissions.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(P_READ_PHONE_STATE)
    public void requestReadPhoneStateSuccess(){
        // Granting one permission triggers the request for the next, so a denial halts the chain
        // at that step and init is never reached.
        MPermissions.requestPermissions(AppLogActivity.this, P_RECORD_AUDIO, Manifest.permission.RECORD_AUDIO);
    }

    @PermissionDenied(P_READ_PHONE_STATE)
    public void requestReadPhoneStateFailed(){
        showPermissionDialog(getResources().getString(R.string.p_read_phone_state));
    }

    @PermissionGrant(P_RECORD_AUDIO)
    public void requestRecordAudioSuccess(){
        MPermissions.requestPermissions(AppLogActivity.this, P_CAMERA, Manifest.permission.CAMERA);
    }

    @PermissionDenied(P_RECORD_AUDIO)
    public void requestRecordAudioFailed(){
        showPermissionDialog(getResources().getString(R.string.p_record_audio));
    }

    @PermissionGrant(P_CAMERA)
    public void requestCameraSuccess(){
        MPermissions.requestPermissions(AppLogActivity.this, P_WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @PermissionDenied(P_CAMERA)
    public void requestCameraFailed(){
        showPermissionDialog(getResources().getString(R.string.p_camera));
    }

    @PermissionGrant(P_WRITE_EXTERNAL_STORAGE)
    public void requestStorageSuccess(){
        MPermissions.requestPermissions(AppLogActivity.this, P_CALL_PHONE, Manifest.permission.CALL_PHONE);
    }

    @PermissionDenied(P_WRITE_EXTERNAL_STORAGE)
    public void requestStorageFailed(){
        showPermissionDialog(getResources().getString(R.string.p_storage));
    }

    @PermissionGrant(P_CALL_PHONE)
    public void requestCallPhoneSuccess(){
        // Reached only after all five permissions in the chain are granted.
        init();
    }

    @PermissionDenied(P_CALL_PHONE)
    public void requestCallPhoneFailed(){
        showPermissionDialog(getResources().getString(R.string.p_call_phone));
    }

    private void init() {
        Spf_AppData spf_appData = Spf_AppData.create(MyApplication.getContext());
        // The flag defaults to false. It is set to true even when both old values are empty, so
        // the copy runs at most once per install, and an empty old value never overwrites the
        // stored id or token.
        if(!spf_appData.hasExportBaseInfo().get(false)){
            LogUtil.d("之前没有导过老版用户的id和token，判断老版的id和token是否为空");
            if(!TextUtils.isEmpty(getUId()))spf_appData.id().put(getUId());
            if(!TextUtils.isEmpty(getUserId_2()))spf_appData.token().put(getUserId_2());
            spf_appData.hasExportBaseInfo().put(true);
        }

        // The delayed message is posted before the listener is attached. This works only because
        // delivery comes 1.5 s later, after setHandleMessage has run.
        myHandler = new MyHandler(mActivity);
        //首先创建一个msg对象
        Message msg=myHandler.obtainMessage(1);
        //延时1.5s发送what标识为1的消息
        myHandler.sendMessageDelayed(msg, 1500);
        myHandler.setHandleMessage(new MyHandler.OnHandlerMessageActivity() {
            @Override
            public void onMessage(Message msg, Activity activity) {
                LogUtil.i("执行A");
                // Only what 1 is acted on, and init posts only that message, once.
                switch (msg.what){
                    case 1:
                        // The IM client is initialised before routing, on every route.
                        IMClientManager.getInstance(mActivity).init();
                        // A guide flag that is empty or anything other than "true" sends the user
                        // to GuideActivity. "true" plus a login opens HomeActivity and starts the
                        // update, IM and offline-list services. "true" without a login opens
                        // LoginBActivity. Location starts on every route.
                        if (!StringUtil.isEmpty(getIsGuide())) {    //判断是否引导
                            if (getIsGuide().equals("true")) {
                                if (Helper.hasLogin()) {//判断是否登录
                                    startLocation();
                                    startService(new Intent(mActivity, Updatainfo.class));
                                    startService(new Intent(mActivity, IMServer.class));
                                    startService(new Intent(mActivity, UnLineListServer.class));
                                    setStartActivity(HomeActivity.class);
                                    finshActivity();
                                } else {
                                    startLocation();
                                    setStartActivity(LoginBActivity.class);
                                    finshActivity();
                                }
                            } else {
                                setStartActivity(GuideActivity.class);
                                startLocation();
                                finshActivity();
                            }
                        } else {
                            setStartActivity(GuideActivity.class);
                            startLocation();
                            finshActivity();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 开启定位功能
     */
    private void startLocation(){
        // Fine location is not in the request chain, so the service starts only if it was already
        // granted earlier.
        if (Utils.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            startService(new Intent(mActivity, LocationService.class));
        }
    }


}
