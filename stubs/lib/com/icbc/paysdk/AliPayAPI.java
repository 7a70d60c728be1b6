// Stand-in for the ICBC pay SDK (com.icbc.paysdk), not the real pay service: every payment
// answers unpaid (status "4000", failed).
package com.icbc.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.icbc.paysdk.model.ThirdPayReq;

public class AliPayAPI {
    private static AliPayAPI instance;

    public interface AliPayResultCallBack {
        void onResp(String resultStatus);
    }

    public static synchronized AliPayAPI getInstance() {
        if (instance == null) instance = new AliPayAPI();
        return instance;
    }

    public void doAliPay2(Activity activity, ThirdPayReq req, final AliPayResultCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onResp("4000");
            }
        });
    }
}
