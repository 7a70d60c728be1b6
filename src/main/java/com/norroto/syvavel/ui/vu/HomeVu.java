/*
 * Drives a four-tab home screen. After inflateLayout binds the views, initWidget attaches a pager
 * adapter and a page listener, so each page change restyles the tab bar through setTabSelected,
 * which highlights the new tab, resets the tab stored in curIndex and then stores the new index.
 * Selecting the Mine tab also posts a CheckUnReadCommentEvent on the default EventBus. A play
 * button spins endlessly after playRecord and returns upright on stopPlay, reusing one lazily
 * built animator. Every public method touches bound views, so inflateLayout must run first.
 */
package com.norroto.syvavel.ui.vu;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.RowImageView;
import com.norroto.syvavel.binddata.adapter.TabFragmentPagerAdapter;
import com.norroto.syvavel.mode.event.CheckUnReadCommentEvent;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.MyViewPager;

import org.greenrobot.eventbus.EventBus;

public class HomeVu implements Vu {

    /**
     * The binding class assigns these fields directly, so they are package-private; they stay null
     * until inflateLayout runs.
     */
    @BindView(R.id.viewPager)
    MyViewPager viewPager;

    @BindView(R.id.tabHomeIcon)
    ImageView tabHomeIcon;
    @BindView(R.id.tabHomeText)
    TextView tabHomeText;
    @BindView(R.id.tabHomeLayout)
    LinearLayout tabHomeLayout;

    @BindView(R.id.tabGroupIcon)
    ImageView tabGroupIcon;
    @BindView(R.id.tabGroupText)
    TextView tabGroupText;

    @BindView(R.id.groupMsgDot)
    View groupMsgDot;

    @BindView(R.id.tabGroupLayout)
    FrameLayout tabGroupLayout;

    @BindView(R.id.playClassRecord)
    RowImageView playClassRecord;

    @BindView(R.id.tabDiscoveryIcon)
    ImageView tabDiscoveryIcon;
    @BindView(R.id.tabDiscoveryText)
    TextView tabDiscoveryText;
    @BindView(R.id.tabDiscoveryLayout)
    LinearLayout tabDiscoveryLayout;

    @BindView(R.id.tabMineIcon)
    ImageView tabMineIcon;
    @BindView(R.id.tabMineText)
    TextView tabMineText;
    @BindView(R.id.tabMineLayout)
    FrameLayout tabMineLayout;

    @BindView(R.id.bottomLayout)
    FrameLayout bottomLayout;

    @BindView(R.id.mineMsgDot)
    View mineMsgDot;

