/*
 * Loads one comment and its replies from the server, turns them into rows in the shared
 * courseListPLs list that the screen's adapter shows, and sends replies, likes and a delete for
 * that comment. Each request is posted with its parameters, and the reply is handled in a
 * CommonCallback that updates the activity's views and adapter and posts EventBus messages so
 * other screens can update their counts. Paging state lives in plain fields: start is the page
 * sent, isloadHead decides whether the header rows are added again, and commentCount is the total
 * reply count from the last response. A successful reply clears the list, resets start and
 * isloadHead and reloads from page 1.
 */
package com.syvavel.home.ui.comment;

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

public class CommentPresenter {
    /**
     * Screen whose views, adapter and showMessage the callbacks drive directly.
     */
    CommentActivity activity;
    /**
     * Rows for the adapter, in this order: the comment itself, a like row (item type 2), a count
     * row (item type 1), then replies appended page after page.
     */
    List<CourseListPL> courseListPLs = new ArrayList<>();
    CourseList course = null;
    /**
     * Page number sent as "start"; it begins at 1 and is set back to 1 before a full reload.
     */
    int start = 1;
    /**
     * Page size sent as "limit".
     */
    int end = 10;
    /**
     * Total reply count from the last response, taken as 0 when the response has none.
     */
    int commentCount = 0;
    /**
     * Makes the input take focus and open the keyboard only once, on the first load that finds no
     * replies.
     */
    boolean isfirst = true;
    /**
     * True until the header rows are added, so later pages append only replies.
     */
    boolean isloadHead = true;
    /**
     * Set while a reply is being sent, so a second send is ignored until onFinished clears it.
     */
    boolean isload = false;

    public CommentPresenter(CommentActivity view) {
        this.activity = view;

    }

    public void initData() {
    }

