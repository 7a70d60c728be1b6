/*
 * Binds one course row per CourseList for the episode list fragment. A row is highlighted in red
 * when its id equals the course set through setCourse: a playing course gets a looping frame
 * animation driven by mhandler, and a paused one gets a still frame. Tapping a row passes a
 * one-second guard in isClick, may pause a different stored track, records the album, opens the
 * player and reports the view. The share icon sends users who are not logged in to the login
 * screen first. view_gif, i and mhandler are shared by all rows, so only the most recently bound
 * playing row animates.
 */
package com.syvavel.home.ui.fragment.zykc.jiemu;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.MusicEventObj;
import com.syvavel.home.tools.AppManager;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.home.tools.UserClickUpTools;
import com.syvavel.lib_home.R;
import com.syvavel.user.ui.login.LoginActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZYKCJieMuAdapter extends BaseMultiItemQuickAdapter<CourseList, BaseViewHolder> {
    Activity context;
    ImageView view_gif;
    CourseList course=null;
    /**
     * Seven frame resources played in this order; indices 3 and 2 repeat so the loop runs back
     * down before restarting.
     */
    int[] gif={R.mipmap.icon_red_mp3_0,R.mipmap.icon_red_mp3_1,R.mipmap.icon_red_mp3_2,
            R.mipmap.icon_red_mp3_3,R.mipmap.icon_red_mp3_4,R.mipmap.icon_red_mp3_3,R.mipmap.icon_red_mp3_2};
    /**
     * Each message shows frame i, advances i and queues the next message after 150 ms, so one
     * cycle takes 7 × 150 = 1050 ms. The loop stops when view_gif is null, when the screen is
     * finishing, or when the queued messages are removed.
     */
    Handler mhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Wraps the frame index, so the sequence goes 0 to 6 and back to 0.
            if(i>=gif.length){
                i=0;
            }
            if(view_gif!=null&&!context.isFinishing()){
                view_gif.setBackgroundResource(gif[i]);
                i++;
                mhandler.sendEmptyMessageDelayed(1,150);
            }
        }
    };

    int i=0;
    long click_time=0;
    ZykcJieMuFrament frament;
    /**
     * context is taken once from the fragment, so the adapter must be built while the fragment is
     * attached; the handler calls context.isFinishing() on every frame.
     */
    public ZYKCJieMuAdapter(List<CourseList> data, ZykcJieMuFrament frament) {
        super(data);
        context=frament.getActivity();
        this.frament=frament;
        // Registers the only row layout, under view type 0.
        addItemType(0, R.layout.item_frament_zykc_detail_kc);
    }
    public void setCourse(CourseList course) {
        this.course = course;
    }

    public CourseList getCourse() {
        return course;
    }


    @Override
    protected void convert(BaseViewHolder helper, final CourseList item) {
        final TextView tv_titel=helper.getView(R.id.tv_titel);
        tv_titel.setText(item.getCourseTitle());

        final TextView tv_num=helper.getView(R.id.tv_num);
        tv_num.setText(item.getCourseNumber()+"");
        if(item.getCourseNumber()==0){
        }
        // The highlighted course's id must be non-null, because equals is called on it.
        if(course!=null&&course.getId().equals(item.getId())){
            if(course.isplay()){
                // Points the shared animation at this row and restarts the loop at frame i.
                // Removing queued messages first keeps a single chain running.
                view_gif=helper.getView(R.id.iv_titel_gif);
                view_gif.setVisibility(View.VISIBLE);
                view_gif.setImageDrawable(null);
                mhandler.removeCallbacksAndMessages(null);
                mhandler.sendEmptyMessageDelayed(1,0);
            }else{
                // Paused: shows frame index 2 as a still image and stops any running loop.
                ImageView view= helper.getView(R.id.iv_titel_gif);
                view.setVisibility(View.VISIBLE);
                view.setImageResource(gif[2]);
                mhandler.removeCallbacksAndMessages(null);
            }
            // The current course shows the icon in place of its number.
            tv_num.setVisibility(View.GONE);
            tv_titel.setTextColor(Color.parseColor("#FE494C"));
        }else{
            tv_titel.setTextColor(Color.parseColor("#000000"));
            helper.getView(R.id.iv_titel_gif).setVisibility(View.GONE);
            tv_num.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_left,item.getCourseLabel())
                .setText(R.id.tv_pl,item.getCourseTotalComment2())
                .setText(R.id.tv_tg,""+item.getCourseTotalView2())
                .setText(R.id.tv_num,""+item.getCourseNumber());

        helper.getView(R.id.ll_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that isClick rejects.
                if(!isClick()){
                    return;
                }
                String id=item.getId();
                String music = SPUtil.getInstance().getMusic();
                // An empty stored value means no track is stored. If the stored track has another
                // id, SERVER_MUSIC_PAUSE is posted before this course opens.
                if(!music.equals("")){
                    JSONObject jsonObject1 = JSON.parseObject(music);
                    if(!jsonObject1.getString("id").equals(id)){
                        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                    }
                }
                // Stores the fragment's articleId as the album and type "1" before the player
                // opens.
                SPUtil.getInstance().putAlbumId(frament.articleId);
                SPUtil.getInstance().putAlbumType("1");
                AppManager.getInstance().goMusicOpenActivity(context,id,item);
                UserClickUpTools.getInstance().upVvCourse(id,frament.articleId);
            }
        });

        helper.getView(R.id.im_shape).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "closeWindow" is posted before the login check, so it is sent even when login is
                // required.
                EventBus.getDefault().post("closeWindow");
                if(SPUtil.getInstance().getUser()==null){
                    AppManager.getInstance().toActivity(context, LoginActivity.class);
                    return;
                }
                String id=item.getId();
                AppManager.getInstance().goShareDialogActivity(context, id, item.getCourseTitle(), 1, "正在分享课程", "", item.getCourseLogo());
            }
        });
    }

    /**
     * The first call always passes; later calls pass only if more than 1000 ms have passed since
     * the last attempt. A rejected attempt also resets the timer. Example: taps at 0 and 600 ms
     * give pass, then reject; a tap at 1500 ms is rejected because 1500 is not past 1600; a tap at
     * 1700 ms passes.
     */
    private boolean isClick() {
        if(click_time==0){
            click_time=System.currentTimeMillis();
            return true;
        }else  if(System.currentTimeMillis()>(click_time+1000)){
            click_time=System.currentTimeMillis();
            return true;
        }
        click_time=System.currentTimeMillis();
        return false;
    }
}
