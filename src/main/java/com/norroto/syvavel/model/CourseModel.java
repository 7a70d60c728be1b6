/*
 * Wraps the course, live-classroom, history and comment server calls. Each public method names a
 * service by assigning the inherited svcName field, collects its form parameters as BasicKeyValue
 * pairs, and posts them through a new HttpRequest using the stored Context. All methods except
 * getRefImg pass the raw response string, or the failure message and code, straight back to the
 * caller's OnRequestDataList without parsing it. Every call except getCourseList and
 * getCourseDetail adds the signed-in user's token from the inherited getUserId. getRefImg takes no
 * callback; it parses the reply itself and stores an image URL through Utils.
 */
package com.norroto.syvavel.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.StringUtil;
import com.norroto.syvavel.util.Utils;
import com.norroto.syvavel.util.http.AppRequest;
import com.norroto.syvavel.util.http.BasicKeyValue;
import com.norroto.syvavel.util.http.HttpRequest;
import com.norroto.syvavel.util.http.OnRequestDataList;

import java.util.ArrayList;
import java.util.List;

/**
 * The only per-instance request state is svcName, inherited from AppRequest. Every method
 * overwrites it just before posting, so after any call it names the most recently requested
 * service.
 */
public class CourseModel extends AppRequest {

    Context context;
    AppUtil appUtil;

    /**
     * The Context given here is used by every later post and every getUserId lookup, so all
     * requests from one instance share it.
     */
    public CourseModel(Context context){
        this.context = context;
        appUtil = new AppUtil();
    }

