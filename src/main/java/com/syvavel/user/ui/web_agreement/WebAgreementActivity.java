/*
 * Shows one protocol text from the server in a web view, with a title, while a GIF spinner covers
 * the page until loading finishes. onCreate binds the views and hands the "supId" intent extra to
 * the presenter. The presenter posts the request and later fills myWeb and tvTitel directly. The
 * chrome client swaps the spinner for the page once progress reaches 100.
 */
package com.syvavel.user.ui.web_agreement;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.user.BaseActivity;
import com.syvavel.user.R;

import pl.droidsonroids.gif.GifImageView;

public class WebAgreementActivity extends BaseActivity {
    @BindView(com.norroto.syvavel.R.mipmap.btn_order_th1_detail)
    WebTools myWeb;
    @BindView(R.mipmap.btn_dis_zx)
    GifImageView ivLoaing;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_51)
    TextView tvTitel;
    WebAgreementPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_text);
        ButterKnife.bind(this);
        String supId = getIntent().getStringExtra("supId");
        presenter = new WebAgreementPresenter(this);
        ivLoaing.setVisibility(View.VISIBLE);
        // The web view starts hidden so half-rendered content is not shown; only the progress
        // callback below reveals it.
        myWeb.setVisibility(View.GONE);
        presenter.getSupId(supId);
        myWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress reports arrive many times per load; only the final value of 100 flips
                // visibility.
                if (newProgress == 100) {
                    myWeb.setVisibility(View.VISIBLE);
                    ivLoaing.setVisibility(View.GONE);
                }
            }
        });
        // Returning true consumes every long press, so the web view's own long-press handling,
        // such as text selection, never starts.
        myWeb.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @OnClick({R.id.btn_back})
    public void click(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
