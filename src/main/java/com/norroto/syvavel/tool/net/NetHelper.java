/*
 * Builds, but does not send, the app's POST requests to its server. Each static method resolves an
 * endpoint path from AppRequest through OkGoConfig.url, attaches form fields, and returns an OkGo
 * PostRequest typed with the bean the response is meant to be parsed into, so the caller decides
 * how to execute it and handle the callback. Most builders read the login token from
 * Helper.getToken at the moment they are called, so whatever token is current then is the one
 * sent. The int constants are the codes callers pass into these builders, and getMsg turns a
 * parsed BaseBean into text to show.
 */
package com.norroto.syvavel.tool.net;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.CommentBean;
import com.norroto.syvavel.bean.CommentListBean;
import com.norroto.syvavel.bean.HistoryClassBean;
import com.norroto.syvavel.bean.HistoryClassCateBean;
import com.norroto.syvavel.bean.HistoryClassDetailBean;
import com.norroto.syvavel.mode.entity.BannerBean;
import com.norroto.syvavel.mode.entity.BaseBean;
import com.norroto.syvavel.mode.entity.CategoryBean;
import com.norroto.syvavel.mode.entity.ChatGroupBean;
import com.norroto.syvavel.mode.entity.ChatGroupTypeBean;
import com.norroto.syvavel.mode.entity.CommentNumBean;
import com.norroto.syvavel.mode.entity.CommentWarnBean;
import com.norroto.syvavel.mode.entity.CommonProblemBean;
import com.norroto.syvavel.mode.entity.ConstitutionQuestionBean;
import com.norroto.syvavel.mode.entity.GetImagesBean;
import com.norroto.syvavel.mode.entity.GroupDetailBean;
import com.norroto.syvavel.mode.entity.HotSearchBean;
import com.norroto.syvavel.mode.entity.LiveClassDetailBean;
import com.norroto.syvavel.mode.entity.LiveClassMsgBean;
import com.norroto.syvavel.mode.entity.LiveClassPraiseBean;
import com.norroto.syvavel.mode.entity.LivingClassBean;
import com.norroto.syvavel.mode.entity.MainChannelBean;
import com.norroto.syvavel.mode.entity.MyConstitutionBean;
import com.norroto.syvavel.mode.entity.MyUserInfoBean;
import com.norroto.syvavel.mode.entity.RecommendConstitutionBean;
import com.norroto.syvavel.mode.entity.RecommendGroupBean;
import com.norroto.syvavel.mode.entity.ScanRecordNumBean;
import com.norroto.syvavel.mode.entity.UserChatGroupDetailBean;
import com.norroto.syvavel.mode.entity.UserInfoBean;
import com.norroto.syvavel.mode.entity.VersionInfoBean;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.http.AppRequest;

/**
 * Holds only static builders and constants and keeps no state between calls, so any builder can be
 * called in any order and from anywhere.
 */
public class NetHelper {

    /**
     * Codes for the type field of getVerifyCode; the numbers are sent as they are, so they must
     * match the server's values, and 4 through 8 are not defined here.
     */
    public static final int T_CODE_REGISTER = 1;
    public static final int T_CODE_FORGET_PWD = 2;
    public static final int T_CODE_BIND = 3;
    public static final int T_CODE_CANCEL = 9;

    /**
     * Values for the type argument of getBanner.
     */
    public static final int BANNER_T_MALL = 1; //商城轮播图
    public static final int BANNER_T_CLASS = 2; //课程轮播图
    public static final int BANNER_T_SQUARE = 3; //广场轮播图

    /**
     * Parent ids for getCategoryInfo's pid; the numbering has gaps (5 and 9 are absent), so the
     * values are server ids and must not be renumbered.
     */
    public static final int CATEGORY_PID_TGZYK = 1;
    public static final int CATEGORY_PID_YZYXF = 2;
    public static final int CATEGORY_PID_VIDEO = 3;
    public static final int CATEGORY_PID_ZNF = 4;
    public static final int CATEGORY_PID_YS = 6;
    public static final int CATEGORY_PID_ZYGS = 7;
    public static final int CATEGORY_PID_PF = 8;
    public static final int CATEGORY_PID_XZYZS = 10;

