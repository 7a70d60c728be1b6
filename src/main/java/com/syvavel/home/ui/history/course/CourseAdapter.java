/*
 * Binds a mixed list of History rows into two layouts: type 0 is a course row with title, label,
 * two counters and a rounded cover image, and type 1 is a group heading. The list is the
 * presenter's own list, handed over by the fragment, so the presenter's Famate sets each row's
 * type and first flag before binding. Cover images are sized to the screen width minus side
 * margins, with half that height. Tapping a row's button posts an EventAdminHome event on the
 * default EventBus.
 */
package com.syvavel.home.ui.history.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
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

public class CourseAdapter extends BaseMultiItemQuickAdapter<History, BaseViewHolder> {
    /**
     * Supplies the Activity for Glide and for the screen width, so binding needs the fragment to
     * be attached.
     */
    CourseFrament frament;
    public CourseAdapter(List<History> data,CourseFrament frament) {
        super(data);
        this.frament = frament;
        // These view type numbers must match the itemType values that the presenter's Famate sets:
        // 0 for rows and 1 for headings.
        addItemType(0, R.layout.item_home_bt2);
        addItemType(1, R.layout.item_titel_history);
    }
    @Override
    protected void convert(BaseViewHolder helper, final History item) {
        switch (helper.getItemViewType()) {
            case 0:
                // Famate sets isFirst only on the row placed right after a heading.
                if (item.isFirst()){
                    helper.getView(R.id.v_line).setVisibility(View.GONE);
                    //第一个显示左边箭头，其余显示横线
                }else {
                    helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_titel, item.getTitle())
                        .setText(R.id.tv_left, item.getLabel())
                        .setText(R.id.tv_pl, item.getComment2())
                        .setText(R.id.tv_tg, item.getView2())
                ;
                ImageView iv_img = helper.getView(R.id.iv_img);
                // The size is set on every bind, before the image load, so a recycled holder
                // always gets the computed box.
                upBiting(iv_img);
                // History.Fileurl is static and comes from the response's fileUrl, which the
                // presenter sets before it notifies the adapter; the bitmap is center-cropped
                // first and then rounded with a radius of 4.
                Glide.with(frament.getActivity())
                        .load(History.Fileurl + item.getLogo())
                        .asBitmap()
                        .placeholder(R.mipmap.bg_item_ys)
                        .transform(new BitmapTransformation[]{new CenterCrop(frament.getActivity()), new GlideRoundTransform(frament.getActivity(), 4)})
                        .placeholder(R.mipmap.bg_item_bt)
                        .into(iv_img);

                helper.getView(R.id.btn_mzbt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only rows with a non-empty id post the event, and the event carries the
                        // row's typeId, not its id.
                        String store_id =item.getId();
                        if (store_id != null && !store_id.equals("")) {
                            String column_id = item.getTypeId();
                            EventBus.getDefault().post(new EventAdminHome("GOMUSICOPENACTIVITY", column_id));
                        }
                    }
                });
                break;
            case 1:
                helper.setText(R.id.item_titel,item.getTitle());
                break;
            default:
                break;
        }
    }
    /**
     * description:图片自适应，高度为宽度的一半
     */
    private void upBiting(ImageView iv_img) {
        int screenwidth = frament.getActivity().getWindowManager().getDefaultDisplay().getWidth();// 获取屏幕宽度
            screenwidth = screenwidth - DensityUtils.dip2px(frament.getActivity(), 30f);//减去左右的距离

        // The cast needs iv_img's parent to be a RelativeLayout, or it throws ClassCastException.
        RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) iv_img.getLayoutParams();
        ps.width = screenwidth;

        BigDecimal bd_w = new BigDecimal(screenwidth);
        BigDecimal bd_ratio = new BigDecimal("2");

        // Halved and rounded half up to whole pixels: a 1080 px screen at density 3 gives 1080 -
        // 90 = 990 wide, so the height is 495; an odd width of 991 gives 495.5, which rounds to
        // 496.
        BigDecimal divide = bd_w.divide(bd_ratio, 0, BigDecimal.ROUND_HALF_UP);
        int screenheight = divide.intValue();
        ps.height = screenheight;
        iv_img.setLayoutParams(ps);
    }
}
