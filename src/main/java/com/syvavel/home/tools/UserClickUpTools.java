package com.syvavel.home.tools;

import com.syvavel.home.been.User;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 课程，悦视频，直播增加播放人数
 */
public class UserClickUpTools {
    static UserClickUpTools tools;

    public static UserClickUpTools getInstance() {
        if (tools == null) {
            synchronized (UserClickUpTools.class) {
                if (tools == null) {
                    tools = new UserClickUpTools();
                }
            }

        }
        return tools;
    }

    /**
     * Requires HomeSDk.initData to have run, since it reads SPUtil and posts through xUtils. A
     * logged-out user is sent with an empty userId. os is always "1". inlet falls back to "5" when
     * never stored.
     */
    public void upVvCourse(String courseId, String courseAlbumId) {
        User user = SPUtil.getInstance().getUser();
        String inlet = SPUtil.getInstance().getInlet();

        String userId = "";
        if (user != null) {
            userId = user.getId();
        }


        RequestParams params = new RequestParams(Api.setVvCourse);
        params.addParameter("userId", userId);
        params.addParameter("os", "1");
        params.addParameter("courseId", courseId);
        params.addParameter("courseAlbumId", courseAlbumId);
        params.addParameter("inlet", inlet);

        // Fire-and-forget: every callback is empty, so failures are neither reported nor retried.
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
     * Same rules as upVvCourse, with the video and album ids instead.
     */
    public void upVvVideo(String videoId, String videoAlbumId) {
        User user = SPUtil.getInstance().getUser();
        String inlet = SPUtil.getInstance().getInlet();

        String userId = "";
        if (user != null) {
            userId = user.getId();
        }
        RequestParams params = new RequestParams(Api.setVvVideo);
        params.addParameter("userId", userId);
        params.addParameter("os", "1");
        params.addParameter("videoId", videoId);
        params.addParameter("videoAlbumId", videoAlbumId);
        params.addParameter("inlet", inlet);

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
     * Same rules as upVvCourse, with only liveId added.
     */
    public void upVvLive(String liveId) {
        User user = SPUtil.getInstance().getUser();
        String inlet = SPUtil.getInstance().getInlet();

        String userId = "";
        if (user != null) {
            userId = user.getId();
        }

        RequestParams params = new RequestParams(Api.setVvLive);
        params.addParameter("userId", userId);
        params.addParameter("os", "1");
        params.addParameter("liveId", liveId);
        params.addParameter("inlet", inlet);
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
}
