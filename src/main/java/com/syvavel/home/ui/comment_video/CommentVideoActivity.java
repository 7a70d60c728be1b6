/*
 * Shows one comment and its replies for a video course, and lets the user send a reply, load more
 * replies and delete the comment. onCreate reads cid and commentId from the intent, starts the
 * first load in CommentVideoPresenter, then builds the adapter on the presenter's own row list, so
 * rows the presenter adds show up once the adapter is refreshed. The input box, send button, input
 * group and delete button are package fields so they can be reached from the same package. Replies
 * are sent to adapter.netPlid, and a delete always uses the screen's commentId.
 */
package com.syvavel.home.ui.comment_video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.home.BaseActivity;
import com.syvavel.shop.tools.KeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class CommentVideoActivity extends BaseActivity {
    @BindView(com.syvavel.lib_home.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.syvavel.lib_home.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.syvavel.lib_home.R.id.rl_ly_grop)
    RelativeLayout rl_ly_grop;
    @BindView(com.syvavel.lib_home.R.id.et_ly)
    EditText et_ly;
    @BindView(com.syvavel.lib_home.R.id.v_show)
    View v_show;
    @BindView(com.syvavel.lib_home.R.id.btn_send)
    TextView btn_send;
    @BindView(com.syvavel.lib_home.R.id.tv_pl_del)
    TextView tv_pl_del;
    /**
     * Built on the presenter's list; its netPlid is the comment a new reply is sent to.
     */
    CommentVideoAdapter adapter;
    CommentVideoPresenter presenter;
    PromptDialog promptDialog;
    /**
     * Course id from the intent, passed to every load and reply.
     */
    String cid = "";
    /**
     * Comment id from the intent; it picks which comment's replies are loaded and which comment a
     * delete removes.
     */
    String commentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.lib_home.R.layout.activity_comment_video);
        ButterKnife.bind(this);
        promptDialog = new PromptDialog(this);
        //courseid commentId
        cid = getIntent().getStringExtra("cid");
        commentId = getIntent().getStringExtra("commentId");
        presenter = new CommentVideoPresenter(this);
        presenter.initNetPlData(cid, commentId);
        // The adapter must wrap the list returned by getCourseListPLs, not a copy, or later pages
        // would not show.
        adapter = new CommentVideoAdapter(presenter.getCourseListPLs(), this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        // Pull-down refresh is switched off; only load-more is active.
        refreshLayout.setEnableRefresh(false);
        // While the keyboard is up, the input group and the v_show overlay are shown; tapping the
        // overlay hides the keyboard again.
        KeyboardUtils.setListener(this, new KeyboardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int h) {
                v_show.setVisibility(View.VISIBLE);
                rl_ly_grop.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int h) {
                v_show.setVisibility(View.GONE);
                rl_ly_grop.setVisibility(View.GONE);
            }
        });
        // The keyboard action and the send button do the same thing: send non-empty text, then
        // clear the box and hide the keyboard even when nothing was sent. Returning true consumes
        // the action.
        et_ly.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int actionId, KeyEvent event) {
                if (!et_ly.getText().toString().equals("")) {
                    presenter.addLiuYan(cid, et_ly.getText().toString(), adapter.netPlid);
                }
                et_ly.setText("");
                KeyboardUtils.hideKeyboard(et_ly);
                return true;
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!et_ly.getText().toString().equals("")) {
                    presenter.addLiuYan(cid, et_ly.getText().toString(), adapter.netPlid);
                }
                et_ly.setText("");
                KeyboardUtils.hideKeyboard(et_ly);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                //清空datanum
                presenter.start = 1;
                presenter.isloadHead = true;
                presenter.courseListPLs.clear();
                presenter.initNetPlData(cid, commentId);
                // The spinner stops after a fixed 2 seconds, whether or not the reply has arrived.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 2000);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // Another page is asked for while commentCount exceeds the row count minus 3. For
                // example, commentCount 25 with 13 rows gives 25 > 10, so page start+1 is loaded;
                // commentCount 10 with 13 rows stops.
                if (presenter.commentCount  > (presenter.getCourseListPLs().size()-3)) {
                    refreshLayout.resetNoMoreData();
                    presenter.start = presenter.start + 1;
                    presenter.initNetPlData(cid, commentId);

                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                        }
                    }, 2000);
                } else {
                    // With a count of 0 the footer finishes normally instead of showing its
                    // no-more-data state.
                    if (presenter.commentCount  != 0)
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    else
                        refreshLayout.finishLoadMore();
                }
            }
        });
        // Dragging the header or the footer hides the keyboard.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                //监听刷新
                KeyboardUtils.hideKeyboard(et_ly);
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, extendHeight);
                KeyboardUtils.hideKeyboard(et_ly);
            }
        });
    }

    /**
     * Back and the overlay hide the keyboard; back also closes the screen. Delete asks for
     * confirmation first, and only the confirm button calls delpl.
     */
    @OnClick({com.syvavel.lib_home.R.id.btn_back, com.syvavel.lib_home.R.id.v_show, com.syvavel.lib_home.R.id.tv_pl_del})
    public void click(View view) {
        if (view.getId() == com.syvavel.lib_home.R.id.btn_back) {
            KeyboardUtils.hideKeyboard(et_ly);
            finish();
        } else if (view.getId() == com.syvavel.lib_home.R.id.v_show) {
            KeyboardUtils.hideKeyboard(et_ly);
        } else if (view.getId() == com.syvavel.lib_home.R.id.tv_pl_del) {
            promptDialog.showWarnAlert("确定要删除此条评论？", new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                @Override
                public void onClick(PromptButton promptButton) {
                    presenter.delpl(commentId);
                }
            }));

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard when the screen is destroyed, so it does not stay open over the next
        // screen.
        KeyboardUtils.hideKeyboard(et_ly);
    }
}
