/*
 * Asks three endpoints for one item each and writes one line for it into the matching text view of
 * the message tab. initNetData starts the requests back to back without waiting, so responses
 * arrive and update their rows in any order. It reads the logged-in user's id and the fragment's
 * text views, so it needs a user present and the fragment's views found.
 */
package com.syvavel.message.fragment.message;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.message.tools.Api;
import com.syvavel.message.tools.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Fetches the first entry of each message list for the rows of the message tab.
 */
public class MessagePresenter {
    MessageFrament frament;

    public MessagePresenter(MessageFrament frament) {
        this.frament = frament;
    }

    public void initNetData() {
        load(Api.SYSMESSAGELIST, "list", frament.tv_system_msg);
        load(Api.getMessageCommentList, "messageCommentList", frament.tv_pldz_msg);
        load(Api.SYSMSGCOMLISTBYUSERID, "list", frament.tv_commission_msg);
    }

    private void load(String url, final String listKey, final TextView textView) {
        RequestParams params = new RequestParams(url);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        // Page 1 with a limit of 1 returns only the newest entry.
        params.addParameter("start", 1);
        params.addParameter("limit", 1);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                // Fastjson's getIntValue gives 0 for a missing key, so a reply without recode is
                // treated as success.
                int recode = jsonObject.getIntValue("recode");
                // Code 11 only posts "stoplogin" on the event bus and leaves the text unchanged.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null && recode == 0) {
                    JSONArray list = JSON.parseObject(data).getJSONArray(listKey);
                    // The list key differs per endpoint; an absent or empty list shows the
                    // no-messages text.
                    textView.setText(list == null || list.isEmpty() ? "暂无消息" : text(list.getJSONObject(0)));
                }
            }

            // Failures are ignored, so the row keeps whatever it showed before.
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
     * The line shown for the newest message of a list.
     */
    static String text(JSONObject item) {
        // The format is chosen by which key the item has, e.g.
        // {"msgComFromUserNickName":"A","msgComMoney":"5.00"} has neither of the first two keys
        // and becomes 买家《A》 ¥5.00.
        if (item.containsKey("msgTitle")) {
            return item.getString("msgTitle");
        } else if (item.containsKey("sponsorNickName")) {
            return item.getString("sponsorNickName") + " " + item.getString("sponsorAction");
        }
        return "买家《" + item.getString("msgComFromUserNickName") + "》 ¥" + item.getString("msgComMoney");
    }
}