    private Context context;
    private View view;
    /**
     * Index of the tab currently drawn as selected; setTabSelected reads it to reset the old tab
     * and then overwrites it.
     */
    private int curIndex = 0;
    /**
     * Built on the first playRecord call and reused afterwards, so repeated plays never create
     * extra animators.
     */
    private ObjectAnimator rotation;
    public static final int DURATION = 10000;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_home, container, false);
        // Binding looks up views inside the inflated root, so it must follow inflation.
        ButterKnife.bind(this, view);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void registerClickListener(View.OnClickListener listener) {
        tabHomeLayout.setOnClickListener(listener);
        tabGroupLayout.setOnClickListener(listener);
        tabDiscoveryLayout.setOnClickListener(listener);
        tabMineLayout.setOnClickListener(listener);
        playClassRecord.setOnClickListener(listener);
    }

    public void initWidget(FragmentManager fm) {
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(fm);
        // A limit of 4 keeps up to four pages on each side of the current one alive, so moving
        // between tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(tabFragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(curIndex);
    }

    /**
     * Highlights the tab at position first and only then resets the tab at curIndex. For example,
     * going from 3 to 1 selects Group, returns Mine to normal and leaves curIndex at 1. A position
     * outside 0 to 3 highlights nothing but is still stored.
     */
    private void setTabSelected(int position) {
        switch (position) {
            case 0:
                tabHomeIcon.setImageResource(R.drawable.home_selected_icon);
                tabHomeText.setTextColor(Helper.getColor(R.color.tab_selected_txt_color));
                setAnimate4(tabHomeIcon);
                break;
            case 1:
                tabGroupIcon.setImageResource(R.drawable.group_selected_icon);
                tabGroupText.setTextColor(Helper.getColor(R.color.tab_selected_txt_color));
                setAnimate4(tabGroupIcon);
                break;
            case 2:
                tabDiscoveryIcon.setImageResource(R.drawable.discovery_selected_icon);
                tabDiscoveryText.setTextColor(Helper.getColor(R.color.tab_selected_txt_color));
                setAnimate4(tabDiscoveryIcon);
                break;
            case 3:
                tabMineIcon.setImageResource(R.drawable.mine_selected_icon);
                tabMineText.setTextColor(Helper.getColor(R.color.tab_selected_txt_color));
                setAnimate4(tabMineIcon);
                // Posted every time the Mine tab is selected, not only the first time.
                EventBus.getDefault().post(new CheckUnReadCommentEvent());
                break;
        }
        switch (curIndex) {
            case 0:
                tabHomeIcon.setImageResource(R.drawable.home_normal_icon);
                tabHomeText.setTextColor(Helper.getColor(R.color.tab_normal_txt_color));
                break;
            case 1:
                tabGroupIcon.setImageResource(R.drawable.group_normal_icon);
                tabGroupText.setTextColor(Helper.getColor(R.color.tab_normal_txt_color));
                break;
            case 2:
                tabDiscoveryIcon.setImageResource(R.drawable.discovery_normal_icon);
                tabDiscoveryText.setTextColor(Helper.getColor(R.color.tab_normal_txt_color));
                break;
            case 3:
                tabMineIcon.setImageResource(R.drawable.mine_normal_icon);
                tabMineText.setTextColor(Helper.getColor(R.color.tab_normal_txt_color));
                break;
        }
        curIndex = position;
    }

    /**
     * Pulses the icon by scaling both axes together through 1, 1.2, 0.8 and back to 1.0 over 800
     * ms; ending at 1.0 leaves the icon at its normal size.
     */
    private void setAnimate4(ImageView v) {
        ObjectAnimator animy = ObjectAnimator.ofFloat(v, "scaleY", 1f, 1.2f, 0.8f, 1.0f);
        ObjectAnimator animx = ObjectAnimator.ofFloat(v, "scaleX", 1f, 1.2f, 0.8f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animy).with(animx);
        animatorSet.setDuration(800);
        animatorSet.start();
    }

    /**
     * Skips a null view; otherwise it writes the width into the view's existing layout params and
     * sets them again so the new width is applied.
     */
    private void setViewWidth(View view, int width) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
        }
    }

    public void setCurrentItem(int curPage) {
        // Jumps without smooth scrolling; if the page actually changes, the page listener still
        // updates the tab bar.
        viewPager.setCurrentItem(curPage, false);
    }

    /**
     * Swaps in the playing icon and starts the rotation only if it is not already running, so a
     * second call does not restart the turn from 0 degrees.
     */
    public void playRecord() {
        playClassRecord.stopAnimation();
        playClassRecord.setImageResource(R.drawable.home_playing_icon);
        if (rotation == null) {
            rotation = ObjectAnimator.ofFloat(playClassRecord, "rotation", 0, 360);
            rotation.setDuration(DURATION);
            rotation.setInterpolator(new LinearInterpolator());
            rotation.setRepeatMode(ObjectAnimator.RESTART);
            // Linear timing with infinite restarts gives a constant 36 degrees per second, one
            // full turn every 10000 ms.
            rotation.setRepeatCount(ObjectAnimator.INFINITE);
        }
        if (!rotation.isRunning()) {
            rotation.start();
        }
    }


    /**
     * Cancelling leaves the button at the angle it had reached, so its rotation is set back to 0;
     * if playRecord never ran, only the icon changes.
     */
    public void stopPlay() {
        playClassRecord.startAnimation();
        playClassRecord.setImageResource(R.drawable.home_play_icon);
        if (rotation != null) {
            rotation.cancel();
            playClassRecord.setRotation(0);
        }
    }

    public void showGroupMsgDot(boolean show) {
        // GONE rather than INVISIBLE, so a hidden dot takes no space in the tab layout.
        groupMsgDot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showMineMsgDot(boolean show) {
        mineMsgDot.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
