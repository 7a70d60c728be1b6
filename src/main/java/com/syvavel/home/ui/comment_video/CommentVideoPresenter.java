/*
 * Loads one comment thread and its replies over HTTP, and also posts replies, sends likes and
 * deletes the comment, pushing results into the activity's views, its adapter and EventBus.
 * courseListPLs is the row list behind the adapter. initNetPlData adds the top comment, a like row
 * (type 2) and a count row (type 1) only while isloadHead is set, then appends the page of
 * replies. addLiuYan clears that list and resets the flags before reloading after a successful
 * post. addZan and undoZan share the isload flag, which lets only one like request be open at a
 * time.
 */
package com.syvavel.home.ui.comment_video;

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

public class CommentVideoPresenter {

    CommentVideoActivity activity;
    /**
     * Rows in display order: the top comment, the like row, the count row, then the replies. The
     * list is changed in place and exposed through getCourseListPLs.
     */
    List<CourseListPL> courseListPLs = new ArrayList<>();
    CourseList course=null;

    /**
     * Sent as the start and limit page parameters. start is reset to 1 before a reload, and
     * nothing here advances it.
     */
    int start=1;
    int end=10;

    int commentCount=0;
    /**
     * isfirst opens the keyboard only on the first load that finds a thread with no replies.
     * isloadHead adds the three head rows once after each reset, so later loads append only
     * replies.
     */
    boolean isfirst=true;
    boolean isloadHead=true;

    /**
     * Set while a like request is open so addZan drops repeat taps, putting back what the adapter
     * changed; it is cleared in onFinished.
     */
    boolean isload=false;

    public CommentVideoPresenter(CommentVideoActivity activity)
    {

        this.activity=activity;

    }