    /**
     * A null bean gives the localized net_server_error string from the application context, so a
     * callback can pass its parsed result here without checking for null first; otherwise the
     * server's own message is returned unchanged.
     */
    public static String getMsg(BaseBean bean) {
        if (bean == null) {
            return MyApplication.getContext().getString(R.string.net_server_error);
        }
        return bean.getMessage();
    }

    /**
     * Values for getMoreRecommendClass's placeType.
     */
    public static final int PLACE_TYPE_RECOMMEND = 1;
    public static final int PLACE_TYPE_HOT = 2;

    /**
     * The cast to raw PostRequest lets the untyped result of the params chain be returned as
     * PostRequest<BannerBean>. The generic type only tells callers what to parse.
     */
    public static PostRequest<BannerBean> getBanner(int type) {//type 1商城  2 课程
        return (PostRequest) OkGo.post(OkGoConfig.url(AppRequest.carousel)).params("type", type);
    }

    /**
     * Sends an empty form with no token, so it can be called before login.
     */
    public static PostRequest<GetImagesBean> getImages() {
        return OkGo.post(OkGoConfig.url(AppRequest.GET_IMAGES));
    }

    /**
     * version is fixed at 2, the same as in getAllCategory, and no token is sent.
     */
    public static PostRequest<HistoryClassBean> getClassInfo(int courseTypeId) {
        return OkGo.<HistoryClassBean>post(OkGoConfig.url(AppRequest.historyClass)).params("courseTypeId", courseTypeId).params("version", 2);
    }

    /**
     * Delegates to the six-argument overload with isSearch set to 0.
     */
    public static PostRequest<HistoryClassCateBean> getClassByType(String type, String subType, String lastId, String lastOnlineTime, String query) {
        return getClassByType(type, subType, lastId, lastOnlineTime, query, 0);
    }

    /**
     * Every argument is added as a form field, so the String courseTypeId here and the int one in
     * getClassInfo reach the server as the same text. lastId and lastOnlineTime are passed through
     * for the server to page from.
     */
    public static PostRequest<HistoryClassCateBean> getClassByType(String type, String subType, String lastId, String lastOnlineTime, String query, int isSearch) {
        return OkGo.<HistoryClassCateBean>post(OkGoConfig.url(AppRequest.historyClassByType)).params("lastId", lastId).params("lastOnlineTime", lastOnlineTime).params("courseTypeId", type).params("subTypeId", subType).params("isSearch", isSearch).params("query", query);
    }

    /**
     * placeType takes a PLACE_TYPE_ value. The pair lastCourseRecommendId and lastSortNo is passed
     * through as the paging position.
     */
    public static PostRequest<HistoryClassCateBean> getMoreRecommendClass(int placeType, String query, String lastCourseRecommendId, String lastSortNo) {
        return OkGo.<HistoryClassCateBean>post(OkGoConfig.url(AppRequest.MORE_RECOMMEND_CLASS)).params("placeType", placeType).params("query", query).params("lastCourseRecommendId", lastCourseRecommendId).params("lastSortNo", lastSortNo);
    }

    /**
     * Sends the token together with the course id, and pwd is sent exactly as given, with no
     * hashing.
     */
    public static PostRequest<HistoryClassDetailBean> getClassDetail(String id, String pwd) {
        return OkGo.<HistoryClassDetailBean>post(OkGoConfig.url(AppRequest.historyClassDetail)).params("token", Helper.getToken()).params("id", id).params("pwd", pwd);
    }

    /**
     * PRAISE_T_ values fill praiseClass's sourceType and PRAISE_O_ values its operateType;
     * sourceType 2 is not defined here.
     */
    public static final int PRAISE_T_HISTORY = 1;
    public static final int PRAISE_T_VIDEO = 3;
    public static final int PRAISE_O_PRAISE = 1;
    public static final int PRAISE_O_CANCEL = 2;

    /**
     * Praising and cancelling use the same endpoint; only operateType tells them apart, for
     * example 1 to praise and 2 to cancel.
     */
    public static PostRequest<BaseBean> praiseClass(String id, int type, int praise) {
        return OkGo.<BaseBean>post(OkGoConfig.url(AppRequest.historyClassPraise)).params("token", Helper.getToken()).params("courseId", id).params("sourceType", type).params("operateType", praise);
    }