    /**
     * 课程列表
     */
    public void getCourseList(String query, String lastId, String lastOnlineTime, final OnRequestDataList onRequestDataList){
        // svcName is assigned and then read again a few lines below as the service argument of
        // post, so the request goes to the service named on this line.
        svcName = couserlist;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        // Each of the three keys is added only when StringUtil.isEmpty returns false for its
        // value. For example, with lastId and lastOnlineTime empty and query "math", the list
        // holds one pair. The other list calls add their keys unconditionally.
        if(!StringUtil.isEmpty(lastId)){
            list.add(new BasicKeyValue("lastId", lastId));
        }
        if(!StringUtil.isEmpty(lastOnlineTime)){
            list.add(new BasicKeyValue("lastOnlineTime", lastOnlineTime));
        }
        if(!StringUtil.isEmpty(query)){
            list.add(new BasicKeyValue("query", query));
        }

        // The anonymous callback forwards success and failure unchanged, so parsing the response
        // string is left entirely to the caller.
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
     * 获取短课或短课直播详情
     */
    public void getCourseDetail(String id, String pwd, final OnRequestDataList onRequestDataList){
        // No token is added here, unlike getHistoryClassDetail, so only the course id and password
        // make up the request.
        svcName = getCourseDetail;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        list.add(new BasicKeyValue("id", id));
        // pwd is added exactly as passed, without the md5 step that checkPwd applies.
        list.add(new BasicKeyValue("pwd", pwd));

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
     * 验证课程密码是否正确
     */
    public void checkCoursePwd(String courseId, String pwd, final OnRequestDataList onRequestDataList){
        svcName = checkCoursePwd;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        list.add(new BasicKeyValue("courseId", courseId));
        list.add(new BasicKeyValue("pwd", pwd));
        // The user token is appended after courseId and pwd. pwd is again added as given, not
        // hashed.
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
     * 验证用户密码是否正确
     */
    public void checkPwd(String pwd, final OnRequestDataList onRequestDataList){
        svcName = cheakpwd;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        // The password never enters the list in plain form. It first goes through the inherited
        // md5 helper, and only that result is added under "pwd".
        list.add(new BasicKeyValue("pwd", md5(pwd)));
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
     * 我的课程列表
     */
    public void getMyCourseList(String lastId, String query, final OnRequestDataList onRequestDataList){
        svcName = mycourselist;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        // Unlike getCourseList, lastId and query are added even when empty, so the list always
        // holds all three keys.
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("lastId", lastId));
        list.add(new BasicKeyValue("query", query));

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
     * 创建直播课
     */
    public void createLive(String type, String name, String classroomType, String unCheckGroupIds,
                           final OnRequestDataList onRequestDataList){
        // All five values are added unconditionally after the token. type comes first in the
        // signature but is appended last. unCheckGroupIds is a single string, so several ids must
        // already be combined into one value by the caller.
        svcName = createlive;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("name", name));
        list.add(new BasicKeyValue("classroomType", classroomType));
        list.add(new BasicKeyValue("unCheckGroupIds", unCheckGroupIds));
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
     * 停止直播课
     */
    public void stopLive(String classroomId, final OnRequestDataList onRequestDataList){
        // The request identifies the classroom by classroomId alone, alongside the user token.
        svcName = stoplive;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("classroomId", classroomId));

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
     * 是否正在直播课
     */
    public void isLiving(final OnRequestDataList onRequestDataList){
        // Only the token is sent. The reply is handed back as an unparsed string, so interpreting
        // the living state is up to the caller.
        svcName = isliving;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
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
     * 获取可选择的群列表
     */
    public void chooseFlock(String classroomId, String groupType, String ownerType, String lastSortNo,
                           final OnRequestDataList onRequestDataList){
        // groupType, ownerType and lastSortNo are added as given after the token. This call posts
        // to chooseflocklist, while chooseFlockData posts to chooseflock.
        svcName = chooseflocklist;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("groupType", groupType));
        list.add(new BasicKeyValue("ownerType", ownerType));
        list.add(new BasicKeyValue("lastSortNo", lastSortNo));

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
     * 选择群
     */
    public void chooseFlockData(String classroomId, String groupId, String operateType,
                            final OnRequestDataList onRequestDataList){
        // operateType is passed through unchanged as a string, so its allowed values are set by
        // the caller and the server rather than checked here.
        svcName = chooseflock;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("classroomId", classroomId));
        list.add(new BasicKeyValue("groupId", groupId));
        list.add(new BasicKeyValue("operateType", operateType));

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
     * 获取讲课方的用户列表
     */
    public void getCompereList(String classroomId, final OnRequestDataList onRequestDataList){
        // The list holds the token and classroomId; the reply string is returned to the caller
        // untouched.
        svcName = getCompereList;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("classroomId", classroomId));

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
     * 邀请讲课
     */
    public void invite(String classroomId, String userId, final OnRequestDataList onRequestDataList){
        // This request carries two user identities: the caller's token from getUserId and the
        // userId argument for the other user, together with the classroom.
        svcName = invite;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("classroomId", classroomId));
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
     * 邀请确认
     */
    public void inviteConfirm(String classroomId, final OnRequestDataList onRequestDataList){
        // Only the token and classroomId are sent; no user id is added, so the current user is
        // identified only through the token.
        svcName = inviteConfirm;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("classroomId", classroomId));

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
     * 获取聊天消息记录
     */
    public void getMsgRecord(String classroomId, String lastMsgId, final OnRequestDataList onRequestDataList){
        // lastMsgId is added even when empty, so a first request and a follow-up request differ
        // only in this value.
        svcName = getMsgRecord;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("classroomId", classroomId));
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
     * 历史课程分类
     */
    public void getHistoryClassCategory(final OnRequestDataList onRequestDataList){
        // Only the token is sent, so the reply depends solely on the signed-in user.
        svcName = historyClassCategory;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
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
     * 历史课程列表
     */
    public void getHistoryClass(final OnRequestDataList onRequestDataList){
        // This call takes no paging or filter values, unlike getHistoryClassByType, which sends
        // cursor and query keys.
        svcName = historyClass;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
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
     * 历史课程按类别查询
     */
    public void getHistoryClassByType(String courseTypeId, String lastId, String lastOnlineTime, String query,
                                      final OnRequestDataList onRequestDataList){
        // All five keys are added whether or not their values are empty. For a first page, the
        // caller passes empty lastId and lastOnlineTime rather than leaving them out.
        svcName = historyClassByType;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("courseTypeId", courseTypeId));
        list.add(new BasicKeyValue("lastId", lastId));
        list.add(new BasicKeyValue("lastOnlineTime", lastOnlineTime));
        list.add(new BasicKeyValue("query", query));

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
     * 历史搜索记录
     */
    public void getHistoryClassRecord(String lastId, String query,
                                      final OnRequestDataList onRequestDataList){
        // Same token, lastId and query triple as getMyCourseList, but posted to the
        // historyClassRecord service.
        svcName = historyClassRecord;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("lastId", lastId));
        list.add(new BasicKeyValue("query", query));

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
     * 删除历史记录
     */
    public void delHistoryClass(String ids,
                                      final OnRequestDataList onRequestDataList){
        // ids is one string under a single key. Deleting several records means the caller joins
        // them into that one value.
        svcName = delHistoryClass;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("ids", ids));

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
     * 清空历史记录
     */
    public void delAllRecord(final OnRequestDataList onRequestDataList){
        // Only the token is sent, so the clear is scoped to the signed-in user, with no id list as
        // in delHistoryClass.
        svcName = delAllRecord;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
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
     * 历史课程详情
     */
    public void getHistoryClassDetail(String id, String pwd, final OnRequestDataList onRequestDataList){
        // Takes the same id and pwd pair as getCourseDetail, but adds the token and targets
        // historyClassDetail; pwd is not hashed.
        svcName = historyClassDetail;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("id", id));
        list.add(new BasicKeyValue("pwd", pwd));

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
     * 历史课程点赞
     */
    public void historyClassPraise(String courseId, int sourceType, int operateType, final OnRequestDataList onRequestDataList){
        svcName = historyClassPraise;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("courseId", courseId));
        // Both ints become strings by concatenation with an empty string; for example, sourceType
        // 2 and operateType 1 are added as "2" and "1".
        list.add(new BasicKeyValue("sourceType", sourceType+""));
        list.add(new BasicKeyValue("operateType", operateType+""));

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
     * 历史课程评论列表
     */
    public void commentList(String courseId, String lastId, final OnRequestDataList onRequestDataList){
        // lastId is added even when empty, alongside courseId and the token.
        svcName = commentList;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("courseId", courseId));
        list.add(new BasicKeyValue("lastId", lastId));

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
     * 发表评论
     */
    public void addComment(String courseId, String content, final OnRequestDataList onRequestDataList){
        // content is added as typed, with no length or emptiness check here, so any validation
        // must happen before this call.
        svcName = addComment;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        list.add(new BasicKeyValue("token", getUserId(context)));
        list.add(new BasicKeyValue("courseId", courseId));
        list.add(new BasicKeyValue("content", content));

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
     * 评论删除
     */
    public void addComment(String id, final OnRequestDataList onRequestDataList){
        // This overload of addComment takes only an id and posts to the delComment service. Which
        // request is sent depends on the argument count chosen by the caller, not on the method
        // name.
        svcName = delComment;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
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
     * 评论点赞
     */
    public void likeComment(String id, final OnRequestDataList onRequestDataList){
        // Only the comment id and token are sent. No operate flag is added, unlike
        // historyClassPraise.
        svcName = likeComment;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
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
     * 获取刷新图片
     */
    public void getRefImg(){
        // With no callback parameter, the result is handled entirely inside this method: a usable
        // URL is stored, and anything else is only logged.
        svcName = getRefImg;
        List<BasicKeyValue> list = new ArrayList<BasicKeyValue>();
        list.add(new BasicKeyValue("token", getUserId(context)));

        new HttpRequest().post(context, svcName, list, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    // The URL is read from the top-level "data" key of the JSON reply. A reply
                    // without that key yields null here.
                    String refImgUrl = JSONObject.parseObject(responseString).getString("data");
                    // A null or empty value leaves the stored image untouched. For example,
                    // {"data":""} skips setRefImg, while {"data":"x"} stores "x".
                    if(!TextUtils.isEmpty(refImgUrl)){
                        Utils.setRefImg(refImgUrl);
                    }
                }catch (Exception e){
                    // Any exception while parsing the reply or storing the URL, such as a body
                    // that is not a JSON object, is caught and logged, so it does not leave this
                    // callback.
                    LogUtil.e("解析刷新图片返回结果异常："+e.getMessage());
                }
            }

            @Override
            public void onFailure(String messger, String code) {
                // On failure only the message is logged; the code argument is not used, and no
                // retry or fallback value is set.
                LogUtil.e("获取刷新图片失败："+messger);
            }
        });
    }


}
