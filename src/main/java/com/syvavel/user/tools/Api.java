/*
 * Each field is one server address that callers such as AdminPresenter hand to xUtils
 * RequestParams and post to. Paths group by server area: user/mobile for account actions,
 * sms/mobile for verification codes, and separate areas for protocols, relations, growth, likes
 * and help. An older path and its versioned counterpart sit side by side, and a caller picks
 * between them by field.
 */
package com.syvavel.user.tools;

import com.syvavel.apptoos.tools.BaseApi;

/**
 * Endpoint URLs of the account module, built once when the class loads from BaseApi.BASE_URL.
 * The "2" (and v410) forms are the variants that also carry an area code.
 */
public class Api {

    /**
     * Declared first because static fields initialise in textual order: every URL below reads this
     * value, and any placed above it would start with the text "null". Reassigning it later
     * changes none of the built strings.
     */
    public static String BASE_URL = BaseApi.BASE_URL;

    //启动页
    public static String ADVE_RTISEINIT = BASE_URL + "advertise/mobile/advertiseInit";//启动广告
    public static String setVV = BASE_URL + "homePage/mobile/setVv";//访问量
    public static String getAppVersion = BASE_URL + "version/app/getAppVersion";//获取最新版本号

    //登录
    public static String LOGIN = BASE_URL + "user/mobile/login";//账号密码登录
    /**
     * The SMS code requests for this login follow on the next lines, with the same split into a
     * plain and a v410 path.
     */
    public static String loginToPhone = BASE_URL + "user/mobile/loginToPhone";//验证码登录
    public static String loginToPhone2 = BASE_URL + "user/mobile/v410/loginToPhone";
    /**
     * The picture code sits under sms/mobile, the same area as the text-message code requests
     * after it.
     */
    public static String getCodePic = BASE_URL + "sms/mobile/getCodePic";//图形验证码
    public static String getSMSCodeByTelLogin = BASE_URL + "sms/mobile/getSMSCodeByTelLogin";
    public static String getSMSCodeByTelLogin2 = BASE_URL + "sms/mobile/v410/getSMSCodeByTelLogin";
    /**
     * AdminPresenter.userLogout posts here with userId, system, models and ip after the local
     * session is already gone, and ignores the reply.
     */
    public static String userLogout = BASE_URL + "user/mobile/userLogout";//退出登录

    //微信
    public static String WX_API = "https://api.weixin.qq.com/";//微信开放平台接口
    /**
     * Unlike WX_API above, which does not start with BASE_URL, the calls from here on go to the
     * app server.
     */
    public static String checkOpenId = BASE_URL + "user/mobile/checkOpenId";//微信登录
    public static String loginOpenId = BASE_URL + "user/mobile/loginOpenId";//微信首次登录绑定手机
    public static String loginOpenId2 = BASE_URL + "user/mobile/v410/loginOpenId";
    public static String SEND_SMS_CODE_REGISTER_WX = BASE_URL + "sms/mobile/sendSmsCodeRegisterWx";
    /**
     * This v410 code request has its own name rather than a versioned copy of
     * SEND_SMS_CODE_REGISTER_WX.
     */
    public static String getSMSCodeBySignInWeChat = BASE_URL + "sms/mobile/v410/getSMSCodeBySignInWeChat";
    public static String REGISTER_WECHAT = BASE_URL + "user/mobile/registerWeChat";//绑定微信
    public static String updateWeChat = BASE_URL + "user/mobile/updateWeChat";//换绑微信

    //注册
    public static String SEND_SMS_CODE_REGISTER = BASE_URL + "sms/mobile/sendSmsCodeRegister";
    /**
     * The v410 registration code path is named differently from SEND_SMS_CODE_REGISTER instead of
     * repeating its name under v410.
     */
    public static String getSmsAliYun = BASE_URL + "sms/mobile/v410/getSmsAliYun";
    public static String REGISTER_PHONE = BASE_URL + "user/mobile/registerPhone";
    /**
     * registerPhone and REGISTER_PHONE differ only in letter case and the v410 segment, and Java
     * keeps them apart by case, so pick the field with care.
     */
    public static String registerPhone = BASE_URL + "user/mobile/v410/registerPhone";

    //密码
    public static String GETSMSCODEBYUPDPWD = BASE_URL + "sms/mobile/getSMSCodeByUpdPwd";
    /**
     * GETSMSCODEBYUPDPWD and getSMSCodeByUpdPwd likewise differ only in case and path version.
     */
    public static String getSMSCodeByUpdPwd = BASE_URL + "sms/mobile/v410/getSMSCodeByUpdPwd";
    public static String UP_PASS = BASE_URL + "user/mobile/upPass";//验证码重置密码
    /**
     * setUserPwd is the v410 path beside UP_PASS; UPD_USER_PWD has no v410 form here.
     */
    public static String setUserPwd = BASE_URL + "user/mobile/v410/setUserPwd";
    public static String UPD_USER_PWD = BASE_URL + "user/mobile/updUserPwd";//旧密码改密码