    /**
     * Lists the comments on one course of one sourceType, paged by lastId.
     */
    public static PostRequest<CommentListBean> getComment(String id, int type, String lastId) {
        return OkGo.<CommentListBean>post(OkGoConfig.url(AppRequest.commentList)).params("token", Helper.getToken()).params("courseId", id).params("sourceType", type).params("lastId", lastId);
    }

    /**
     * Fetches a single comment by its id.
     */
    public static PostRequest<CommentBean> getCommentDetail(String id) {
        return OkGo.<CommentBean>post(OkGoConfig.url(AppRequest.COMMENT_DETAIL)).params("token", Helper.getToken()).params("id", id);
    }

    /**
     * Unlike getComment, no courseId or sourceType is sent, so the list depends only on the token
     * and lastId.
     */
    public static PostRequest<CommentListBean> getCommentList(String lastId) {
        return OkGo.<CommentListBean>post(OkGoConfig.url(AppRequest.COMMENT_LIST)).params("token", Helper.getToken()).params("lastId", lastId);
    }

    /**
     * Token-only request for comment warning info.
     */
    public static PostRequest<CommentWarnBean> getCommentWarnInfo() {
        return OkGo.<CommentWarnBean>post(OkGoConfig.url(AppRequest.COMMENT_WARN)).params("token", Helper.getToken());
    }

    /**
     * Token-only request for the comment count.
     */
    public static PostRequest<CommentNumBean> getCommentNum() {
        return OkGo.<CommentNumBean>post(OkGoConfig.url(AppRequest.COMMENT_NUM)).params("token", Helper.getToken());
    }

    /**
     * Token-only request that clears comments on the server side.
     */
    public static PostRequest<BaseBean> clearComment() {
        return OkGo.<BaseBean>post(OkGoConfig.url(AppRequest.COMMENT_CLEAR)).params("token", Helper.getToken());
    }

    /**
     * contextId is sent as courseId and atId as atReplyId; sourceType uses the same field name as
     * in getComment.
     */
    public static PostRequest<BaseBean> publishComment(String contextId, int sourceType, String content, String atId) {
        return OkGo.<BaseBean>post(OkGoConfig.url(AppRequest.addComment)).params("token", Helper.getToken()).params("courseId", contextId).params("sourceType", sourceType).params("content", content).params("atReplyId", atId);
    }

    /**
     * Deletes the comment with the given id, with the token attached.
     */
    public static PostRequest<BaseBean> delComment(String id) {
        return OkGo.<BaseBean>post(OkGoConfig.url(AppRequest.delComment)).params("token", Helper.getToken()).params("id", id);
    }

    /**
     * Likes the comment with the given id, with the token attached.
     */
    public static PostRequest<BaseBean> praiseComment(String id) {
        return OkGo.<BaseBean>post(OkGoConfig.url(AppRequest.likeComment)).params("token", Helper.getToken()).params("id", id);
    }

    /**
     * Token-only request for the main channel data.
     */
    public static PostRequest<MainChannelBean> mainChannel() {
        return OkGo.<MainChannelBean>post(OkGoConfig.url(AppRequest.MAIN_CHANNEL)).params("token", Helper.getToken());
    }

    /**
     * Token-only request; the response is parsed as the same HistoryClassBean that getClassInfo
     * returns.
     */
    public static PostRequest<HistoryClassBean> getHomeData() {
        return OkGo.<HistoryClassBean>post(OkGoConfig.url(AppRequest.HOME_DATA)).params("token", Helper.getToken());
    }

    /**
     * Same endpoint as getAllCategory, but it sends the token and a parent id, usually a
     * CATEGORY_PID_ value.
     */
    public static PostRequest<CategoryBean> getCategoryInfo(int pid) {
        return OkGo.<CategoryBean>post(OkGoConfig.url(AppRequest.historyClassCategory)).params("token", Helper.getToken()).params("pid", pid);
    }

