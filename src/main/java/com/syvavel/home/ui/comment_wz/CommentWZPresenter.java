/*
 * Loads one comment's reply thread from the server and turns it into the row list that the
 * activity's adapter shows, and it also sends replies, likes and deletes for that thread.
 * initNetPlData fills courseListPLs. On a head load it first adds the comment itself, a like row
 * (item type 2) and a count row (item type 1), then appends the replies. addLiuYan clears that
 * list and resets the paging and head flags before it reloads. addZan lets only one like request
 * run at a time and calls undoZan to put the row back when a tap is ignored or a like fails.
 * Counts and deletions are sent out as PlEventObj events on EventBus.
 */
package com.syvavel.home.ui.comment_wz;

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

public class CommentWZPresenter {
    CommentWZActivity activity;
    /**
     * Backs the adapter's rows and is handed out by getCourseListPLs. Rows are only appended here,
     * except for the clear in addLiuYan.
     */
    List<CourseListPL> courseListPLs = new ArrayList<>();
    CourseList course = null;
    /**
     * Sent as "start"; addLiuYan sets it back to 1 before reloading.
     */
    int start = 1;
    /**
     * Sent as "limit", so each request asks for up to 10 replies.
     */
    int end = 10;
    /**
     * Last comment count reported by the server, or 0 if it sent none; it fills the count row and
     * the PL_REFRESH_LY_WZ event.
     */
    int commentCount = 0;
    public CommentWZPresenter(CommentWZActivity activity) {
        this.activity=activity;
    }

    public void initData() {

    }

