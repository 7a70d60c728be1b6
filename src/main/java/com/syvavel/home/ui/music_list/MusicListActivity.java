/*
 * Shows a course's music list over a dimmed backdrop, with pull to refresh, load more and an order
 * toggle. Tapping an item posts that item's id over EventBus and closes the screen. On creation
 * the screen posts SERVER_MUSIC_LIST. A later ACTIVITY_MUSIC_LIST event stores the course and
 * starts an automatic refresh, which calls the presenter's initNetData. The backdrop fades in
 * after 200 ms and fades out for 100 ms before finish.
 */
package com.syvavel.home.ui.music_list;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvavel.home.BaseActivity;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.MusicEventObj;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicListActivity extends BaseActivity {

    @BindView(com.norroto.syvavel.R.mipmap.girl_160_60)
    RecyclerView recyclerView;

    @BindView(com.norroto.syvavel.R.mipmap.handslipping_48)
    TextView tvSx;
    @BindView(com.syvavel.shop.R.mipmap.btn_order_fk_false)
    ImageView ivSx;
    @BindView(com.norroto.syvavel.R.mipmap.ic_dialog_default_my2)
    View v_finish;

    @BindView(com.norroto.syvavel.R.mipmap.bg_titel_zyzs)
    RelativeLayout btnSxList;

    MusicListPresenter presenter;
    MusicListAdapter adapter;
    /**
     * Records which order the toggle last chose. Each tap flips it and reverses the list in place,
     * with no new request.
     */
    boolean iszx = true;

    CourseList course=null;
    @BindView(com.norroto.syvavel.R.mipmap.girl_160_70)
    SmartRefreshLayout refreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            //获取EventBus的实例，并订阅事件
            EventBus.getDefault().register(this);
        }

        getIntent().getStringExtra("cid");

        presenter = new MusicListPresenter(this);
        // The adapter is given presenter.articles directly, so the presenter fills the rows by
        // changing that list.
        adapter = new MusicListAdapter(presenter.articles,this);
        LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {//点击事件
                // The tapped position indexes the presenter's list. The SERVER_MUSIC_CID event
                // carries that id, and the screen then closes right away, without the fade.
                String id = presenter.getDataList().get(position).getId();
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_CID, id));
                finish();
            }
        });
        //禁用嵌套滚动
        recyclerView.setNestedScrollingEnabled(false);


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

        // Posted only after this activity has registered, so an ACTIVITY_MUSIC_LIST event sent in
        // response can already reach onEventThread.
        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_LIST));


        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));

        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // start counts pages and advances before each load-more request. Refresh calls
                // initNetData with start left as it is.
                presenter.start++;
                presenter.initNetData();
            }
        });

        //刷新频道
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.initNetData();

            }
        });
//子元素显示完，剩余区域是否继续滑动
        refreshLayout.setEnableOverScrollBounce(true);
//是否没满一屏幕也可以拽动
        refreshLayout.setEnableOverScrollDrag(true);
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the backdrop color and uses the dismiss animation for both sides of the closing
        // transition.
        v_finish.setBackgroundColor(Color.parseColor("#00000000"));
        overridePendingTransition(R.anim.music_list_diss_dialog, R.anim.music_list_diss_dialog);
    }
    @OnClick({R2.id.tv_finish, R2.id.v_finish, R2.id.btn_sx_list})
    public void click(View view) {
        int id = view.getId();
        // The finish text and the backdrop both fade from 0.5 to 0 over 100 ms, and finish is
        // posted with the same delay.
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

        } else if (id == R.id.btn_sx_list) {
            // The first tap sets the label to 正序 with its icon, and the next sets it back to 倒叙.
            // Either way the presenter's list is reversed in place and redrawn.
            if (iszx) {
                iszx=false;
                tvSx.setText("正序");
                ivSx.setImageResource(R.mipmap.icon_zx_list);
            } else {
                iszx=true;
                tvSx.setText("倒叙");
                ivSx.setImageResource(R.mipmap.icon_dx_list);

            }
          Collections.reverse(presenter.getDataList());
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on the adapter's handler, so
        // none runs after the activity is gone.
        if (adapter != null && adapter.mhandler != null) {
            adapter.mhandler.removeCallbacksAndMessages(null);
        }
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe()
    public void onEventThread(MusicEventObj eventBusBeen) {

        // Other event types are ignored. autoRefresh plays the refresh header and fires onRefresh,
        // which reloads through the presenter.
        if (eventBusBeen.getType() == MusicEventObj.ACTIVITY_MUSIC_LIST) {

            course = eventBusBeen.getCourse();
            refreshLayout.autoRefresh();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the press starts the fade. Returning true without calling super keeps the default
        // back handling from closing the screen before the fade ends.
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