    /**
     * Sends no pid and no token, only version 2.
     */
    public static PostRequest<CategoryBean> getAllCategory() {
        return OkGo.<CategoryBean>post(OkGoConfig.url(AppRequest.historyClassCategory)).params("version", 2);
    }

    /**
     * Uses the same raw cast as getBanner even though a type witness is given.
     */
    public static PostRequest<MyUserInfoBean> getMyInfo() {
        return (PostRequest) OkGo.<MyUserInfoBean>post(OkGoConfig.url(AppRequest.getInfo)).params("token", Helper.getToken());
    }

    /**
     * Looks up another user by id with no token attached.
     */
    public static PostRequest<UserInfoBean> getUserInfoById(String userId) {
        return OkGo.<UserInfoBean>post(OkGoConfig.url(AppRequest.getuserinfo)).params("userId", userId);
    }

    /**
     * Sends an empty form with no token.
     */
    public static PostRequest<ConstitutionQuestionBean> getConstitutionQuestions() {
        return OkGo.post(OkGoConfig.url(AppRequest.CONSTITUTION_QUESTION));
    }

    /**
     * Sends the answer string as given, together with the token.
     */
    public static PostRequest<MyConstitutionBean> saveConstitutionAnswer(String answer) {
        return OkGo.<MyConstitutionBean>post(OkGoConfig.url(AppRequest.SAVE_CONSTITUTION_ANSWER)).params("token", Helper.getToken()).params("answer", answer);
    }

    /**
     * An empty or null shareBean (TextUtils.isEmpty covers both) sends only the token to load the
     * user's own result; any other value sends only shareId and no token. For example, "" sends
     * token and "abc" sends shareId=abc.
     */
    public static PostRequest<MyConstitutionBean> myConstitution(String shareBean) {
        HttpParams params = new HttpParams();
        if (TextUtils.isEmpty(shareBean)) {
            params.put("token", Helper.getToken());
        } else {
            params.put("shareId", shareBean);
        }
        return OkGo.<MyConstitutionBean>post(OkGoConfig.url(AppRequest.MY_CONSTITUTION)).params(params);
    }

    /**
     * testTypeId is sent with no token.
     */
    public static PostRequest<RecommendConstitutionBean> recommendConstitutionList(String testTypeId) {
        return OkGo.<RecommendConstitutionBean>post(OkGoConfig.url(AppRequest.CONSTITUTION_RECOMMEND_LIST)).params("testTypeId", testTypeId);
    }

    /**
     * join and leave take the same fields, differing only in the endpoint.
     */
    public static PostRequest<BaseBean> joinLiveClass(String classRoomId) {
        return OkGo.<BaseBean>post(OkGoConfig.url(AppRequest.JOIN_LIVE_CLASS)).params("token", Helper.getToken()).params("classroomId", classRoomId);
    }

    public static PostRequest<BaseBean> leaveLiveClass(String classRoomId) {
        return OkGo.<BaseBean>post(OkGoConfig.url(AppRequest.LEAVE_LIVE_CLASS)).params("token", Helper.getToken()).params("classroomId", classRoomId);
    }

    /**
     * Requests live class details for the room, with the token attached.
     */
    public static PostRequest<LiveClassDetailBean> liveClassDetail(String classRoomId) {
        return OkGo.<LiveClassDetailBean>post(OkGoConfig.url(AppRequest.LIVE_CLASS_DETAIL)).params("token", Helper.getToken()).params("classroomId", classRoomId);
    }

    /**
     * The room id goes in the id field here rather than classroomId, and value is sent as
     * praiseNum.
     */
    public static PostRequest<LiveClassPraiseBean> liveClassPraise(String classRoomId, int value) {
        return OkGo.<LiveClassPraiseBean>post(OkGoConfig.url(AppRequest.LIVE_CLASS_PRAISE)).params("token", Helper.getToken()).params("id", classRoomId).params("praiseNum", value);
    }

    /**
     * Paged by lastMsgId; the limit argument is sent under the form field type.
     */
    public static PostRequest<LiveClassMsgBean> liveClassHistoryMsg(String classRoomId, String lastMsgId, String limit) {
        return OkGo.<LiveClassMsgBean>post(OkGoConfig.url(AppRequest.LIVE_CLASS_HISTORY_MSG)).params("token", Helper.getToken()).params("classroomId", classRoomId).params("lastMsgId", lastMsgId).params("type", limit);
    }

