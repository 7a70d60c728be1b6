/*
 * Loads the current user's comment messages from the server one page at a time into a list that
 * the adapter displays directly, and deletes single messages. start and limit are public paging
 * state that the fragment changes before calling initNetData, which appends whatever page start
 * names. A response with recode 11 posts "stoplogin" on EventBus and stops there. A successful
 * delete resets start to 1, clears the list and reloads. The callbacks write straight to the
 * fragment's views and refresh layout.
 */
package com.syvavel.message.ui.message.commission;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.message.been.PLDZM;
import com.syvavel.message.tools.Api;
import com.syvavel.message.tools.SPUtil;
import com.syvavel.home.been.CourseList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommsionFrimentPresenter {
    /**
     * Backing list of the adapter; it is appended to here and cleared by del and by the fragment
     * before a reload.
     */
    List<PLDZM> comments = new ArrayList<>();//消息
    CommssionFrament frament;
    public CommsionFrimentPresenter(CommssionFrament frament) {
        this.frament=frament;
    }
    /**
     * Page index sent to the server, starting at 1. Load-more increments it first, and a failed
     * load steps it back.
     */
    public int start=1;
    /**
     * Rows asked for per page.
     */
    public int limit=5;
    /**
     * Total reported by the last response; a missing count is stored as 0.
     */
    Integer commentCount;

    /**
     * Appends one page to comments. For a fresh load, callers set start to 1 and clear the list
     * first.
     */
    public void initNetData() {
        RequestParams params = new RequestParams(Api.getMessageCommentList);
        params.addParameter("userId",SPUtil.getInstance().getUser().getId());
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject datas = JSON.parseObject(result);
                String data = datas.getString("data");
                int recode=datas.getIntValue("recode");
                // Code 11 posts the "stoplogin" event and returns without touching the list or the
                // footer, though onFinished still hides the loading image.
                if (recode==11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null) {
                    JSONObject json = JSON.parseObject(data);
                    //总条数
                    commentCount = json.getInteger("count");
                    commentCount=commentCount==null? 0:commentCount;
                    List<PLDZM> messageCommentList = JSON.parseArray(json.getString("messageCommentList"), PLDZM.class);
                    // An empty or missing page ends paging, and the footer shows that there is no
                    // more data. A non-empty page is appended, the empty image is hidden and
                    // fileUrl is stored in CourseList's static field.
                    if (messageCommentList == null || messageCommentList.size() == 0) {
                        frament.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        comments.addAll(messageCommentList);
                        frament.im_bg_null.setVisibility(View.GONE);
                        CourseList.Fileurl = json.getString("fileUrl");
                        frament.muAdapter.notifyDataSetChanged();
                        frament.refreshLayout.finishLoadMore();
                    }
                    // Covers a first page that came back empty, so the empty image appears instead
                    // of a blank list.
                    if (comments.size() == 0) {
                        frament.muAdapter.notifyDataSetChanged();
                        frament.im_bg_null.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no data field, the server's msg is shown only when it is non-empty, and
                    // the load-more spinner is still stopped.
                    if (comments.size() == 0) {
                        frament.muAdapter.notifyDataSetChanged();
                        frament.im_bg_null.setVisibility(View.VISIBLE);
                    }
                    if (datas.getString("msg") != null && !datas.getString("msg").equals("")){
                        frament.showMessage(datas.getString("msg"));
                    }
                    frament.refreshLayout.finishLoadMore();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On an error the rows already shown are kept and paging steps back, so the failed
                // page is asked for again; the empty image appears only when there are none.
                if (comments.size() == 0) frament.im_bg_null.setVisibility(View.VISIBLE);
                frament.muAdapter.notifyDataSetChanged();
                start--;
                frament.refreshLayout.finishLoadMore();
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the loading image is hidden on every
                // path.
                frament.iv_loaing.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Deletes one message by id. On recode 0 the whole list is reloaded from page 1, so the rows
     * and paging match the server again.
     */
    public void del(String id, final int positon) {
        RequestParams params = new RequestParams(Api.delSysMessageComment);
        params.addParameter("userId",SPUtil.getInstance().getUser().getId());
        params.addParameter("messageCommentId", id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject datas = JSON.parseObject(result);
                String data = datas.getString("data");
                int recode=datas.getIntValue("recode");
                if (recode==11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (recode==0) {
                    frament.showMessage("已删除!");
                    // Reset before clearing, so the reload fetches the first page. Notifying after
                    // clear empties the view until the new page arrives.
                    start=1;
                    comments.clear();
                    frament.muAdapter.notifyDataSetChanged();
                    initNetData();
                } else {
                    // Any other code shows the server's msg.
                    frament.showMessage(datas.getString("msg"));
                }

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure shows a generic message and leaves the list as it was.
                frament.showMessage("删除失败!");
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
     * Returns the live list, not a copy, so the adapter sees every append and clear made here.
     */
    public List<PLDZM> getData() {
        return comments;
    }


}
