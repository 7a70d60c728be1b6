/*
 * Activity shown as a comment sheet for one video. It reads the video id from the "cid" extra,
 * lists the comments held by PLListDialogPresenter, and posts new ones through it. The presenter
 * owns and fills the comment list while this activity's adapter renders that same list object, so
 * every change goes through one shared instance. PlEventObj events from EventBus patch the row at
 * adapter.postion. Closing fades v_finish for 100 ms before finish().
 */
package com.syvavel.home.ui.yssp_detail.frament;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.home.BaseActivity;
import com.syvavel.home.been.CourseListPL;
import com.syvavel.home.been.PlEventObj;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 视频评论列表页面
 */
public class PLListDailog extends BaseActivity {
    @BindView(R2.id.t_pl)
    TextView tPl;   //评论
    @BindView(R2.id.tv_pl_num)
    TextView tvPlNum;   //评论的数量
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;  //列表
    @BindView(R2.id.et_ly)
    EditText etLy;  //评论内容
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.bottom_bg)
    RelativeLayout bottom_bg;
    @BindView(R2.id.btn_send)
    TextView btn_send;
    @BindView(R2.id.v_finish)
    View v_finish;
    @BindView(R2.id.v_show)
    View v_show;
    VideoPlDialogAdapter adapter;

    /**
     * Video id from the "cid" extra, passed to every presenter request for loading and posting
     * comments.
     */
    String id_2 = "";
    PLListDialogPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pllist_dailog);
        ButterKnife.bind(this);
        // Posted before this activity registers, so only other subscribers receive it.
        EventBus.getDefault().post("closeWindow");
        // The guard avoids registering the same object twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        id_2 = getIntent().getStringExtra("cid");
        presenter = new PLListDialogPresenter(this);
        // The adapter wraps the presenter's own list, so the presenter's clear/addAll followed by
        // notifyDataSetChanged is what refreshes the rows.
        adapter = new VideoPlDialogAdapter(presenter.getCourseListPLs(), this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // Any editor action, including the keyboard's send key, posts non-empty text, then clears
        // the field and hides the keyboard. Returning true consumes the action.
        etLy.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (!etLy.getText().toString().equals("")) {
                    presenter.addLiuYan(id_2, etLy.getText().toString());
                }

                etLy.setText("");
                KeyboardUtils.hideKeyboard(etLy);
                return true;
            }
        });


        // Same posting logic as the editor action. Empty text is not sent but still clears the
        // field and hides the keyboard.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etLy.getText().toString().equals("")) {
                    presenter.addLiuYan(id_2, etLy.getText().toString());
                }

                etLy.setText("");
                KeyboardUtils.hideKeyboard(etLy);
            }
        });
        // Only load-more is used; the list restarts from page 1 only after a successful post.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // More pages exist while the server's commentCount exceeds the number of loaded
                // rows. For example, 25 comments with 20 loaded moves start from 2 to 3 and
                // fetches the next page.
                if (presenter.commentCount > presenter.getCourseListPLs().size()) {
                    refreshLayout.resetNoMoreData();//设置为默认状态，也可以不要
                    presenter.start++;
                    presenter.initNetPlData(id_2);
                    // The footer closes after a fixed 2 s delay, not when the request returns.
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                        }
                    }, 2000);


                } else if (presenter.commentCount == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
            }
        });
        // v_show is visible only while the soft keyboard is up; tapping it hides the keyboard
        // through click().
        KeyboardUtils.setListener(this, new KeyboardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                v_show.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                v_show.setVisibility(View.GONE);
            }
        });
        // First page load. start is still 1, so the presenter replaces the list instead of
        // appending.
        presenter.initNetPlData(id_2);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cast requires etLy's direct parent to be a LinearLayout.
        LinearLayout mKeyboardParent = (LinearLayout) etLy.getParent();
        mKeyboardParent.setFocusable(true);//表示mKeyboardParent是可以获得焦点的
        mKeyboardParent.setFocusableInTouchMode(true);//表示mKeyboardParent在触摸模式下也可以获得焦点
        mKeyboardParent.requestFocus();//请求mKeyboardParent获得输入焦点，这样etLy不会自动获取焦点

        // Hides the keyboard again 500 ms after resume, once focus has moved to the parent.
        etLy.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hideKeyboard(etLy);
            }
        }, 500);
    }

    @Override
    public void finish() {
        super.finish();
        // Clears v_finish's dim background and sets the dismiss animation as the activity closes.
        v_finish.setBackgroundColor(Color.parseColor("#00000000"));
        overridePendingTransition(R.anim.music_list_diss_dialog, R.anim.music_list_diss_dialog);
    }

    @Subscribe
    public void onEventPLThread(PlEventObj plEventObj) {
        if (plEventObj.getType() == PlEventObj.PL_REFRESH_WZ) {  //点赞
            int state = plEventObj.getCommentTotalLike();
            int addNum = plEventObj.getCommentLike();
            presenter.getCourseListPLs().get(adapter.postion).setCommentLike(addNum);
            presenter.getCourseListPLs().get(adapter.postion).setCommentTotalLike(state);
            adapter.notifyDataSetChanged();
        } else if (plEventObj.getType() == PlEventObj.PL_REFRESH_LY_WZ) {  //回复
            // This branch uses getCommentTotalLike as the new reply count.
            int replecount = plEventObj.getCommentTotalLike();
            presenter.getCourseListPLs().get(adapter.postion).setCommentReplySum(replecount);
            adapter.notifyDataSetChanged();
        } else if (plEventObj.getType() == PlEventObj.PL_REFRESH_LY_NUM_ADD) {  //点赞
            int commentLike = plEventObj.getCommentTotalLike();
            presenter.getCourseListPLs().get(adapter.postion).setCommentLike(commentLike);
            int commentTotalLike = presenter.getCourseListPLs().get(adapter.postion).getCommentTotalLike();
            // A commentLike of 1 raises the stored total by one; any other value lowers it by one.
            // For example, a total of 5 becomes 6 with 1, or 4 with 0.
            if (commentLike == 1) {
                presenter.getCourseListPLs().get(adapter.postion).setCommentTotalLike(commentTotalLike + 1);
            } else {
                presenter.getCourseListPLs().get(adapter.postion).setCommentTotalLike(commentTotalLike - 1);
            }
            adapter.notifyDataSetChanged();
        } else if (plEventObj.getType() == PlEventObj.PL_REFRESH_WZ_DEL) {
            // The row is removed from the shared list that the adapter reads directly.
            presenter.getCourseListPLs().remove(adapter.postion);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus keeps no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R2.id.tv_finish, R2.id.v_finish, R2.id.v_show})
    public void click(View view) {
        // tv_finish and v_finish close the sheet; v_show only dismisses the keyboard.
        if (view.getId() == R.id.tv_finish || view.getId() == R.id.v_finish) {
            // Fades v_finish from 0.5 to 0 over 100 ms and calls finish() once that time has
            // passed.
            ObjectAnimator va = ObjectAnimator.ofFloat(v_finish, "alpha", 0.5f, 0f);
            va.setDuration(100);
            va.start();
            v_finish.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);

        } else if (view.getId() == R.id.v_show) {
            KeyboardUtils.hideKeyboard(etLy);

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key-down so it runs the same fade-then-finish as the close views
        // instead of closing at once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            ObjectAnimator va = ObjectAnimator.ofFloat(v_finish, "alpha", 0.5f, 0f);
            va.setDuration(100);
            va.start();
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
