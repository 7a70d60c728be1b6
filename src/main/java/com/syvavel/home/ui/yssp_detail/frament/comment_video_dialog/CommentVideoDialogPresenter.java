/*
 * Backs a dialog that shows one video comment with its replies: it loads the thread from the
 * server, builds the row list the dialog's adapter draws, posts replies and likes, and deletes the
 * user's own comment. Each request goes through the xUtils HTTP client with the logged-in user's
 * id from SPUtil, and the callbacks write straight into the dialog's views and adapter.
 * initNetPlData appends to courseListPLs page by page, and a successful reply clears it and
 * reloads from the first page. Counts, like state and deletion reach other screens as EventBus
 * events.
 */
package com.syvavel.home.ui.yssp_detail.frament.comment_video_dialog;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.CourseListPL;
import com.syvavel.home.been.PlEventObj;
import com.syvavel.home.been.UserStop;
import com.syvavel.home.tools.Api;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.home.tools.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommentVideoDialogPresenter {
    /**
     * The dialog whose views (et_ly, rl_ly_grop, tv_pl_del, btn_send) and adapter the callbacks
     * change directly.
     */
    CommentVideoDialog activity;

    public CommentVideoDialogPresenter(CommentVideoDialog activity) {
        this.activity = activity;
    }

    //数据源
    List<CourseListPL> courseListPLs = new ArrayList<>();
    CourseList course = null;

    /**
     * Sent as start and limit; start goes back to 1 after a reply is sent, and end is the page
     * size.
     */
    int start = 1;
    int end = 10;
    /**
     * Reply count from the last load, put into the count row and posted to other screens.
     */
    int commentCount = 0;

    boolean isfirst = true;//是否第一次加载(无回复时弹出键盘)
    /**
     * Cleared once the three header rows are added, and set again before a reload so the rebuilt
     * list starts with them.
     */
    boolean isloadHead = true;//是否需要添加头部数据

    public void initData() {
    }

    boolean isload = false;

    /**
     * Fetches one page of replies to commentId together with the main comment. The first load puts
     * three header rows ahead of the replies: the main comment, a like row (item type 2) and a
     * count row (item type 1); later calls only append replies. It also shows the reply box when a
     * page has no replies, shows the delete button to the comment's author, and locks input when
     * the user is muted.
     */
    public void initNetPlData(String videoId, String commentId) {
        RequestParams params = new RequestParams(Api.LIST_VIDEO_COMMENTTWO);
        params.addParameter("videoId", videoId);
        params.addParameter("commentId", commentId);
        params.addParameter("uid", SPUtil.getInstance().getUser().getId());
        params.addParameter("start", start);
        params.addParameter("limit", end);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                // The login check runs before data is used, so a recode of 11 stops handling even
                // when data is present.
                if(jsonObject.getIntValue("recode")==11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null) {
                    JSONObject map = JSON.parseObject(data);
                    List<CourseListPL> courseListPLsapi = JSON.parseArray(map.getString("twoList"), CourseListPL.class);//非主要评论列表
                    // A missing twoList becomes an empty list so the size check and addAll below
                    // still work.
                    if (courseListPLsapi == null) courseListPLsapi = new ArrayList<>();
                    CourseListPL txLiuYanPL = JSON.parseObject(map.getString("videoComment"), CourseListPL.class);//当前浏览主要评论数据(当前为多级评论列表,渲染主要评论)
                    Integer isCommentLike = map.getInteger("isCommentLike");//当前用户是否点赞过该条评论
                    // Missing counts become 0, so a response without commentCount shows a count of
                    // 0.
                    commentCount = map.getInteger("commentCount") == null ? 0 : map.getInteger("commentCount");//评论数量
                    isCommentLike = isCommentLike==null  ? 0: isCommentLike;
                    // No replies on this page but a main comment present: the reply box is shown
                    // and the adapter's netPlid points at the main comment; on the first such load
                    // the input also takes focus and the keyboard opens.
                    if (courseListPLsapi.size() == 0 && txLiuYanPL != null) {
                        activity.adapter.netPlid = txLiuYanPL.getId();
                        if (isfirst) {
                            isfirst = false;
                            activity.adapter.netPlid = txLiuYanPL.getId();
                            activity.et_ly.setFocusable(true);
                            activity.et_ly.setFocusableInTouchMode(true);
                            activity.et_ly.requestFocus();
                            KeyboardUtils.showKeyboard(activity.et_ly);
                        }
                        activity.rl_ly_grop.setVisibility(View.VISIBLE);
                    } else {
                        // A page with replies, or one without a main comment, hides the reply box.
                        activity.rl_ly_grop.setVisibility(View.GONE);
                    }
                    if (txLiuYanPL != null) {
                        if (txLiuYanPL.getUserId().equals(SPUtil.getInstance().getUser().getId()))
                            activity.tv_pl_del.setVisibility(View.VISIBLE);
                        // Example: a main comment with id c1 and 5 likes gives [c1, like row {id
                        // c1, 5 likes, isCommentLike}, count row {commentCount}], and the replies
                        // follow.
                        if (isloadHead) {
                            courseListPLs.add(txLiuYanPL);
                            CourseListPL txLiuYanPL2 = new CourseListPL();
                            txLiuYanPL2.setItemType(2);
                            txLiuYanPL2.setId(txLiuYanPL.getId());//主要评论id
                            txLiuYanPL2.setCommentTotalLike(txLiuYanPL.getCommentTotalLike());//点赞总数
                            txLiuYanPL2.setIsCommentLike(isCommentLike);//该用户是否点赞
                            CourseListPL txLiuYanPL3 = new CourseListPL();
                            txLiuYanPL3.setItemType(1);
                            txLiuYanPL3.setCommentCount(commentCount);//评论数量
                            courseListPLs.add(txLiuYanPL2);
                            courseListPLs.add(txLiuYanPL3);

                            isloadHead = false;
                        }
                        courseListPLs.addAll(courseListPLsapi);
                        activity.adapter.notifyDataSetChanged();
                        // Kept in a static field of CourseListPL, so the file URL is shared by
                        // every item.
                        CourseListPL.Fileurl = map.getString("fileUrl");
                        // Other screens get the reply count (PL_REFRESH_LY_WZ) and the like total
                        // and state (PL_REFRESH_WZ) through EventBus.
                        EventBus.getDefault().post(new PlEventObj(commentCount,PlEventObj.PL_REFRESH_LY_WZ));//评论数量
                        EventBus.getDefault().post(new PlEventObj(txLiuYanPL.getCommentTotalLike(),isCommentLike,PlEventObj.PL_REFRESH_WZ));//点赞
                    }
                    // When userStop is present, codes 1, 2 and 3 write a mute notice into et_ly
                    // and disable input, and any other code enables it; without userStop the input
                    // is left as it was.
                    UserStop userStop = JSON.parseObject(map.getString("userStop"), UserStop.class);
                    if (userStop != null) {
                        int code = userStop.getUserStopCode();
                        int number = userStop.getUserStopNumber();
                        if (code == 1) {
                            activity.et_ly.setText("您已被禁言,于" + number + "天后解封");
                            upEdit(false);
                        } else if(code ==2){
                            activity.et_ly.setText("您已被禁言,于" + number + "小时后解封");
                            upEdit(false);
                        } else if (code == 3) {
                            activity.et_ly.setText("您已被永久禁言");
                            upEdit(false);
                        } else {
                            upEdit(true);
                        }
                    }
                } else {
                    // With no data, a non-empty msg from the server is shown to the user.
                    if (!jsonObject.getString("msg").equals(""))
                        activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Posts content as a reply (commentType 1) under commentId. On recode 0 it resets paging and
     * the header flag and reloads with the dialog's own commentId, so the header rows are rebuilt
     * ahead of the new reply list; otherwise the server message is shown.
     */
    public void addLiuYan(String videoId, String content, String commentId) {
        RequestParams params = new RequestParams(Api.VIDEO_ADD_PL);
        params.addParameter("videoId", videoId);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("commentType", 1);
        params.addParameter("commentParentId", commentId);
        params.addParameter("content", content);
        params.addParameter("content_replace", "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getIntValue("recode") == 0) {
                    // Clearing the list and setting isloadHead must go together: without the clear
                    // the header rows would be added twice, and without the flag they would be
                    // missing.
                    courseListPLs.clear();
                    start = 1;
                    isloadHead = true;
                    initNetPlData(videoId, activity.commentId);
                    activity.showMessage("发送成功!");
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 添加留言或回复的赞
     *
     * @param videoCommentId 留言id
     */
    public void addZan(String videoId, String videoCommentId) {
        // isload drops taps while a like request is in flight. onFinished clears it after success,
        // error or cancel. A dropped tap, or a failed or refused like, puts back what the adapter
        // changed.
        if (isload) {
            undoZan(videoCommentId);
            return;
        }
        isload = true;
        RequestParams params = new RequestParams(Api.videoComment_ADDLIKE);
        params.addParameter("videoId", videoId);
        params.addParameter("videoCommentId", videoCommentId);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                jsonObject.getString("data");
                // A recode of 0 needs nothing here, since the row already shows the new state; any
                // other code counts as a refusal.
                if (jsonObject.getIntValue("recode") != 0) {
                    String msg = jsonObject.getString("msg");
                    if (msg != null && !msg.equals(""))
                        activity.showMessage(msg);
                    undoZan(videoCommentId);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
                undoZan(videoCommentId);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                isload=false;
            }
        });
    }

    /**
     * Flips back the like state and count of the like row, and tells the other screens again.
     */
    private void undoZan(String videoCommentId) {
        for (CourseListPL pl : courseListPLs) {
            // Only rows of item type 2 whose id matches are flipped; other rows with that id are
            // left alone.
            if (pl.getItemType() == 2 && videoCommentId.equals(pl.getId())) {
                // Example: a liked row (1) with 6 likes becomes 0 with 5, and an unliked row with
                // 5 becomes 1 with 6.
                int like = pl.getIsCommentLike() == 1 ? 0 : 1;
                pl.setIsCommentLike(like);
                pl.setCommentTotalLike(pl.getCommentTotalLike() + (like == 1 ? 1 : -1));
                // The event carries the restored state, 1 or 0, so listeners can move their own
                // like count to match.
                EventBus.getDefault().post(new PlEventObj(like, PlEventObj.PL_REFRESH_LY_NUM_ADD));
            }
        }
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Returns the field itself, so changes made by the caller and by this presenter are seen by
     * both.
     */
    public List<CourseListPL> getCourseListPLs() {
        return courseListPLs;
    }

    public CourseList getData() {
        return course;
    }

    /**
     * 根据评论id删除自己的评论
     */
    public void delpl(String videoCommentId) {
        // On recode 0 the deletion event is posted before the dialog closes; any other code shows
        // the server message and leaves the dialog open.
        RequestParams params = new RequestParams(Api.delVideoComment);
        params.addParameter("videoCommentId", videoCommentId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                jsonObject.getString("data");
                Integer recode = jsonObject.getInteger("recode");
                if (recode == 0) {
                    EventBus.getDefault().post(new PlEventObj(PlEventObj.PL_REFRESH_WZ_DEL));
                    activity.finish();
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 设置编辑框是否可以编辑
     */
    private void upEdit(boolean isEdit) {
        // Turning off both enabled and focus flags keeps the mute notice in et_ly from being
        // focused or edited; passing true restores all four.
        activity.btn_send.setEnabled(isEdit);//发送按钮是否可用
        activity.et_ly.setEnabled(isEdit);
        activity.et_ly.setFocusable(isEdit);
        activity.et_ly.setFocusableInTouchMode(isEdit);
    }
}
