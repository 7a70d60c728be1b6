/*
 * Shows a comment thread in a RecyclerView backed by the presenter's list, lets the user post a
 * reply, and loads more of the thread when the user pulls up. The reply row and a tap overlay are
 * visible only while the soft keyboard is up, so every path that ends typing closes the keyboard.
 * The activity reads and writes the presenter's paging fields (start, isloadHead, commentCount)
 * and its list directly. onResume resets paging and reloads, so the thread is fetched again from
 * page 1 each time the screen comes to the front.
 */
package com.syvavel.message.ui.pl_dz_detail;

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

import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.user.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.norroto.syvavel.R;

import me.leefeng.promptlibrary.PromptDialog;

public class PLDZDetailActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.myListView)
    RecyclerView recyclerView;
    @BindView(R.id.et_ly)
    EditText et_ly;
    @BindView(R.id.v_show)
    View v_show;
    @BindView(R.id.rl_ly_grop)
    RelativeLayout rl_ly_grop;
    @BindView(R.id.btn_send)
    TextView btn_send;
    /**
     * Holds paging state and the comment list; the listeners below change its fields in place
     * rather than through methods.
     */
    CommentPresenter presenter;
    String id_2 = "";
    CommentAdapter adapter;

    PromptDialog promptDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.message.R.layout.activity_pldzdetail);
        ButterKnife.bind(this);
        promptDialog = new PromptDialog(this);
        id_2 = getIntent().getStringExtra("id");
        presenter = new CommentPresenter(this);
        // The adapter is built over the list from getCourseListPLs, so rows the presenter loads
        // show once the adapter is notified.
        adapter = new CommentAdapter(presenter.getCourseListPLs(), this);
        // Pull-down refresh is switched off here, so fresh loads come from onResume rather than
        // from the refresh listener below.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Showing the reply row and v_show on keyboard show, and hiding both on keyboard hide,
        // ties the row to the keyboard; closing the keyboard from any path below also removes the
        // row.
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
                // Empty input sends nothing, but the field is still cleared and the keyboard
                // closed. The reply is sent with presenter.cid and adapter.netPlid as they stand
                // at the moment of sending.
                if(!et_ly.getText().toString().equals("")){
                    presenter.addLiuYan(presenter.cid, et_ly.getText().toString(), adapter.netPlid);
                }
                et_ly.setText("");
                KeyboardUtils.hideKeyboard(et_ly);
                // Returning true consumes every editor action, so the keyboard's default action
                // handling does not run.
                return true;
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same send rule as the keyboard action: skip empty text, then clear and close the
                // keyboard either way.
                if(!et_ly.getText().toString().equals("")){
                    presenter.addLiuYan(presenter.cid, et_ly.getText().toString(), adapter.netPlid);
                }
                et_ly.setText("");
                KeyboardUtils.hideKeyboard(et_ly);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 with a cleared list, so the first page is not appended after rows already
                // shown.
                presenter.start = 1;
                presenter.isloadHead = true;
                presenter.courseListPLs.clear();
                presenter.initNetPlData();
                // The spinner closes on a fixed 2000 ms timer, not when the request returns.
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
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loads another page while commentCount is greater than the list size minus 3. For
                // example, a count of 25 with 20 rows gives 25 > 17 and loads page start+1. A
                // count of 10 with 13 rows gives 10 > 10, which is false, so the list is marked as
                // having no more data.
                if(presenter.commentCount > presenter.getCourseListPLs().size() - 3){
                    refreshLayout.resetNoMoreData();
                    presenter.start += 1;
                    presenter.initNetPlData();
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                        }
                    }, 2000);
                }else if(presenter.commentCount == 0){
                    refreshLayout.finishLoadMore();
                }else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // Dragging either the header or the footer closes the keyboard, so the reply row does not
        // stay open while the list scrolls.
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the keyboard as the screen is torn down.
        KeyboardUtils.hideKeyboard(et_ly);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first one after onCreate. Clearing
        // before loading keeps page 1 from being added twice and shows replies sent meanwhile.
        presenter.start = 1;
        presenter.isloadHead = true;
        presenter.courseListPLs.clear();
        presenter.initNetPlData();
    }

    @OnClick({R.id.btn_back, R.id.v_show})
    public void click(View view) {
        // Back closes the keyboard before finishing; a tap on the v_show overlay only closes the
        // keyboard, which hides the reply row with it.
        if (view.getId() == com.syvavel.message.R.id.btn_back) {
            KeyboardUtils.hideKeyboard(et_ly);
            finish();
        } else if (view.getId() == com.syvavel.message.R.id.v_show) {
            KeyboardUtils.hideKeyboard(et_ly);
        }
    }
}
