/*
 * Wraps the group-related server calls. Each public method names an endpoint, builds BasicKeyValue
 * pairs from its arguments and posts them with a new HttpRequest. Every method writes the svcName
 * field, inherited from AppRequest, just before it posts, so svcName only holds the endpoint of
 * the most recent call. Most methods add a "token" pair from getUserId(context), which resolves
 * through AppRequest; searchFlock and getRecommendList send none. Nothing is parsed here: the
 * caller's OnRequestDataList gets the raw response string, or the failure message and code,
 * exactly as HttpRequest delivers them.
 */
package com.norroto.syvavel.model;

import android.content.Context;

import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.StringUtil;
import com.norroto.syvavel.util.http.AppRequest;
import com.norroto.syvavel.util.http.BasicKeyValue;
import com.norroto.syvavel.util.http.HttpRequest;
import com.norroto.syvavel.util.http.OnRequestDataList;

import java.util.ArrayList;
import java.util.List;

/** 群 **/
public class FlockModel extends AppRequest {
    /**
     * Set once by the constructor and used by every request method, both for the getUserId lookup
     * and as the first argument to HttpRequest.post.
     */
    Context context;
    AppUtil appUtil;

    public FlockModel(Context context) {
        this.context = context;
        appUtil = new AppUtil();
    }
    /**
     * 创建群
     */
    public void CreateFlockPost(String iconData, String type, String name, String description,
                                final OnRequestDataList onRequestDataList) {
        // Neither svcName nor the constant create is declared in this class; both resolve outside
        // it, and the constant decides which endpoint the post reaches.
        svcName = create;
        List<BasicKeyValue> list = new ArrayList<>();
        // The token is added first, and the pairs go to post in the order added: token, iconData,
        // type, name, description.
        list.add(new BasicKeyValue("token", getUserId(context)));
        // iconData is a plain string and passes through unchanged, so any encoding of the icon has
        // to be done by the caller.
        list.add(new BasicKeyValue("iconData", iconData));
        list.add(new BasicKeyValue("type", type));
        list.add(new BasicKeyValue("name", name));
        list.add(new BasicKeyValue("description", description));

        // A fresh HttpRequest is made per call, so no request object is shared between calls. The
        // anonymous listener only forwards both outcomes, so a null onRequestDataList causes a
        // NullPointerException when a callback runs, not at this line.
        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {

            @Override
            public void onSuccess(String responseString) {
                // The response text goes out as received, with no parsing and no status check, so
                // callers must read any error embedded in a successful response.
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                // Message and code pass through untouched, so the caller decides how a failure is
                // shown.
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

    /**
     * 创建群类型
     */
    public void getCrateTypePost(final OnRequestDataList onRequestDataList) {
        // Only the token pair is sent, so the result can differ only by token and server state,
        // never by arguments.
        svcName = FlockType;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("token", getUserId(context)));

        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {

            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

    /**
     * 获取我的群
     */
    public void getMyFlockPost(String groupType, String ownerType, String lastSortNo,
                               final OnRequestDataList onRequestDataList) {
        svcName = getMyFlock;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("groupType", groupType));
        list.add(new BasicKeyValue("ownerType", ownerType));
        // The key is dropped entirely, not sent blank, when StringUtil.isEmpty reports lastSortNo
        // empty. For example, lastSortNo "" sends three pairs (token, groupType, ownerType), while
        // "12" sends four.
        if (!StringUtil.isEmpty(lastSortNo)) {
            list.add(new BasicKeyValue("lastSortNo", lastSortNo));
        }
        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {

            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

    /**
     * 获取群详情
     */
    public void getUserDetailPost(String id,
                                  final OnRequestDataList onRequestDataList) {
        // Despite the method's name, it reaches getUserFlockDetail. Here id is added before token,
        // the reverse of getUserListPost, so the pair order differs between methods.
        svcName = getUserFlockDetail;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("id", id));
        list.add(new BasicKeyValue("token", getUserId(context)));

        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {

            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

    /**
     * 群成员列表
     */
    public void getUserListPost(String id,
                                final OnRequestDataList onRequestDataList) {
        // Token comes first, then the group id, under the key "id".
        svcName = getuserlist;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("id", id));

        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {

            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

    /**
     * 搜索群
     */
    public void searchFlock(String groupId,
                            final OnRequestDataList onRequestDataList) {
        // Unlike most methods, no token pair is added, so this request carries groupId and nothing
        // else.
        svcName = searchFlock;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("groupId", groupId));

        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {

            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

    /**
     * 群推荐列表
     */
    public void getRecommendList(final OnRequestDataList onRequestDataList) {
        // The list stays empty, so post gets zero pairs: no token and no filter reach
        // getFlockRecommendList.
        svcName = getFlockRecommendList;
        List<BasicKeyValue> list = new ArrayList<>();
        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {

            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

    /**
     * 加入这个群
     */
    public void addFlockPost(String groupId, final OnRequestDataList onRequestDataList) {
        // Sends groupId and token only; the id of the group to join comes straight from the
        // caller, with no check here.
        svcName = addFlock;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("groupId", groupId));
        list.add(new BasicKeyValue("token", getUserId(context)));

        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {

            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

    /**
     * 修改群名称
     */
    public void amendFlockName(String name, String id, final OnRequestDataList onRequestDataList) {
        // The parameters arrive as (name, id) but are added as id then name; swapping the
        // arguments at a call site would rename the wrong value without any error.
        svcName = amendFlockName;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("id", id));
        list.add(new BasicKeyValue("name", name));
        list.add(new BasicKeyValue("token", getUserId(context)));

        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {

            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

    /**
     * 群信息设置A
     */
    public void flockSetA(String type, String groupId, final OnRequestDataList onRequestDataList) {
        // Sends to donotdisturb with the group keyed as "groupId". type is passed through as
        // given, and no allowed values are checked here.
        svcName = donotdisturb;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("groupId", groupId));
        list.add(new BasicKeyValue("type", type));
        list.add(new BasicKeyValue("token", getUserId(context)));

        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {

            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

    /**
     * 群信息设置B
     */
    public void flockSetB(String type, String groupId, final OnRequestDataList onRequestDataList) {
        // Same three pairs as flockSetA, but the endpoint is flocktop; only svcName tells the two
        // calls apart.
        svcName = flocktop;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("groupId", groupId));
        list.add(new BasicKeyValue("type", type));
        list.add(new BasicKeyValue("token", getUserId(context)));

        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {

            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

    /**
     * 群信息设置C
     */
    public void flockSetC(String type, String id, final OnRequestDataList onRequestDataList) {
        // Unlike flockSetA and flockSetB, the group goes under the key "id" rather than "groupId"
        // when sent to forbid.
        svcName = forbid;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("id", id));
        list.add(new BasicKeyValue("type", type));
        list.add(new BasicKeyValue("token", getUserId(context)));

        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {

            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

    /**
     * 群信息设置D
     */
    public void flockSetD(String type, String id, final OnRequestDataList onRequestDataList) {
        // Same pair layout as flockSetC (id, type, token), sent to joinisaduit.
        svcName = joinisaduit;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("id", id));
        list.add(new BasicKeyValue("type", type));
        list.add(new BasicKeyValue("token", getUserId(context)));

        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {

            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

    /**
     * 加入群
     */
    public void JoinFlock(String groupId, String userId, String result, final OnRequestDataList onRequestDataList) {
        // Besides token and groupId, it carries the userId of another member and a result string,
        // both sent exactly as given.
        svcName = joinflock;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("groupId", groupId));
        list.add(new BasicKeyValue("userId", userId));
        list.add(new BasicKeyValue("result", result));

        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {

            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

    /**
     * 修改群介绍
     */
    public void AmendFlockIntfo(String description, String id, final OnRequestDataList onRequestDataList) {
        // The parameters arrive as (description, id), and the pairs are sent as token,
        // description, id to modifyDescription.
        svcName = modifyDescription;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("description", description));
        list.add(new BasicKeyValue("id", id));

        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {

            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

    /**
     * 获取群历史聊天记录
     */
    public void getMsgRecordGroup(String groupId, String lastMsgId, final OnRequestDataList onRequestDataList) {
        svcName = getMsgRecordGroup;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("groupId", groupId));
        // lastMsgId is always added, even when empty, unlike lastSortNo in getMyFlockPost, so the
        // server always receives the key.
        list.add(new BasicKeyValue("lastMsgId", lastMsgId));

        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {

            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

    /**
     * 消息的撤销
     */
    public void recallMsg(String msgId, String type, final OnRequestDataList onRequestDataList) {
        // Sends msgId and a type string alongside the token; no group id is included, so msgId
        // alone names the message.
        svcName = recallMsg;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("msgId", msgId));
        list.add(new BasicKeyValue("type", type));

        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {

            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

    /**
     * 修改头像
     */
    public void modifyhead(String iconUrl, String id, final OnRequestDataList onRequestDataList) {
        svcName = modifyIcon;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        // This sends an iconUrl string, whereas CreateFlockPost sends iconData; the two calls
        // expect different icon values.
        list.add(new BasicKeyValue("iconUrl", iconUrl));
        list.add(new BasicKeyValue("id", id));

        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {

            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

    /**
     * 踢人
     */
    public void kickUser(String groupId, String userId, final OnRequestDataList onRequestDataList) {
        // Carries both groupId and the userId of the member being removed, with the token last
        // added before it.
        svcName = kickUser;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("groupId", groupId));
        list.add(new BasicKeyValue("userId", userId));

        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {

            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }

    /**
     * 退群
     */
    public void leaveGroup(String groupId, final OnRequestDataList onRequestDataList) {
        svcName = leaveGroup;
        List<BasicKeyValue> list = new ArrayList<>();
        // Unlike kickUser, no userId pair is sent; only groupId and token reach leaveGroup.
        list.add(new BasicKeyValue("groupId", groupId));
        list.add(new BasicKeyValue("token", getUserId(context)));

        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {

            @Override
            public void onSuccess(String responseString) {
                onRequestDataList.onSuccess(responseString);
            }

            @Override
            public void onFailure(String messger, String code) {
                onRequestDataList.onFailure(messger, code);
            }
        });
    }
}
