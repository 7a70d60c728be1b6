/*
 * Shows courses in a two-column grid and turns a tap on a row's button into opening the player for
 * that course. The activity passed in supplies the Glide context, the typeId sent with each click
 * and saved as album id, and the screen that starts login or the player. A click first needs a
 * stored user. It then starts the music service and pauses server playback if a different course
 * is saved as playing. Only then does it report the click and open the player.
 */
package com.syvavel.home.ui.jingpin;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.MusicEventObj;
import com.syvavel.home.tools.AppManager;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.home.tools.UserClickUpTools;
import com.syvavel.lib_home.R;
import com.syvavel.shop.view.GlideRoundTransform;
import com.syvavel.user.ui.login.LoginActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseAdapter extends BaseMultiItemQuickAdapter<CourseList, BaseViewHolder> {

    JinPinActivity frament;

    public CourseAdapter(List<CourseList> data,JinPinActivity frament) {
        super(data);
        this.frament=frament;
        // Registers one item type, 0, so every course row uses item_home_jp.
        addItemType(0, R.layout.item_home_jp);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseList item) {
        helper.getView(R.id.v_line).setVisibility(View.GONE);
        // Positions 0 and 1 are the top row of the activity's two-column grid, so they hide the
        // v_top spacer; position 2 onward shows it.
        if(helper.getPosition()<=1){
            helper.getView(R.id.v_top).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.v_top).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_titel,item.getCourseTitle())
        .setText(R.id.tv_pl,item.getCourseTotalComment2())
        .setText(R.id.tv_tg,item.getCourseTotalView2());
        ImageView view = helper.getView(R.id.iv_img);
        // Loads the logo as a bitmap, center-cropped and then rounded with the argument 4, into
        // iv_img.
        Glide.with(frament).load(item.getCourseLogo()).asBitmap().placeholder(R.mipmap.bg_item_ys)
                .transform(new CenterCrop(frament),new GlideRoundTransform(frament,4))
                .placeholder(R.mipmap.bg_item_bt).into(view);
        helper.getView(R.id.btn_mzbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isLogin()){
                    return;
                }
                AppManager.getInstance().startMusicServer(frament);
                String id = item.getId();
                //判断是否跟服务器正在播放的是一样的
                String music = SPUtil.getInstance().getMusic();
                if(!music.equals("")){
                    JSONObject jsonObject = JSON.parseObject(music);
                    String id1 = jsonObject.getString("id");
                    if(id!=null&&!id.equals(id1)){
                        //切换不一样的 就先停止正在播放的
                        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                    }
                }

                // This check comes after the pause step, so a course with a null or empty id can
                // still pause other playback but never reports a click or opens the player.
                if(id==null||id.equals("")){
                    return;
                }
                UserClickUpTools.getInstance().upVvCourse(id,frament.typeId);

                AppManager.getInstance().goMusicOpenActivity(frament,id,item);
                // The album id comes from the activity's typeId, and the album type saved with it
                // is "2".
                SPUtil.getInstance().putAlbumId(frament.typeId);
                SPUtil.getInstance().putAlbumType("2");
            }
        });
    }

    //判断是否登录到详情页面  没有登录则跳转到登录页面
    private boolean isLogin(){
        if(SPUtil.getInstance().getUser()==null){
            AppManager.getInstance().toActivity(frament, LoginActivity.class);
            return true;
        }else{
            return false;
        }
    }

}
