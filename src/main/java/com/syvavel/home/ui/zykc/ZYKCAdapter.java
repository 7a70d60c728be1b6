/*
 * Binds each AlbumList to a single row layout with a cover image, title, author id, view count and
 * a course-count and status line; tapping the row's button opens that album's detail screen.
 */
package com.syvavel.home.ui.zykc;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.home.been.AlbumList;
import com.syvavel.home.tools.AppManager;
import com.syvavel.shop.view.GlideRoundTransform;
import com.syvavel.lib_home.R;

import java.util.List;

public class ZYKCAdapter extends BaseMultiItemQuickAdapter<AlbumList,BaseViewHolder> {
    Context context;

    public ZYKCAdapter(List<AlbumList> data, Context context) {
        super(data);
        this.context=context;
        // Only item type 0 is registered, so every AlbumList in the list must report type 0.
        addItemType(0, R.layout.item_home_zykc_up);
    }
    @Override
    protected void convert(final BaseViewHolder helper, final AlbumList item) {
        // The divider is hidden on the first row so the list does not start with a line.
        if(helper.getPosition()==0){
            helper.getView(R.id.v_line).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
        }
        ImageView imageView= helper.getView(R.id.iv_img);
        // Loads the album logo as a bitmap, shows a placeholder until it arrives, then
        // center-crops it and applies a rounding transform given 4.
        Glide.with(context)
                .load(item.getAlbumLogo())
                .asBitmap()
                .placeholder(R.mipmap.bg_ityem_zy)
                .transform(new CenterCrop(context), new GlideRoundTransform(context, 4))
                .into(imageView);
        // tv_pl4 shows the author id, not a name.
        helper.setText(R.id.tv_pl4,item.getAlbumAuthorId());
        helper.setText(R.id.tv_pl3,item.getAlbumTotalView2());

        TextView textView=helper.getView(R.id.tv_titel);
        // An end flag of 0 means still updating; any other value means finished.
        String albumIsEnd = item.getAlbumIsEnd() == 0 ?"更新中":"更新完";
        // For 12 courses, not finished, this gives "课程12期 ｜ 更新中".
        helper.setText(R.id.tv_pl2,"课程"+item.getAlbumCourseSum()+"期 ｜ "+albumIsEnd);
        textView.setText(item.getAlbumName());
        // A new listener is set on every bind so the click uses the id of the item now in this
        // row, not one from a recycled row.
        helper.getView(R.id.btn_zykc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().goZYKCDetailActivity(context,item.getId());
            }
        });

    }
}
