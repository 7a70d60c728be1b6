/*
 * Shows a list over a dimmed backdrop that picks either a playback speed or a stop timer, chosen
 * by the "type" extra. The labels come from arrays, and the row index is what gets stored: speed
 * through SPUtil, the timer in AppInfo.timePostion. Picking a row stores the index, starts the
 * closing fade and posts a MusicEventObj. The backdrop fades in after 200 ms and fades out for 100
 * ms before finish.
 */
package com.syvavel.home.ui.music_list;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.home.BaseActivity;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.MusicEventObj;
import com.syvavel.home.tools.AppInfo;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.shop.view.MyListView;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ButtomActivity extends BaseActivity {

    @BindView(com.norroto.syvavel.R.mipmap.girl_160_60)
    MyListView recyclerView;
    @BindView(com.norroto.syvavel.R.mipmap.ic_dialog_default_my2)
    View v_finish;

    MyBaseAdapter adapter;
    /**
     * Row positions line up with sudus and times. Position 2 is normal speed 1x; in the timer
     * list, position 0 means off and position 1 means stop after the current episode.
     */
    String type1[] = new String[]{"0.5x", "0.75x", "1x(正常速度)", "1.25x", "1.5x", "1.75x", "2x"};
    String type2[] = new String[]{"不开启", "播放当前集数", "10分钟", "30分钟", "60分钟", "90分钟", "120分钟"};
    /**
     * Only the row index is stored from this screen, so the labels and these value arrays must
     * keep the same length and order.
     */
    float sudus[] = new float[]{0.5f, 0.75f, 1f, 1.25f, 1.5f, 1.75f, 2.0f};
    int times[] = new int[]{0, 1, 10, 30, 60, 90, 120};

    int type = 0;

    CourseList course = null;

    List<String> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buttom);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            //获取EventBus的实例，并订阅事件
            EventBus.getDefault().register(this);
        }

        type = getIntent().getIntExtra("type", 0);//0速度，其他定时

        if (type == 0) {
            data = Arrays.asList(type1);
        } else {
            data = Arrays.asList(type2);

        }


        adapter = new MyBaseAdapter(this, R.layout.item_buttom_list) {
            @Override
            protected void initialData(int position, View view, ViewGroup parent) {

                TextView item_titel = view.findViewById(R.id.item_titel);
                item_titel.setText("" + ButtomActivity.this.data.get(position));

                ImageView im_select = view.findViewById(R.id.im_select);
                // The check mark goes on the row whose position equals the saved speed index, or
                // for the timer list equals AppInfo.timePostion. Each rebuild of a row reads the
                // stored value again.
                if (ButtomActivity.this.type == 0) {//速度
                    if (SPUtil.getInstance().getSpeed() == position) {
                        im_select.setImageResource(R.mipmap.icon_fp_cheak1);
                    } else {
                        im_select.setImageResource(R.mipmap.icon_fp_cheak2);
                    }
                } else {//定时
                    if (AppInfo.timePostion == position) {
                        im_select.setImageResource(R.mipmap.icon_fp_cheak1);

                    } else {
                        im_select.setImageResource(R.mipmap.icon_fp_cheak2);

                    }
                }
            }
        };
        adapter.setList(data);
        recyclerView.setAdapter(adapter);


        // After 200 ms the backdrop gets its dim color and fades from alpha 0 to 1 over 300 ms.
        v_finish.postDelayed(new Runnable() {
            @Override
            public void run() {
                v_finish.setBackgroundColor(Color.parseColor("#99000000"));
                ObjectAnimator animator = ObjectAnimator.ofFloat(v_finish, "alpha",
                        new float[]{0.0f, 1.f});
                animator.setDuration(300);
                animator.start();
            }
        }, 200);


        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index is stored before the event is posted, so a subscriber reading SPUtil
                // or AppInfo.timePostion sees the new choice. click only starts the fade and
                // delays finish, so the post happens while the activity is still open.
                if (type == 0) {//速度
                    SPUtil.getInstance().putSpeed(i);
                    click(v_finish);
                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_SPEED));
                } else {//定时
                    AppInfo.timePostion = i;
                    click(v_finish);
                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_OUT_TIME));

                }
            }
        });



    }

    /**
     * Clears the backdrop color and uses the dismiss animation for both sides of the closing
     * transition.
     */
    @Override
    public void finish() {
        super.finish();

        v_finish.setBackgroundColor(Color.parseColor("#00000000"));
        overridePendingTransition(R.anim.music_list_diss_dialog, R.anim.music_list_diss_dialog);
    }

    @OnClick({R2.id.tv_finish, R2.id.v_finish})
    public void click(View view) {
        int id = view.getId();
        // Reached from the finish text, from the backdrop and from row picks, which pass v_finish.
        // The fade runs from 0.5 to 0 over 100 ms, and finish is posted with the same delay so
        // both end together.
        if (id == R.id.tv_finish || id == R.id.v_finish) {


            ObjectAnimator animator = ObjectAnimator.ofFloat(v_finish, "alpha",
                    new float[]{0.5f, 0.0f});
            animator.setDuration(100);
            animator.start();

            v_finish.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate, so no further events reach this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);

    }

    /**
     * With the default thread mode this runs on the thread that posted the event. Only the course
     * is kept; the list itself is not changed.
     */
    @Subscribe()
    public void onEventThread(MusicEventObj eventBusBeen) {

        // Only ACTIVITY_MUSIC_LIST carries a course.
        if (eventBusBeen.getType() == MusicEventObj.ACTIVITY_MUSIC_LIST) {

            course = eventBusBeen.getCourse();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the press starts the fade. Returning true without calling super keeps the default
        // back handling from closing the screen at once, so the 100 ms fade can play before
        // finish.
        if (keyCode == event.KEYCODE_BACK && event.getAction() == event.ACTION_DOWN) { // 按下的如果是BACK

            ObjectAnimator animator = ObjectAnimator.ofFloat(v_finish, "alpha",
                    new float[]{0.5f, 0.0f});
            animator.setDuration(100);
            animator.start();

            v_finish.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }


}
