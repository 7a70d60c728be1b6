/*
 * Holds the app's request addresses as public static, non-final strings, so any code can reassign
 * them at run time. Entries that start with "/" are relative paths: HttpRequest.post and
 * HttpRequest.psotFile put httpclient in front of them, so changing httpclient moves every one of
 * them at once. The MLYY_ and PORT_ entries and SHARE_URL are complete URLs on other hosts and
 * must not be passed to those two methods. Some names share a path; for example, getCourseDetail
 * and historyClassDetail both hold "/course/detail.html", so editing one leaves the other
 * unchanged.
 */
package com.norroto.syvavel.util.http;

import com.norroto.syvavel.util.AppUtil;

/**
 * 服务器接口访问地址
 */
public class AppRequest extends AppUtil {

	/** 域名(外网) */
	public static String httpclient = "http://server.service.example";

	/** 当前请求*/
	public static String svcName;

	/**
	 * Unlike its neighbours, str holds user-facing text rather than a path or URL, so putting
	 * httpclient in front of it would not give a usable endpoint.
	 */
	public static  String str = "请等待" ;
	/** 登录 */
	public static String login = "/user/login.html";
	/** 注册 */
	public static  String register = "/user/register.html";
	/** 修改密码 */
	public static  String modifypwd = "/user/modifyPwd.html";
	/** 忘记密码*/
	public static  String findpwd = "/user/findPwd.html";
	/**  修改昵称*/
	public static  String modifynickname = "/user/modifyNickname.html";;
	/**  修改头像*/
	public static String modifyavatar = "/user/modifyAvatar.html";
	/**  退出登录*/
	public static String logout = "/user/logout.html";
	/**  发送验证码*/
	public static String getcaptcha = "/user/getCaptcha.html";
	/** 商城轮播图*/
	public static  String carousel = "/goods/carousel.html";
	/** 商城商品列表*/
	public static  String getlist = "/goods/list.html";
	/**  商城商品详情*/
	public static  String shopdetail = "/goods/detail.html";
	/**  课程列表*/
	public static  String couserlist = "/course/list.html";
	/**  用户详情*/
	public static  String getInfo = "/user/getInfo.html";
	/**  课程详情*/
	public static  String getCourseDetail = "/course/detail.html";
	/**  创建圈子*/
	public static  String create = "/group/create.html";
	/**  上传图片*/
	public static  String uploadimg = "/app/uploadImg.html";
	/**  我的圈子 */
	public static  String getMyFlock = "/user/getGroupList.html";
	/**  圈子类型列表 */
	public static  String FlockType = "/group/getGroupTypes.html";
	/**  体验诊所列表 */
	public static  String getClubList = "/health/getClubList.html";
	/**  获取诊所详情 */
	public static  String getClubdet = "/health/getClubDetail.html";
	/**  获取问诊问题 */
	public static  String healthQuery = "/user/getInquiryQues.html";
	/**  提交问诊答案 */
	public static  String saveHealthQuery = "/user/saveHealthInquiry.html";
	/**  获取问诊结果*/
	public static  String healthQueryResult = "/user/getInquiryReply.html";
	/**  问诊记录 */
	public static  String healthQueryRecord = "/user/getInquiryList.html";
	/**  获取IM服务器地址 */
	public static  String getIMServer = "/user/getIMServer.html";
	/**  添加收藏 */
	public static  String addCollect = "/user/addFavorites.html";
	/** 取消收藏*/
	public static  String delCollect = "/user/removeFavorites.html";
	/**  我的收藏*/
	public static  String getCollectList = "/user/favorites.html";
	/**  用户/群组详情 */
	public static  String getUserFlockDetail = "/user/getGroupDetail.html";
	/**  根据圈子ID获取成员列表 */
	public static  String getuserlist = "/group/getUserList.html";
	/**  查询圈子详情  */
	public static  String searchFlock = "/group/detail.html";
	/**  获取推荐圈子列表  */
	public static  String getFlockRecommendList = "/group/getRecommendList.html";
	/**  申请群组  */
	public static  String addFlock = "/user/applyJoinGroup.html";
	/**  修改圈子名称  */
	public static  String amendFlockName = "/group/modifyName.html";
	/**  设置免打扰  */
	public static  String donotdisturb = "/user/modifyIsDonotDisturb.html";
	/**  列表置顶  */
	public static  String flocktop = "/user/modifyIsTop.html";
	/**  禁言接口  */
	public static  String forbid = "/group/modifyIsForbid.html";
	/**  是否需要验证  */
	public static  String joinisaduit = "/group/modifyJoinIsAudit.html";
	/**  私密课程验证  */
	public static  String cheakpwd = "/course/checkPwd.html";

