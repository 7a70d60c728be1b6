/*
 * Holds the server endpoint addresses used by the message module as static strings, each built by
 * appending a path to the base address taken from BaseApi once, when this class is initialised.
 */
package com.syvavel.message.tools;

import com.syvavel.apptoos.tools.BaseApi;

public class Api {
    public static String FILE_URL = "";

    /**
     * Copied from BaseApi at class initialisation, and every endpoint below concatenates it at
     * that same moment, so reassigning BASE_URL later leaves the already built endpoint strings
     * unchanged.
     */
    public static String BASE_URL = BaseApi.BASE_URL;

    public static String SYSMSGCOMLISTBYUSERID =  BASE_URL+"sysMsgCom/mobile/sysMsgComListByUserId";
    public static String SYSMESSAGELIST = BASE_URL+"sysMessage/mobile/sysMessageListByUserId";
    public static String checkUserLogin = BASE_URL+"user/mobile/checkUserLogin";
    public static String userRelationsListByUserId = BASE_URL+"userRelation/app/v315/userRelationsListByUserId";

    public static String getMessageCommentList = BASE_URL+"sysMsgComment/mobile/getMessageCommentList";
    public static String getMessageCommentDetail = BASE_URL+"sysMsgComment/mobile/getMessageCommentDetail";
    /**
     * The three add endpoints and the three addLike endpoints differ only by resource prefix
     * (course, article, video), so a caller picks the one matching the kind of content being
     * commented on or liked.
     */
    public static String COMMENTONE_ADD_PL = BASE_URL+"courseComment/mobile/add";//课程栏目二级评论
    public static String COMMENT_ADD_PL = BASE_URL+"articleComment/mobile/add";//资讯详情二级评论
    public static String VIDEO_ADD_PL = BASE_URL+"videoComment/mobile/add";//视频详情二级评论
    public static String COMMENTONE_ADDLIKE2 = BASE_URL+"courseCommentLike/mobile/addLike";//课程评论点赞
    public static String ARTICLELIKE_ADDLIKE = BASE_URL+"articleCommentLike/mobile/addLike";//资讯详情评论点赞
    public static String videoComment_ADDLIKE = BASE_URL+"videoCommentLike/mobile/addLike";//视频详情评论点赞
    public static String delSysMessageComment = BASE_URL + "sysMsgComment/mobile/delSysMessageComment";


    public static String userRelationsListByParentUserId = BASE_URL+"userRelation/app/userRelationsListByParentUserId";//根据上级UserId查关系列表
    public static String queryUserRelationsListByTel = BASE_URL+"userRelation/app/v410/queryUserRelationsListByTel";//根据电话号和上级userid查关系列表
    public static String userRelationsListByUserId_410 = BASE_URL+"userRelation/app/v410/userRelationsListByUserId";//根据up_user_id,user_id查关系列表
    public static String getUserRelationsFirstList = BASE_URL+"userRelation/new/getUserRelationsFirstList";//根据up_user_id 获取一级关系列表
    public static String getUserRelationsSubsetList = BASE_URL+"userRelation/new/getUserRelationsSubsetList";//根据up_user_id 获取下级关系列表
    public static String getUserRelationsByTel = BASE_URL+"userRelation/new/getUserRelationsByTel";//根据tel查userRelations
}
