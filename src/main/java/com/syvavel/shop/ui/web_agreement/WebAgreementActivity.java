/*
 * Shows an agreement page for the supId passed in the Intent. onCreate binds the views, hides the
 * WebView behind a loading GIF, asks WebAgreementPresenter to fetch the HTML, and swaps the two
 * once the page reports full progress. Long presses on the WebView are consumed, and the back
 * button finishes the activity.
 */
package com.syvavel.shop.ui.web_agreement;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.ui.web.WebTools;

import pl.droidsonroids.gif.GifImageView;

public class WebAgreementActivity extends BaseActivity {


    @BindView(R.id.tv_titel)
    TextView tvTitel;
    @BindView(R.id.my_web)
    WebTools myWeb;
    @BindView(R.id.iv_loaing)
    GifImageView ivLoaing;
    WebAgreementPresenter presenter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_shop_agreement);
        // Binding must come before anything below, because the annotated fields stay null until it
        // runs.
        ButterKnife.bind(this);
        String supId = getIntent().getStringExtra("supId");
        presenter = new WebAgreementPresenter(this);
        ivLoaing.setVisibility(View.VISIBLE);
        myWeb.setVisibility(View.GONE);
        presenter.getSupId(supId);
        myWeb.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Full progress is the only place the GIF is hidden and the WebView shown.
                if (newProgress == 100){
                    myWeb.setVisibility(View.VISIBLE);
                    ivLoaing.setVisibility(View.GONE);
                }
            }
        });
        myWeb.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling does not run.
                return true;
            }
        });
    }

    @OnClick({R.id.btn_back})
    public void click(View view) {
        if (view.getId()==R.id.btn_back){
            finish();
        }
    }

}
