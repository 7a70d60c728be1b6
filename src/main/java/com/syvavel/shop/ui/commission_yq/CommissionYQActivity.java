/*
 * Shows the user's invite code and, once the presenter supplies a share address, a QR image of
 * that address with the user id and invite code appended. onCreate creates the presenter and
 * starts its request. On success the presenter calls upURL, which fills path and draws the QR
 * image. The share button checks path and refuses to share until upURL has run.
 */
package com.syvavel.shop.ui.commission_yq;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.tools.CodeUtilsShop;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.tools.WxTools;
import com.norroto.syvavel.R;

public class CommissionYQActivity extends BaseActivity {

    @BindView(R.mipmap.girl_160_45)
    ImageView imCode;
    @BindView(com.syvavel.shop.R.mipmap.icon_order_money)
    TextView tvCode;
    CommissionYQPresenter presenter;
    Bitmap mBitmap;
    WxTools wxTools;
    /**
     * Empty until upURL runs; the share branch of click treats the empty string as "not ready".
     */
    String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_commission_yq);
        ButterKnife.bind(this);
        presenter = new CommissionYQPresenter(this);
        String code = SPUtil.getInstance().getInviteCode();
        tvCode.setText("推广码 : " + code);
        presenter.initNetData();
        wxTools = new WxTools(this);
    }


    @OnClick({2131492936, 2131492991})
    public void click(View view){
        if (view.getId() == com.syvavel.shop.R.id.btn_back){
            finish();
        }else if (view.getId() == com.syvavel.shop.R.id.btn_share){
            // Tapping share before the presenter's response has arrived only shows a wait message,
            // so wxTools.share never gets an empty path.
            if (path.equals("")) {
                showMessage("请稍后");
                return;
            }
            showMessage("正在分享，请稍后");
            wxTools.share(0,path,"邀请好友","注册领取优惠券");
        }
    }


    public void upURL(String url) {
        // The server address is extended with two query parameters. For example, url "U", user id
        // 7 and invite code AB give "U?parentId=7&code=AB".
        path = url + "?parentId=" + SPUtil.getInstance().getUser().getId() + "&code=" + SPUtil.getInstance().getInviteCode();
        // The QR image is 100dp square, converted to pixels for this screen. The decoded icon_code
        // bitmap is passed as the fourth argument of createImage.
        mBitmap = CodeUtilsShop.createImage(path, DensityUtils.dip2px(this, 100), DensityUtils.dip2px(this, 100), BitmapFactory.decodeResource(getResources(), com.syvavel.shop.R.mipmap.icon_code));
        imCode.setImageBitmap(mBitmap);
    }

}
