/*
 * Binds course search results into rows and animates an icon beside the marked course. The title
 * gets a colour span on the keyword, the label gets HTML font tags, and the number is coloured
 * only on an exact match. setCourse picks the marked row; a Handler loop swaps that row's icon
 * frames while its course plays and stops when it pauses. A tap opens the player for that course
 * and stores the activity's albumId with album type "1".
 */
package com.syvavel.home.ui.search_course;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.tools.AppManager;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.lib_home.R;

import java.util.List;

/**
 * Search results. The search term context.keyword is highlighted in the title, label and number, and
 * the course given through setCourse is marked.
 */
public class SeachCourseAdapter extends BaseMultiItemQuickAdapter<CourseList, BaseViewHolder> {
    /**
     * Course to mark; null marks no row. Its isplay flag picks the moving or still icon.
     */
    CourseList course = null;

    public SeachCourseAdapter(List<CourseList> data, SearchCourseActivity context) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_frament_zykc_detail_kc);
    }

    public void setCourse(CourseList p_course) {
        course = p_course;
    }

    public CourseList getCourse() {
        return course;
    }

    /**
     * Frames run 0 to 4 and back through 3 and 2, so the loop plays forward then backward.
     */
    int[] gif = {R.mipmap.icon_red_mp3_0, R.mipmap.icon_red_mp3_1, R.mipmap.icon_red_mp3_2, R.mipmap.icon_red_mp3_3, R.mipmap.icon_red_mp3_4, R.mipmap.icon_red_mp3_3, R.mipmap.icon_red_mp3_2};
    SearchCourseActivity context;
    /**
     * Icon view of the marked row that the Handler animates; set only while that course plays.
     */
    ImageView view_gif;
    /**
     * Shows the next frame and re-posts itself every 150ms while view_gif is set and the screen is
     * not closing. i wraps to 0 at gif.length.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (i >= gif.length) {
                i = 0;
            }
            if (view_gif != null && !context.isFinishing()) {
                view_gif.setBackgroundResource(gif[i]);
                i++;
                mhandler.sendEmptyMessageDelayed(1, 150);
            }
        }
    };


    /**
     * Index of the next frame in gif, kept between Handler runs.
     */
    int i = 0;


    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void convert(final BaseViewHolder helper, final CourseList item) {

        TextView tv_titel = helper.getView(R.id.tv_titel);
        String subStr = "<font color='#F75351'>" + context.keyword + "</font>";

        SpannableString ss = new SpannableString(item.getCourseTitle());
        // Only the first occurrence in the title is coloured, since indexOf gives the earliest
        // match. With title "abab" and keyword "ab", only characters 0 and 1 change.
        if (item.getCourseTitle().contains(context.keyword)) {
            int fstart = item.getCourseTitle().indexOf(context.keyword);
            int fend = fstart + context.keyword.length();
            if (fstart != -1 && fend != -1) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F75351"));
                ss.setSpan(colorSpan, fstart, fend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }

        tv_titel.setText(ss);

        TextView tv_num = helper.getView(R.id.tv_num);
        tv_num.setText(item.getCourseNumber() + "");
        String num = item.getCourseNumber() + "";


        // The marked row is matched by id rather than by object reference.
        if (course != null && course.getId().equals(item.getId())) {
            if (course.isplay()) {
                // Pending frames are cleared before the immediate start, so rebinding the row
                // never runs two loops at once.
                view_gif = helper.getView(R.id.iv_titel_gif);
                view_gif.setVisibility(View.VISIBLE);
                view_gif.setImageDrawable(null);
                mhandler.removeCallbacksAndMessages(null);//移除该对象的所有消息
                mhandler.sendEmptyMessageDelayed(1, 0);//任务执行
            } else {
                // When paused, the still frame gif[2] is shown and the loop is stopped.
                ImageView viewById = helper.getView(R.id.iv_titel_gif);
                viewById.setVisibility(View.VISIBLE);
                viewById.setImageResource(gif[2]);
                mhandler.removeCallbacksAndMessages(null);
            }
            tv_num.setVisibility(View.GONE);
            tv_titel.setTextColor(Color.parseColor("#FE494C"));
        } else {
            tv_titel.setTextColor(Color.parseColor("#000000"));
            helper.getView(R.id.iv_titel_gif).setVisibility(View.GONE);
            tv_num.setVisibility(View.VISIBLE);
        }


        // Every occurrence of the keyword in the label is wrapped in a font tag, then rendered by
        // Html.fromHtml.
        helper.setText(R.id.tv_left, Html.fromHtml(item.getCourseLabel().replace(context.keyword, subStr)))
                .setText(R.id.tv_pl, item.getCourseTotalComment2())
                .setText(R.id.tv_tg, item.getCourseTotalView2());

        // The number is coloured only when it equals the keyword as a whole: number 12 matches
        // keyword "12" but not "1".
        if (num.equals(context.keyword)) {
            helper.setText(R.id.tv_num, Html.fromHtml(num.replaceAll(context.keyword, subStr)));
        } else {
            helper.setText(R.id.tv_num, num);
        }
        // im_shape is hidden in every search row.
        helper.getView(R.id.im_shape).setVisibility(View.GONE);
        helper.getView(R.id.ll_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = item.getId();
                AppManager.getInstance().goMusicOpenActivity(context, id, item);
                SPUtil.getInstance().putAlbumId(context.albumId);
                SPUtil.getInstance().putAlbumType("1");
            }
        });


    }
}
