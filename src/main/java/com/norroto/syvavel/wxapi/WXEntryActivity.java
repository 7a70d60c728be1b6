/*
 * Receives WeChat SDK callbacks for login and sharing. The intent that starts the activity goes to
 * IWXAPI.handleIntent, and the SDK then calls onResp. A successful login response posts its auth
 * code through EventBus as an EventWx. Denials, cancellations and every other response type become
 * short on-screen messages. The activity finishes after every response.
 */
package com.norroto.syvavel.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syvavel.home.BaseActivity;
import com.syvavel.user.been.EventWx;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norroto.syvavel.R;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    private  SendAuth.Resp resp;
    /**
     * Compared with resp.getType() to tell login responses apart from all other responses.
     */
    public int WX_LOGIN = 1;

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vx_pay);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent (Intent intent){
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback intent instead of the one
        // that first launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == WX_LOGIN){
            // The cast is reached only for login-type responses, which arrive as SendAuth.Resp.
            this.resp = (SendAuth.Resp) resp;
            switch (this.resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:     // 用户拒绝授权
                    BaseActivity.showMessage(this, "用户拒绝授权");

                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:     // 用户取消
                    BaseActivity.showMessage(this, "用户取消登录");

                    break;
                case BaseResp.ErrCode.ERR_OK:              // 用户同意
                    // The code reaches whichever EventBus subscriber is registered for EventWx; if
                    // none is registered, nothing receives it.
                    String code = String.valueOf(this.resp.code);
                    EventBus.getDefault().post(new EventWx(1,code));
                    break;

            }
        }else {
            // All responses that are not logins are reported as share results. Error codes other
            // than these three show nothing, and the same holds for login.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:     // 用户拒绝授权
                    BaseActivity.showMessage(this, "分享拒绝");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:     // 用户取消
                    BaseActivity.showMessage(this, "分享取消");
                    break;
                case BaseResp.ErrCode.ERR_OK:              // 用户同意
                    BaseActivity.showMessage(this, "分享成功");
                    break;
            }
        }
        // Runs for every response, including unmatched error codes, so the activity closes after
        // each callback.
        finish();
    }

}
