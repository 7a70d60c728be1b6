/*
 * Hosts a ValvoZaWeb page for the URL in the launching intent, under a title bar whose top spacer
 * matches the status bar. On create it prefetches a share link. It also intercepts navigations
 * whose URL carries a fixed marker and opens a native goods page instead. Bridge action 2 fetches
 * a token for the stored user and syncs it into the web view. The share icon, the ranking button
 * and the page all use extras captured in onCreate. A pay-type flag in SPUtil is set true on
 * create and cleared in onDestroy.
 */
package com.syvavel.home.ui.web;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.User;
import com.syvavel.home.been.ValvozaUser;
import com.syvavel.home.tools.Api;
import com.syvavel.home.tools.AppInfo;
import com.syvavel.home.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.tools.SPUtil;
import com.valvoza.shop.webcore.core.XEToken;
import com.valvoza.shop.webcore.core.ValvoZaWeb;
import com.valvoza.shop.webcore.core.bridge.JsBridgeListener;
import com.valvoza.shop.webcore.core.bridge.JsCallbackResponse;
import com.valvoza.shop.webcore.core.webclient.webviewclient.f;
import com.norroto.syvavel.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Reads the extras valvozaLiveUrl, id, valvozaLiveTitle, valvozaLiveSubtitle and valvozaLiveSmallLogo.
 * valvozaLiveTitle must be present, because equals is called on it.
 */
@Route(path = "/home/valvoZaWebActivity")
public class ValvoZaWebActivity extends BaseActivity {

    /**
     * Built in onCreate. onDestroy, onKeyDown and onActivityResult forward to it, so they rely on
     * onCreate having finished.
     */
    private ValvoZaWeb valvoZaWeb;
    /**
     * The valvozaLiveUrl extra, loaded once into the web view.
     */
    String url;
    @BindView(R.mipmap.handslipping_54)
    public TextView tv_titel;
    @BindView(R.mipmap.boy_55_150)
    public ImageView im_share;
    @BindView(R.mipmap.bg_null_err_home)
    public ImageView btn_back;
    @BindView(R.mipmap.bg_td_1)
    public TextView btn_phb;
    /**
     * The "id" extra, used as valvozaLiveId in share links and passed to the ranking screen. When
     * it is null the share icon is hidden, but the ranking button still passes null.
     */
    String id_2;
    /**
     * Stays "" until shareValvozaLive receives data. The share click uses it to choose between
     * sharing now and fetching first.
     */
    String shareURL = "";

    /**
     * Shown in the title bar and used as the share title. It is also compared with a fixed literal
     * to decide whether the ranking button is visible.
     */
    String valvozaLiveTitle;
    String valvozaLiveSubtitle;
    /**
     * Image passed to the share dialog.
     */
    String valvozaLiveSmallLogo;

