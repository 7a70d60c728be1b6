/*
 * Binds each of the author's albums to a list row: a cover with center crop and 4-unit rounded
 * corners, the author name, the view count, the course count with update status, and the title.
 * Tapping a row opens the album's detail screen by id.
 */
package com.syvavel.home.ui.zj_user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.home.been.AlbumList;
import com.syvavel.home.tools.AppManager;
import com.syvavel.shop.view.GlideRoundTransform;
import com.syvavel.lib_home.R;

import java.util.List;

public class ZjUserAdapter extends BaseMultiItemQuickAdapter<AlbumList, BaseViewHolder> {
    ZjUserActivity context;

    public ZjUserAdapter(List<AlbumList> data, ZjUserActivity context) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_home_zykc_up);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumList item) {
        // Overwrites the row item's author id field with the author name from the activity, which
        // tv_pl4 then shows. context.user must be set by upUi before any row is bound.
        item.setAlbumAuthorId(context.user.getAlbumAuthorName());
        //首项隐藏分割线
        if (helper.getPosition() == 0) {
            helper.getView(R.id.v_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
        }
        // Center crop runs before rounding, so the corners are cut from the cropped image.
        ImageView ivImg = helper.getView(R.id.iv_img);
        /*图片加载*/
        Glide.with(context)
                .load( item.getAlbumLogo())//图片地址
                .asBitmap()
                .placeholder(R.mipmap.bg_ityem_zy)//占位图
                .transform(new BitmapTransformation[]{new CenterCrop(context),new GlideRoundTransform(context, 4)})//圆角
                .into(ivImg);

        helper.setText(R.id.tv_pl4, item.getAlbumAuthorId());
        helper.setText(R.id.tv_pl3, item.getAlbumTotalView2());

        TextView textView = helper.getView(R.id.tv_titel);
        // albumIsEnd 0 means still updating and any other value reads as finished. For example, 5
        // courses with a value of 1 give "课程5期 ｜ 更新完".
        String albumIsEnd = item.getAlbumIsEnd()==0?"更新中":"更新完";
        helper.setText(R.id.tv_pl2, "课程"+item.getAlbumCourseSum() + "期 ｜ "+albumIsEnd);
        textView.setText(item.getAlbumName());
        //条目点击进入专辑详情
        helper.getView(R.id.btn_zykc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = helper.getPosition();
                AlbumList bean = item;
                String x = bean.getAlbumTotalView2()+"人听过";
                String y = bean.getAlbumCourseSum()+"节课"+(bean.getAlbumIsEnd()==0?"(更新)":"(完)");
                // Opens the detail screen with the album id only.
                AppManager.getInstance().goZYKCDetailActivity(context,item.getId());
            }
        });

    }
}
