/*
 * Shows one points record passed in the launching Intent under the key "data": the user's logo, a
 * nickname line, goods name and SKU, order price and points total, then a status text, time and
 * dot drawable chosen by the record's integral state. ButterKnife.bind fills the annotated view
 * fields, so it has to run after setContentView and before any view is used. The back button
 * closes the screen.
 */
package com.syvavel.shop.ui.integral_detail;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.been.UserIntegralList;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norroto.syvavel.R;

import java.text.SimpleDateFormat;

public class IntegralDetaliActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.im_icon)
    RoundedImageView imIcon;
    @BindView(R.id.item_titel)
    TextView itemTitel;
    @BindView(R.id.item_xd_moeny)
    TextView itemXdMoeny;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.v_dian)
    View v_dian;
    @BindView(R.id.item_titel2)
    TextView itemTitel2;
    @BindView(R.id.tv_yj)
    TextView tvYj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_integral_detali);
        ButterKnife.bind(this);
        // The extra must be a Serializable UserIntegralList, or this cast throws
        // ClassCastException.
        UserIntegralList bean = (UserIntegralList) getIntent().getSerializableExtra("data");
        Glide.with(this).load(bean.getUserLogo())
                .asBitmap()
                .placeholder(com.syvavel.shop.R.mipmap.icon_de_head_logo)
                .into(imIcon);
        // The nickname is HTML-escaped before it is wrapped in a font tag, so a name containing <
        // or & shows as typed instead of being parsed as markup by Html.fromHtml; String.valueOf
        // turns a null nickname into the text "null".
        String text = "<font color='#4CAF50'>" + TextUtils.htmlEncode(String.valueOf(bean.getUserNickName())) + "</font>购买了商品";
        itemTitel.setText(Html.fromHtml(text));
        itemTitel2.setText(bean.getGoodsName() + "\n" + bean.getGoodsSkuName());
        itemXdMoeny.setText("下单金额:" + bean.getGoodsSkuPrice());
        tvYj.setText("仙草:" + bean.getIntegralTotal());
        // One formatter serves every timestamp below, with a 24-hour clock and seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        tvTime1.setText(format.format(bean.getCreateTime()));

        // Status text and dot style depend on the integral state of the order
        if (bean.getIntegralState() == 0) {
            tvTime2.setText("订单未完结");
            v_dian.setBackgroundResource(com.syvavel.shop.R.drawable.shape_dian_yj2);
        } else if (bean.getIntegralState() == 1) {
            tvTime2.setText("订单已完结" + "\n" + format.format(bean.getCompleteTime()));
            v_dian.setBackgroundResource(com.syvavel.shop.R.drawable.shape_dian_yj);
        } else if (bean.getIntegralState() == 2) {
            tvTime1.setVisibility(View.INVISIBLE);
            tvYj.setText("返还仙草:" + bean.getIntegralTotal());
            itemTitel.setText(Html.fromHtml("<font color='#4CAF50'>您</font>产生了一笔退货，使用的仙草已返还"));
            tvTime2.setText("订单已退货" + "\n" + format.format(bean.getCreateTime()));
            v_dian.setBackgroundResource(com.syvavel.shop.R.drawable.shape_dian_yj);
        } else if (bean.getIntegralState() == 3) {
            tvTime1.setVisibility(View.INVISIBLE);
            tvYj.setText("仙草:" + bean.getIntegralTotal());
            tvTime2.setText("订单已退货" + "\n" + format.format(bean.getReturnTime()));
            v_dian.setBackgroundResource(com.syvavel.shop.R.drawable.shape_dian_yj);
        } else if (bean.getIntegralState() == 4) {
            tvTime2.setText("订单已退货" + "\n" + format.format(bean.getCompleteTime()));
            v_dian.setBackgroundResource(com.syvavel.shop.R.drawable.shape_dian_yj);
        }
    }

    @OnClick(R.id.btn_back)
    public void click(View view) {
        // Only the back button is routed here through @OnClick, so this check always passes for
        // the bound view.
        if (view.getId() == com.syvavel.shop.R.id.btn_back) {
            finish();
        }
    }
}
