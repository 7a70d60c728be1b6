/*
 * Shows a bottom sheet that lists the videos passed in the intent and highlights the one whose id
 * matches the intent's cid, over a backdrop that is tinted and faded in after a short delay.
 * Tapping a video, the backdrop or the close text, or pressing back, fades the backdrop out and
 * closes the screen 100 ms later. A tap on a video also posts that video's id to EventBus
 * subscribers with the UP_VIDEO type. The activity stays registered with EventBus until it is
 * destroyed, and it stores the course carried by music-list events it receives.
 */
package com.syvavel.home.ui.music_list;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.home.BaseActivity;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.MusicEventObj;
import com.syvavel.home.been.PlEventObj;
import com.syvavel.home.been.Video;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YSSPBottomActivity extends BaseActivity {


    @BindView(R2.id.v_finish)
    View v_finish;
    @BindView(R2.id.recyclerView)
    ListView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysspbottom);
        ButterKnife.bind(this);
        // EventBus throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // cid names the video to highlight, and arr holds the serialized list shown in the sheet,
        // cast to List<Video> without a check.
        id_2 = getIntent().getStringExtra("cid");
        data = (List<Video>) getIntent().getSerializableExtra("arr");
        adapter = new MyBaseAdapter<Video>(this, R.layout.item_vodeo_list) {
            @Override
            protected void initialData(int position, View converView, ViewGroup group) {
                TextView tv_titel = converView.findViewById(R.id.item_titel);
                Video item = getList().get(position);
                tv_titel.setText("第" + item.getVideoNumber() + "集" + "  " + item.getVideoTitle());
                // Highlight the currently playing video
                if (id_2.equals(item.getId())) {

                    tv_titel.setTextColor(Color.parseColor("#F55652"));
                } else {
                    tv_titel.setTextColor(Color.parseColor("#222222"));
                }
            }
        };
        adapter.setList(data);
        recyclerView.setAdapter(adapter);

        // After 200 ms the backdrop gets a translucent black tint and fades from alpha 0 to 1 over
        // 300 ms.
        v_finish.postDelayed(new Runnable() {
            @Override
            public void run() {
                v_finish.setBackgroundColor(Color.parseColor("#99000000"));
                ObjectAnimator animator = ObjectAnimator.ofFloat(v_finish, "alpha", 0, 1);
                animator.setDuration(300);
                animator.start();
            }
        }, 200);


        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Starts the closing fade, then posts the chosen video's id with UP_VIDEO to
                // subscribers.
                click(v_finish);
                EventBus.getDefault().post(new PlEventObj(data.get(position).getId(), PlEventObj.UP_VIDEO));
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The tint is cleared and the same animation resource is used for both the entering and
        // leaving windows of the closing transition.
        v_finish.setBackgroundColor(Color.parseColor("#00000000"));
        overridePendingTransition(R.anim.music_list_diss_dialog, R.anim.music_list_diss_dialog);
    }

    @OnClick({R2.id.v_finish, R2.id.tv_finish})
    public void click(View v) {
        // The fade goes from alpha 0.5 to 0 over 100 ms, and finish is posted with the same 100 ms
        // delay so the screen closes as the fade ends.
        if (v.getId() == R.id.tv_finish || v.getId() == R.id.v_finish) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(v_finish, "alpha", 0.5f, 0);
            animator.setDuration(100);
            animator.start();
            v_finish.postDelayed(new Runnable() {
                @Override
                public void run() {
                    YSSPBottomActivity.this.finish();
                }
            }, 100);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    CourseList course = null;

    MyBaseAdapter<Video> adapter;
    List<Video> data;

    String id_2 = "";
    int type = 0;

    @Subscribe
    public void onEventThread(MusicEventObj obj) {
        // Only ACTIVITY_MUSIC_LIST events carry a course for this screen; all other types are ignored.
        if (obj.getType() == MusicEventObj.ACTIVITY_MUSIC_LIST) {
            course = obj.getCourse();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key down so that it runs the same fade-and-close sequence as click
        // instead of finishing at once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(v_finish, "alpha", 0.5f, 0);
            animator.setDuration(100);
            animator.start();
            v_finish.postDelayed(new Runnable() {
                @Override
                public void run() {
                    YSSPBottomActivity.this.finish();
                }
            }, 100);


            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
