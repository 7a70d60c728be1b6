/*
 * Album detail screen: a header filled by upUi from an AlbumList, and two tabs, intro and
 * programs, whose fragments are swapped into one container. Both fragments start loading for the
 * album id from the intent. The scroll listener turns the header from a fading white overlay into
 * a solid bar with the album title as the page scrolls. Music events arriving on EventBus are
 * forwarded to the programs fragment, with course and isstart holding the last course and whether
 * a start event was already taken. isLeft records which tab is shown and is flipped by every
 * initFragments call.
 */
package com.syvavel.home.ui.zykc_detail;

import android.app.ActivityManager;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvavel.home.BaseActivity;
import com.syvavel.home.been.AlbumList;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.MusicEventObj;
import com.syvavel.home.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.MyScrollView;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.shop.tools.StatusBarUtils;
import com.syvavel.home.ui.fragment.zykc.jianjie.ZykcJianJieFrament;
import com.syvavel.home.ui.fragment.zykc.jiemu.ZykcJieMuFrament;
import com.syvavel.home.view.MyNestedScrollViewZooM;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;
import com.syvavel.user.ui.login.LoginActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZYKCDetailActivity extends BaseActivity {


    @BindView(R2.id.v_line1)
    View v_line1;
    @BindView(R2.id.v_line2)
    View v_line2;


    @BindView(R2.id.ll_grop)
    RelativeLayout ll_grop;

    @BindView(R2.id.btn_back)
    ImageView btnBack;
    @BindView(R2.id.im_share)
    ImageView imShare;
    @BindView(R2.id.tv_titel)
    TextView tv_titel;
    @BindView(R2.id.rl_top)
    View rl_top;

    @BindView(R2.id.my_scroll)
    MyNestedScrollViewZooM my_scroll;


    @BindView(R2.id.rl_head)
    LinearLayout rl_head;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.tvGxQi)
    TextView tvGxQi;
    @BindView(R2.id.tv_ting)
    TextView tv_ting;
    @BindView(R2.id.tv_pl4)
    TextView tv_pl4;
    @BindView(R2.id.im_headBg)
    RoundedImageView imHeadBg;
    @BindView(R2.id.rl_adminHead)
    RelativeLayout rlAdminHead;


    @BindView(R2.id.ttvTitelName)
    TextView tvTitelName;


    @BindView(R2.id.btn_jianjie)
    TextView btnJianjie;
    @BindView(R2.id.btn_jiemu)
    TextView btnJiemu;

    @BindView(R2.id.fl_yshw)
    FrameLayout fl_yshw;


    @Override
    @RequiresApi(api = 23)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zykcdetail);
        StatusBarUtils.StatusBarLightMode(ZYKCDetailActivity.this,false);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventMainMusic receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        my_scroll.setmZoomView(rlAdminHead);
        articleId = getIntent().getStringExtra("id");
        zykcJianJieFrament = new ZykcJianJieFrament();
        zykcJieMuFrament = new ZykcJieMuFrament();
        // isLeft is set false so the initFragments call below flips it to true, which matches the
        // programs fragment it shows.
        isLeft = false;

        // Both fragments start loading the album before either is attached to the container.
        zykcJianJieFrament.initNetData(articleId);
        zykcJieMuFrament.initNetData(articleId);
        initFragments(zykcJieMuFrament);

        btnJianjie.setFocusable(true);
        btnJianjie.setFocusableInTouchMode(true);
        btnJianjie.requestFocus();
        // Any exception from the height reset is swallowed, so layout setup carries on without it.
        try {
            my_scroll.setresetHeight(btnJianjie, rl_head, fl_yshw);
        }catch (Exception e){

        }
        my_scroll.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {

                // Header alpha grows with scroll: with a 400px header image and scrollY 200, y is
                // 127.5 and is cast to 127.
                float y = (scrollY / (float) imHeadBg.getHeight()) * 255;
                // Past the header's height the bar turns solid light gray, shows the title and
                // uses dark icons and status-bar text; otherwise the title is cleared and the
                // white overlay fades in with scroll.
                if (scrollY >  rl_head.getHeight()) {
                    rl_head.setBackgroundColor(Color.rgb( 0xf5, 0xf5,  0xf5 ));
                    tv_titel.setText(titel);
                    btnBack.setImageResource(R.mipmap.icon_back);
                    imShare.setImageResource(R.mipmap.icon_detail_serch);

                    rl_top.setVisibility(View.INVISIBLE);
                    StatusBarUtils.StatusBarLightMode(ZYKCDetailActivity.this,true);


                } else {
                    rl_top.setVisibility(View.INVISIBLE);
                    tv_titel.setText("");
                    rl_head.setBackgroundColor(Color.argb((int) y, 0xff, 0xff,  0xff ));
                    btnBack.setImageResource(R.mipmap.icon_back_wiht);
                    imShare.setImageResource(R.mipmap.icon_detail_serchbaise2);
                    StatusBarUtils.StatusBarLightMode(ZYKCDetailActivity.this,false);
                }
                // Only while the programs tab is shown does the scroll position control that
                // fragment's pull-to-refresh.
                if (isLeft) {

                    if (scrollY == 0) {//只有滚动到顶部时才允许下拉刷新
                        zykcJieMuFrament.refreshLayout.setEnableRefresh(true);
                    } else {
                        zykcJieMuFrament.refreshLayout.setEnableRefresh(false);
                    }
                }
            }
        });

        // Posted after registration, so any events posted in reply can reach onEventMainMusic.
        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_IS_PLAY_ING));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_top.getLayoutParams();
        // Uses the real status bar height when reflection finds it, else falls back to 18dp, so
        // the spacer clears the status bar.
        params.height = getSystemStatusBarHeight()==0? DensityUtils.dip2px(this,18) : getSystemStatusBarHeight();
        rl_top.setLayoutParams(params);
        my_scroll.scrollTo(0, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String articleId = intent.getStringExtra("id");
        // The same album id reloads nothing, so reopening the current album keeps its state.
        if (this.articleId.equals(articleId)) return;
        this.articleId = articleId;
        zykcJianJieFrament.initNetData(articleId);
        zykcJieMuFrament.initNetData(articleId);
        // The views are refreshed after the new load requests, so content from the previous album
        // is replaced.
        zykcJieMuFrament.upView();
        zykcJianJieFrament.upView();
    }

    @OnClick({R2.id.btn_back, R2.id.btn_jianjie, R2.id.btn_jiemu, R2.id.im_share})
    public void click(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.btn_jianjie) {
            // Tapping the tab already shown does nothing, because initFragments always flips
            // isLeft and would otherwise put it out of step.
            if (isLeft) {
                initFragments(zykcJianJieFrament);
            }
        } else if (v.getId() == R.id.btn_jiemu) {
            if (!isLeft) {
                initFragments(zykcJieMuFrament);
            }
        } else if (v.getId() == R.id.im_share) {
            // With no stored user the login screen opens; otherwise search runs inside this album.
            if (SPUtil.getInstance().getUser() == null) {
                AppManager.getInstance().toActivity(ZYKCDetailActivity.this, LoginActivity.class);
                return;
            } else {
                AppManager.getInstance().goSerchCourseActivity(ZYKCDetailActivity.this, articleId);
            }
        }
    }


    boolean isLoad = true;
    ZykcJianJieFrament zykcJianJieFrament; //简介
    ZykcJieMuFrament zykcJieMuFrament; //节目
    boolean isLeft = true; //true代表当前显示节目
    /**
     * Swaps the given fragment into the container and flips isLeft, setting bold text and an
     * underline on the tab now shown. The flag is toggled rather than taken from the argument, so
     * callers must pass the fragment for the other tab.
     */
    public void initFragments(Fragment fragment) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (isLeft) {
            isLeft = false;
            btnJianjie.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            btnJiemu.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            v_line1.setVisibility(View.VISIBLE);
            v_line2.setVisibility(View.INVISIBLE);
        } else {
            isLeft = true;
            btnJianjie.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            btnJiemu.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            v_line1.setVisibility(View.INVISIBLE);
            v_line2.setVisibility(View.VISIBLE);
        }
        // replace drops whichever fragment was in the container; commit runs the change
        // asynchronously.
        ft.replace(R.id.fl_yshw_pager, fragment).commit();
    }

    @Subscribe
    public void onEventMainMusic(MusicEventObj musicEventObj) {
        switch (musicEventObj.getType()) {
            // Marks the stored course paused, then falls through to ACTIVITY_MUSIC_Album.
            case MusicEventObj.SERVER_MUSIC_PAUSE: //播放暂停，之后继续按 ACTIVITY_MUSIC_Album 处理
                if (zykcJieMuFrament != null && course != null) {
                    course.setIsplay(false);
                    zykcJieMuFrament.setCourse(course);
                }
            case MusicEventObj.ACTIVITY_MUSIC_Album:
                if (musicEventObj != null && musicEventObj.getCid() != null) {
                    // The cid text is read as "id,number", so "abc,35" gives cid "abc" and time
                    // 35, which go to the programs fragment.
                    String cid = musicEventObj.getCid().split(",")[0];
                    int time = Integer.parseInt(musicEventObj.getCid().split(",")[1]);
                    zykcJieMuFrament.upAlbum(cid,time);
                }
                break;
            case MusicEventObj.ACTIVITY_MUSIC_SEEK://开始播放音乐
                // isstart ignores repeated ACTIVITY_MUSIC_SEEK events until an
                // ACTIVITY_MUSIC_LOAD_DATA event clears it.
                if (musicEventObj.getCourse() == null || zykcJieMuFrament == null||isstart) return;
                course = musicEventObj.getCourse();
                course.setIsplay(true);
                zykcJieMuFrament.setCourse(course);
                isstart=true;
                break;
            case MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA:
                if (musicEventObj.getCourse() == null || zykcJieMuFrament == null) return;
                // Stores the new course without changing its playing flag and re-arms the next
                // ACTIVITY_MUSIC_SEEK.
                course = musicEventObj.getCourse();
                zykcJieMuFrament.setCourse(course);
                isstart=false;
                break;
            case MusicEventObj.SERVER_MUSIC_PLAY://开始播放
                // SERVER_MUSIC_PLAY resumes the last stored course. It does nothing if none has been
                // received yet.
                if (  zykcJieMuFrament == null || course == null) return;
                course.setIsplay(true);
                zykcJieMuFrament.setCourse(course);
                break;
        }
    }
    /**
     * The last course received from ACTIVITY_MUSIC_SEEK or ACTIVITY_MUSIC_LOAD_DATA, reused by the
     * pause and play events.
     */
    CourseList course;
    boolean   isstart=false;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public int getSystemStatusBarHeight() {
        try
        {
            // Reads the internal status_bar_height resource id by reflection; any failure returns
            // 0, and onCreate then uses its fallback.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object   dimens = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(dimens).toString());
            int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            return statusBarHeight;
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }
    String titel = "";

    String articleId = "";

 /**
  * Fills the header from an album and stores its name in titel, which the scroll listener shows
  * once the bar is collapsed. With isload true it also forces the programs tab.
  */
 public void upUi(AlbumList course ,boolean isload){
     titel = course.getAlbumName();
     String im_logo = course.getAlbumLogo();
     // The total view count is shown as "N人听过".
     String renshu = course.getAlbumTotalView() + "";
     String announceDate = course.getAlbumIsEnd() == 0 ? "更新中" : "更新完";
     tv_name.setText(announceDate);
     tvGxQi.setText("课程" + course.getAlbumCourseSum() + "期");
     tv_ting.setText(renshu + "人听过");
     tv_pl4.setText("" + course.getAlbumAuthorName());

     Glide.with(ZYKCDetailActivity.this)
             .load(im_logo)
             .asBitmap()
             .placeholder(R.mipmap.bg_mp3_def_cent)
             .into(imHeadBg);

     // The album color must be a string Color.parseColor accepts, such as "#RRGGBB", or it throws.
     rlAdminHead.setBackgroundColor(Color.parseColor(course.getAlbumColorValue()));
     tvTitelName.setText(titel);


     // Clearing isLeft here makes the initFragments call at the end flip it to true and show the
     // programs tab; with isload false the tab state is left alone.
     if (isload) isLeft = false;
     btnJianjie.setFocusable(true);
     btnJianjie.setFocusableInTouchMode(true);
     btnJianjie.requestFocus();
     try {
         my_scroll.setresetHeight(btnJianjie, rl_head, fl_yshw);
     } catch (Exception e) {

     }
     // The header group is shown only once album data has filled it.
     ll_grop.setVisibility(View.VISIBLE);

     if(isload)  initFragments(zykcJieMuFrament);
 }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post("openWindow");
    }


    @Override
    protected void onStop() {
        super.onStop();
        // As on the list screen, "closeWindow" is posted only when the whole app has left the
        // foreground.
        if(!(isAppOnForeground())){
            EventBus.getDefault().post("closeWindow");
        }
    }
    /**
     * 程序是否在前台运行
     */
    public boolean isAppOnForeground() {

        //Returns a list of application processes that are running on the device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        // A null process list counts as not in the foreground.
        if (appProcesses == null)

            return false;
        // Matches only the process named exactly as the package and at IMPORTANCE_FOREGROUND.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {


            // The name of the process that this object is associated with.

            if (appProcess.processName.equals(packageName)&&
                    appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND )

            {

                return true;

            }

        }


        return false;

    }
}
