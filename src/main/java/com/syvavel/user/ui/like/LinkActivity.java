/*
 * Shows a three-tab screen that swaps one container between the course, article and video
 * fragments. onCreate builds all three fragments once, shows the course tab and registers with
 * EventBus. Each tab click sets type and then calls initFragments, which reads type to bold and
 * disable the chosen tab, re-enable the others, and replace the container's content. Admin-home
 * events whose type is "COURSE_LIVE" or "ARTICLE_LIVE" make the course or article fragment reload.
 * Resume and pause post plain "openWindow" and "closeWindow" strings on the bus, and the
 * subscription is removed in onDestroy.
 */
package com.syvavel.user.ui.like;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.shop.R;
import com.syvavel.user.BaseActivity;
import com.syvavel.user.been.EventAdminHome;
import com.syvavel.user.ui.like.article.ArticleFrament;
import com.syvavel.user.ui.like.course.CourseFrament;
import com.syvavel.user.ui.like.video.VideoFrament;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LinkActivity extends BaseActivity {


    @BindView(R.mipmap.bg_serch_content)
    TextView btnJianjie;
    @BindView(com.norroto.syvavel.R.mipmap.bg_sfz1)
    TextView btnJiemu;

    @BindView(R.mipmap.bg_time_pt_xq)
    TextView btn_video;
    boolean isLeft = true;
    /**
     * Selected tab: 0 course, 1 article, 2 video. initFragments styles the buttons from this
     * value, so it must be set before each call.
     */
    int type = 0;
    /**
     * The three fragments are created once and reused on every tab switch, so the event handler
     * below always reaches the same instances that get shown.
     */
    CourseFrament courseFrament;
    ArticleFrament articleFrament;
    VideoFrament videoFrament;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_link);
        ButterKnife.bind(this);
        courseFrament = new CourseFrament();
        articleFrament = new ArticleFrament();
        videoFrament=new VideoFrament();
        // type is still 0 here, so the course tab starts bold and disabled.
        initFragments(courseFrament);
        // The isRegistered check keeps the same subscriber from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // btn_back, btn_jianjie, btn_jiemu, btn_video
    @OnClick({2131492918,
            2131492935,
            2131492936,
            2131492963})
    public void click(View v) {

        // The ids are compared against the app's R class; the back button just closes the
        // activity.
        if (v.getId() == com.syvavel.user.R.id.btn_back) {

            this.finish();

        } else if (v.getId() == com.syvavel.user.R.id.btn_jianjie) {
            isLeft = true;
            type = 0;
            // type and isLeft are set before initFragments because that method reads type to
            // decide which button to highlight.
            initFragments(courseFrament);

        } else if (v.getId() == com.syvavel.user.R.id.btn_jiemu) {
            isLeft = false;
            type = 1;
            initFragments(articleFrament);
        } else if (v.getId() == com.syvavel.user.R.id.btn_video) {
            isLeft = false;
            type = 2;
            initFragments(videoFrament);
        }
    }


    public void initFragments(Fragment fragment) {


        // The transaction is opened first, but it is only committed after the buttons are styled.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (type == 0) {
            btnJianjie.getPaint().setFakeBoldText(true);
            // Disabling the selected tab stops it from taking clicks, so tapping the current tab
            // again does not replace the fragment a second time.
            btnJianjie.setEnabled(false);
            btnJiemu.getPaint().setFakeBoldText(false);
            btnJiemu.setEnabled(true);
            btn_video.getPaint().setFakeBoldText(false);
            btn_video.setEnabled(true);

        } else if (type == 1) {
            btnJianjie.getPaint().setFakeBoldText(false);
            btnJianjie.setEnabled(true);
            btnJiemu.getPaint().setFakeBoldText(true);
            btnJiemu.setEnabled(false);
            btn_video.getPaint().setFakeBoldText(false);
            btn_video.setEnabled(true);

        } else if (type == 2) {
            btnJianjie.getPaint().setFakeBoldText(false);
            btnJianjie.setEnabled(true);
            btnJiemu.getPaint().setFakeBoldText(false);
            btnJiemu.setEnabled(true);
            btn_video.getPaint().setFakeBoldText(true);
            btn_video.setEnabled(false);

        }
        // replace removes whatever sits in fl_link_pager and adds the given fragment. If type is
        // not 0, 1 or 2, the buttons keep their old styling but the fragment still changes.
        transaction.replace(com.syvavel.user.R.id.fl_link_pager, fragment).commit();
    }

    /**
     * Only the course and article fragments react to these events; any other type string,
     * including one meant for the video tab, is ignored.
     */
    @Subscribe
    public void onEventUpLiveThread(EventAdminHome event) {
        switch (event.getType()) {
            case "COURSE_LIVE":
                courseFrament.initUpData();
                break;
            case "ARTICLE_LIVE":
                articleFrament.initUpData();
                break;
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        // A plain String is posted, so only subscribers that take a String parameter receive it.
        EventBus.getDefault().post("openWindow");
    }

    @Override
    protected void onPause() {
        super.onPause();

        EventBus.getDefault().post("closeWindow");
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means no more events reach the fragments through
        // this activity once it is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
