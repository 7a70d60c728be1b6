/*
 * Base Android Service giving subclasses helpers: toasts, a loading dialog, confirm and check
 * dialogs, hiding the keyboard, reading and writing user ids in the "ha" shared preferences, and
 * closing activities through StorageActivityFinsh. mProgressDialog is shared by showRevolveDialog
 * and dismissRevolveDialog, and onBind returns null, so the service offers no binding.
 */
package com.norroto.syvavel.base;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.norroto.syvavel.ui_view.LoadDialog;
import com.norroto.syvavel.util.AllDialog;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.StorageActivityFinsh;
import com.norroto.syvavel.util.UserUtil;
import com.norroto.syvavel.util.Utils;
import com.norroto.syvavel.util.view.OnCheckDialog;
import com.norroto.syvavel.util.view.OnDialog;

public class BaseService extends Service {
    public Intent intent;
    protected LoadDialog mProgressDialog;
    public void showToast(String s){
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }
    //显示加载提示框
    public void showRevolveDialog(String content) {
        // Each call replaces the field with a new dialog, so dismissRevolveDialog only reaches the
        // most recent one.
        mProgressDialog = new LoadDialog(this);
        mProgressDialog.show();
        mProgressDialog.setCanceledOnTouchOutside(true);
        mProgressDialog.loadDialogText(content);
        mProgressDialog.setCancelable(false);
    }

    //取消加载提示框
    public void dismissRevolveDialog() {
        // The field is nulled after dismissing, so a second call does nothing.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public void showDialog(String title,  OnDialog listener){
        new AllDialog().confirm_dialog(this,title,listener);
    }
    public void showCheckDialog(String title, OnCheckDialog listener){
        new AllDialog().common_dialog(this,title,listener);
    }
    //隐藏键盘
    public void dismissClavier(View view){
        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the window token of the given view, with flags 0.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    //读取手机IMEI码.
    public String getIphoneMIEI() {
        return Utils.getIphoneMIEI();
    }
    //读取保存的用户id.
    public String getUserId_2(){
        // Reads key "userId" from the "ha" preferences, and maps both "none" and an empty string
        // to null, so callers only need a null check.
        String userId = UserUtil.ReadSharedPerference(this,"ha","userId");
        if(userId.equals("none")){
            return null;
        }else if(userId.equals("")){
            return null;
        }
        return userId;
    }
    //用户id标示.
    public String getUId(){
        // Same handling as getUserId_2, but for the key "uId".
        String userId = UserUtil.ReadSharedPerference(this,"ha","uId");
        if(userId.equals("none")){
            return null;
        }else if(userId.equals("")){
            return null;
        }
        return userId;
    }
    //保存用户id.
    public void setUserId(String string_userId){
        // Writes the same file and key that getUserId_2 reads.
        UserUtil.SharedPerferencesCreat(this,"ha","userId",string_userId);
    }
    public void finshActivity(String activity){
        StorageActivityFinsh.getInstance().exitActivity(activity);
    }
    public void finshActivity(Context context){
        StorageActivityFinsh.getInstance().exitActivity(context);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Logs the service and returns null, so clients that try to bind get no binder.
        LogUtil.i("关闭了服务"+this);
        return null;
    }
}