    //换绑手机
    public static String changePhoneOldSMS = BASE_URL + "sms/mobile/changePhoneOldSMS";
    public static String changePhoneOldSMS2 = BASE_URL + "sms/mobile/v410/changePhoneOldSMS";
    public static String checkOldPhone = BASE_URL + "user/mobile/checkOldPhone";
    public static String checkOldPhone2 = BASE_URL + "user/mobile/v410/checkOldPhone";
    /**
     * changeNwePhoneSMS holds the plain path and changeNewPhoneSMS the v410 one; both paths end in
     * changeNewPhoneSMS.
     */
    public static String changeNwePhoneSMS = BASE_URL + "sms/mobile/changeNewPhoneSMS";
    public static String changeNewPhoneSMS = BASE_URL + "sms/mobile/v410/changeNewPhoneSMS";
    public static String changePhone = BASE_URL + "user/mobile/changePhone";
    public static String changePhone2 = BASE_URL + "user/mobile/v410/changePhone";

    //注销
    public static String checkUserLogoff = BASE_URL + "user/mobile/checkUserLogoff";
    /**
     * LOG_OFF and logOFF again split only by case and v410, while checkUserLogoff has a single
     * form.
     */
    public static String LOG_OFF = BASE_URL + "user/mobile/logOff";
    public static String logOFF = BASE_URL + "user/mobile/v410/logOff";

    //个人信息
    public static String UPD_USER_LOGO = BASE_URL + "user/mobile/updUserLogo";
    public static String UPD_USER_SEX = BASE_URL + "user/mobile/updUserSex";
    public static String UPD_USER_BIRTHDAY = BASE_URL + "user/mobile/updUserBirthday";
    public static String UPD_ADDRESS = BASE_URL + "user/mobile/updAddress";
    public static String UPD_USER_NAME = BASE_URL + "user/mobile/updUserName";
    public static String UPD_USER_NICK_NAME = BASE_URL + "user/mobile/updUserNickName";
    public static String AUTHBYUSERID = BASE_URL + "userRealNameAuth/app/userRealNameAuthByUserId";
    /**
     * Read by AdminPresenter.getBind with userId; a reply with recode 0 carries data.isBind.
     */
    public static String V408bindYn = BASE_URL + "user/mobile/v408/bindYn";
    public static String getUserIntegralInfo = BASE_URL + "userIntegral/app/getUserIntegralInfo";//积分

    //协议
    public static String getSysUserProtocol = BASE_URL + "sysUserProtocol/mobile/getSysUserProtocol";
    public static String getSysUserProtocolList = BASE_URL + "sysUserProtocol/mobile/getSysUserProtocolList";
    public static String getSysAboutTheMall = BASE_URL + "sysUserProtocol/mobile/getSysAboutTheMall";

    //邀请, 团队
    public static String checkBind = BASE_URL + "userRelation/app/checkBind";
    /**
     * v410 sits in the middle of this path as in the user ones, while the relation list below uses
     * v315.
     */
    public static String TWOBINDINGINVITECODEv410 = BASE_URL + "userRelation/app/v410/twoBindingInviteCode";
    public static String checkReference = BASE_URL + "shareUrl/mobile/checkReference";//推荐好友
    public static String userRelationsListByUserId = BASE_URL + "userRelation/app/v315/userRelationsListByUserId";

    //成长值
    public static String GETUSERGROWTHBYUSERID = BASE_URL + "userGrowth/app/getUserGrowthByUserId";
    public static String getUserGrowthDetail = BASE_URL + "userGrowth/app/getUserGrowthDetail";

    //收藏
    public static String LISTCOURSELIKEBYUSERID = BASE_URL + "courseLike/mobile/listCourseLikeByUserId";
    /**
     * The three like lists are split by content type, course, article and video, each under its
     * own server area.
     */
    public static String LISTARTICLELIKEBYUSERID = BASE_URL + "articleLike/mobile/listArticleLikeByUserId";
    public static String listVideoLikeByUserId = BASE_URL + "videoLike/mobile/listVideoLikeByUserId";

    //帮助, 反馈
    public static String LIST_USER_HELP = BASE_URL + "userHelp/mobile/listUserHelp";
    public static String FEEDBACK_ADD = BASE_URL + "feedback/mobile/add";
}
