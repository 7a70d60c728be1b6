/*
 * Loads the current user's team list for MessageFrament2 and writes the result straight into the
 * fragment's fields. It falls back to a saved copy when the network fails. initNet posts a paged
 * request; on success the raw data object is saved through SPUtil and rendered, and on error
 * getData renders that saved copy instead. Both paths render the same way: they fill mList, pass
 * the members to upView or clear McontactList, and then show either the list with its index or the
 * empty image.
 */
package com.syvavel.message.fragment.message.myteam;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.syvavel.message.fragment.message.myteam.search.MyTeam;
import com.syvavel.message.tools.Api;
import com.syvavel.message.tools.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyTeamPresenter {
    MessageFrament2 frament;
    /**
     * start and limit go into each request as set; this class never changes them. count and
     * fileUrl hold the values from the last parsed response.
     */
    int start = 1;
    int limit = 20;
    int count = 0;
    String fileUrl = "";

    public MyTeamPresenter(MessageFrament2 frament) {
        this.frament = frament;
    }

    public void initNet(String name) {
        RequestParams params = new RequestParams(Api.userRelationsListByUserId);
        // Filters by the logged-in user's id as parent and by the given nickname. Start and end
        // times are sent empty.
        params.addParameter("parentId", SPUtil.getInstance().getUser().getId());
        params.addParameter("userNickName", name);
        params.addParameter("startTime", "");
        params.addParameter("endTime", "");
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");
                int recode = object.getIntValue("recode");
                // recode 11 posts stoplogin and returns before the loading GIF is hidden or
                // anything is rendered.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                frament.iv_loaing.setVisibility(View.GONE);
                // Any other non-zero code, or a missing data field, only hides the loading GIF and
                // leaves the list as it was.
                if (data != null && recode == 0) {
                    com.alibaba.fastjson.JSONObject dataJson = JSON.parseObject(data);
                    count = dataJson.getIntValue("count");
                    fileUrl = dataJson.getString("fileUrl");
                    List<MyTeam> teams = JSON.parseArray(dataJson.getString("list"), MyTeam.class);
                    // The raw data string is saved only after a recode 0 response, so getData
                    // later replays the last successful page.
                    SPUtil.getInstance().putMyTeam(data);
                    frament.mList.clear();
                    if (teams != null && teams.size() > 0) {
                        // The file URL is copied into the static MyTeam.Fileurl only when there
                        // are members.
                        MyTeam.Fileurl = fileUrl;
                        frament.mList.addAll(teams);
                       frament.upView(teams);
                    } else {
                        frament.McontactList.clear();
                        frament.adapter.notifyDataSetChanged();
                    }

                    if (frament.mList.size() == 0) {
                        frament.im_bg_null.setVisibility(View.VISIBLE);
                        frament.myList.setVisibility(View.GONE);
                        frament.rv_main.setVisibility(View.GONE);
                    } else {
                        frament.rv_main.setVisibility(View.VISIBLE);
                        frament.im_bg_null.setVisibility(View.GONE);
                        frament.myList.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                frament.iv_loaing.setVisibility(View.GONE);
                // The saved copy is tried first. The message and the visibility changes below run
                // only when nothing was saved, because getData already sets the views when it
                // finds data.
                boolean nothingStored = getData();
                if (nothingStored) {
                    frament.showMessage("网络连接失败，请稍后重试");
                    if (frament.mList.size() == 0) {
                        frament.im_bg_null.setVisibility(View.VISIBLE);
                        frament.myList.setVisibility(View.GONE);
                        frament.rv_main.setVisibility(View.GONE);
                    } else {
                        frament.im_bg_null.setVisibility(View.GONE);
                        frament.myList.setVisibility(View.VISIBLE);
                        frament.rv_main.setVisibility(View.VISIBLE);
                    }

                }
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
     * Renders the saved response the same way onSuccess does. It returns true when nothing is
     * stored, and in that case it leaves every view untouched.
     */
    public boolean getData() {
        String storedTeams = SPUtil.getInstance().getMyTeam();
        if (!storedTeams.equals("")) {
            frament.iv_loaing.setVisibility(View.GONE);
            com.alibaba.fastjson.JSONObject object = JSON.parseObject(storedTeams);
            count = object.getIntValue("count");
            fileUrl = object.getString("fileUrl");
            List<MyTeam> teams = JSON.parseArray(object.getString("list"), MyTeam.class);
            frament.mList.clear();
            if (teams != null && teams.size() > 0) {
                MyTeam.Fileurl = fileUrl;
                frament.mList.addAll(teams);
                frament.upView(teams);
            } else {
                frament.McontactList.clear();
                frament.adapter.notifyDataSetChanged();
            }
            if (frament.mList.size() == 0) {
                frament.im_bg_null.setVisibility(View.VISIBLE);
                frament.myList.setVisibility(View.GONE);
                frament.rv_main.setVisibility(View.GONE);
            } else {
                frament.rv_main.setVisibility(View.VISIBLE);
                frament.im_bg_null.setVisibility(View.GONE);
                frament.myList.setVisibility(View.VISIBLE);
            }
        }
        return storedTeams.equals("");
    }
}
