/*
 * Sends the video detail screen's HTTP requests through xUtils and pushes the results back into
 * the VideoDeatailFrament it was built with. Each method builds RequestParams for one Api
 * endpoint, adds the user's id and the request's own fields, posts it asynchronously and handles
 * the reply in a callback. Replies are parsed with fastjson. In the methods that read "recode", a
 * value of 11 posts the string "stoplogin" on the default EventBus instead of updating the screen.
 * The paging values, the comment list and the isload flag are shared state: addZan sets and clears
 * isload, and addLiuYan resets the paging and the list.
 */
package com.syvavel.home.ui.yssp_detail.frament;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.CourseListPL;
import com.syvavel.home.been.ShopCarVideo;
import com.syvavel.home.been.Video;
import com.syvavel.home.tools.Api;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.home.ui.yssp_detail.YSSPDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VideoDetailPresenter {
    /**
     * Fragment that receives results: callbacks call its upDate and showMessage and reach into its
     * controller and shopbanner.
     */
    VideoDeatailFrament frament;
    /**
     * Page number sent as "start" with the comment list request. It begins at 1, is public so
     * callers can change it, and is reset to 1 after a comment is posted.
     */
    public int start = 1;
    /**
     * Page size sent as "limit" with the comment list request.
     */
    int end = 10;
    /**
     * Comment list exposed through getCourseListPLs. This class only clears it, after a comment is
     * posted; it never adds to it.
     */
    List<CourseListPL> courseListPLs = new ArrayList<>();

    /**
     * File URL from the last detail reply that carried data. It is also copied into the static
     * Video.Fileurl.
     */
    String fileUrl = "";


    public static final String Null_NET_TOAST = "网络连接失败，请稍后重试";


    public VideoDetailPresenter(VideoDeatailFrament frament) {
        this.frament = frament;
    }


    /**
     * Loads one video's detail and passes a single Video, built from several parts of the reply,
     * to frament.upDate.
     */
    public void initNetData(String videoId) {

        RequestParams params = new RequestParams(Api.GETVIDEOBYIDDETAIL);
        params.addParameter("videoId", videoId);
        // When SPUtil has no user, the literal "noExist" is sent as userId, so the request still
        // carries the field.
        params.addParameter("userId", SPUtil.getInstance().getUser() != null ? SPUtil.getInstance().getUser().getId() : "noExist");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                // getIntValue yields 0 when "recode" is absent, so a reply without it falls
                // through to the data check.
                int recode = jsonObject.getIntValue("recode");
                // A recode of 11 takes priority over any data in the reply, and nothing is shown.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                } else if (data != null) {
                    /*分解json数据*/
                    JSONObject resultObject = JSON.parseObject(data);
                    fileUrl = resultObject.getString("fileUrl");
                    // The reply must contain "isLike". getInteger returns null when it is absent,
                    // and unboxing null into int throws.
                    int isLike = resultObject.getInteger("isLike");
                    String videoAlbumName = resultObject.getString("videoAlbumName");
                    List<ShopCarVideo> programBundleRelations = JSON.parseArray(resultObject.getString("relationList"), ShopCarVideo.class);
                    // Album name, relation list and like flag sit beside "video" in the reply.
                    // They are copied onto the parsed Video so the fragment gets everything in one
                    // object.
                    Video banner = JSON.parseObject(resultObject.getString("video"), Video.class);
                    banner.setVideoAlbumName(videoAlbumName);
                    banner.setRelationList(programBundleRelations);
                    banner.setIsLike(isLike);
                    final List<Video> musciBeanList = JSON.parseArray(resultObject.getString("videoList"), Video.class);
                    // Static, so the URL is shared by every Video until the next detail reply
                    // overwrites it.
                    Video.Fileurl = fileUrl;
                    frament.upDate(banner);
                } else {
                    // A null data with a recode other than 11 shows the server message through the
                    // host activity, or "系统问题" when msg is null or empty. The cast requires the
                    // fragment to be attached to a YSSPDetailActivity.
                    String msg = jsonObject.getString("msg");
                    if (msg == null || msg.equals("")) {
                        msg = "系统问题";
                    } else {
                        msg = jsonObject.getString("msg");
                    }
                    ((YSSPDetailActivity) frament.getActivity()).showMessage(msg);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any transport failure shows the fixed network toast, not the server message.
                frament.showMessage(Null_NET_TOAST);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

        });
    }


    /*播放统计*/
    public void getUserGrowthByUserId(String videoId) {
        // Records a play of videoId with type "in". The reply and any error are only logged.
        RequestParams params = new RequestParams(Api.addVideoPlayback);
        params.addParameter("userId", SPUtil.getInstance().getUser() != null ? SPUtil.getInstance().getUser().getId() : "noExist");
        params.addParameter("type", "in");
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
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public void addVideoAd(String videoId) {
        // Reports an ad for videoId with os "android". As with the play count, the outcome is only
        // logged.
        RequestParams params = new RequestParams(Api.addVideoAd);
        params.addParameter("userId", SPUtil.getInstance().getUser() != null ? SPUtil.getInstance().getUser().getId() : "noExist");
        params.addParameter("os", "android");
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
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * True while a like request from addZan is in flight, so callers can skip taps until it
     * finishes.
     */
    boolean isload = false;

    /*点赞*/
    public void addZan(String videoId, String videoCommentId) {
        // Set before posting and cleared in onFinished, which xUtils calls after success, error or
        // cancellation, so the flag is always released.
        isload = true;
        RequestParams params = new RequestParams(Api.videoComment_ADDLIKE);
        params.addParameter("videoId", videoId);
        params.addParameter("videoCommentId", videoCommentId);
        // No null check here: a logged-in user is required, or getUser().getId() throws.
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                // The like result is not applied to the screen here, because callers update the
                // item before calling. Only recode 11 is acted on.
                JSONObject jsonObject = JSON.parseObject(result);
                /*分解json数据*/
                final String data = jsonObject.getString("data");
                final int recode = jsonObject.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                frament.showMessage(Null_NET_TOAST);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                isload = false;
            }
        });
    }

    public List<CourseListPL> getCourseListPLs() {
        return courseListPLs;
    }

    /**
     * Requests one page of comments using start and end, but only the reply's total "count" is
     * used. It is written to the comment count TextView.
     */
    public void initNetPlData(String videoId) {
        RequestParams params = new RequestParams(Api.listVideoCommentOne);
        params.addParameter("videoId", videoId);
        params.addParameter("uid", SPUtil.getInstance().getUser() != null ? SPUtil.getInstance().getUser().getId() : "noExist");
        params.addParameter("start", start);
        params.addParameter("limit", end);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                final String data = jsonObject.getString("data");
                final int recode = jsonObject.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                } else if (data != null) {
                    /*分解json数据*/
                    JSONObject resultObject = JSON.parseObject(data);
                    Integer counts = resultObject.getInteger("count");
                    // A missing count is shown as 0.
                    int count = counts == null ? 0 : resultObject.getInteger("count");
                    frament.controller.getTv_pl_num().setText(count+"");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result", "ex");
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
     * Posts an article view for articleId. Every callback is empty, so no result is shown or
     * logged.
     */
    public void addStatistics(String articleId) {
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
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Posts a top-level comment: commentType and commentParentId are both 0, and content_replace
     * is empty. A logged-in user is required.
     */
    public void addLiuYan(String videoId, String commentsContent) {
        RequestParams params = new RequestParams(Api.VIDEO_ADD_PL);
        params.addParameter("videoId", videoId);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("commentType", 0);
        params.addParameter("commentParentId", 0);
        params.addParameter("content", commentsContent);
        params.addParameter("content_replace", "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                final int recode = jsonObject.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                } else if (recode == 0) {
                    // On recode 0 the paging returns to page 1 and the list is cleared before
                    // reloading, so the count refreshes to include the new comment.
                    start = 1;
                    courseListPLs.clear();
                    initNetPlData(videoId);
                    frament.showMessage("发送成功!");
                } else {
                    // Any other recode shows the server's msg unchanged.
                    frament.showMessage(jsonObject.getString("msg"));
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                frament.showMessage(Null_NET_TOAST);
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
     * Sends a like toggle for the video. The same id goes out as both videoId and videoCommentId,
     * and a logged-in user is required.
     */
    public void addshoucang(String id) {
        RequestParams params = new RequestParams(Api.videoaddLike);
        params.addParameter("videoId", id);
        params.addParameter("videoCommentId", id);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                int  recode = jsonObject.getIntValue("recode");
                // The controller chooses its like icon from the raw recode.
                frament.controller.setImageLike(recode);
                // Recode 0 lowers the banner's like count by one, and any other value raises it.
                // For example, a count of 5 with recode 0 becomes 4 and is written to tv_sc_num.
                if (recode==0){
                    frament.shopbanner.setVideoLike(frament.shopbanner.getVideoLike()-1);
                    frament.controller.getTv_sc_num().setText(frament.shopbanner.getVideoLike()+"");
                }else {
                    frament.shopbanner.setVideoLike(frament.shopbanner.getVideoLike()+1);
                    frament.controller.getTv_sc_num().setText(frament.shopbanner.getVideoLike()+"");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                frament.showMessage(Null_NET_TOAST);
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
