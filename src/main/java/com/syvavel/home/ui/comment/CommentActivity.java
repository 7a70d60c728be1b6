/*
 * Shows one comment thread in a list and lets the user reply to it or delete it. onCreate reads
 * cid and commentId from the launching intent, builds the adapter on the presenter's comment list
 * and then asks the presenter for the first page. Reply text goes to the presenter together with
 * the target id that the adapter last chose. The soft keyboard controls whether the input row and
 * a tap-catching overlay are shown, and any drag of the refresh header or footer closes the
 * keyboard. Paging state (start, isloadHead, commentCount) lives on the presenter and is changed
 * here before each reload.
 */
package com.syvavel.home.ui.comment;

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

public class CommentActivity extends BaseActivity {
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Package-visible so that CommentAdapter's reply buttons can focus this field and open the
     * keyboard on it.
     */
    @BindView(R2.id.et_ly) EditText et_ly;
    @BindView(R2.id.btn_send)
    TextView btn_send;
    @BindView(R2.id.v_show)
    View v_show;
    @BindView(R2.id.rl_ly_grop)
    RelativeLayout rl_ly_grop;
    PromptDialog promptDialog;
    @BindView(R2.id.tv_pl_del) TextView tv_pl_del;
    CommentAdapter adapter;
    /**
     * Id of the thread's comment, read from the intent; it is used both to load the thread and as
     * the target of the delete confirmation.
     */
    String commentId;
    CommentPresenter presenter;
    /**
     * Overwritten in onCreate by getStringExtra, which gives null rather than this empty default
     * when the launching intent has no "cid" extra.
     */
    String cid = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        promptDialog = new PromptDialog(this);
        cid = getIntent().getStringExtra("cid");
        commentId = getIntent().getStringExtra("commentId");
        presenter = new CommentPresenter(this);
        // The adapter is created before the first request so the list it shows already exists when
        // the presenter fills it.
        adapter = new CommentAdapter(presenter.getCourseListPLs(), this);
        presenter.initNetPlData(cid,  commentId);

        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        // px2dp(0) is 0, so the header has no start inset.
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // While the keyboard is up, the input row and the full-size v_show overlay are both shown;
        // tapping the overlay reaches click() and hides the keyboard again.
        KeyboardUtils.setListener(this, new KeyboardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                v_show.setVisibility(View.VISIBLE);
                rl_ly_grop.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                rl_ly_grop.setVisibility(View.GONE);
                v_show.setVisibility(View.GONE);
            }
        });
        et_ly.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Empty text sends nothing, but the field is still cleared and the keyboard
                // closed. adapter.netPlid is the reply target set by the last reply button tapped,
                // and it is "" until one is tapped.
                if (!et_ly.getText().toString().equals("")) {
                    presenter.addLiuYan(cid, et_ly.getText().toString(), adapter.netPlid);
                }
                et_ly.setText("");
                KeyboardUtils.hideKeyboard(et_ly);


                // Returning true consumes the editor action for every actionId, so the IME
                // performs no default action of its own.
                return true;
            }
        });
        // Does the same as the editor action above, for taps on the send button.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!et_ly.getText().toString().equals("")) {
                    presenter.addLiuYan(cid, et_ly.getText().toString(), adapter.netPlid);
                }
                et_ly.setText("");
                KeyboardUtils.hideKeyboard(et_ly);
            }
        });



        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Starts again from page 1 and empties the list before reloading, so the new first
                // page does not stack on old rows.
                presenter.start = 1;
                presenter.isloadHead = true;
                presenter.courseListPLs.clear();
                presenter.initNetPlData(cid, commentId);
                // The spinner is stopped after a fixed 2000 ms, whether or not the request has
                // finished by then.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshlayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Loads the next page while commentCount exceeds the list size minus 3. For
                // example, with commentCount 10 and 8 rows, 10 > 5 so page start+1 is requested;
                // with 13 rows, 10 > 10 fails and the footer is marked as having no more data.
                // With commentCount 0, the middle branch is reached only once the list holds 3 or
                // more rows.
                if (presenter.commentCount > presenter.getCourseListPLs().size() - 3) {
                    // Re-enables the footer in case an earlier call had marked it as having no
                    // more data.
                    refreshlayout.resetNoMoreData();
                    presenter.start = presenter.start + 1;
                    presenter.initNetPlData(cid, commentId);
                    refreshlayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshlayout.finishLoadMore();
                        }
                    }, 2000);
                } else if (presenter.commentCount == 0) {
                    refreshlayout.finishLoadMore();
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }

            }
        });
        // Dragging either the header or the footer closes the keyboard, which through the listener
        // above also hides the input row.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                KeyboardUtils.hideKeyboard(et_ly);


            }


            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, maxDragHeight);
                KeyboardUtils.hideKeyboard(et_ly);


            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the keyboard so it does not stay open after the activity is gone.
        KeyboardUtils.hideKeyboard(et_ly);
    }

    /**
     * The annotation needs R2 ids because they are compile-time constants, but the comparisons use
     * R ids, which in a library module are not final; for that reason this is an if chain and not
     * a switch.
     */
    @OnClick({R2.id.btn_back, R2.id.v_show, R2.id.tv_pl_del})
    public void click(View v) {
        if (v.getId() == R.id.btn_back) {
            KeyboardUtils.hideKeyboard(et_ly);
            finish();
        } else if (v.getId() == R.id.v_show) {
            KeyboardUtils.hideKeyboard(et_ly);

        } else if (v.getId() == R.id.tv_pl_del) {

            // The cancel button has no listener, and only the confirm button deletes, using
            // commentId from the intent.
            promptDialog.showWarnAlert("确定要删除此条评论？", new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    presenter.delpl(commentId);
                }
            }));
        }
    }
}
