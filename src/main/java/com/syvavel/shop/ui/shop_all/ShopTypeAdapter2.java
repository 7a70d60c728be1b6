/*
 * Binds each product card in the grid. It loads the image with Glide, splits the VIP price across
 * two text views, shows the title with its label image, the info text and a struck-through list
 * price, and adds a button that opens the product detail. The presenter's msMap entry for the
 * product id decides whether the event badges or the price row are shown.
 */
package com.syvavel.shop.ui.shop_all;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.shop.R;
import com.syvavel.shop.been.Shop;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.ui.shopdetail.TextViewHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ShopTypeAdapter2 extends BaseMultiItemQuickAdapter<Shop, BaseViewHolder> {

    ShopAllActivity context;

    public ShopTypeAdapter2(List<Shop> data, ShopAllActivity context) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_type_shop3);

    }

    @Override
    protected void convert(BaseViewHolder helper, final Shop item) {
        // Types 0 and 1 share one layout, and setUpList sets every item to 0. Any other type binds
        // nothing.
        switch (item.getItemType()) {
            case 0:
            case 1:
                RoundedImageView imag = helper.getView(R.id.iv_img);
                Glide.with(context).load(item.getGoodsShowListImg()).asBitmap().placeholder(R.mipmap.bg_mp3_def_cent).into(imag);
                String vipPrice = item.getGoodsSpecificationsVipPrice();
                // The last two characters go to the second view: "1299" gives "12" and "99". Two
                // or fewer characters, such as "5", show as "5." with an empty second part.
                if (vipPrice.length() > 2) {
                    helper.setText(R.id.tv_left, vipPrice.substring(0, vipPrice.length() - 2)).setText(R.id.tv_left2, vipPrice.substring(vipPrice.length() - 2, vipPrice.length()));
                } else {
                    helper.setText(R.id.tv_left, vipPrice + ".").setText(R.id.tv_left2, "");
                }
                helper.setText(R.id.tv_titel, TextViewHelper.setLeftImage(context, item.getGoodsName(), item.getGoodsLabel())).
                        setText(R.id.tv_pl, item.getGoodsInfo()).setText(R.id.tv_tg, "¥" + item.getGoodsSpecificationsPrice());
                TextView textView = helper.getView(R.id.tv_tg);
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // This call replaces the flags set just above, keeping strike-through and adding
                // anti-aliasing.
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                helper.getView(R.id.btn_mzbt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    AppManager.getInstance().toShopDetailActivity(context,  item.getId(), false);
                    }
                });
                // A non-empty value shows both badge images and hides the price row, and null or
                // empty does the reverse. Both branches set all three views because rows are
                // recycled.
                String ms = context.presenter.msMap.get(item.getId());
                if (ms != null && !ms.equals("")) {
                    helper.getView(R.id.im_ms).setVisibility(View.VISIBLE);
                    helper.getView(R.id.im_msqgz).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_price).setVisibility(View.GONE);

                } else {
                    helper.getView(R.id.im_ms).setVisibility(View.GONE);
                    helper.getView(R.id.im_msqgz).setVisibility(View.GONE);
                    helper.getView(R.id.ll_price).setVisibility(View.VISIBLE);
                }


                break;


            default:

                break;


        }


    }

}
