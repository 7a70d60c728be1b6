/*
 * Shows a comment thread in a list, lets the user reply to it, like it, and delete the thread's
 * comment. onCreate reads cid and commentId from the launching intent, has CommentWZPresenter load
 * the first page, and binds CommentWZAdapter to the presenter's list. Replies are typed into et_ly
 * and sent through presenter.addLiuYan along with the adapter's netPlid, which the adapter sets
 * when a reply button is tapped. Paging state (start, isloadHead, commentCount) lives on the
 * presenter and is read and changed by the refresh listeners here. The reply bar is visible only
 * while the soft keyboard is up.
 */
package com.syvavel.home.ui.comment_wz;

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
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;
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

public class CommentWZActivity extends BaseActivity {
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter also holds netPlid, the reply target read by both send paths below.
     */
    CommentWZAdapter adapter;
    @BindView(R2.id.v_show)
    View v_show;
    @BindView(R2.id.rl_ly_grop)
    RelativeLayout rl_ly_grop;
    @BindView(R2.id.et_ly)
    EditText et_ly;
    @BindView(R2.id.btn_send)
    TextView btn_send;
    CommentWZPresenter presenter;
    PromptDialog promptDialog;
    /**
     * Replaced in onCreate by the intent extra, which is null if the launcher did not supply
     * "cid".
     */
    String cid = "";
    /**
     * Id of the thread's comment; reused for every page load and for deletion.
     */
    String commentId;

    @BindView(R2.id.tv_pl_del)
    TextView tv_pl_del;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        promptDialog = new PromptDialog(this);
        cid = getIntent().getStringExtra("cid");
        commentId = getIntent().getStringExtra("commentId");

        presenter = new CommentWZPresenter(this);
        presenter.initNetPlData(cid, commentId);

        adapter = new CommentWZAdapter(presenter.getCourseListPLs(), this);
        LinearLayoutManager mannager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mannager);
        recyclerView.setAdapter(adapter);
        // px2dp(0) is 0, so the header gets no start inset.
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        // Pull-down refresh is turned off; only the load-more gesture at the bottom starts paging.
        refreshLayout.setEnableRefresh(false);

        // Ties the reply bar to the keyboard: v_show is an overlay whose tap hides the keyboard,
        // which in turn hides rl_ly_grop here.
        KeyboardUtils.setListener(this, new KeyboardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                v_show.setVisibility(View.VISIBLE);

                rl_ly_grop.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                v_show.setVisibility(View.GONE);

                rl_ly_grop.setVisibility(View.GONE);
            }
        });

        et_ly.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Empty text is not sent, but the field is still cleared and the keyboard closed;
                // returning true consumes every editor action, not just send.
                if (!et_ly.getText().toString().equals("")) {
                    // netPlid is empty until a reply button sets it and is not reset after
                    // sending, so later messages keep the same target.
                    presenter.addLiuYan(cid, et_ly.getText().toString(), adapter.netPlid);
                }
                et_ly.setText("");
                KeyboardUtils.hideKeyboard(et_ly);
                return true;
            }
        });

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rules as the keyboard action above, for the on-screen send button.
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
                // Back to page 1, and the old rows are cleared first so the reloaded page does not
                // append after them.
                presenter.start = 1;
                presenter.isloadHead = true;
                presenter.courseListPLs.clear();
                presenter.initNetPlData(cid, commentId);

                // The spinner stops after a fixed 2000 ms, whether or not the data has arrived.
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
                // Subtracting 3 from the list size allows for extra rows beyond comments; e.g.
                // commentCount 10 and 8 rows gives 10 > 5, so page start+1 is requested.
                if (presenter.commentCount > presenter.getCourseListPLs().size() - 3) {
                    refreshLayout.resetNoMoreData();
                    presenter.start++;
                    presenter.initNetPlData(cid, commentId);
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                        }
                    }, 2000);
                } else {
                    // With no comments at all the footer just closes and can be pulled again;
                    // otherwise it switches to the no-more-data state, which resetNoMoreData
                    // clears above once more data exists.
                    if (presenter.commentCount == 0) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

        // Any drag of the header or footer closes the keyboard so the list is not scrolled under
        // the reply bar.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                KeyboardUtils.hideKeyboard(et_ly);
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, extendHeight);
                KeyboardUtils.hideKeyboard(et_ly);
            }
        });

    }

    @OnClick({R2.id.btn_back, R2.id.v_show,R2.id.tv_pl_del})
    public void click(View view) {
        if (view.getId() == R.id.btn_back) {
            KeyboardUtils.hideKeyboard(et_ly);
            finish();
        } else if (view.getId() == R.id.v_show) {
            KeyboardUtils.hideKeyboard(et_ly);
        } else if (view.getId() == R.id.tv_pl_del) {
            // Only the confirm button acts; it deletes by the intent's commentId, not by any row's
            // id.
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
        // Closes the keyboard in case the activity is destroyed while it is still open.
        KeyboardUtils.hideKeyboard(et_ly);
    }
}
