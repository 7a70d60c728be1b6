/*
 * Puts a captcha gate in front of the shop's about text. The captcha image for the stored phone
 * number is loaded on creation and again on every refresh tap, and a four-character entry is
 * passed to AboutPresenter for checking. When the presenter reports success through upUi, the
 * captcha group is hidden and the returned HTML is rendered in the web view. A GIF loading
 * indicator stays up until the page reports full progress.
 */
package com.syvavel.shop.ui.about_shop;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.syvavel.shop.ui.web.WebTools;
import com.syvavel.user.BaseActivity;
import com.syvavel.user.tools.Api;
import com.syvavel.shop.tools.SPUtil;
import com.norroto.syvavel.R;

import pl.droidsonroids.gif.GifImageView;

public class AboutShopActivity extends BaseActivity {
    @BindView(R.id.tv_titel)
    TextView tvTitel;
    @BindView(R.id.my_web)
    WebTools myWeb;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.iv_loaing)
    GifImageView ivLoaing;
    @BindView(R.id.im_code)
    ImageView imCode;
    @BindView(R.id.tv_refresh_code)
    TextView tvRefreshCode;
    @BindView(R.id.tv_msg)
    EditText tvMsg;
    @BindView(R.id.btn_sub)
    TextView btnSub;
    @BindView(R.id.rl_grop)
    RelativeLayout rl_grop;
    @BindView(R.id.rl_web)
    RelativeLayout rl_web;
    /**
     * Created in onCreate after binding, so its callbacks can rely on the bound views; it keeps a
     * reference back to this activity.
     */
    AboutPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_about_shop);
        ButterKnife.bind(this);
        presenter = new AboutPresenter(this);

        // The timestamp gives this load a signature unique to it. Combined with skipping the
        // memory cache and disabling disk caching, this makes Glide fetch a new image rather than
        // reuse an earlier captcha.
        final String signature = String.valueOf(System.currentTimeMillis());

        Glide.with(this)
                .load(Api.getCodePic + "?phone="+ SPUtil.getInstance().getUser().getUserTel())
                .skipMemoryCache(true)
                .signature(new StringSignature(
                        signature))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imCode);
        tvRefreshCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String signature = String.valueOf(System.currentTimeMillis());
                // A fresh timestamp signature forces the captcha image to reload
                Glide.with(AboutShopActivity.this)
                        .load(Api.getCodePic + "?phone="+SPUtil.getInstance().getUser().getUserTel())
                        .skipMemoryCache(true)
                        .signature(new StringSignature(
                                signature))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imCode);
            }
        });
        btnSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = tvMsg.getText().toString();
                // Only the length is checked locally. "12a4" is sent, while "123" or an empty
                // field shows an error message and makes no request; the server decides whether
                // the code is right.
                if (code.length() != 4) {
                    showMessage("验证码错误!");
                } else {
                    presenter.sendCheak(code);
                }
            }
        });
    }

    /**
     * Only the back button is routed here; the refresh and submit buttons use the listeners set in
     * onCreate.
     */
    @OnClick({R.id.btn_back})
    public void click(View view) {
        if (view.getId() == com.syvavel.shop.R.id.btn_back) {
            this.finish();
        }
    }

    /**
     * Called from the presenter's success callback with the HTML to show; it swaps the captcha
     * group out for the web area.
     */
    public void upUi(String txt) {
        rl_grop.setVisibility(View.GONE);
        rl_web.setVisibility(View.VISIBLE);
        // The web view stays hidden with the GIF visible until progress reaches 100, so a
        // half-rendered page is never shown.
        ivLoaing.setVisibility(View.VISIBLE);
        myWeb.setVisibility(View.GONE);
        myWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    myWeb.setVisibility(View.VISIBLE);
                    ivLoaing.setVisibility(View.GONE);
                }
            }
        });
        // The HTML is loaded straight from the string as UTF-8 text/html, with no base URL and no
        // history URL.
        myWeb.loadDataWithBaseURL(null, txt, "text/html", "utf-8", null);
        // Returning true consumes every long press, so the web view's default long-press handling,
        // such as text selection, never starts.
        myWeb.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }
}
