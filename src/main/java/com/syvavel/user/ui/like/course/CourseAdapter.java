/*
 * Binds each liked course to one list row: title, label, comment and view counts, a banner sized
 * to the screen at a 2:1 ratio with rounded corners, and a button that posts the course id on
 * EventBus. The list comes in at construction. The fragment is kept only for its Activity, which
 * Glide, the window size and the density conversion need.
 */
package com.syvavel.user.ui.like.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.user.R;
import com.syvavel.user.been.CourseList;
import com.syvavel.user.been.EventAdminHome;
import com.syvavel.user.tools.DensityUtils;
import com.syvavel.user.tools.GlideRoundTransform;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseAdapter extends BaseMultiItemQuickAdapter<CourseList, BaseViewHolder> {
    CourseFrament frament;
    public CourseAdapter(List<CourseList> data,CourseFrament frament) {
        super(data);
        this.frament=frament;
        // Every row uses view type 0, inflated from item_home_bt.
        addItemType(0, R.layout.item_home_bt);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CourseList item) {
        holder.setText(R.id.tv_titel,item.getCourseTitle())
                .setText(R.id.tv_left,item.getCourseLabel())
                .setText(R.id.tv_pl,item.getCourseTotalComment2())
                .setText(R.id.tv_tg,item.getCourseTotalView2());
        ImageView view=holder.getView(R.id.iv_img);
        upBiting(view);
        Glide.with(frament.getActivity()).load(item.getCourseLogo())
                .asBitmap()
                .placeholder(R.mipmap.bg_item_ys)
                .transform(new CenterCrop(frament.getActivity()), new GlideRoundTransform(frament.getActivity(), 4))
                .placeholder(R.mipmap.bg_item_bt) .into(view);

        // The listener is replaced on each bind and captures the final item, so a recycled holder
        // opens the course it shows now. A null or empty id posts nothing.
        holder.getView(R.id.btn_mzbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String courseId =item.getId();
                if (courseId !=null && !courseId .equals("")) {
                    courseId = item.getId();
                    EventBus.getDefault().post(new EventAdminHome("GOMUSICOPENACTIVITY", courseId));
                }

            }
        });


    }


    /**
     * Width is the display width less 30 dp converted by DensityUtils.dip2px, and height is half
     * of it rounded half up. With a 1080 px screen and a 90 px margin that gives 990 by 495; a
     * width of 991 gives 495.5, so 496. The cast needs the image's parent to be a RelativeLayout.
     */
    private void upBiting(ImageView image) {
        int windowsWith = frament.getActivity().getWindowManager().getDefaultDisplay().getWidth()
                - DensityUtils.dip2px(frament.getActivity(), 30);
        RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) image.getLayoutParams();
        pp.width=windowsWith;
        pp.height=new BigDecimal(windowsWith).divide(new BigDecimal("2"),0,BigDecimal.ROUND_HALF_UP).intValue();
        image.setLayoutParams(pp);
    }
}