    /**
     * Fetches one page of replies for commentId and appends it after the rows already loaded; for
     * example start 2 with limit 10 asks for the second page of ten.
     */
    public void initNetPlData(String courseId, String commentId) {
        RequestParams params = new RequestParams(Api.LIST_COURSE_COMMENTONE_TWO);
        params.addParameter("courseId", courseId);
        params.addParameter("commentId", commentId);
        params.addParameter("uid", SPUtil.getInstance().getUser().getId());
        params.addParameter("start", start);
        params.addParameter("limit", end);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");
                // A recode of 11 posts "stoplogin" and returns before any parsing, so the list and
                // views stay as they were.
                if (object.getIntValue("recode") == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null) {
                    JSONObject dat = JSON.parseObject(data);//Parse Json Object
                    List<CourseListPL> listPLsTwo = JSON.parseArray(dat.getString("twoList"), CourseListPL.class);//Parse Json Array Object
                    // A missing twoList becomes an empty list so the size check and addAll below
                    // still work.
                    if (listPLsTwo == null) listPLsTwo = new ArrayList<>();
                    CourseListPL lists = JSON.parseObject(dat.getString("courseComment"), CourseListPL.class);//Parse Json Object
                    //是否点赞
                    Integer isCommentLike = dat.getInteger("isCommentLike");
                    //评论的条树
                    commentCount = dat.getInteger("commentCount") == null ? 0 : dat.getInteger("commentCount");
                    // A missing like flag counts as not liked (0).
                    isCommentLike = isCommentLike == null ? 0 : isCommentLike;
                    if (lists != null) {
                        // The delete button is shown only when the comment's author id matches the
                        // logged-in user's id.
                        if (lists.getUserId().equals(SPUtil.getInstance().getUser().getId()))
                            activity.tv_pl_del.setVisibility(View.VISIBLE);
                        // With no replies the input group stays visible; on the first such load
                        // the adapter's reply target is set to this comment and the keyboard
                        // opens.
                        if (listPLsTwo.size() == 0) {
                            if (isfirst) {
                                isfirst = false;
                                activity.adapter.netPlid = lists.getId();
                                activity.et_ly.setFocusable(true);
                                activity.et_ly.setFocusableInTouchMode(true);
                                activity.et_ly.requestFocus();
                                KeyboardUtils.showKeyboard(activity.et_ly);
                            }
                            activity.rl_ly_grop.setVisibility(View.VISIBLE);
                        } else {
                            activity.rl_ly_grop.setVisibility(View.GONE);
                        }
                        // Header rows are built once per reload. For example, a first page with 10
                        // replies gives 3 header rows plus 10 replies, so 13 rows.
                        if (isloadHead) {
                            courseListPLs.add(lists);
                            CourseListPL imageview = new CourseListPL();
                            imageview.setItemType(2);
                            imageview.setId(lists.getId());
                            imageview.setCommentTotalLike(lists.getCommentTotalLike());
                            imageview.setIsCommentLike(isCommentLike);
                            CourseListPL textView = new CourseListPL();
                            textView.setItemType(1);
                            textView.setCommentCount(commentCount);
                            courseListPLs.add(imageview);
                            courseListPLs.add(textView);
                            isloadHead = false;
                        }
                        // Fileurl is static, so this value is shared by every CourseListPL.
                        CourseListPL.Fileurl = dat.getString("fileUrl");
                        //单独更新顶部评论数量，点赞数量
                        EventBus.getDefault().post(new PlEventObj(commentCount, PlEventObj.PL_REFRESH_MUSIC_LY_NUM));
                        EventBus.getDefault().post(new PlEventObj(lists.getCommentTotalLike(), isCommentLike, PlEventObj.PL_REFRESH_MUSIC));

                        // Replies go after the header rows and after earlier pages, and the
                        // adapter is refreshed once for the whole page.
                        courseListPLs.addAll(listPLsTwo);
                        activity.adapter.notifyDataSetChanged();
                    }
                    //Banned to speak
                    UserStop userStop = JSON.parseObject(dat.getString("userStop"), UserStop.class);//Parse Json Object
                    // Without a userStop object the input is left as it is; code 1 gives a day
                    // count, 2 an hour count, 3 a permanent mute, and any other code enables the
                    // input again.
                    if (userStop != null) {
                        int code = userStop.getUserStopCode();
                        int number = userStop.getUserStopNumber();
                        if (code == 1) {
                            // The mute notice is written into the input box itself, which
                            // upEdit(false) then locks.
                            activity.et_ly.setText("您已被禁言,于" + number + "天后解封");
                            upEdit(false);
                        } else if (code == 2) {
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
                    // When data is missing the server message is shown unless it is empty.
                    if (!object.getString("msg").equals("")) {
                        activity.showMessage(object.getString("msg"));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error only a message is shown and the list is not touched.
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
     * 添加一条一级评论回复
     *
     * @param cid
     * @param content
     */
    public void addLiuYan(final String cid, String content, String commentParentId) {
        // Ignores the call while an earlier send is still in flight.
        if (isload)
            return;
        isload = true;
        RequestParams params = new RequestParams(Api.COMMENTONE_ADD_PL);
        params.addParameter("courseId", cid);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("commentType", 1);
        // The reply is posted as commentType 1 under commentParentId, the comment being replied
        // to.
        params.addParameter("commentParentId", commentParentId);//上一级id   一级评论id
        params.addParameter("content", content);
        params.addParameter("content_replace", "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                // On success the list is rebuilt from page 1 using the screen's commentId, so the
                // new reply appears where the server puts it.
                if (object.getIntValue("recode") == 0) {
                    courseListPLs.clear();
                    isloadHead = true;
                    start = 1;
                    initNetPlData(cid, activity.commentId);
                    activity.showMessage("发送成功!");
                } else {
                    activity.showMessage(object.getString("msg"));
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
                // Runs after success, error or cancel, so sending is always unblocked again.
                isload = false;
            }
        });
    }

    /**
     * 二级评论点赞
     */
    public void addZan(String courseId, String courseCommentId) {
        // Posts a like for one comment; on a non-zero recode or a network error undoZan flips that
        // like row back and the user sees why.
        RequestParams params = new RequestParams(Api.COMMENTONE_ADDLIKE2);
        params.addParameter("courseId", courseId);
        params.addParameter("courseCommentId", courseCommentId);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                object.getString("data");
                if (object.getIntValue("recode") != 0) {
                    String msg = object.getString("msg");
                    if (msg != null && !msg.equals(""))
                        activity.showMessage(msg);
                    undoZan(courseCommentId);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
                undoZan(courseCommentId);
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
     * Flips back the like state and count of the like row, and tells the other screens again.
     */
    private void undoZan(String commentId) {
        // Only like rows (item type 2) whose id equals commentId are changed.
        for (CourseListPL pl : courseListPLs) {
            if (pl.getItemType() == 2 && commentId.equals(pl.getId())) {
                // For example, liked with 5 likes becomes not liked with 4, and not liked with 5
                // becomes liked with 6.
                int like = pl.getIsCommentLike() == 1 ? 0 : 1;
                pl.setIsCommentLike(like);
                pl.setCommentTotalLike(pl.getCommentTotalLike() + (like == 1 ? 1 : -1));
                // Each changed row posts its new like state so other screens can undo their own
                // copy.
                EventBus.getDefault().post(new PlEventObj(like, PlEventObj.PL_REFRESH_MUSIC_ADD));
            }
        }
        // The adapter is refreshed even when no row matched.
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so an adapter built on it shows every later change
     * once it is notified.
     */
    public List<CourseListPL> getCourseListPLs() {
        return courseListPLs;
    }

    public CourseList getData() {
        return course;
    }

    /**
     * 删除评论回复
     *
     * @param courseCommentId 一级评论Id
     */
    public void delpl(String courseCommentId) {
        // Deletes the given comment; on recode 0 it posts a delete event and closes the screen,
        // otherwise it shows the server message unless it is empty.
        RequestParams params = new RequestParams(Api.delCourseComment);
        params.addParameter("courseCommentId", courseCommentId);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                object.getString("data");
                if (object.getInteger("recode") == 0) {
                    EventBus.getDefault().post(new PlEventObj(PlEventObj.PL_REFRESH_MUSIC_DEL));
                    activity.finish();
                } else {
                    if (!object.getString("msg").equals(""))
                        activity.showMessage(object.getString("msg"));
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
     * The send button and the input are locked or unlocked together; focus is switched too, so a
     * locked input cannot take focus or bring up the keyboard.
     */
    private void upEdit(boolean enabled) {
        activity.btn_send.setEnabled(enabled);
        activity.et_ly.setEnabled(enabled);
        activity.et_ly.setFocusable(enabled);
        activity.et_ly.setFocusableInTouchMode(enabled);
    }


}