    /**
     * 初始化评论数据
     */
    public void initNetPlData(String vid,String netPlid) {
        // Sends the video id, the comment id, the current user's id and the page. The callback
        // rebuilds the list and updates the activity's views.
        RequestParams params = new RequestParams(Api.LIST_VIDEO_COMMENTTWO);
        params.addParameter("videoId", vid);
        params.addParameter("commentId",netPlid);
        params.addParameter("uid", SPUtil.getInstance().getUser().getId());
        params.addParameter("start", start);
        params.addParameter("limit", end);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                Integer recode = jsonObject.getIntValue("recode");

                // A recode of 11 posts the string event "stoplogin" and skips all further
                // handling.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }

                if (data != null) {
                    com.alibaba.fastjson.JSONObject obj = JSON.parseObject(data);

                    List<CourseListPL> courseList=JSON.parseArray(obj.getString("twoList"), CourseListPL.class);
                    // A missing twoList becomes an empty list, so the size check below still
                    // works.
                    if (courseList == null) courseList = new ArrayList<>();
                    CourseListPL mCourse=JSON.parseObject(obj.getString("videoComment"), CourseListPL.class);

                    Integer isCommentLike =obj.getInteger("isCommentLike");
                    commentCount=obj.getInteger("commentCount")==null?0:obj.getInteger("commentCount");

                    Integer isLike = isCommentLike==null?0:isCommentLike;
                    // A thread with no replies makes the top comment the reply target and shows
                    // rl_ly_grop. The keyboard pops up only the first time this happens.
                    if(courseList.size()==0 && mCourse!=null) {

                        activity.adapter.netPlid= mCourse.getId();
                        if(isfirst){
                            isfirst=false;
                            activity.adapter.netPlid= mCourse.getId();
                            activity.et_ly.setFocusable(true);
                            activity.et_ly.setFocusableInTouchMode(true);
                            activity.et_ly.requestFocus();
                            KeyboardUtils.showKeyboard(activity.et_ly);
                        }

                        activity.rl_ly_grop.setVisibility(View.VISIBLE);

                    } else {
                        activity.rl_ly_grop.setVisibility(View.GONE);
                    }

                    if(mCourse!=null) {

                        // The delete link is shown when the top comment belongs to the current
                        // user. Nothing here hides it again.
                        if (mCourse.getUserId().equals(SPUtil.getInstance().getUser().getId())) {
                            activity.tv_pl_del.setVisibility(View.VISIBLE);
                        }

                        if(isloadHead) {
                            courseListPLs.add(mCourse);
                            // The like row takes the top comment's id, so undoZan can find it by
                            // id and type.
                            CourseListPL pl2 = new CourseListPL();
                            pl2.setItemType(2);
                            pl2.setId(mCourse.getId());
                            pl2.setCommentTotalLike(mCourse.getCommentTotalLike());
                            pl2.setIsCommentLike(isLike);

                            CourseListPL pl1 = new CourseListPL();
                            pl1.setItemType(1);
                            pl1.setCommentCount(commentCount);

                            courseListPLs.add(pl2);
                            courseListPLs.add(pl1);
                            isloadHead=false;
                        }

                        // Replies go after the head rows. For example, a first load with 3 replies
                        // gives 6 rows.
                        courseListPLs.addAll(courseList);
                        activity.adapter.notifyDataSetChanged();
                        // Fileurl is static, so this value is shared by every CourseListPL.
                        CourseListPL.Fileurl=obj.getString("fileUrl");
                        // Tells other screens the new reply count, then the like count and like
                        // state.
                        EventBus.getDefault().post(new PlEventObj(commentCount,PlEventObj.PL_REFRESH_LY_WZ));
                        EventBus.getDefault().post(new PlEventObj(mCourse.getCommentTotalLike(),isLike,PlEventObj.PL_REFRESH_WZ));
                    }

                    // Stop code 1 counts in days, 2 in hours and 3 is permanent; each of these
                    // disables input. Any other code re-enables input. Without a userStop object,
                    // the input is left as it was.
                    UserStop userStop= JSON.parseObject(obj.getString("userStop"),UserStop.class);
                    if(userStop!=null){
                        int userStopCode = userStop.getUserStopCode();
                        int userStopNumber=userStop.getUserStopNumber();
                        if(userStopCode==1){
                            activity.et_ly.setText("您已被禁言,于"+userStopNumber+"天后解封");
                            upEdit(false);
                        }
                        else  if(userStopCode==2){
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
                    // With no data, only a non-empty server message is shown.
                    if(!jsonObject.getString("msg").equals("")){
                        activity.showMessage(jsonObject.getString("msg"));
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed load only shows a message; the list is left unchanged.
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
     * 发表留言
     */
    public void addLiuYan(String vid,final String content,String cpid) {

        // Posts the content as a reply of type 1, with cpid as the parent comment.
        RequestParams params=new RequestParams(Api.VIDEO_ADD_PL);
        params.addParameter("videoId",vid);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("commentType",1);
        params.addParameter("commentParentId",cpid);
        params.addParameter("content",content);
        params.addParameter("content_replace","");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                Integer recode=jsonObject.getIntValue("recode");

                // On success, the list, the page and isloadHead are reset so the reload rebuilds
                // the head rows with fresh counts. The reload uses activity.commentId rather than
                // cpid.
                if(recode==0){
                    courseListPLs.clear();
                    start=1;
                    isloadHead=true;
                    initNetPlData(vid,activity.commentId );
                    activity.showMessage("发送成功!");
                }
                else{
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
     * 点赞
     */
    public void addZan(String vid, final String pid) {

        // The adapter has already flipped the row before calling here, so a tap while a request is
        // open is reverted instead of sent.
        if(isload){
            undoZan(pid);
            return;
        }
        isload=true;
        RequestParams params=new RequestParams(Api.videoComment_ADDLIKE);
        params.addParameter("videoId",vid);
        params.addParameter("videoCommentId",pid);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                // Any non-zero recode shows the message if there is one, then reverts the
                // adapter's toggle. On success the toggled state is kept.
                if (jsonObject.getIntValue("recode") != 0) {
                    String msg = jsonObject.getString("msg");
                    if (msg != null && !msg.equals(""))
                        activity.showMessage(msg);
                    undoZan(pid);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
                undoZan(pid);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                 // Runs after success or error, so the next tap is sent again.
                 isload=false;
            }
        });
    }

    public void initData()
    {

    }

    /**
     * Flips back the like state and count of the like row, and tells the other screens again.
     */
    private void undoZan(String commentId) {
        // Matches only the like row with this id and flips it back. For example, unliked with 4
        // becomes liked with 5. The event is posted again so other screens follow the reverted
        // state.
        for (CourseListPL pl : courseListPLs) {
            if (pl.getItemType() == 2 && commentId.equals(pl.getId())) {
                int like = pl.getIsCommentLike() == 1 ? 0 : 1;
                pl.setIsCommentLike(like);
                pl.setCommentTotalLike(pl.getCommentTotalLike() + (like == 1 ? 1 : -1));
                EventBus.getDefault().post(new PlEventObj(like, PlEventObj.PL_REFRESH_LY_NUM_ADD));
            }
        }
        // Redraws every row, so the like row picks up its reverted icon and count.
        activity.adapter.notifyDataSetChanged();
    }

    public List<CourseListPL> getCourseListPLs() {
        return courseListPLs;
    }

    public CourseList getData()
    {
       return course;

    }

    public void delpl(String pid) {

        // On success, posts PL_REFRESH_WZ_DEL so other screens drop the comment, then closes this
        // screen.
        RequestParams params=new RequestParams(Api.delVideoComment);
        params.addParameter("videoCommentId",pid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                Integer recode=jsonObject.getInteger("recode");

                if(recode==0){
                    EventBus.getDefault().post(new PlEventObj(PlEventObj.PL_REFRESH_WZ_DEL));
                    activity.finish();
                }
                else{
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
     * 设置发送按钮和输入框是否可用
     */
    private void upEdit(boolean isStatus){
        // Enables or disables the send button and the input field together, including whether the
        // field can take focus.
        activity.btn_send.setEnabled(isStatus);
        activity.et_ly.setEnabled(isStatus);
        activity.et_ly.setFocusable(isStatus);
        activity.et_ly.setFocusableInTouchMode(isStatus);

    }
}