    /**
     * Token-only request for the chat group types.
     */
    public static PostRequest<ChatGroupTypeBean> getChatGroupType() {
        return OkGo.<ChatGroupTypeBean>post(OkGoConfig.url(AppRequest.FlockType)).params("token", Helper.getToken());
    }

    /**
     * description is always sent as a single space. typeId goes in the type field and iconData is
     * sent as given.
     */
    public static PostRequest<BaseBean> createChatGroup(String flockName, String iconData, String typeId) {
        return OkGo.<BaseBean>post(OkGoConfig.url(AppRequest.create)).params("token", Helper.getToken()).params("name", flockName).params("iconData", iconData).params("type", typeId).params("description", " ");
    }

    /**
     * No token is sent, so this works before login. Each call builds a new AppUtil to read a
     * device identifier, which is sent as phoneCode; type takes a T_CODE_ value.
     */
    public static PostRequest<BaseBean> getVerifyCode(int type, String phone) {
        return OkGo.<BaseBean>post(OkGoConfig.url(AppRequest.getcaptcha)).params("type", type).params("phone", phone).params("phoneCode", new AppUtil().getIphoneMIEI(MyApplication.getContext()));
    }

    /**
     * The code from getVerifyCode is sent as captcha, together with the token and the phone
     * number.
     */
    public static PostRequest<BaseBean> bindPhone(String phone, String code) {
        return OkGo.<BaseBean>post(OkGoConfig.url(AppRequest.bindPhone)).params("token", Helper.getToken()).params("phone", phone).params("captcha", code);
    }

    /**
     * Both the old and the new password are passed through Util.md5 before sending, so callers
     * supply the plain text.
     */
    public static PostRequest<BaseBean> modifyPwd(String old, String newPwd) {
        return OkGo.<BaseBean>post(OkGoConfig.url(AppRequest.modifypwd)).params("token", Helper.getToken()).params("pwd", Util.md5(old)).params("newPwd", Util.md5(newPwd));
    }

    /**
     * Token-only request for the currently living class.
     */
    public static PostRequest<LivingClassBean> getLivingClass() {
        return OkGo.<LivingClassBean>post(OkGoConfig.url(AppRequest.isliving)).params("token", Helper.getToken());
    }

    /**
     * Sends an empty form with no token.
     */
    public static PostRequest<HotSearchBean> getHotSearchInfo() {
        return OkGo.post(OkGoConfig.url(AppRequest.HOT_SEARCH));
    }

    /**
     * Only COLLECT_GROUP_CHAT and COLLECT_PRIVATE_CHAT make collect add the message fields.
     */
    public static final int COLLECT_GROUP_CHAT = 1;
    public static final int COLLECT_PRIVATE_CHAT = 2;
    public static final int COLLECT_CLASS = 3;
    //sourceType收藏类型：1：群聊；2：私聊；3：课程
    public static PostRequest<BaseBean> collect(int sourceType, String sourceId, String context, int msgType, String userId) {
        // The token, sourceType and sourceId are always sent; the other arguments are used only
        // for chat sources.
        HttpParams params = new HttpParams();
        params.put("token", Helper.getToken());
        params.put("sourceType", sourceType);
        params.put("sourceId", sourceId);
        // For a course (3) context, msgType and userId are dropped, so their values do not matter;
        // for 1 or 2 they are sent as context, msgType and sourceUserId.
        if (sourceType == COLLECT_GROUP_CHAT || sourceType == COLLECT_PRIVATE_CHAT) {
            params.put("context", context);
            params.put("msgType", msgType);
            params.put("sourceUserId", userId);
        }
        return OkGo.<BaseBean>post(OkGoConfig.url(AppRequest.addCollect)).params(params);
    }

    /**
     * The "", 0 and "" placeholders are dropped by collect's chat-only branch, so only the token,
     * sourceType 3 and sourceId are sent.
     */
    public static PostRequest<BaseBean> collectClass(String sourceId) {
        return collect(COLLECT_CLASS, sourceId, "", 0, "");
    }

