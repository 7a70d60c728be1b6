/*
 * Shows a shop page in a WebView, with the title taken from the NAME extra and the page from the
 * URL extra, plus a button that opens a group chat. On start it requests the shop details by the
 * ID extra and the user's group. When the group request succeeds, it records the admin and group
 * ids and fills in the admin's name and avatar, from a local store or from the network. The button
 * opens the chat only for a logged-in user whose group was found; otherwise it sends the user to
 * group search or shows a toast. Both the title back button and the back key step back through web
 * history before closing the screen.
 */
package com.norroto.syvavel.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.ShopDetailsView;
import com.norroto.syvavel.View.ShopflockView;
import com.norroto.syvavel.View.UserInfoView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.ShopDefailBean;
import com.norroto.syvavel.bean.ShopflockBean;
import com.norroto.syvavel.bean.UserInfoBean;
import com.norroto.syvavel.db.persenter.FlockHeadPersenter;
import com.norroto.syvavel.persenter.ImPersenter;
import com.norroto.syvavel.persenter.ShopPersenter;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.StringUtil;
import com.norroto.syvavel.util.WebInit;
import com.norroto.syvavel.util.view.OnDialog;

public class ShopDefaultActivity extends BaseActivity implements ShopDetailsView, ShopflockView {

    /**
     * Intent extra keys the caller fills: NAME is the title, URL the page to load, and ID the shop
     * id for the details request.
     */
    public static final String NAME = "name";
    public static final String URL = "url";
    public static final String ID = "id";
    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.web_progressbar)
    ProgressBar webProgressbar;
    private ShopPersenter shopPersenter;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Holds the group admin's id; the chat intent passes it as both "id" and "adminId".
     */
    private String uid;
    private String sid;
    private String headurl;
    private String name;
    /**
     * Set to true when the group request succeeds and gates the chat button. One failure code sets
     * it back to false.
     */
    private boolean isAdd = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_des);
        ButterKnife.bind(this);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {
        shopPersenter = new ShopPersenter(mActivity, this, this);
        myTitleView.setTitleText(getIntent().getStringExtra(NAME));
        myTitleView.setLiteLayout("", R.drawable.img_back_2);
        // The details result reaches onShopSuccess or onShopFailure, and the group result reaches
        // onSuccess or onFailure.
        shopPersenter.getshopdetual(getIntent().getStringExtra(ID));
        shopPersenter.Flockid();

        WebInit.initView(web, getIntent().getStringExtra(URL));
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and shown again while a later page loads.
                webProgressbar.setProgress(newProgress);
                // The bar is hidden at 100 and shown again while a later page loads.
                if (newProgress == 100) {
                    webProgressbar.setVisibility(View.GONE);
                } else {
                    webProgressbar.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {

                    // Goes one step back in the WebView's history; the screen closes only when
                    // there is no page left to go back to.
                    if (web.canGoBack()) {
                        web.goBack();
                    } else {

                        finshActivity();
                    }
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {


                    if (!StringUtil.isEmpty(getUserId_2())) {


                        if (isAdd) {


                            // name and headurl stay unset until the user info request returns, so
                            // a tap before then passes null for both extras.
                            intent = new Intent(mActivity, ChatActivity.class);
                            intent.putExtra("chatType", "2");
                            intent.putExtra("name", name);
                            intent.putExtra("id", uid);
                            intent.putExtra("adminId", uid);
                            intent.putExtra("sid", sid);
                            intent.putExtra("headurl", headurl);
                            startActivity(intent);

                        } else {

                            showToast("请先加入一个爱中医群");
                            // With no group yet, the toast asks the user to join one and group
                            // search opens with type 0.
                            intent = new Intent(mActivity, SearchFlockActivity.class);
                            intent.putExtra("type", 0);
                            startActivity(intent);
                        }

                    } else {
                        showToast("请先登录");
                    }


                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is always consumed here. Every other key returns false without calling super, so
        // the activity's default key handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (web.canGoBack()) {
                web.goBack();
            } else {

                finshActivity();
            }

            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Left empty; the page content comes only from the WebView.
     */
    @Override
    public void onShopSuccess(ShopDefailBean bean) {


    }

    @Override
    public void onShopFailure(String messger, String code) {
        showDialog(messger, new OnDialog() {

            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }

    @Override
    public void onSuccess(ShopflockBean bean) {
        isAdd = true;
        uid = bean.getData().getAdminId() + "";
        sid = bean.getData().getGroupId() + "";

        // The stored name and avatar are looked up by the admin id; when nothing is stored they
        // are fetched and saved.
        if (new FlockHeadPersenter(bean.getData().getAdminId() + "").getRes() == null) {

            new ImPersenter(mActivity).getuserinfo(bean.getData().getAdminId() + "", new UserInfoView() {
                @Override
                public void onSuccess(UserInfoBean infoBean) {
                    name = infoBean.getData().getName();
                    headurl = infoBean.getData().getImageUrl();
                    // The fetched values are stored under the id from the user info response, then
                    // read back by admin id on the next visit.
                    new FlockHeadPersenter(infoBean.getData().getId() + "").setRes(infoBean.getData().getName(), infoBean.getData().getImageUrl());

                }

                @Override
                public void onFailure(String messger, String code) {

                }
            });

        } else {
            // Each getRes() here goes through a new FlockHeadPersenter for the same admin id.
            name = new FlockHeadPersenter(bean.getData().getAdminId() + "").getRes().getName();
            headurl = new FlockHeadPersenter(bean.getData().getAdminId() + "").getRes().getHeadurl();

        }

    }

    @Override
    public void onFailure(String messger, String code) {
        // Only this one code clears isAdd; every failure still shows its message in a dialog.
        if (code.equals("-106000116")) {
            isAdd = false;
        }

        showDialog(messger, new OnDialog() {

            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }

}
