/*
 * Drives the video detail screen: it loads the album's video list, pages through its comments, and
 * sends plays, likes, comments and favourites to the server through xUtils POST requests. Each
 * response is a JSON envelope read through fastjson for data, recode and msg, and a recode of 11
 * always stops handling by posting "stoplogin" on the default EventBus. Results go back through
 * the owning activity's views, adapter and methods. The comment page cursor, the comment list and
 * the isload flag are state shared with the activity and YsspDetailPlAdapter.
 */
package com.syvavel.home.ui.yssp_detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.CourseListPL;
import com.syvavel.home.been.HomeEventObj;
import com.syvavel.home.been.UserStop;
import com.syvavel.home.been.Video;
import com.syvavel.home.tools.Api;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.lib_home.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class YSSPDetailPresenter {

    /**
     * Page number sent as "start" when loading comments; it is public so the activity can move it,
     * and the value 1 makes initNetPlData replace the list instead of appending. end is the page
     * size, sent as "limit".
     */
    public int start = 1;
    int end = 10;
    /**
     * Returned by getCourseListPLs and changed in place by initNetPlData and addLiuYan, which then
     * call activity.adapter.notifyDataSetChanged, so the adapter has to be built on this same list
     * object for updates to show.
     */
    List<CourseListPL> courseListPLs = new ArrayList<>();
    /**
     * Taken from the "commentCount" field of the last comment page, or 0 when the field is absent.
     */
    public int commentCount;
    YSSPDetailActivity activity;
    String fileUrl = "";

    public YSSPDetailPresenter(YSSPDetailActivity activity) {
        this.activity = activity;
    }


    /**
     * 请求视频详情
     *
     * @param videoId
     */
    public void initNetData(final String videoId) {
        // When no user is stored, the literal "noExist" is sent as userId, so the request still
        // goes out for anonymous viewers.
        RequestParams params = new RequestParams(Api.getVideoListByVideoId);
        params.addParameter("videoId", videoId);
        params.addParameter("userId", SPUtil.getInstance().getUser() != null ? SPUtil.getInstance().getUser().getId() : "noExist");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");

                // Checked before data, so a response with recode 11 never reaches the parsing
                // below, even when it carries data.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }

                if (data != null) {
                    JSONObject data_jsonObj = JSON.parseObject(data);
                    fileUrl = data_jsonObj.getString("fileUrl");
                    String akName = data_jsonObj.getString("videoAlbumName");
                    String videoList = data_jsonObj.getString("videoList");
                    List<Video> video = JSON.parseArray(videoList, Video.class);
                    // Written into static fields of Video, so every Video object sees the base
                    // file URL and album name from the latest response, not from its own JSON.
                    Video.Fileurl = fileUrl;
                    Video.VideoAlbumName = akName;
                    // The first argument is always null on this path; only the parsed video list
                    // is handed over.
                    activity.upDate(null, video);
                } else {
                    // With no data, recode 2 opens the blocking dialog that ends the screen; any
                    // other recode shows the server msg.
                    if (recode == 2) {
                        //列表下架
                        shouDialog();
                    } else {
                        String msg = jsonObject.getString("msg");
                        // A missing or empty msg is replaced with a generic system-error text so
                        // the toast is never blank.
                        if (msg == null || msg.equals("")) {
                            msg = "系统问题";
                        } else {
                            msg = jsonObject.getString("msg");
                        }
                        activity.showMessage(msg);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any transport or parsing failure inside the callback ends here with one fixed
                // network-failure message.
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {


            }
        });
    }

    /**
     * 记录视频播放数量
     *
     * @param videoId
     */
    public void getUserGrowthByUserId(String videoId) {
        // Reports a play of the video with type "in"; the result is only logged, so a failure does
        // not change the screen.
        RequestParams params = new RequestParams(Api.addVideoPlayback);
        String userId = "";
        if (SPUtil.getInstance().getUser() != null) {
            userId = SPUtil.getInstance().getUser().getId();
        } else {
            userId = "noExist";
        }
        params.addParameter("userId", userId);
        String type = "in";
        params.addParameter("type", type);
        params.addParameter("videoId", videoId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "onSuccess: " + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("TAG", "onSuccess: " + ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public void shouDialog() {
        // The dialog's only exit button dismisses it and then finishes the activity, which takes
        // the user off the screen for the removed content.
        final Dialog dialog = new Dialog(activity, R.style.DialogThemeActivity);
        View inflate = View.inflate(activity, R.layout.dialog_tui_sm, null);
        final TextView tv_titel = (TextView) inflate.findViewById(R.id.tv_titel);
        final TextView btn_zdl = (TextView) inflate.findViewById(R.id.btn_zdl);
        final TextView tv_msg = (TextView) inflate.findViewById(R.id.tv_msg);
        // Only outside touches are blocked here; the key listener below consumes just the search
        // key and returns false for every other key, so those keys keep the dialog's default
        // handling.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        tv_titel.setText("提示");
        tv_msg.setText("该内容已下架，请退出刷新数据!");
        btn_zdl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }


    /**
     * True from the start of addZan until its request finishes; YsspDetailPlAdapter ignores like
     * taps while it is set, which allows only one like request at a time.
     */
    boolean isload = false;

    /**
     * 给评价点赞
     *
     * @param videoId
     * @param videoCommentId
     */
    public void addZan(String videoId, String videoCommentId) {
        isload = true;
        RequestParams param = new RequestParams(Api.videoComment_ADDLIKE);
        param.addParameter("videoId", videoId);
        param.addParameter("videoCommentId",videoCommentId);
        // Reads the user's id directly, so a stored user must exist before this is called; callers
        // check activity.isLogin() first.
        param.addParameter("userId",SPUtil.getInstance().getUser().getId());
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                // The like is toggled locally in the adapter before this request, and nothing here
                // reverts that change whatever recode comes back.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onFinished() {
                // Cleared in onFinished, which xUtils calls after success, error or cancellation,
                // so the like guard is released on every outcome.
                isload = false;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
        });
    }



    public List<CourseListPL> getCourseListPLs() {
        return courseListPLs;
    }

    public void initNetPlData(final String videoId) {
        // Loads one page of comments for the video plus the viewer's mute status. The page number
        // comes from start and the page size from end.
        RequestParams params = new RequestParams(Api.listVideoCommentOne);
        params.addParameter("videoId", videoId);
        params.addParameter("uid", SPUtil.getInstance().getUser() != null ? SPUtil.getInstance().getUser().getId() : "noExist");
        params.addParameter("start", start);
        params.addParameter("limit",end);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null) {
                    JSONObject data_jsonObj = JSON.parseObject(data);
                    // getInteger returns null for a missing field, so it is checked before
                    // unboxing to avoid a NullPointerException.
                    commentCount = data_jsonObj.getInteger("commentCount") == null ? 0 : data_jsonObj.getInteger("commentCount");
                    String listArtCom = data_jsonObj.getString("listArtCom");
                    List<CourseListPL> plList = JSON.parseArray(listArtCom, CourseListPL.class);
                    if (plList != null) {
                        // Page 1 replaces the list, and any later page appends. For example, start
                        // 2 with 10 rows gives 20 rows when page 1 was already loaded.
                        if (start == 1) {
                            courseListPLs.clear();
                        }
                        courseListPLs.addAll(plList);
                        activity.adapter.notifyDataSetChanged();
                        // The count shown in both labels comes from the "count" field, a separate
                        // field from commentCount.
                        int count = data_jsonObj.getInteger("count") == null ? 0 : data_jsonObj.getInteger("count");
                        activity.tvPlNum.setText("(" + count + ")");
                        activity.tvMyLy.setText(count + "");
                        // Static, like Video.Fileurl, so it applies to every CourseListPL object.
                        CourseListPL.Fileurl = data_jsonObj.getString("fileUrl");
                    }
                    // Mute state is applied only when "userStop" is present; without it, the input
                    // keeps whatever enabled state it had before.
                    UserStop userStop = JSON.parseObject(data_jsonObj.getString("userStop"), UserStop.class);
                    if (userStop != null) {
                        int userStopCode = userStop.getUserStopCode();
                        int userStopNumber = userStop.getUserStopNumber();
                        // Codes 1 and 2 put the remaining days or hours into the input, code 3
                        // means a permanent mute, and every other code re-enables commenting.
                        if (userStopCode == 1) {
                            activity.etLy.setText("您已被禁言,于" + userStopNumber + "天后解封");
                            upEdit(false);
                        } else if (userStopCode == 2) {
                            activity.etLy.setText("您已被禁言,于" + userStopNumber + "小时后解封");
                            upEdit(false);
                        } else if (userStopCode == 3) {
                            activity.etLy.setText("您已被永久禁言");
                            upEdit(false);
                        } else {
                            upEdit(true);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Enabled state and both focus flags are switched together, so a muted user can neither type
     * into the field nor focus it by touch, and the send button follows the same state.
     */
    private void upEdit(boolean can) {
        activity.etLy.setEnabled(can);
        activity.etLy.setFocusable(can);
        activity.etLy.setFocusableInTouchMode(can);
        activity.btnEditPl.setEnabled(can);
    }

    /**
     * 记录详情被打开的数量
     * @param articleId
     */
    public void addStatistics(String articleId) {
        // Fire-and-forget: every callback is empty, so the response and any error are ignored.
        RequestParams params = new RequestParams(Api.GETLOGISTIARTICLE);
        params.addParameter("userId", SPUtil.getInstance().getUser() != null ? SPUtil.getInstance().getUser().getId() : "noExist");
        params.addParameter("articleId", articleId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }


    /**
     * 添加留言
     *
     * @param content
     */
    public void addLiuYan(final String videoId, String content) {
        // Returns without sending when activity.isLogin() is true; otherwise the stored user's id
        // is read directly below.
        if (activity.isLogin()) return;
        RequestParams params = new RequestParams(Api.VIDEO_ADD_PL);
        params.addParameter("videoId", videoId);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        // A type of 0 with parent id 0 posts a top-level comment rather than a reply.
        params.addParameter("commentType", 0);//评论类别（0评论，1回复）
        params.addParameter("commentParentId", 0);
        params.addParameter("content", content);
        params.addParameter("content_replace", "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                int recode = jsonObject.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // On success the cursor goes back to page 1 and the list is cleared before
                // reloading, so the new comment shows in a freshly fetched first page.
                if (recode == 0) {
                    start = 1;
                    courseListPLs.clear();
                    activity.adapter.notifyDataSetChanged();
                    initNetPlData(videoId);
                    activity.showMessage("发送成功!");
                } else {
                    // Any recode other than 0 and 11 shows the server's msg as it is.
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 添加收藏
     */
    public void addshoucang(String articleId) {
        // Sends articleId with the user id; the stored user must exist, since getUser().getId() is
        // called without a check.
        RequestParams params = new RequestParams(Api.LIST_ARTICLE_COMMENTTWO_ADDLIKE);
        params.addParameter("articleId", articleId);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                int recode = jsonObject.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                } else {
                    // Any recode other than 11 goes to the activity's LoveUi to set the favourite
                    // state, and a HomeEventObj with code 102 is posted on the EventBus for other
                    // listeners.
                    activity.LoveUi(recode);
                    EventBus.getDefault().post(new HomeEventObj(102));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