    /**
     * Looks up a group by groupNo with no token attached.
     */
    public static PostRequest<GroupDetailBean> searchGroup(String groupNo) {
        return OkGo.<GroupDetailBean>post(OkGoConfig.url(AppRequest.SEARCH_CHAT_GROUP)).params("groupNo", groupNo);
    }

    /**
     * The SMS code is sent as smsCaptcha, together with the token and phone.
     */
    public static PostRequest<BaseBean> cancellation(String phone, String code) {
        return OkGo.<BaseBean>post(OkGoConfig.url(AppRequest.USER_CANCELLATION)).params("token", Helper.getToken()).params("phone", phone).params("smsCaptcha", code);
    }

    /**
     * The second argument is sent as lastSortNo; together with lastId it gives the paging
     * position.
     */
    public static PostRequest<CommonProblemBean> commonProblem(String lastId, String last) {
        return OkGo.<CommonProblemBean>post(OkGoConfig.url(AppRequest.COMMON_PROBLEM)).params("lastId", lastId).params("lastSortNo", last);
    }

    /**
     * appVersion comes from Util.getAppVersionCode, and type is fixed at 1.
     */
    public static PostRequest<VersionInfoBean> checkVersion() {
        return OkGo.<VersionInfoBean>post(OkGoConfig.url(AppRequest.CHECK_VERSION)).params("token", Helper.getToken()).params("appVersion", Util.getAppVersionCode()).params("type", 1);
    }

    /**
     * Passes a null groupName and isJoin 0, so ownerType is left out of the request.
     */
    public static PostRequest<ChatGroupBean> getMyChatGroupList(String groupType, String sortNo) {
        return getChatGroupList(null, groupType, 0, sortNo);
    }

    /**
     * token, groupName and lastSortNo are always put, even when groupName is null. groupType is
     * added only when it is non-empty and ownerType only when isJoin is non-zero; for example
     * ("x", "", 0, "5") sends token, groupName=x and lastSortNo=5.
     */
    public static PostRequest<ChatGroupBean> getChatGroupList(String groupName, String groupType, int isJoin, String sortNo) {
        HttpParams params = new HttpParams();
        params.put("token", Helper.getToken());
        params.put("groupName", groupName);
        if (!TextUtils.isEmpty(groupType)) params.put("groupType", groupType);
        if (isJoin != 0) params.put("ownerType", isJoin);
        params.put("lastSortNo", sortNo);
        return OkGo.<ChatGroupBean>post(OkGoConfig.url(AppRequest.getMyFlock)).params(params);
    }

    /**
     * phone is sent under the field telephone.
     */
    public static PostRequest<BaseBean> feedback(int type, String content, String phone) {
        return OkGo.<BaseBean>post(OkGoConfig.url(AppRequest.feedback)).params("token", Helper.getToken()).params("type", type).params("content", content).params("telephone", phone);
    }

    /**
     * Token-only request for the scan record count.
     */
    public static PostRequest<ScanRecordNumBean> getScanRecordNum() {
        return OkGo.<ScanRecordNumBean>post(OkGoConfig.url(AppRequest.SCAN_RECORD_NUM)).params("token", Helper.getToken());
    }

    /**
     * Requests the user's detail for the chat group with this id, with the token attached.
     */
    public static PostRequest<UserChatGroupDetailBean> getUserChatGroupDetail(String id) {
        return OkGo.<UserChatGroupDetailBean>post(OkGoConfig.url(AppRequest.getUserFlockDetail)).params("token", Helper.getToken()).params("id", id);
    }

    /**
     * Asks the server to dissolve the group with this id, with the token attached.
     */
    public static PostRequest<BaseBean> dissolveChatGroup(String id) {
        return OkGo.<BaseBean>post(OkGoConfig.url(AppRequest.DISSOLVE_CHAT_GROUP)).params("token", Helper.getToken()).params("id", id);
    }

    /**
     * Token-only request for the recommended groups.
     */
    public static PostRequest<RecommendGroupBean> getRecommendGroup() {
        return OkGo.<RecommendGroupBean>post(OkGoConfig.url(AppRequest.getFlockRecommendList)).params("token", Helper.getToken());
    }
}
