/*
 * Binds each Shop to a row layout chosen by item type: type 1 uses item_type_shop and type 0 uses
 * item_type_shop2. Both types share one binding path for image, split price, struck-through
 * original price, name and info. The event-goods marker depends on presenter.msMap, which is
 * reached through the activity. The activity reference is used for Glide, the text helper and
 * opening detail pages.
 */
package com.syvavel.shop.ui.shop_type;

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

public class ShopTypeAdapter extends BaseMultiItemQuickAdapter<Shop, BaseViewHolder> {
    ShopTypeActivity context;

    public ShopTypeAdapter(List<Shop> data, ShopTypeActivity context) {
        super(data);
        this.context=context;
        // These type numbers match setUpList: 0 is the two-column grid with span 1, and 1 is the
        // full-width list with span 2.
        addItemType(1, R.layout.item_type_shop);
        addItemType(0, R.layout.item_type_shop2);
    }

    @Override
    protected void convert(BaseViewHolder helper,final Shop item) {
        switch (item.getItemType()){
            case 0:
            case 1:
                RoundedImageView iv_img =helper.getView(R.id.iv_img);
                Glide.with(context).load(item.getGoodsShowListImg()).asBitmap().placeholder(R.mipmap.bg_mp3_def_cent).into(iv_img);
                // Splits the member price so that its last two characters show separately: "12.50"
                // becomes "12." and "50". A price of two characters or fewer, such as "9", shows
                // as "9." with an empty tail.
                String left=item.getGoodsSpecificationsVipPrice();
                if (left.length()>2){
                    helper.setText(R.id.tv_left,left.substring(0,left.length()-2))
                            .setText(R.id.tv_left2,left.substring(left.length()-2,left.length()));
                }else {
                    helper.setText(R.id.tv_left,left+".")
                            .setText(R.id.tv_left2,"");
                }
                helper.setText(R.id.tv_titel,TextViewHelper.setLeftImage(context,item.getGoodsName(),item.getGoodsLabel()))
                        .setText(R.id.tv_pl, item.getGoodsInfo())
                        .setText(R.id.tv_tg, "¥"+item.getGoodsSpecificationsPrice());
                // tv_tg shows the regular price with a strike-through line; setFlags replaces the
                // paint's whole flag set, so anti-aliasing is included alongside it.
                TextView tv_tg =helper.getView(R.id.tv_tg);
                tv_tg.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_tg.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // Opens the detail screen for this item's id with false as the last argument.
                helper.getView(R.id.btn_mzbt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getInstance().toShopDetailActivity(context,item.getId(),false);
                    }
                });
                // msMap is keyed by goods id and filled in setUpList from the response's event id
                // list. A non-empty entry shows both event markers and hides the price row.
                String isMs=context.presenter.msMap.get(item.getId());
                if (isMs!=null&&!isMs.equals("")){
                    helper.getView(R.id.im_ms).setVisibility(View.VISIBLE);
                    helper.getView(R.id.im_msqgz).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_price).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.im_ms).setVisibility(View.GONE);
                    helper.getView(R.id.im_msqgz).setVisibility(View.GONE);
                    helper.getView(R.id.ll_price).setVisibility(View.VISIBLE);
                }
                break;
                // Any other item type leaves the recycled view as it was.
                default:
        }

    }
}
