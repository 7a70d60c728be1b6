/*
 * Drives phone-number login from the verification-code screen. sendMsg or sendMsg2 asks the server
 * to text a code, then userLogin or userLogin2 posts the entered code. On success the returned
 * user and invite code are stored through SPUtil and the screen is left via back(). Requests go
 * through xUtils' asynchronous HTTP post, replies are parsed with fastjson, and the recode field
 * picks the outcome. State is shared across calls: msg_id, filled by sendMsg, must be non-empty
 * before userLogin will send, and isShow blocks a second login while one is in flight until that
 * request finishes.
 */
package com.syvavel.user.ui.login;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.R;
import com.syvavel.user.been.User;
import com.syvavel.user.been.UserStop;
import com.syvavel.user.tools.Api;
import com.syvavel.user.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Every callback reports back into the one activity passed to the constructor, through
 * showMessage, resetTime and verifyCodeView.
 */
public class CodePresenter {
    SendCodeActivity activity;
    PromptDialog promptDialog;
    /**
     * True from the moment a login request is sent until its onFinished runs; both login methods
     * return early while it is set, so repeated taps send only one request.
     */
    boolean isShow=false;
    /**
     * Message id from the last successful sendMsg reply; the empty string means no code has been
     * sent yet, and userLogin refuses to run then. sendMsg2 never sets it.
     */
    String msg_id ="";
    public CodePresenter(SendCodeActivity activity){
       this.activity=activity;
        promptDialog=new PromptDialog(activity);
    }
    public void userLogin(String code,String phone){
        // Reject until sendMsg has stored an id, because the id goes up as msgId next to the code.
        if(msg_id.equals("")){
            activity.showMessage("请发送验证码!");
            return;
        }
        if(isShow){
            return;
        }
        isShow=true;
        promptDialog.showLoading("正在登陆",true);
        RequestParams params = new RequestParams(Api.loginToPhone);
        params.addParameter("phone",phone);
        params.addParameter("msgId",msg_id);
        params.addParameter("code",code);
        // The JPush registration id of this device is sent as token, next to the OS name and the
        // device model.
        params.addParameter("token", JPushInterface.getRegistrationID(activity));
        params.addParameter("system","android");
        params.addParameter("models", Build.MODEL);
        params.addParameter("ip","");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                // Three outcomes follow from recode: 0 with data logs in, 8 with data reports a
                // ban, and anything else, including a null data field, is treated as a wrong code.
                JSONObject jsonObject = JSON.parseObject(result);
                String  data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                // data is itself a JSON string, so it is parsed a second time to reach user,
                // inviteCode and fileUrl.
                if(data!=null&&recode==0){
                    JSONObject dataJson = JSON.parseObject(data);
                    String  userJson = dataJson.getString("user");
                    String  inviteCode = dataJson.getString("inviteCode");
                    SPUtil.getInstance().putInviteCode(inviteCode);
                    User user = JSON.parseObject(userJson, User.class);
                    String fileUrl = dataJson.getString("fileUrl");
                    // fileUrl arrives beside the user object rather than inside it, so it is
                    // copied onto the User before saving.
                    user.setFileUrl(fileUrl);
                    SPUtil.getInstance().putUser(user);
                    activity.showMessage("登录成功!");
                    // back() runs only on success, so a failed login leaves the user on this
                    // screen.
                    back();
                }
                else if(data!=null&&recode==8){
                    JSONObject dataJson = JSON.parseObject(data);
                    String  userStopJson = dataJson.getString("userStop");
                    UserStop userStop = JSON.parseObject(userStopJson, UserStop.class);
                    // A missing userStop, or a userStopCode other than 1, 2 or 3, shows no message
                    // at all.
                    if(userStop!=null){
                        int userStopCode = userStop.getUserStopCode();
                        int userStopNumber = userStop.getUserStopNumber();
                        // userStopNumber counts days for code 1 and hours for code 2; for example,
                        // code 2 with number 5 gives a ban message of 5 hours.
                        if(userStopCode==1){
                            activity.showMessage("您已被禁用,于"+userStopNumber+"天后解封");
                        }else if(userStopCode==2){
                            activity.showMessage("您已被禁用,于"+userStopNumber+"小时后解封");
                        }else if(userStopCode==3){
                            activity.showMessage("您已被永久禁用");
                        }
                    }
                }
                else {
                    // Shakes the code input: each pass slides from -25 to 25 pixels in 70 ms at
                    // constant speed, and a repeat count of 6 gives 7 passes, about 490 ms in all.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(activity.verifyCodeView, "translationX", -25, 25);
                    animator.setDuration(70);
                    animator.setRepeatCount(6);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                    // The input is cleared so the next code is typed fresh, and the server's msg
                    // is shown as the reason.
                    activity.verifyCodeView.clear();
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The dialog and isShow are still reset afterwards, in onFinished.
                activity.showMessage("网络连接失败，请稍后重试");
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs last for success, error and cancel alike, so this is the one place that
                // releases the loading dialog and the isShow lock.
                promptDialog.dismiss();
                isShow=false;
            }
        });
    }
    /**
     * Same flow and reply handling as userLogin, but for numbers with an area code: it sends
     * areaCode instead of msgId and does not need sendMsg to have run first.
     */
    public void userLogin2(String code,String phone,String areaCode){
        if(isShow){
            return;
        }
        isShow=true;
        promptDialog.showLoading("正在登陆",true);
        RequestParams params = new RequestParams(Api.loginToPhone2);
        params.addParameter("phone",phone);
        params.addParameter("areaCode",areaCode);
        params.addParameter("code",code);
        params.addParameter("token", JPushInterface.getRegistrationID(activity));
        params.addParameter("system","android");
        params.addParameter("models", Build.MODEL);
        params.addParameter("ip","");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject jsonObject = JSON.parseObject(result);
                String  data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                if(data!=null&&recode==0){
                    JSONObject dataJson = JSON.parseObject(data);
                    String  userJson = dataJson.getString("user");
                    String  inviteCode = dataJson.getString("inviteCode");
                    SPUtil.getInstance().putInviteCode(inviteCode);
                    User user = JSON.parseObject(userJson, User.class);
                    String fileUrl = dataJson.getString("fileUrl");
                    user.setFileUrl(fileUrl);
                    SPUtil.getInstance().putUser(user);
                    activity.showMessage("登录成功!");
                    back();
                }
                else if(data!=null&&recode==8){
                    JSONObject dataJson = JSON.parseObject(data);
                    String  userStopJson = dataJson.getString("userStop");
                    UserStop userStop = JSON.parseObject(userStopJson, UserStop.class);
                    if(userStop!=null){
                        int userStopCode = userStop.getUserStopCode();
                        int userStopNumber = userStop.getUserStopNumber();
                        if(userStopCode==1){
                            activity.showMessage("您已被禁用,于"+userStopNumber+"天后解封");
                        }else if(userStopCode==2){
                            activity.showMessage("您已被禁用,于"+userStopNumber+"小时后解封");
                        }else if(userStopCode==3){
                            activity.showMessage("您已被永久禁用");
                        }
                    }
                }
                else {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(activity.verifyCodeView, "translationX", -25, 25);
                    animator.setDuration(70);
                    animator.setRepeatCount(6);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                    activity.verifyCodeView.clear();
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                promptDialog.dismiss();
                isShow=false;
            }
        });
    }

    /**
     * Requests the login SMS and sends the picture code the user typed. Success is judged by a
     * msg_id inside data, which is kept for userLogin.
     */
    public void sendMsg(String phone,String picCode){
        RequestParams params = new RequestParams(Api.getSMSCodeByTelLogin);
        params.addParameter("phone",phone);
        params.addParameter("picCode",picCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject  data = jsonObject.getJSONObject("data");
                String msg = jsonObject.getString("msg");
                if(data!=null){
                     // Written straight into the field, so a reply without msg_id would leave it
                     // null; the else branch puts back the empty string that userLogin checks for.
                     msg_id  = data.getString("msg_id");
                     if(msg_id!=null){
                         activity.showMessage("短信已发送!");
                     }else {
                         msg_id="";
                         // Each failure path calls resetTime on the activity and shows either the
                         // server's msg or a network error.
                         activity.resetTime();
                         activity.showMessage(msg);
                     }

                }
                else {
                    activity.resetTime();
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.resetTime();
                activity.showMessage("网络连接失败，请稍后重试");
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
     * Area-code variant of sendMsg. Success is recode 0 alone and no message id is kept, which
     * matches userLogin2 needing none.
     */
    public void sendMsg2(String phone,String picCode,String areaCode){
        RequestParams params = new RequestParams(Api.getSMSCodeByTelLogin2);
        params.addParameter("phone",phone);
        params.addParameter("picCode",picCode);
        params.addParameter("areaCode",areaCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject jsonObject = JSON.parseObject(result);
                int recode = jsonObject.getIntValue("recode");
                if(recode==0){
                    activity.showMessage("短信已发送!");
                }
                else {
                    activity.resetTime();
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.resetTime();
                activity.showMessage("网络连接失败，请稍后重试");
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
     * 退出到管理页面
     */

    public void back(){
        // isPush picks the exit: open the main activity, or post the string event "admin" to
        // EventBus subscribers; both branches then call finishAllActivity.
        if(activity.isPush){
            AppManager.getInstance().toMainActivity(activity);
            AppManager.getInstance().finishAllActivity();
        }else {
            EventBus.getDefault().post("admin");
            AppManager.getInstance().finishAllActivity();
        }
        // The slide animations replace the default transition for the activity that closes here.
        activity.overridePendingTransition(R.anim.slide_main_left_in, R.anim.slide_main_left_out);
    }
}
