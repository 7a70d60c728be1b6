/*
 * Binds search-result course rows: the title, label and course number are coloured where they
 * contain the activity's current keyword, and the row whose id equals the stored course is marked
 * as selected. A Handler shared by all rows cycles frame images on the selected row's indicator
 * while that course reports playing. convert starts or stops that loop each time it binds the
 * selected row. Tapping a row opens the course through AppManager and resets the stored album id
 * and type.
 */
package com.syvavel.home.ui.search_home;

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
 * List adapter for search results. It colours the query (context.keyword) inside each row and marks
 * the row whose id matches the course set through setCourse.
 */
public class SeachHomeAdapter extends BaseMultiItemQuickAdapter<CourseList, BaseViewHolder> {
    /**
     * Selected course. Rows are matched against it by id, not by reference, and null means no row
     * is marked.
     */
    CourseList course=null;
    SearchHomeActivity  context;
    public SeachHomeAdapter(List<CourseList> data, SearchHomeActivity context) {
        super(data);
        this.context=context;
        // Only view type 0 is registered, so every row uses this one layout.
        addItemType(0, R.layout.item_frament_zykc_detail_kc);

    }
    public void setCourse(CourseList course){
        this.course=course;
    }
    public CourseList getCourse(){
        return course;
    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void convert(BaseViewHolder help, CourseList item) {
        TextView tv= help.getView(R.id.tv_titel);
        String foregroundColorSpan = "<font color='#F75351'>"+context.keyword+"</font>";
        SpannableString s = new SpannableString(item.getCourseTitle());
        // Only the first occurrence is coloured, found by indexOf. For example, title "Piano
        // Basics" with keyword "Basics" gives start 6 and end 12. The contains check means start
        // is never -1 here.
        if(item.getCourseTitle().contains(context.keyword)){
            int foregroundColorSpanStart = item.getCourseTitle().indexOf(context.keyword);
            int foregroundColorSpanEnd = foregroundColorSpanStart+context.keyword.length();
            if(foregroundColorSpanStart != -1 && foregroundColorSpanEnd != -1){
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F75351"));
                s.setSpan(span, foregroundColorSpanStart, foregroundColorSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        tv.setText(s);
        TextView tv_num= help.getView(R.id.tv_num);
        // tv_num gets the plain number here and is set again below, possibly with highlighting.
        tv_num.setText(""+item.getCourseNumber());
        String courseNumber=""+item.getCourseNumber();
        if (course!=null&&course.getId().equals(item.getId())){
            // A playing course clears the drawable and restarts the frame loop at once, and
            // removing pending messages first keeps a single loop running when the row is rebound.
            // A paused course shows the fixed frame gif[2] and stops the loop.
            if (course.isplay()){
                // view_gif is the view the Handler animates; binding the playing row points it
                // here.
                view_gif=help.getView(R.id.iv_titel_gif);
                view_gif.setVisibility(View.VISIBLE);
                view_gif.setImageDrawable(null);
                mhandler.removeCallbacksAndMessages(null);
                mhandler.sendEmptyMessageDelayed(1,0);
            }else{
                ImageView iv_gif=help.getView(R.id.iv_titel_gif);
                iv_gif.setVisibility(View.VISIBLE);
                iv_gif.setImageResource(gif[2]);
                mhandler.removeCallbacksAndMessages(null);
            }
            tv_num.setVisibility(View.GONE);
            tv.setTextColor(Color.parseColor("#FE494C"));
        }else{
            // Rows other than the selected one hide the indicator and show the number, undoing any
            // marking a recycled row view may still carry.
            tv.setTextColor(Color.parseColor("#000000"));
            help.getView(R.id.iv_titel_gif).setVisibility(View.GONE);
            tv_num.setVisibility(View.VISIBLE);
        }
        // In the label, every literal occurrence of the keyword is wrapped in a red font tag and
        // rendered through Html.fromHtml.
        help .setText(R.id.tv_left, Html.fromHtml(item.getCourseLabel().replace(context.keyword, foregroundColorSpan)))
                .setText(R.id.tv_pl,item.getCourseTotalComment2())
                .setText(R.id.tv_tg,item.getCourseTotalView2());
        // The number is highlighted only when it equals the keyword as a whole, for example course
        // number 12 and keyword "12".
        if(courseNumber.equals(context.keyword)){
            help.setText(R.id.tv_num, Html.fromHtml(courseNumber.replaceAll(context.keyword, foregroundColorSpan)));
        }else {
            help.setText(R.id.tv_num, courseNumber);
        }
        help.getView(R.id.im_shape).setVisibility(View.GONE);
        help.getView(R.id.ll_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id=item.getId();
                AppManager.getInstance().goMusicOpenActivity(context,id,item);
                // After the course screen is opened, the stored album id is emptied and the album
                // type set to "0".
                SPUtil.getInstance().putAlbumId("");
                SPUtil.getInstance().putAlbumType("0");
            }
        });


    }
    ImageView view_gif;
    /**
     * Frames play 0,1,2,3,4,3,2 and then wrap, so the indicator swings up and back down.
     */
    int gif[] = {R.mipmap.icon_red_mp3_0, R.mipmap.icon_red_mp3_1, R.mipmap.icon_red_mp3_2,
            R.mipmap.icon_red_mp3_3, R.mipmap.icon_red_mp3_4, R.mipmap.icon_red_mp3_3,R.mipmap.icon_red_mp3_2};
    // Cycles the playing indicator frames while a view is attached
    Handler mhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After index 6 is shown, i becomes 7 and wraps to 0 on the next message, one frame
            // every 150 ms.
            if (i>= gif.length) {
                i=0;
            }
            // The loop reschedules itself only while view_gif is set and the screen is not closing.
            if (view_gif!=null&&!context.isFinishing()) {
                view_gif.setBackgroundResource(gif[i]);
                i++;
                mhandler.sendEmptyMessageDelayed(1,150);
            }
        }
    };
    /**
     * Frame index shared with the Handler. It is not reset when the loop restarts, so a restart
     * continues from the last frame shown.
     */
    int i=0;
}
