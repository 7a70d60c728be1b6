/*
 * An Android activity that shows a paged list of entries for the "cid" and "commentId" intent
 * extras, with an input row for posting text. CommentVideoDialogPresenter does the loading, page
 * counting and posting, and its list backs CommentVideoDialogAdapter. Text goes to
 * presenter.addLiuYan along with adapter.netPlid, which the adapter sets when a row's reply button
 * is tapped. Soft keyboard visibility toggles the input row and the v_show overlay. Closing fades
 * v_finish out over 100 ms before finish() runs, so the fade can complete.
 */
package com.syvavel.home.ui.yssp_detail.frament.comment_video_dialog;

import android.animation.ObjectAnimator;
import android.graphics.Color;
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
import com.norroto.syvavel.R;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class CommentVideoDialog extends BaseActivity {

    @BindView(R.mipmap.ic_dialog_default_my2)
    View v_finish;
    @BindView(R.mipmap.girl_160_60)
    RecyclerView recyclerView;
    @BindView(R.mipmap.boy_160_50)
    EditText et_ly;
    @BindView(R.mipmap.bg_td_null3)
    TextView btn_send;
    @BindView(R.mipmap.girl_190_60)
    RelativeLayout rl_ly_grop;
    @BindView(R.mipmap.girl_160_70)
    SmartRefreshLayout refreshLayout;
    @BindView(R.mipmap.handslipping_34)
    TextView tv_pl_del;
    /**
     * Replaced in onCreate by the "cid" intent extra, which getStringExtra returns as null when
     * the extra is absent.
     */
    String cid = "";
    String commentId;


    CommentVideoDialogAdapter adapter;
    CommentVideoDialogPresenter presenter;
    PromptDialog promptDialog;

    /**
     * Overlay shown only while the soft keyboard is up; tapping it hides the keyboard, which in
     * turn hides the overlay and the input row.
     */
    @BindView(com.syvavel.shop.R.mipmap.ic_player_center_start)
    View v_show;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.lib_home.R.layout.activity_comment_video_dialog);
        ButterKnife.bind(this);
        promptDialog = new PromptDialog(this);
        cid = getIntent().getStringExtra("cid");
        commentId = getIntent().getStringExtra("commentId");
        presenter = new CommentVideoDialogPresenter(this);
        // The first page request uses whatever presenter.start holds at construction; later pages
        // come from the load-more listener incrementing it.
        presenter.initNetPlData(cid, commentId);
        adapter = new CommentVideoDialogAdapter(presenter.getCourseListPLs(), this);
        LinearLayoutManager mGridLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setAdapter(adapter);
        // px2dp(0) is 0, so the header gets no inset.
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        // Pull-down refresh is switched off, so only the footer's load-more gesture is available
        // to the user.
        refreshLayout.setEnableRefresh(false);

        // The input row is visible only while the keyboard is open, so a reply button in the
        // adapter must show the keyboard for the user to type.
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
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty field sends nothing, but whitespace-only text is still sent; either way
                // the field is cleared and the keyboard closed.
                if (!et_ly.getText().toString().equals("")) {
                    // netPlid stays "" until a reply button is tapped, and it keeps the last
                    // tapped id for every later send.
                    presenter.addLiuYan(cid, et_ly.getText().toString(), adapter.netPlid);
                }
                et_ly.setText("");
                KeyboardUtils.hideKeyboard(et_ly);
                // Returning true consumes every editor action, whatever its actionId.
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
                // Resets paging to the first page and empties the list before reloading, so old
                // rows are not kept alongside the new first page.
                presenter.start = 1;
                presenter.isloadHead = true;
                presenter.courseListPLs.clear();
                presenter.initNetPlData(cid, commentId);
                // The spinner is stopped after a fixed 2000 ms, whether or not the request has
                // finished.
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

                // Loads another page while commentCount exceeds the list size minus 3: count 10
                // with 8 rows gives 10 > 5, so page start+1 is fetched; count 4 with 8 rows gives
                // 4 > 5, false. With 0 rows and count 0, 0 > -3 is still true and a request goes
                // out.
                if (presenter.commentCount > presenter.getCourseListPLs().size() - 3) {
                    // Clears any earlier no-more-data state so the footer can trigger again after
                    // new entries arrive.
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
                    // A count of 0 only stops the footer without marking the end, so a later pull
                    // can still try.
                    if (presenter.commentCount == 0) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    }
                }


            }
        });

        // Dragging the header or the footer hides the keyboard, so the input row does not stay
        // open over a scrolling list.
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

    /**
     * The back button and the v_finish area close the screen, v_show hides the keyboard, and
     * tv_pl_del asks for confirmation before deleting.
     */
    @OnClick({R.id.btn_back, R.id.v_finish, R.id.v_show, R.id.tv_pl_del})
    public void click(View view) {

        if (view.getId() == com.syvavel.lib_home.R.id.btn_back || view.getId() == com.syvavel.lib_home.R.id.v_finish) {

            KeyboardUtils.hideKeyboard(et_ly);
            // The 100 ms fade and the 100 ms delay before finish() match, so the view is fully
            // transparent when the activity closes.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(v_finish, "alpha", 0.5f, 0f);
            alpha.setDuration(100);
            alpha.start();
            v_finish.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);

            KeyboardUtils.hideKeyboard(v_finish);
        } else if (view.getId() == com.syvavel.lib_home.R.id.v_show) {
            KeyboardUtils.hideKeyboard(et_ly);
        } else if (view.getId() == com.syvavel.lib_home.R.id.tv_pl_del) {
            // Only the confirm button has a listener; it deletes the entry whose id came from the
            // "commentId" extra.
            promptDialog.showWarnAlert("确定要删除此条评论？",
                    new PromptButton("取消", null),
                    new PromptButton("确定", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton button) {
                            presenter.delpl(commentId);
                        }
                    }));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideKeyboard(et_ly);
        KeyboardUtils.hideKeyboard(v_finish);
    }

    /**
     * overridePendingTransition has to follow super.finish() to replace the default exit
     * animation; here the same animation is given for both entering and exiting.
     */
    @Override
    public void finish() {
        super.finish();
        v_finish.setBackgroundColor(Color.parseColor("#00000000"));
        overridePendingTransition(com.syvavel.lib_home.R.anim.music_list_diss_dialog, com.syvavel.lib_home.R.anim.music_list_diss_dialog);
        KeyboardUtils.hideKeyboard(v_finish);
    }

    /**
     * Consuming the back key-down stops the default handling, which would close the screen at once
     * without the fade; finish() still hides the keyboard.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(v_finish, "alpha", 0.5f, 0f);
            alpha.setDuration(100);
            alpha.start();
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
