/*
 * Loads one comment's detail, builds the row list the adapter shows, and posts replies and likes.
 * initNetPlData fetches the detail. The first successful load adds the head row, the
 * article-comment row and, when there are comments, a title row. Each load that has both models
 * then appends the replies. Each load also sets type and cid from the article. addLiuYan and
 * addZan use type to pick their endpoint, and it stays at 1 until a load sets it. A successful
 * reply clears the list and reloads it from scratch.
 */
package com.syvavel.message.ui.pl_dz_detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.message.R;
import com.syvavel.message.been.CommentModel;
import com.syvavel.message.been.CourseArticleModel;
import com.syvavel.message.been.CourseListPL;
import com.syvavel.message.been.PLDETAComment;
import com.syvavel.home.been.UserStop;
import com.syvavel.message.tools.Api;
import com.syvavel.message.tools.SPUtil;
import com.syvavel.home.been.CourseList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommentPresenter {
    /**
     * Returned by getCourseListPLs and changed in place, so anything holding this reference sees
     * rows added or cleared here.
     */
    List<CourseListPL> courseListPLs=new ArrayList<>();
    CourseList course=null;
    /**
     * Sent as start and limit. A reload sets start back to 1, and nothing here moves it forward.
     */
    int start=1;
    int end=10;
    int commentCount=0;
    //判断是否是第一次加载页面
    boolean isloadHead=true;
    /**
     * The article type from the last load. Both send methods map 1, 2 and 3 to endpoints, and any
     * other value leaves the URL empty.
     */
    int type=1;
    String cid="";
    PLDZDetailActivity activity;
    public CommentPresenter(PLDZDetailActivity activity){
        this.activity=activity;
    }
    /**
     * Posts the detail request for activity.id_2 together with the stored user's id. All handling
     * happens in the callbacks.
     */
    public void initNetPlData(){
        RequestParams params=new RequestParams(Api.getMessageCommentDetail);
        params.addParameter("messageCommentId",activity.id_2);
        params.addParameter("userId",SPUtil.getInstance().getUser().getId());
        params.addParameter("start",start);
        params.addParameter("limit",end);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e( "result","result");
                JSONObject jsonObject=JSON.parseObject(result);
                String data=jsonObject.getString("data");
                // A recode of 11 posts a "stoplogin" event and skips all parsing, even when data
                // is present.
                if(jsonObject.getIntValue("recode")==11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // When data is present, fileUrl is copied into the static Fileurl of each of the
                // four model classes, so every instance of them sees the latest value.
                if(data!=null){
                    JSONObject dataJson=JSON.parseObject(data);
                    String fileUrl=dataJson.getString("fileUrl");
                    int isCommentLike=dataJson.getIntValue("isCommentLike");
                    List<CourseListPL> twoList = dataJson.parseArray(dataJson.getString("twoList"),CourseListPL.class);
                    PLDETAComment comment = dataJson.parseObject(dataJson.getString("comment"),PLDETAComment.class);
                    CommentModel commentModel = dataJson.parseObject(dataJson.getString("courseArticleCommentModel"),CommentModel.class);
                    CourseArticleModel courseArticleModel = dataJson.parseObject(dataJson.getString("courseArticleModel"),CourseArticleModel.class);
                    if(comment!=null){
                        // The like flag arrives on the outer data object, not inside the comment,
                        // so it is copied onto the comment before the rows are built.
                        comment.setIsCommentLike(isCommentLike);
                    }
                    CourseListPL.Fileurl=fileUrl;
                    PLDETAComment.Fileurl=fileUrl;
                    CommentModel.Fileurl=fileUrl;
                    CourseArticleModel.Fileurl=fileUrl;
                     // getInteger returns null for a missing key, which this turns into 0.
                     commentCount = dataJson.getInteger("commentCount")==null?0:dataJson.getInteger("commentCount");
                    if(courseArticleModel!=null){
                        type=courseArticleModel.getType();
                        cid=courseArticleModel.getId();
                    }
                    // Rows are built only when both the comment and the article parsed. At that
                    // point rl_ly_grop is hidden.
                    if(comment!=null&&courseArticleModel!=null){
                        activity.rl_ly_grop.setVisibility(View.GONE);
                        // isloadHead limits the head rows to one set. For example, a first load
                        // with commentCount 3 and two replies gives rows of type 0, 2, 1 and then
                        // the two replies. A later load only appends its replies.
                        if (isloadHead){
                            CourseListPL head=new CourseListPL();
                            head.setComment(comment);
                            head.setItemType(0);
                            head.setCourseArticleModel(courseArticleModel);
                            CourseListPL commentModelHead=new CourseListPL();
                            commentModelHead.setCommentModel(commentModel);
                            commentModelHead.setItemType(2);
                            // 添加详情数据
                            courseListPLs.add(head);
                            courseListPLs.add(commentModelHead);
                            isloadHead=false;
                            //commentCount 评论数量 大于0添加标题
                            if(commentCount!=0){
                                CourseListPL repliesTitle=new CourseListPL();
                                repliesTitle.setItemType(1);
                                courseListPLs.add(repliesTitle);
                            }
                        }
                        courseListPLs.addAll(twoList);
                        activity.adapter.notifyDataSetChanged();
                    }
                    // A userStopCode of 1, 2 or 3 writes a mute notice into the field (days, hours
                    // or permanent) and disables the input. Any other code enables it. Without a
                    // userStop, the input keeps its current state.
                    UserStop userStop = JSON.parseObject(dataJson.getString("userStop"), UserStop.class);
                    if (userStop !=null){
                        int userStopCode = userStop.getUserStopCode();
                        int userStopNumber = userStop.getUserStopNumber();
                        if(userStopCode==1){
                            activity.et_ly.setText("您已被禁言,于"+userStopNumber+"天后解封");
                            upEdit(false);
                        }else if(userStopCode==2){
                            activity.et_ly.setText("您已被禁言,于"+userStopNumber+"小时后解封");
                            upEdit(false);
                        }else if(userStopCode==3){
                            activity.et_ly.setText("您已被永久禁言");
                            upEdit(false);
                        }else {
                            upEdit(true);
                        }
                    }

                }else {
                    // With no data, a non-empty msg is shown in a dialog whose button also closes
                    // the activity.
                    String msg=jsonObject.getString("msg");
                    if(!msg.equals("")){
                        shouDialog(jsonObject.getString("msg"));
                    }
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
  boolean isload=false;
    /**
     * isload blocks a second send until the first finishes. onFinished clears it after success,
     * error or cancel.
     */
    public void addLiuYan(String id,String neirong,String commentid){
        if(isload){
            return;
        }else {
            isload=true;
        }
        RequestParams params=null;
        //0图文、1课程、2音频、3视频
        String url="";
        if(type==2){
            url=Api.COMMENTONE_ADD_PL;
        }else if(type==1){
            url=Api.COMMENT_ADD_PL;
        }else if(type==3){
            url=Api.VIDEO_ADD_PL;
        }

            // The same id is sent under the article, course and video keys, so one request shape
            // serves all three endpoints. commentType is fixed at 1.
            params=new RequestParams(url);
            params.addParameter("articleId",id);
            params.addParameter("courseId",id);
            params.addParameter("videoId",id);
            params.addParameter("userId",SPUtil.getInstance().getUser().getId());
            params.addParameter("commentType",1);// 0回复主评 1回复子评论
            params.addParameter("commentParentId",commentid);
            params.addParameter("content",neirong);
        params.addParameter("content_replace","");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e( "result","result");
                JSONObject jsonObject=JSON.parseObject(result);
                // A recode of 0 empties the list and resets isloadHead and start, so initNetPlData
                // rebuilds every row, head rows included.
                if(jsonObject.getIntValue("recode")==0){
                    courseListPLs.clear();
                    isloadHead=true;
                    start=1;
                    initNetPlData();
                    activity.showMessage("发送成功!");
                }else {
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
                isload=false;
            }
        });
    }
 /**
  * Uses the same type-to-URL choice as addLiuYan, but with like endpoints. Both ids are sent under
  * each key those endpoints read. The response is parsed but nothing is done with it, so the icon
  * and count that the adapter already changed stay as they are.
  */
 public void addZan(String id,String commentid){
        //0图文、1课程、2音频、3视频
        String url="";
        if(type==2){
            url=Api.COMMENTONE_ADDLIKE2;
        }else if(type==1){
            url=Api.ARTICLELIKE_ADDLIKE;
        }else if(type==3){
            url=Api.videoComment_ADDLIKE;
        }
        RequestParams  params=new RequestParams(url);
        params.addParameter("courseId",id);
        params.addParameter("courseCommentId",commentid);
        params.addParameter("videoCommentId",commentid);
        params.addParameter("videoId",id);
        params.addParameter("articleId",id);
        params.addParameter("articleCommentId",commentid);
        params.addParameter("userId",SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e( "result","result");
                JSONObject jsonObject=JSON.parseObject(result);
                String data=jsonObject.getString("data");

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

    public List<CourseListPL> getCourseListPLs() {
        return courseListPLs;
    }

    public CourseList getData() {
        return course;
    }
    /**
     * Enables or disables the send button and the input together. The adapter's reply buttons make
     * the field focusable again but do not enable it, so a muted field stays disabled.
     */
    private void upEdit(boolean bl){
        activity.btn_send.setEnabled(bl);
        activity.et_ly.setEnabled(bl);
        activity.et_ly.setFocusable(bl);
        activity.et_ly.setFocusableInTouchMode(bl);
    }
    /**
     * Shows a notice that outside touches don't dismiss. The key listener consumes key code 84 and
     * passes other keys on. The single button closes both the dialog and the activity.
     */
    public void shouDialog(String msg){
        Dialog dialog=new Dialog(activity, R.style.DialogThemeActivity);
        View inflate = View.inflate(activity, R.layout.dialog_pl, null);
        // These lookups use com.syvavel.shop.R ids, so they find views only if dialog_pl contains
        // those same ids.
        TextView tv_titel = (TextView) inflate.findViewById(com.syvavel.shop.R.id.tv_titel);
        TextView btn_zdl = (TextView) inflate.findViewById(com.syvavel.shop.R.id.btn_zdl);
        TextView tv_msg = (TextView) inflate.findViewById(com.syvavel.shop.R.id.tv_msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i==84){
                    return true;}else {
                    return false;
                }
            }
        });
        tv_titel.setText("提示");
        tv_msg.setText(msg);
        btn_zdl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }

}