	/**@Description 检查课程密码*/
	public static  String checkCoursePwd = "/course/checkCoursePwd.html";
	/**  我的授课  */
	public static  String mycourselist = "/user/course.html";
	/**  创建直播  */
	public static  String createlive = "/classroom/create.html";
	/**  是否有直播  */
	public static  String isliving = "/classroom/getLivingList.html";
	/**  结束直播  */
	public static  String stoplive = "/classroom/end.html";
	/**  获取教室可选圈子列表  */
	public static  String chooseflocklist = "/classroom/getGroupList.html";
	/**  教室选择圈子  */
	public static  String chooseflock = "/classroom/groupChoose.html";
	/**  文件上传  */
	public static  String uploadfile = "/upload/upload.html";
	/**  获取未读消息  */
	public static  String unlinemsglist = "/user/getGroupListHaveNewMsg.html";
	/***获取圈子新消息提示*/
	public static  String unlinemsglistFull = "/user/getGroupListHaveConfig.html";
	/**  关于我们  */
	public static  String aboutUs = "/app/getAboutUs.html";
	/**  获取私聊离线消息  */
	public static  String unlinemsg = "/user/getOfflineMsgPrivate.html";
	/**  获取圈子离线消息  */
	public static  String flockunlinemsg = "/user/getOfflineMsgGroup.html";
	/**  系统通知  */
	public static  String sysmsg = "/user/getGroupNotifications.html";
	/**  查询用户详情  */
	public static  String getuserinfo = "/user/getInfoById.html";
	/**  提交意见反馈  */
	public static  String feedback = "/user/saveFeedback.html";
	/**  加入群申请  */
	public static  String joinflock = "/user/joinGroupAudit.html";
	/**  通过商品id获取圈子id(圈主id)  */
	public static  String getflockid = "/goods/getGroupAdminId.html";
	/**  获取所有默认头像链接  */
	public static  String getdefultHead = "/user/getDefaultHeadImg.html";
	/**  绑定手机号，完成注册  */
	public static  String bindPhone = "/user/bindPhone.html";
	/**  修改圈子简介  */
	public static  String modifyDescription = "/group/modifyDescription.html";
	/**  获取主持人列表  */
	public static  String getCompereList = "/classroom/getCompereList.html";
	/**  开启连麦  */
	public static  String invite = "/classroom/invite.html";
	/**  获取群历史消息记录  */
	public static  String getMsgRecordGroup = "/user/getMsgRecordGroup.html";
	/**  群消息撤回*/
	public static  String recallMsg = "/user/recallMsg.html";
	/** 确认开启连麦*/
	public static  String inviteConfirm = "/classroom/inviteConfirm.html";
	/**  获取直播间历史消息  */
	public static  String getMsgRecord = "/classroom/getMsgRecord.html";
	/**  修改群头像  */
	public static  String modifyIcon = "/group/modifyIcon.html";
	/**  群聊踢人  */
	public static  String kickUser = "/group/kickUser.html";
	/**  群聊禁言  */
	public static  String jinyan = "/group/forbidUser.html";
	/**  课程分类(历史回播)  */
	public static  String historyClassCategory = "/course/type/list.html";