    /**
     * Posts articleId, commentId, the user's id and the paging values, then updates the list, the
     * input bar and the mute state from the response. Network errors only show a message and leave
     * the list as it is.
     */
    public void initNetPlData(final String articleId, String commentId) {
        RequestParams params=new RequestParams(Api.LIST_ARTICLE_COMMENTTWO);
        params.addParameter("articleId",articleId);
        params.addParameter("commentId",commentId);
        params.addParameter("uid", SPUtil.getInstance().getUser().getId());
        params.addParameter("start",start);
        params.addParameter("limit",end);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");
                // Code 11 posts "stoplogin" on EventBus and returns before the list or the views
                // are touched.
                if(object.getIntValue("recode")==11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }

                if (data != null) {
                    JSONObject json=JSON.parseObject(data);
                    List<CourseListPL> twoList = JSON.parseArray(json.getString("twoList"), CourseListPL.class);
                    // A missing "twoList" is treated as empty, so the size check and the addAll
                    // below still work.
                    if (twoList == null) twoList = new ArrayList<>();
                    CourseListPL count = JSON.parseObject(json.getString("articleComment"), CourseListPL.class);
                    Integer isCommentLike = json.getInteger("isCommentLike");
                    commentCount = json.getInteger("commentCount") == null? 0 : json.getInteger("commentCount");
                    isCommentLike = isCommentLike == null? 0 : isCommentLike;
                    // With no replies, the reply bar is shown and netPlid points at the head
                    // comment, so a new reply goes to it. With replies, the bar is hidden.
                    if (twoList.size() == 0){
                        if (count != null) activity.adapter.netPlid = count.getId();
                        // isfirst is never set back to true, so the input is focused and the
                        // keyboard opened only on the first empty load, not on later reloads.
                        if (isfirst) {
                            isfirst = false;
                            if (count != null) activity.adapter.netPlid = count.getId();
                            activity.et_ly.setFocusable(true);
                            activity.et_ly.setFocusableInTouchMode(true);
                            activity.et_ly.requestFocus();
                            KeyboardUtils.showKeyboard(activity.et_ly);
                        }
                        activity.rl_ly_grop.setVisibility(View.VISIBLE);
                    } else {
                        activity.rl_ly_grop.setVisibility(View.GONE);
                    }

                    if(count != null) {
                        // The delete button is shown when the head comment's author is the current
                        // user; nothing here hides it again.
                        if(count.getUserId().equals(SPUtil.getInstance().getUser().getId())){
                            activity.tv_pl_del.setVisibility(View.VISIBLE);
                        }
                        // Head rows are added only while isloadHead is true, so later pages don't
                        // duplicate them. For example, a first load with 3 replies gives 6 rows:
                        // comment, like row, count row and 3 replies.
                        if (isloadHead){
                            courseListPLs.add(count);
                            CourseListPL itme = new CourseListPL();
                            itme.setItemType(2);
                            itme.setId(count.getId());
                            itme.setCommentTotalLike(count.getCommentTotalLike());
                            itme.setIsCommentLike(isCommentLike);
                            CourseListPL courseListPL = new CourseListPL();
                            courseListPL.setItemType(1);
                            courseListPL.setCommentCount(commentCount);
                            courseListPLs.add(itme);
                            courseListPLs.add(courseListPL);
                            isloadHead = false;
                        }
                        courseListPLs.addAll(twoList);
                        activity.adapter.notifyDataSetChanged();
                        // Fileurl is static, so every CourseListPL shares the latest value.
                        CourseListPL.Fileurl = json.getString("fileUrl");
                        EventBus.getDefault().post(new PlEventObj(commentCount,PlEventObj.PL_REFRESH_LY_WZ));
                        // count is non-null inside this branch, so its like total can be read
                        // directly.
                        EventBus.getDefault().post(new PlEventObj(count.getCommentTotalLike(),isCommentLike,PlEventObj.PL_REFRESH_WZ));
                    }
                    // Code 1 means the mute lasts userStopNumber days, 2 means hours and 3 means
                    // it is permanent. Each of these writes the notice into the input and disables
                    // sending. Any other code enables the input again. Without "userStop", the
                    // input keeps its current state.
                    UserStop stop = JSON.parseObject(json.getString("userStop"), UserStop.class);
                    if(stop != null){
                        int userStopCode = stop.getUserStopCode();
                        int userStopNumber = stop.getUserStopNumber();
                        if(userStopCode==1){
                            activity.et_ly.setText("您已被禁言,于"+userStopNumber+"天后解封");
                            upEdit(false);
                        }else if(userStopCode==2){
                            activity.et_ly.setText("您已被禁言,于"+userStopNumber+"小时后解封");
                            upEdit(false);
                        }else if(userStopCode==3){
                            activity.et_ly.setText("您已被永久禁言");
                            upEdit(false);
                        }else{
                            upEdit(true);
                        }
                    }

                } else {
                    // The server's message is shown only when it is not empty.
                    String msg = object.getString("msg");
                    if (!msg.equals(""))
                        activity.showMessage(object.getString("msg"));
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络连接失败，请稍后重试");

            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {

            }
        });

    }

    boolean isfirst = true;

    boolean isloadHead = true;
    /*添加留言/回复
     * articleId,userId,commentType,content,commentParentId
     * */
    public void addLiuYan(final String articleId, String comment, String commentId) {

        RequestParams params=new RequestParams(Api.COMMENT_ADD_PL);
        params.addParameter("articleId",articleId);
        params.addParameter("userId",SPUtil.getInstance().getUser().getId());
        params.addParameter("commentType",1);//留言
        params.addParameter("commentParentId",commentId);
        params.addParameter("content",comment);
        params.addParameter("content_replace","");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject object = JSON.parseObject(result);
                if (object.getIntValue("recode") == 0) {
                // The list is cleared, isloadHead is set and start is reset, so the reload
                // rebuilds the head rows with fresh counts instead of appending to stale rows.
                courseListPLs.clear();
                start = 1;
                isloadHead = true;
                initNetPlData(articleId, activity.commentId);
                activity.showMessage( "发送成功!");
                } else {
                    activity.showMessage(object.getString("msg"));
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络连接失败，请稍后重试");


            }

            @Override
            public void onCancelled(CancelledException e) {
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
        // Each like row whose id matches is toggled. For example, a liked row with a total of 5
        // becomes unliked with 4, and an unliked row with 5 becomes liked with 6. The event
        // carries the new like state.
        for (CourseListPL pl : courseListPLs) {
            if (pl.getItemType() == 2 && commentId.equals(pl.getId())) {
                int like = pl.getIsCommentLike() == 1 ? 0 : 1;
                pl.setIsCommentLike(like);
                pl.setCommentTotalLike(pl.getCommentTotalLike() + (like == 1 ? 1 : -1));
                EventBus.getDefault().post(new PlEventObj(like, PlEventObj.PL_REFRESH_LY_NUM_ADD));
            }
        }
        activity.adapter.notifyDataSetChanged();
    }

    public List<CourseListPL> getCourseListPLs() {
        return courseListPLs;
    }

    public CourseList getData() {
        return course;
    }

    /**
     * True while a like request is in flight; onFinished clears it.
     */
    boolean isload = false;

    /**
     * A successful like changes nothing further here, because the row already shows the state the
     * user tapped.
     */
    public void addZan(String articleId, String commentId) {
        // Taps are ignored until the current request finishes; an ignored tap, or a failed or
        // refused like, puts back what the adapter changed.
        if(isload){undoZan(commentId);return;}
        isload = true;
        RequestParams params = new RequestParams(Api.ARTICLELIKE_ADDLIKE);
        params.addParameter("articleId", articleId);
        params.addParameter("articleCommentId", commentId);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");
                // Any non-zero code reverses the row; the message is shown only if there is one.
                if (object.getIntValue("recode") != 0) {
                    String msg = object.getString("msg");
                    if (msg != null && !msg.equals(""))
                        activity.showMessage(msg);
                    undoZan(commentId);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

                activity.showMessage("网络连接失败，请稍后重试");
                undoZan(commentId);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // onFinished runs once the request has ended, so the next tap can send again.
                isload = false;

            }
        });
    }

    /**
     * Deletes the comment with this id. On code 0, it posts PL_REFRESH_WZ_DEL and closes the
     * activity; otherwise it shows the server's message.
     */
    public void delpl(String plid) {
        RequestParams params = new RequestParams(Api.delArticleComment);
        params.addParameter("articleCommentId", plid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");
                int code = object.getInteger("recode");
                if (code == 0){
                    EventBus.getDefault().post(new PlEventObj(PlEventObj.PL_REFRESH_WZ_DEL));
                    activity.finish();
                }else{
                    activity.showMessage( object.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络连接失败，请稍后重试");

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * The send button and the input are switched together. Focusability follows the same flag, so
     * a disabled input cannot take focus or the keyboard.
     */
    private void upEdit(boolean isEnabled){
        activity.btn_send.setEnabled(isEnabled);
        activity.et_ly.setEnabled(isEnabled);
        activity.et_ly.setFocusable(isEnabled);
        activity.et_ly.setFocusableInTouchMode(isEnabled);
    }
}
