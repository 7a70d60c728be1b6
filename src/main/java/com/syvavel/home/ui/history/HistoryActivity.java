/*
 * Shows a two-tab history screen. onCreate builds one CourseFrament and one ArticleFrament. Each
 * tab click sets isLeft and calls initFragments, which styles the two tab TextViews from isLeft
 * and swaps the chosen fragment into fl_link_pager, reusing the same two instances on every
 * switch. The activity posts "openWindow" on the default EventBus when it resumes and
 * "closeWindow" when it pauses.
 */
package com.syvavel.home.ui.history;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.home.ui.history.article.ArticleFrament;
import com.syvavel.home.ui.history.course.CourseFrament;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;
import com.syvavel.user.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class HistoryActivity extends BaseActivity {
    @BindView(R2.id.btn_jianjie)
    TextView btnJianjie;
    @BindView(R2.id.btn_jiemu)
    TextView btnJiemu;
    CourseFrament courseFrament;
    ArticleFrament articleFrament;
    /**
     * initFragments reads this flag to decide which tab looks selected, so it must be set before
     * each call; true selects btnJianjie and false selects btnJiemu.
     */
    boolean isLeft = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Binding has to happen before initFragments, because initFragments touches btnJianjie and
        // btnJiemu, and they are null until ButterKnife fills them.
        ButterKnife.bind(this);

        courseFrament = new CourseFrament();
        articleFrament = new ArticleFrament();
        // The first display relies on isLeft still holding its default true, so the course tab
        // starts out selected.
        initFragments(courseFrament);
    }

    @OnClick({R2.id.btn_back, R2.id.btn_jianjie, R2.id.btn_jiemu})
    public void click(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        } else if (view.getId() == R.id.btn_jianjie) {
            isLeft = true;
            initFragments(courseFrament);
        } else if (view.getId() == R.id.btn_jiemu) {
            isLeft = false;
            initFragments(articleFrament);
        }
    }

    /**
     * The selected tab is drawn bold and disabled, so tapping it again sends no click, while the
     * other tab is plain and enabled. replace then removes whatever fragment the container holds
     * before adding the given one.
     */
    public void initFragments(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (isLeft) {
            btnJianjie.getPaint().setFakeBoldText(true);
            btnJianjie.setEnabled(false);

            btnJiemu.getPaint().setFakeBoldText(false);
            btnJiemu.setEnabled(true);
        } else {
            btnJianjie.getPaint().setFakeBoldText(false);
            btnJianjie.setEnabled(true);

            btnJiemu.getPaint().setFakeBoldText(true);
            btnJiemu.setEnabled(false);
        }
        transaction.replace(R.id.fl_link_pager, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post("openWindow");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post("closeWindow");
    }
}
