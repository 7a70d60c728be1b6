/*
 * Shows one parent comment with its replies and lets the user reply, like and delete. init reads
 * the parent comment and an isCourse flag from the intent. For a course comment the header is
 * fetched again by course id; otherwise the passed comment is shown as it is. The reply list is
 * paged with lastId: a refresh resets the cursor and replaces dataList, while a load-more appends
 * the next page. Taps from list items arrive as EventBus events, handled only between onStart and
 * onStop. A successful send or delete posts a ChangeCommentCountEvent.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.Comment;
import com.norroto.syvavel.bean.CommentBean;
import com.norroto.syvavel.bean.CommentListBean;
import com.norroto.syvavel.bean.DelCommentEvent;
import com.norroto.syvavel.bean.LikeCommentEvent;
import com.norroto.syvavel.mode.entity.BaseBean;
import com.norroto.syvavel.mode.event.ChangeCommentCountEvent;
import com.norroto.syvavel.mode.event.ReplyCommentEvent;
import com.norroto.syvavel.mode.event.SendCommentEvent;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.ui.vu.AllCommentVu;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllCommentActivity extends BasePresenterActivity<AllCommentVu> implements ConfirmDialog.ConfirmListener {
    /**
     * These are the intent extra keys. COMMENT carries the Parcelable parent comment. IS_COURSE
     * makes every request use the comment's course id instead of its own id.
     */
    public static final String COMMENT = "comment";
    public static final String IS_COURSE = "isCourse";
    private Comment comment;
    private List<Comment> dataList;
    private ConfirmDialog confirmDialog;
    /**
     * replyId and replyName are the reply target. An empty replyId with the parent's user name
     * means a reply to the parent, and a ReplyCommentEvent switches both to a nested reply.
     * sendComment refuses to send while replyName is empty.
     */
    private String replyId;
    private String replyName;
    /**
     * When refresh is true the next page replaces dataList; when false it is appended. hasMore
     * becomes false once a load-more returns an empty page, and only refreshCommentList sets it
     * back to true.
     */
    private boolean refresh = true;
    private boolean hasMore = true;
    /**
     * This is the paging cursor, the id of the last loaded item, sent with every list request. It
     * is empty for the first page.
     */
    private String lastId = "";
    /**
     * It is set to the parent's id only for course comments and passed to the list view with each
     * data set; otherwise it stays 0.
     */
    private long replyCommentId;
    private boolean isCourse;

    @Override
    protected Class<AllCommentVu> getVuClass() {
        return AllCommentVu.class;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onBindVu() {
        super.onBindVu();
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because registration happens in onStart and removal in onStop, events posted while the
        // activity is stopped do not reach the @Subscribe methods below.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void beforePause() {
        super.beforePause();
        if (vu != null) {
            vu.hideSoftInput();
        }
    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();
        hideConfirmDialog();
    }

    @Override
    public void onClick(View v) {
        // Every button acts on the parent comment, so clicks do nothing when no comment came with
        // the intent.
        setEnable(v);
        if (comment != null) {
            switch (v.getId()) {
                case R.id.clearComment:
                    showDelDialog(comment.getId());
                    break;
                case R.id.replyNum:
                    // The reply button targets the parent itself: replyId is empty and the name is
                    // the parent's author.
                    vu.showCommentLayout(true);
                    replyId = "";
                    replyName = comment.getUserName();
                    vu.setReplyInfo(replyName);
                    break;
                case R.id.likeNum:
                    // The main-comment flag makes a success update only the header's like count
                    // instead of reloading the list.
                    praiseComment("" + comment.getId(), true);
                    break;
                case R.id.send:
                    sendComment();
                    break;
            }
        }
    }

    @Override
    public void confirm(View view, boolean cancel) {
        // This listener serves only the bind-phone dialog from showConfirmDialog, where OK opens
        // the phone-binding screen.
        if (!cancel) {
            startActivity(new Intent(this, BindTelPhoneActivity.class));
        }
    }

    /**
     * 初始化数据
     */
    private void init() {
        if (getIntent() != null) {
            comment = getIntent().getParcelableExtra(COMMENT);
            isCourse = getIntent().getBooleanExtra(IS_COURSE, false);
        }
        // When the extra is missing, only a toast appears: no listeners are registered and nothing
        // loads.
        if (comment == null) {
            Util.showToast(getString(R.string.get_comment_error));
        } else {
            // Defaulting replyName to the parent's author lets a reply be sent before any target
            // is picked.
            replyName = comment.getUserName();
            if (isCourse) {
                replyCommentId = comment.getId();
                getCommentDetail();
            } else {
                vu.setComment(comment, false);
            }
            registerListener();
            // The matching hideLoading runs in getData's onFinish or in its no-network branch.
            showLoading();
            getData(false);
        }
    }

    /**
     * 监听刷新和加载更多
     */
    private void registerListener() {
        // Pull-to-refresh starts over from the first page. Load-more clears refresh so the result
        // is appended.
        vu.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshCommentList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refresh = false;
                getData(true);
            }
        });
    }

    /**
     * 刷新评论列表
     */
    private void refreshCommentList() {
        refresh = true;
        lastId = "";
        hasMore = true;
        getData(false);
    }

    /**
     * 初始化集合
     */
    private void initDataList() {
        // The list is created on first use and cleared on refresh, so a load-more keeps the items
        // it already has.
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else if (refresh) {
            dataList.clear();
        }
    }

    /**
     * 得到评论详情
     */
    private void getCommentDetail() {
        // The request goes by course id, and init calls it only when isCourse is set. The
        // isFinishing and vu checks keep a late response from touching a view after the activity
        // closes.
        if (Utils.checkNet()) {
            NetHelper.getCommentDetail(comment.getCourseId()).execute(new BeanCallback<CommentBean>(CommentBean.class) {
                @Override
                protected void onSuccess(CommentBean data, Response<CommentBean> response) {
                    if (data != null && data.suc() && data.getData() != null) {
                        if (!isFinishing() && vu != null) {
                            vu.setComment(data.getData(), true);
                        }
                    } else {
                        showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(CommentBean data, Response<CommentBean> response) {
                    super.onError(data, response);
                    showToast(NetHelper.getMsg(data));
                }
            });
        }
    }

    /**
     * 获取评论数据
     */
    private void getData(boolean isLoadMore) {
        // Network is checked first, then hasMore. Either failure still stops the refresh or load
        // animation so the layout does not stay stuck spinning. The request sends the course or
        // comment id, a fixed 2 and lastId.
        if (!Utils.checkNet()) {
            hideLoading();
            vu.finishRefreshAndLoad(isLoadMore);
        } else if (!hasMore) {
            vu.finishRefreshAndLoad(isLoadMore);
            Utils.showToast(getString(R.string.has_no_more));
        } else {
            NetHelper.getComment(isCourse ? comment.getCourseId() : "" + comment.getId(), 2, lastId)
                    .execute(new BeanCallback<CommentListBean>(CommentListBean.class) {
                        @Override
                        protected void onSuccess(CommentListBean data, Response<CommentListBean> response) {
                            if (data != null && data.suc() && data.getData() != null) {
                                if (!isFinishing() && vu != null) {
                                    initDataList();
                                    // On refresh the server's list replaces dataList and may be
                                    // null, which the check below turns into the empty view. On
                                    // load-more, an empty or null page sets hasMore to false and
                                    // returns before the view is updated; the toast appears only
                                    // if items are already shown.
                                    if (refresh) {
                                        dataList = data.getData().getDataList();
                                    } else {
                                        if (data.getData().getDataList() == null || data.getData().getDataList().isEmpty()) {
                                            hasMore = false;
                                            if (dataList != null && !dataList.isEmpty()) {
                                                Utils.showToast(getString(R.string.has_no_more));
                                            }
                                            return;
                                        }
                                        dataList.addAll(data.getData().getDataList());
                                    }
                                    if (dataList != null && !dataList.isEmpty()) {
                                        vu.showNoDataView(false);
                                        // For example, if the last item has id 57, lastId becomes
                                        // "57" and the next load-more sends 57 as its cursor.
                                        lastId = "" + dataList.get(dataList.size() - 1).getId();
                                    } else {
                                        vu.showNoDataView(true);
                                    }
                                    vu.setData(dataList, replyCommentId);
                                }
                            } else {
                                showToast(NetHelper.getMsg(data));
                            }
                        }

                        @Override
                        protected void onError(CommentListBean data, Response<CommentListBean> response) {
                            super.onError(data, response);
                            showToast(NetHelper.getMsg(data));
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (vu != null) {
                                hideLoading();
                                vu.finishRefreshAndLoad(isLoadMore);
                            }
                        }
                    });
        }
    }

    /*************************删除评论**********************/

    /**
     * 显示删除评论确认框
     *
     * @param commentId
     */
    private void showDelDialog(final long commentId) {
        // A new dialog is built on each call, and only the confirm button deletes. The clear
        // button passes the parent's own id, which is why the text asks to clear all comments.
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm(View view, boolean cancel) {
                if (!cancel) {
                    delComment(commentId);
                }
            }
        });
        dialog.show();
        dialog.setTitle(getString(R.string.prompt));
        dialog.setContentInfo("确认清空所有评论？");
    }

    /**
     * 删除评论
     *
     * @param commentId
     */
    private void delComment(final long commentId) {
        // delComment is reached both from the clear button and from DelCommentEvent.
        if (Utils.checkNet()) {
            showLoading();
            NetHelper.delComment("" + commentId).execute(new BeanCallback<BaseBean>(BaseBean.class) {
                @Override
                protected void onSuccess(BaseBean data, Response<BaseBean> response) {
                    if (data != null && data.suc()) {
                        if (!isFinishing() && vu != null) {
                            showToast(getString(R.string.del_comment_suc));
                            // Deleting the parent posts a CLEAR_ALL_COMMENT event, and deleting
                            // any other id posts a count change of -1. In both cases the screen
                            // then finishes.
                            if (commentId == comment.getId()) {
                                EventBus.getDefault().post(new ChangeCommentCountEvent("CLEAR_ALL_COMMENT", commentId));
                            } else {
                                EventBus.getDefault().post(new ChangeCommentCountEvent(-1, commentId));
                            }
                            finish();
                        }
                    } else {
                        showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(BaseBean data, Response<BaseBean> response) {
                    super.onError(data, response);
                    showToast(NetHelper.getMsg(data));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }
            });
        }
    }

    /**************************发送评论*****************************/

    /**
     * 发送评论
     */
    private void sendComment() {
        // The checks run in order: network, login, bound phone, a reply target, then non-empty
        // text. The first one that fails shows its prompt and stops; a missing login opens
        // LoginBActivity and a missing phone opens the bind dialog.
        if (Util.checkNet()) {
            if (!Helper.hasLogin()) {
                Util.showToast(getString(R.string.login_first));
                startActivity(new Intent(this, LoginBActivity.class));
            } else if (!Helper.hasBindPhone()) {
                showConfirmDialog();
            } else if (TextUtils.isEmpty(replyName)) {
                Util.showToast(getString(R.string.select_reply_comment));
            } else if (TextUtils.isEmpty(vu.getComment())) {
                Util.showToast(getString(R.string.please_input_reply));
            } else {
                showLoading();
                // The reply uses the same id and fixed 2 as the list request, and the current
                // replyId, which is empty for a reply to the parent.
                NetHelper.publishComment(isCourse ? comment.getCourseId() : "" + comment.getId(), 2, vu.getComment(), replyId).execute(new BeanCallback<BaseBean>(BaseBean.class) {

                    @Override
                    protected void onSuccess(BaseBean data, Response<BaseBean> response) {
                        if (data != null && data.suc()) {
                            if (!isFinishing() && vu != null) {
                                showToast(getString(R.string.publish_comment_suc));
                                // The target is reset to the parent, the list is reloaded from its
                                // first page, and the input is hidden.
                                clearReplyInfo();
                                refreshCommentList();
                                vu.showCommentLayout(false);
                                // The reply count is bumped locally by one; course headers are
                                // fetched again instead.
                                if (comment != null) {
                                    comment.setReplyNum(comment.getReplyNum() + 1);
                                    if (isCourse) {
                                        getCommentDetail();
                                    } else {
                                        vu.setComment(comment, false);
                                    }
                                }
                                // Listeners receive +1 together with the parent's id.
                                EventBus.getDefault().post(new ChangeCommentCountEvent(1, comment.getId()));
                            }
                        } else {
                            Util.showToast(NetHelper.getMsg(data));
                        }
                    }

                    @Override
                    protected void onError(BaseBean data, Response<BaseBean> response) {
                        super.onError(data, response);
                        Util.showToast(NetHelper.getMsg(data));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }
                });
            }
        }
    }

    /**
     * 重设回复信息
     */
    private void clearReplyInfo() {
        vu.setReplyInfo("");
        replyId = "";
        // The target falls back to the parent's author, so the next send needs no new selection.
        replyName = comment.getUserName();
        vu.hideSoftInput();
    }

    /**
     * 点赞评论
     *
     * @param commentId
     */
    private void praiseComment(String commentId, final boolean isMainCommentPraise) {
        // With isMainCommentPraise true, the header shows the parent's count plus one without a
        // reload; for example, a praise of 4 is shown as 5. With false, a reply was liked through
        // LikeCommentEvent, and the list is reloaded from its first page to show the new counts.
        if (Utils.checkNet()) {
            showLoading();
            NetHelper.praiseComment(commentId).execute(new BeanCallback<BaseBean>(BaseBean.class) {
                @Override
                protected void onSuccess(BaseBean data, Response<BaseBean> response) {
                    if (data != null && data.suc()) {
                        if (!isFinishing() && vu != null) {
                            showToast(getString(R.string.praise_suc));
                            if (isMainCommentPraise) {
                                vu.praiseMainCommentSuc(comment.getPraise() + 1);
                            } else {
                                refreshCommentList();
                            }
                        }
                    } else {
                        showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(BaseBean data, Response<BaseBean> response) {
                    super.onError(data, response);
                    showToast(NetHelper.getMsg(data));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }
            });
        }
    }
    /**
     * 显示确认框
     */
    private void showConfirmDialog() {
        // The dialog is created once and reused, and its listener is this activity, so OK ends up
        // in confirm above. Its texts are set after show on every call.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, this);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        confirmDialog.setTitle(getString(R.string.prompt));
        confirmDialog.setContentInfo(getString(R.string.bind_phone_desc));
        confirmDialog.setOkText(getString(R.string.goto_bind));
    }

    /**
     * 隐藏确认框
     */
    private void hideConfirmDialog() {
        // It is called from onDestroyVu so the dialog is closed together with the screen.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    @Subscribe
    public void praiseComment(LikeCommentEvent event) {
        if (event != null) {
            // A like from a list item passes false, so a success reloads the list instead of
            // changing the header.
            praiseComment("" + event.getId(), false);
        }
    }

    @Subscribe
    public void replyComment(ReplyCommentEvent event) {
        if (event != null) {
            // This opens the input aimed at the nested reply carried by the event.
            vu.showCommentLayout(true);
            replyId = event.getReplyId();
            replyName = event.getReplyName();
            vu.setReplyInfo(replyName);
        }
    }

    @Subscribe
    public void sendComment(SendCommentEvent event) {
        if (event != null) {
            // Sending from a list event goes through the same checks as the send button.
            sendComment();
        }
    }

    @Subscribe
    public void delComment(DelCommentEvent event) {
        if (event != null) {
           // The reply's own id is passed, so a -1 count change is posted unless it equals the
           // parent's id.
           delComment(event.getId());
        }
    }
}