    /**
     * Spacer above the title bar, sized to the status bar in onCreate.
     */
    @BindView(R.mipmap.girl_190_80)
    View rl_top;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.lib_home.R.layout.activity_xiao_eweb);
        // Fills the bound view fields, so it must run before rl_top and the other views are used
        // below.
        ButterKnife.bind(ValvoZaWebActivity.this);

        //不透明状态栏
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_top.getLayoutParams();
        // Uses the reported status bar height, or 18dp converted by DensityUtils when the reported
        // height is 0.
        params.height = AppInfo.getSystemStatusBarHeight(this) == 0 ? DensityUtils.dip2px(this, 18) : AppInfo.getSystemStatusBarHeight(this);
        rl_top.setLayoutParams(params);

        url = getIntent().getStringExtra("valvozaLiveUrl");
        id_2 = getIntent().getStringExtra("id");
        valvozaLiveTitle = getIntent().getStringExtra("valvozaLiveTitle");
        valvozaLiveSubtitle = getIntent().getStringExtra("valvozaLiveSubtitle");
        valvozaLiveSmallLogo = getIntent().getStringExtra("valvozaLiveSmallLogo");

        // Prefetches the share URL with openDialog=0, which only caches it and never opens
        // the share dialog.
        shareValvozaLive(0);

        if (id_2 == null) {
            im_share.setVisibility(View.GONE);
        }

        RelativeLayout webLayout = (RelativeLayout) findViewById(com.syvavel.lib_home.R.id.web_layout);
        //valvoZaWeb object init
        valvoZaWeb = ValvoZaWeb.with(this).setWebParent(webLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultUI()
                //加载进度条颜色
                .useDefaultTopIndicator(getResources().getColor(com.syvavel.lib_home.R.color.colorPrimaryDark))
                .buildWeb()
                //build and loadUrl
                .loadUrl(url);

        // Registers the URL interceptor and the JS bridge after loading has started.
        initEvent();

        im_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the prefetch has not arrived yet, it fetches with openDialog=1, which opens the
                // share dialog once data comes back.
                if (shareURL != "") {
                    String code = SPUtil.getInstance().getInviteCode();
                    // Built as base?valvozaLiveId=ID&code=CODE, for example
                    // base?valvozaLiveId=12&code=AB3.
                    String applet_url = shareURL + "?valvozaLiveId=" + id_2 + "&code=" + code;
                    AppManager.getInstance().goShareDialogActivity(ValvoZaWebActivity.this, id_2, valvozaLiveTitle, 3, "点击观看", applet_url, valvozaLiveSmallLogo, true);
                } else {
                    shareValvozaLive(1);
                }
            }
        });
        tv_titel.setText(valvozaLiveTitle);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // Only this exact title hides the ranking button; every other value shows it.
        if (valvozaLiveTitle.equals("直播订单")) {
            btn_phb.setVisibility(View.GONE);
        } else {
            btn_phb.setVisibility(View.VISIBLE);
        }

        btn_phb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the field id_2, which is null when the extra was missing.
                AppManager.getInstance().toXiaoEPHBActivity(ValvoZaWebActivity.this, id_2);
            }
        });

        // Paired with the false write in onDestroy.
        com.syvavel.shop.tools.SPUtil.getInstance().putPayTypeValvoZa(true);
    }

    private void initEvent() {
        //url intercept
        valvoZaWeb.setUrlInterceptListener(new f() {
            @Override
            public boolean shouldOverrideUrlLoading(String s) {
                Log.e("s", s);
                // Only URLs containing this marker are examined. Every other URL loads in the
                // page, even one with a goodsId.
                if (s.contains("kDIMbDpb")) {

                    Map<String, String> map = getUrlPramNameAndValue(s);

                    String id = map.get("goodsId");

                    // The id is the parsed "goodsId" value, which stops at the next parameter:
                    // "...goodsId=5&x=1" gives "5". A URL without it is left to the page.
                    if (id == null) {
                        return false;
                    }

                    // This local shadows the field id_2, so the activity's own id stays unchanged.
                    String id_2 = id;
                    AppManager.getInstance().toShopDetailActivity(ValvoZaWebActivity.this, id_2,false);
                    return true;
                }
                return false;
            }
        });

        //js bridge
        valvoZaWeb.setJsBridgeListener(new JsBridgeListener() {
            @Override
            public void onJsInteract(int i, JsCallbackResponse jsCallbackResponse) {
                // Action 2 starts the login sync, 4 is accepted but does nothing, and any other
                // code is ignored. The response object is never used.
                switch (i) {
                    //登录
                    case 2:
                        getValvozaUserLogin();
                        break;
                    case 4:

                        break;
                }
            }
        });

    }


    //分享
    public void shareValvozaLive(int openDialog) {
        // With openDialog=1, opens the share dialog once the URL arrives. With openDialog=0, it
        // only caches the URL.
        // On errors or null data, shareURL is left unchanged.
        RequestParams params = new RequestParams(Api.shareValvozaLive);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                // data is read as a string, so any non-null value, even an empty one, replaces
                // shareURL.
                String data = jsonObject.getString("data");

                if (data != null) {
                    shareURL = data;
                    if (openDialog == 1) {
                        String code = SPUtil.getInstance().getInviteCode();
                        // Same link format as the click handler, rebuilt here with the fresh
                        // shareURL.
                        String applet_url = shareURL + "?valvozaLiveId=" + id_2 + "&code=" + code;
                        AppManager.getInstance().goShareDialogActivity(ValvoZaWebActivity.this, id_2, valvozaLiveTitle, 3, "点击观看", applet_url, valvozaLiveSmallLogo, true);
                    }

                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed after super.onDestroy, and then the pay-type flag is cleared.
        super.onDestroy();
        //onDestroy method
        valvoZaWeb.onDestroy();
        com.syvavel.shop.tools.SPUtil.getInstance().putPayTypeValvoZa(false);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets the first chance at every key; only keys it does not consume reach the
        // default handling.
        if (valvoZaWeb.handlerKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //onActivityResult method
        valvoZaWeb.onActivityResult(requestCode, resultCode, data);

    }

    //获取小鹅用户信息并保存 valvoza_user_id
    public void getUserValvozaInfo() {
        // Does nothing without a stored user. Otherwise it stores valvoza_user_id, or shows the
        // server's msg when data is null.
        User user = com.syvavel.home.tools.SPUtil.getInstance().getUser();
        if (user == null) {
            return;
        }

        // Posts the stored user's id as appUserId.
        RequestParams params = new RequestParams(Api.getUserValvozaInfo);
        params.addParameter("appUserId", user.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");

                if (data != null) {
                    // data is itself a JSON string, parsed a second time to read valvoza_user_id,
                    // which is passed on even if null.
                    JSONObject jsonObject2 = JSON.parseObject(data);
                    String valvoza_user_id = jsonObject2.getString("valvoza_user_id");
                    com.syvavel.home.tools.SPUtil.getInstance().putValvoza_user_id(valvoza_user_id);
                } else {
                    showMessage(ValvoZaWebActivity.this, jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Called from bridge action 2. Without a stored user it returns silently. Otherwise it posts
     * appUserId, turns the returned data into a ValvozaUser and syncs its token into the web view.
     * Null data shows the server's msg, a request error shows a login-failure message, and
     * cancellation shows nothing.
     */
    public void getValvozaUserLogin() {
        User user = com.syvavel.home.tools.SPUtil.getInstance().getUser();
        if (user == null) {
            return;
        }

        RequestParams params = new RequestParams(Api.valvozaUserLogin);
        params.addParameter("appUserId", user.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");

                if (data != null) {
                    ValvozaUser valvozaUser = JSON.parseObject(data, ValvozaUser.class);

                    // The token pairs tokenKey and tokenValue from the response, in that order.
                    XEToken token = new XEToken(valvozaUser.getTokenKey(), valvozaUser.getTokenValue());

                    valvoZaWeb.sync(token);
                } else {

                    showMessage(ValvoZaWebActivity.this, jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showMessage(ValvoZaWebActivity.this, "登录失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    //返回URL里面的参数的名和对应的值
    private Map<String, String> getUrlPramNameAndValue(String spec) {
        // Group 1 is "?" or a run of "&", group 2 is the name up to the next "=", and group 3 is
        // the value up to the next "&". Example: "h/p?goodsId=5&x=1" gives {goodsId=5, x=1}. For
        // "h/p?a&b=1" the name is "a&b", because the lazy name group may cross "&".
        Pattern pattern = Pattern.compile("(\\?|&+)(.+?)=([^&]*)");
        Matcher matcher = pattern.matcher(spec);
        Map<String, String> param = new LinkedHashMap<String, String>();
        while (matcher.find()) {
            // LinkedHashMap keeps names in first-seen order, and a repeated name keeps its last
            // value. Values are not URL-decoded, and a trailing "#fragment" stays in the last
            // value.
            param.put(matcher.group(2), matcher.group(3));
        }
        return param;
    }

}
