/*
 * Shows a shop item's qualification details on their own screen. onCreate reads the ShopDetail
 * passed under the "shop" intent extra, renders its qualifications content as HTML in the WebTools
 * view and puts its description in the title, and the back button closes the screen.
 */
package com.syvavel.shop.ui.shop_paras;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.shop.R;
import com.syvavel.shop.R2;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.ui.web.WebTools;
import com.syvavel.user.BaseActivity;

public class QualificationsActivity extends BaseActivity {

    @BindView(R2.id.my_web)
    WebTools myWeb;
    @BindView(R2.id.tv_titel)
    TextView tv_titel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualifications);
        // Binding must follow setContentView so the annotated views exist when ButterKnife looks
        // them up.
        ButterKnife.bind(this);
        // The caller must put a ShopDetail with qualifications under "shop"; the cast is
        // unchecked, and a missing extra yields null here.
        ShopDetail detail = (ShopDetail) getIntent().getSerializableExtra("shop");
        myWeb.setHtmlText(detail.getGoodsQualifications().getGoodsQualificationsContent());
        tv_titel.setText(detail.getGoodsQualifications().getGoodsQualificationsDescribe());
    }

    @OnClick({R2.id.btn_back})
    public void click(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }
}