	/**  最近直播列表  */
	public static String historyClass = "/course/index/list.html";
	/**  课堂分类*/
	public static  String historyClassByType  = "/course/bytype/list.html";
	/**  历史课程记录  */
	public static  String  historyClassRecord = "/user/course/history/list.html";
	/**  删除历史课程浏览记录*/
	public static  String  delHistoryClass = "/user/course/history/delete.html";
	/**  清空历史课程浏览记录  */
	public static  String  delAllRecord = "/user/course/history/deleteAll.html";
	/**  历史回播课程详情  */
	public static  String historyClassDetail = "/course/detail.html";
	/**  历史回播点赞  */
	public static  String historyClassPraise = "/course/praise.html";
	/**  评论列表  */
	public static  String commentList = "/reply/list.html";
	/**  评论列表 回复  */
	public static  String COMMENT_DETAIL = "/reply/detail.html";
	/**  发送评论或回复  */
	public static  String addComment = "/reply/add.html";
	/**  删除评论或回复  */
	public static  String delComment = "/reply/delete.html";
	/**  点赞  */
	public static  String likeComment = "/reply/praise.html";
	/**  退出群组  */
	public static  String leaveGroup = "/user/leaveGroup.html";
	/**  刷新图标  */
	public static  String getRefImg = "/app/refreshPic.html";
	/**  公共课堂直播进入课堂  */
	public static  String JOIN_LIVE_CLASS = "/classroom/user/join.html";
	/**  公共课堂直播退出课堂  */
	public static  String LEAVE_LIVE_CLASS = "/classroom/user/exit.html";
	/**  公共课堂直播课堂详情  */
	public static  String LIVE_CLASS_DETAIL = "/classroom/detail.html";
	/**  公共课堂直播点赞  */
	public static  String LIVE_CLASS_PRAISE = "/classroom/praise.html";
	/**  公共课堂直播历史消息（文字、图片、系统通知、打赏）  */
	public static  String  LIVE_CLASS_HISTORY_MSG = "/classroom/getMsgs.html";
	/**  找穴问药主列表  */
	public static  String MAIN_CHANNEL = "/jingluo/detail.html";
	/**  找穴问药图片列表  */
	public static  String GET_IMAGES = "/app/pic.html";
	/**  回播列表  */
	public static  String HOME_DATA = "/course/recommend/list.html";
	/**  体质问卷列表 */
	public static  String CONSTITUTION_QUESTION = "/test/question/list.html";
	/**  保存答案 */
	public static  String SAVE_CONSTITUTION_ANSWER = "/test/save.html";
	/**  获取体质 */
	public static  String MY_CONSTITUTION = "/test/my.html";
	/**  体质推荐列表 */
	public static  String CONSTITUTION_RECOMMEND_LIST = "/test/recommend/list.html";
	/**  更多推荐课程  */
	public static  String MORE_RECOMMEND_CLASS = "/course/recommend/list/type.html";
	/**  获取评论消息列表  */
	public static  String COMMENT_LIST = "/reply/remind/list.html";
	/**  违规提醒  */
	public static  String COMMENT_WARN = "/reply/remind/illegal.html";
	/**  评论消息的提醒数  */
	public static  String COMMENT_NUM = "/reply/remind/num.html";
	/**  评论消息的提醒清空  */
	public static  String COMMENT_CLEAR = "/reply/remind/clear.html";
	/**@description 热词查询*/
	public static  String HOT_SEARCH = "/config/hotSearch/list.html";
	/**@description 用户注销*/
	public static  String USER_CANCELLATION = "/user/delete.html";
	/**@description 常见问题*/
	public static  String COMMON_PROBLEM = "/config/faq/list.html";
	/**@description 检查版本更新*/
	public static  String CHECK_VERSION = "/app/checkUpdate.html";
	/**@description 历史课程浏览记录数*/
	public static  String SCAN_RECORD_NUM = "/user/course/history/count.html";
	/**@description 解散聊天组*/
	public static  String DISSOLVE_CHAT_GROUP = "/group/delete.html";
	/**@description 搜索聊天圈子*/
	public static  String SEARCH_CHAT_GROUP = "/group/search.html";



	/**美丽医院*/
	public static  String BASEURL = "http://clinic.service.example/";
	public static  String MLYY_USERWEIGHTACTION = BASEURL+"ha_mlyy/user_UserWeightAction_addWeigh.action";//获取体重记录
	public static  String MLYY_USERACTION = BASEURL+"ha_mlyy/user_UserAction_addAndSel.action";//是否初次录入健康档案
	public static  String MLYY_USERBYD = BASEURL+"ha_mlyy/user_UserAction_userById.action";//根据用户ID获取用户信息
	/**
	 * Like its neighbours, this is a full clinic URL that does not depend on httpclient.
	 * HttpRequest.post would send it to httpclient followed by this whole string, so it needs a
	 * client call that takes an absolute URL.
	 */
	public static  String MLYY_LIST = BASEURL+"ha_mlyy/user_UserWeightAction_addList.action";//获取历史体重记录
	public static  String MLYY_UP_USER = BASEURL+"ha_mlyy/user_UserAction_upd.action";//更新用户信息
	/**
	 * This evaluates to exactly the same URL as MLYY_USERBYD, so both names reach the
	 * user_UserAction_userById action. Reassigning one at run time does not change the other.
	 */
	public static  String PORT_NEW_VIPCARD = BASEURL+"ha_mlyy/user_UserAction_userById.action";//获取会员卡信息


	/**
	 * SHARE_URL is a complete URL on a third host, built from neither httpclient nor BASEURL, so
	 * changing either of those fields leaves it as it is.
	 */
	public static  String SHARE_URL = "http://share.service.example/appClass/returnUrl";
}
