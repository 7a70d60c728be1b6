/*
 * Binds each ArticleList item to the item_home_yshw row layout. A row shows the title, label,
 * comment count and view count, plus three images that Glide loads, center-crops and rounds. The
 * images are sized so that three of them fit across the screen. The hosting fragment's activity
 * supplies both the Glide context and the window metrics, so rows should only be bound while that
 * fragment is attached. Tapping a row posts an EventAdminHome carrying "GOYSHWDETAILACTIVITY" and
 * the article id, and leaves navigation to whoever subscribes.
 */
package com.syvavel.user.ui.like.article;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.user.R;
import com.syvavel.user.been.ArticleList;
import com.syvavel.user.been.EventAdminHome;
import com.syvavel.user.tools.DensityUtils;
import com.syvavel.user.tools.GlideRoundTransform;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ArticleAdapter extends BaseMultiItemQuickAdapter<ArticleList, BaseViewHolder> {

    ArticleFrament frament;
    public ArticleAdapter(List<ArticleList> data,ArticleFrament frament) {

        super(data);
        this.frament=frament;
        // Registers the single row layout under view type 0, the only type this adapter maps.
        addItemType(0, R.layout.item_home_yshw);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ArticleList item) {
        // The first row hides its divider so no line sits above the top item. Both branches are
        // needed because view holders are recycled between positions.
        if (holder.getPosition()==0){
            holder.getView(R.id.vi_line).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.vi_line).setVisibility(View.VISIBLE);
        }
        //设置数据
        holder.setText(R.id.tv_titel, item.getArticleTitle())
                .setText(R.id.tv_left,item.getArticleLabel())
                .setText(R.id.tv_pl, item.getArticleTotalComment2())
                .setText(R.id.tv_tg, item.getArticleTotalView2());
            ImageView iv1 = holder.getView(R.id.img_1);
            ImageView iv2 = holder.getView(R.id.img_2);
            ImageView iv3 = holder.getView(R.id.img_3);
            // Sizing is reapplied on every bind, before the images are loaded into the views.
            upYSHWui(iv1);
            upYSHWui(iv2);
            upYSHWui(iv3);
            // The placeholder shows while loading. Each bitmap is center-cropped first and then
            // given rounded corners with radius 4.
            Glide.with(frament.getActivity()).load(item.getArticleLogo1()).asBitmap().placeholder(R.mipmap.bg_item_ys).transform(new CenterCrop(frament.getActivity()), new GlideRoundTransform(frament.getActivity(), 4)).placeholder(R.mipmap.bg_item_ys).into(iv1);
        Glide.with(frament.getActivity()).load(item.getArticleLogo2()).asBitmap().placeholder(R.mipmap.bg_item_ys).transform(new CenterCrop(frament.getActivity()), new GlideRoundTransform(frament.getActivity(), 4)).placeholder(R.mipmap.bg_item_ys).into(iv2);
        Glide.with(frament.getActivity()).load(item.getArticleLogo3()).asBitmap().placeholder(R.mipmap.bg_item_ys).transform(new CenterCrop(frament.getActivity()), new GlideRoundTransform(frament.getActivity(), 4)).placeholder(R.mipmap.bg_item_ys).into(iv3);

            holder.getView(R.id.ll_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read at click time from the item captured when this row was bound.
                    String id=item.getId();
                    EventBus.getDefault().post(new EventAdminHome("GOYSHWDETAILACTIVITY", id));

                }
            });
    }
    //设置图片大小：三张图平分屏幕宽度，宽高比 1.5
    @SuppressLint("NewApi")
    private void upYSHWui(ImageView iv) {
        WindowManager wm = frament.getActivity().getWindowManager();
        // 46dp is reserved for margins, and the rest of the screen width is split in three with
        // integer division. For example, on a 1080 px screen at density 3 the margin is 138, so
        // each image is (1080-138)/3 = 314 wide.
        int margin = DensityUtils.dip2px(frament.getActivity(), 46);
        int width = (wm.getDefaultDisplay().getWidth() - margin) / 3;
        // The cast requires the image's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) iv.getLayoutParams(); //取控件当前的布局参数
        linearParams.width = width;
        BigDecimal widthValue = new BigDecimal(width);
        BigDecimal ratio = new BigDecimal("1.5");
        // Height is width/1.5 rounded half-up to a whole pixel, so a width of 314 gives 209.33,
        // which becomes 209.
        BigDecimal height = widthValue.divide(ratio, 0, BigDecimal.ROUND_HALF_UP);
        linearParams.height = height.intValue();
        iv.setLayoutParams(linearParams);
    }
}
