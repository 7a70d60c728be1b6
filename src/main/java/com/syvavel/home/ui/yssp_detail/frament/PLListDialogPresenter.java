/*
 * Presenter for the comment sheet. It builds xUtils POST requests, parses the fastjson replies and
 * writes results straight into PLListDailog's adapter, count label and input field. It owns
 * courseListPLs, the list the activity's adapter shows, and the paging state start/end that the
 * activity's load-more handler advances. A recode of 11 in any reply that is read posts
 * "stoplogin" on EventBus and stops handling. Posting a comment resets paging and reloads page 1.
 */
package com.syvavel.home.ui.yssp_detail.frament;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.CourseListPL;
import com.syvavel.home.been.HomeEventObj;
import com.syvavel.home.been.UserStop;
import com.syvavel.home.tools.Api;
import com.syvavel.home.tools.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PLListDialogPresenter {
    /**
     * 评论总数
     */
    public int commentCount;
    /**
     * Page number sent to the server, starting at 1. Page 1 replaces the list and later pages
     * append. The activity increments it before each load-more, and a successful post resets it to
     * 1.
     */
    public int start = 1;
    /**
     * Page size, sent as the limit parameter.
     */
    int end = 10;
    PLListDailog activity;
    /**
     * Shared with the activity's adapter. This class fills and clears it, while the activity's
     * event handler edits and removes rows.
     */
    List<CourseListPL> courseListPLs = new ArrayList<>();

    public PLListDialogPresenter(PLListDailog activity) {
        this.activity = activity;


    }

    public List<CourseListPL> getCourseListPLs() {
        return courseListPLs;
    }

    /**
     * Set while a like request is in flight and cleared in onFinished.
     */
    boolean isload = false;

    /**
     * 获取的数据
     *
     * @param cid
     */
    public void initNetPlData(final String cid) {
        RequestParams params = new RequestParams(Api.listVideoCommentOne);
        params.addParameter("videoId", cid);
        // Without a stored user the request sends "noExist" as uid instead of failing.
        params.addParameter("uid", SPUtil.getInstance().getUser() != null ?
                SPUtil.getInstance().getUser().getId() : "noExist");
        params.addParameter("start", start);
        params.addParameter("limit", end);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                // The "data" field is itself a JSON string, parsed a second time below.
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int stateChat = jsonObject.getIntValue("recode");
                if (stateChat == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null) {
                    JSONObject jsonObject1 = JSON.parseObject(data);
                    // A missing commentCount becomes 0, which the activity's load-more handler
                    // treats as no more pages.
                    commentCount = jsonObject1.getInteger("commentCount") == null ? 0 : jsonObject1.getInteger("commentCount");
                    List<CourseListPL> lisyArea2s = JSON.parseArray(jsonObject1.getString("listArtCom"), CourseListPL.class);
                    if (lisyArea2s != null) {
                        // Page 1 replaces the list and any later page appends. For example, start
                        // 2 adds rows 11 to 20 after the first ten.
                        if (start == 1) {
                            courseListPLs.clear();
                        }
                        courseListPLs.addAll(lisyArea2s);
                        activity.adapter.notifyDataSetChanged();
                        // The label shows the server's count field, which is read separately from
                        // commentCount.
                        Integer count = jsonObject1.getInteger("count") == null ? 0 : jsonObject1.getInteger("count");
                        activity.tvPlNum.setText("(" + count + ")");
                        // Stored statically on CourseListPL, so all instances share the latest
                        // value.
                        CourseListPL.Fileurl = jsonObject1.getString("fileUrl");
                    }
                    // Codes 1 and 2 show the remaining days or hours in the input field and code 3
                    // a permanent mute, each disabling the field; any other code re-enables it.
                    // Without a userStop object the field keeps its current state.
                    UserStop userStop = JSON.parseObject(jsonObject1.getString("userStop"), UserStop.class);
                    if (userStop != null) {
                        int userStopCode = userStop.getUserStopCode();
                        int userStopNumber = userStop.getUserStopNumber();
                        if (userStopCode == 1) {
                            activity.etLy.setText("您已被禁言,于" + userStopNumber + "天后解封");
                            upEdit(false);
                        } else if (userStopCode == 2) {
                            activity.etLy.setText("您已被禁言,于" + userStopNumber + "小时后解封");
                            upEdit(false);
                        } else if (userStopCode == 3) {
                            activity.etLy.setText("您已被永久禁言");
                            upEdit(false);
                        } else
                            upEdit(true);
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


    /***
     * 评论点赞
     * @param cid
     */
    public void addZan(final String cid, String id) {
        isload = true;
        RequestParams params = new RequestParams(Api.videoComment_ADDLIKE);
        params.addParameter("videoId", cid);
        params.addParameter("videoCommentId", id);
        // Calls getId on the stored user directly, so this request needs a logged-in user.
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                jsonObject.getString("data");
                int stateChat = jsonObject.getIntValue("recode");
                if (stateChat == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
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
                // onFinished follows success, error and cancel alike, so the flag is cleared on
                // every path.
                isload = false;
            }
        });
    }

    /**
     * Toggles the enabled flag and both focus flags together, so a muted user can neither type in
     * nor focus the field; true restores all three.
     */
    private void upEdit(boolean editable) {
        activity.etLy.setEnabled(editable);
        activity.etLy.setFocusable(editable);
        activity.etLy.setFocusableInTouchMode(editable);

    }


    /****
     * 统计联网
     */
    public void addStatistics(String s) {
        RequestParams params = new RequestParams(Api.GETLOGISTIARTICLE);
        params.addParameter("userId", SPUtil.getInstance().getUser() != null ?
                SPUtil.getInstance().getUser().getId() : "noExist");
        params.addParameter("articleId", s);

        // All callbacks are empty, so the result and any failure are ignored.
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /****
     * 添加留言评论
     */
    public void addLiuYan(final String cid, String content) {
        RequestParams params = new RequestParams(Api.VIDEO_ADD_PL);
        params.addParameter("videoId", cid);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        // Fixed values sent with every comment posted from this sheet.
        params.addParameter("commentType", 0);
        params.addParameter("commentParentId", 0);
        params.addParameter("content", content);    //评论文字内容
        params.addParameter("content_replace", "");


        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                int stateChat = jsonObject.getIntValue("recode");
                if (stateChat == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                } else if (stateChat == 0) {


                    // On recode 0 the list is cleared and page 1 reloaded, so the new comment
                    // appears. For example, after paging to start 3 the sheet returns to the first
                    // ten rows.
                    start = 1;
                    courseListPLs.clear();
                    initNetPlData(cid);

                    activity.showMessage("发送成功!");
                } else {
                    // Any other code shows the server's msg text.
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


    /****
     * 添加收藏点赞
     */
    public void addshoucang(String s) {
        RequestParams params = new RequestParams(Api.LIST_ARTICLE_COMMENTTWO_ADDLIKE);
        params.addParameter("articleId", s);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                int stateChat = jsonObject.getIntValue("recode");
                if (stateChat == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }

                // Sent for every reply except recode 11, without checking other codes.
                EventBus.getDefault().post(new HomeEventObj(102));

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

}
