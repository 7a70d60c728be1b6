/*
 * Shows one commission record handed over in the launching Intent: the buyer's avatar and
 * nickname, the goods and SKU, the order amount, the commission, the creation time, and a status
 * line with a coloured dot. onCreate binds the views, reads the record once and fills every view
 * from it. The back button closes the screen.
 */
package com.syvavel.shop.ui.commissionDetail;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.been.YJDetils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norroto.syvavel.R;

import java.text.SimpleDateFormat;

public class CommissionDetailActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.im_icon)
    RoundedImageView imIcon;
    @BindView(R.id.item_titel)
    TextView itemTitel;
    @BindView(R.id.item_titel2)
    TextView itemTitel2;
    @BindView(R.id.item_xd_moeny)
    TextView itemXdMoeny;
    @BindView(R.id.tv_yj)
    TextView tvYj;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.v_dian)
    View v_dian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_detail);
        ButterKnife.bind(this);
        // The launching Intent must carry a YJDetils under the "data" key, because every following
        // line reads from this object.
        YJDetils yjDetils= (YJDetils) getIntent().getSerializableExtra("data");
        Glide.with(this).load(yjDetils.getUserLogo()).asBitmap().placeholder(R.mipmap.icon_de_head_logo).into(imIcon);
        // Only the nickname sits inside the font tag, so Html.fromHtml renders it green and leaves
        // the fixed text after it in the default colour.
        String yonghu="<font color='#4CAF50'>"+yjDetils.getUserNickName()+"</font>购买了商品";
        itemTitel.setText(Html.fromHtml(yonghu));
        itemTitel2.setText(yjDetils.getGoodsName()+"\n"+yjDetils.getGoodsSkuName());
        itemXdMoeny.setText("下单金额:"+yjDetils.getGoodsSkuPrice()+"");
        tvYj.setText("佣金:"+yjDetils.getCommissionTotal());
        // A single formatter serves the creation time and whichever completion or return time the
        // status branch below shows.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tvTime1.setText(format.format(yjDetils.getCreateTime()));
        // State 0 shows "not finished" with the second dot drawable. State 1 shows the completion
        // time, and any other value is treated as returned and shows the return time. Both of
        // those use the first dot drawable.
        if (yjDetils.getCommissionState()==0){
            tvTime2.setText("订单未完结");
            v_dian.setBackgroundResource(R.drawable.shape_dian_yj2);
        }else if (yjDetils.getCommissionState()==1){
            tvTime2.setText("订单已完结\n"+format.format(yjDetils.getCompleteTime()));
            v_dian.setBackgroundResource(R.drawable.shape_dian_yj);

        }else {
            tvTime2.setText("订单已退货\n"+format.format(yjDetils.getReturnTime()));
            v_dian.setBackgroundResource(R.drawable.shape_dian_yj);

        }
    }

    @OnClick(R.id.btn_back)
    public void click(View view){
        // The back button is the only view routed to this handler, so any other id does nothing.
        if (view.getId()==R.id.btn_back){
            finish();
        }
    }
}
