/*
 * Binds the rows of the article history list that ArticleFrament shows. View type 0 is a record
 * row with a title, a label, two count texts and three images, and type 1 is a header row that
 * shows only a title. Image addresses are built from the static History.Fileurl plus the
 * comma-separated entries of the item's logo. Image sizes come from the width of the fragment's
 * activity window. Tapping a record posts an EventAdminHome on EventBus carrying
 * "GOYSHWDETAILACTIVITY" and the item's type id.
 */
package com.syvavel.home.ui.history.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.home.been.History;
import com.syvavel.lib_home.R;
import com.syvavel.user.been.EventAdminHome;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.view.GlideRoundTransform;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ArticleAdapter extends BaseMultiItemQuickAdapter<History,BaseViewHolder> {
    ArticleFrament frament;
    public ArticleAdapter(List<History> data, ArticleFrament frament) {
        super(data);
        this.frament=frament;
        // These type values must match the ones the presenter's Famate passes to setItemType,
        // because each type needs a registered layout to inflate.
        addItemType(0,R.layout.item_home_yshw1);
        addItemType(1,R.layout.item_titel_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, final History item) {
        switch (helper.getItemViewType()){
            case 0:{
                // isFirst marks the first record after a header, so the divider is hidden there
                // and shown between later records of the same section. Both branches are needed
                // because recycled holders keep the visibility from their last bind.
                if(item.isFirst()){
                    helper.getView(R.id.v_line).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_titel,item.getTitle()) .setText(R.id.tv_left,item.getLabel())
                        .setText(R.id.tv_pl,item.getComment2())
                        .setText(R.id.tv_tg,item.getView2());
                ImageView im_1=helper.getView(R.id.img_1);
                ImageView im_2=helper.getView(R.id.img_2);
                ImageView im_3=helper.getView(R.id.img_3);
                upYSHWui(im_1);
                upYSHWui(im_2);
                upYSHWui(im_3);
                // Each logo must hold at least three comma-separated paths, one for each image,
                // and each path is appended to History.Fileurl.
                String[] images=item.getLogo().split(",");
                // Each image is center-cropped and then given rounded corners with the value 4,
                // and bg_item_ys shows while the bitmap loads.
                Glide.with(frament.getActivity())
                        .load(History.Fileurl+images[0])
                        .asBitmap()
                        .placeholder(R.mipmap.bg_item_ys)
                        .transform(new CenterCrop(frament.getActivity()),
                                new GlideRoundTransform(frament.getActivity(), 4))
                        .placeholder(R.mipmap.bg_item_ys)
                        .into(im_1);
                Glide.with(frament.getActivity())
                        .load(History.Fileurl+images[1])
                        .asBitmap()
                        .placeholder(R.mipmap.bg_item_ys)
                        .transform(new CenterCrop(frament.getActivity()),
                                new GlideRoundTransform(frament.getActivity(), 4))
                        .placeholder(R.mipmap.bg_item_ys)
                        .into(im_2);
                Glide.with(frament.getActivity())
                        .load(History.Fileurl+images[2])
                        .asBitmap()
                        .placeholder(R.mipmap.bg_item_ys)
                        .transform(new CenterCrop(frament.getActivity()),
                                new GlideRoundTransform(frament.getActivity(), 4))
                        .placeholder(R.mipmap.bg_item_ys)
                        .into(im_3);
                // A new listener is set on every bind and replaces the one left on the recycled
                // view. The click therefore always reports the item bound now, which the anonymous
                // class captures through the final parameter.
                helper.getView(R.id.ll_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String id=item.getTypeId();
                        EventBus.getDefault().post(new EventAdminHome("GOYSHWDETAILACTIVITY",id));
                    }
                });
            }break;
            case 1:{
                helper.setText(R.id.item_titel,item.getTitle());
            }break;
            default:
                break;
        }
    }
    /**
     * Sizes three images to share one row: the width is the window width minus 46 dp, split by
     * integer division into thirds, and the height is that width divided by 1.5, rounded half-up.
     * For example, a 1080 px window where 46 dp comes to 138 px gives (1080 − 138) / 3 = 314 wide
     * and 209.33, so 209, high. The cast needs each image's parent to be a LinearLayout.
     */
    private void upYSHWui(ImageView img) {
        int width = (frament.getActivity().getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(frament.getActivity(), 46.0F)) / 3;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        layoutParams.width= width;
        layoutParams.height=new BigDecimal(width).divide(new BigDecimal("1.5"), 0, BigDecimal.ROUND_HALF_UP).intValue();
        img.setLayoutParams(layoutParams);
    }
}
