package com.syvavel.home.tools;

import com.syvavel.apptoos.tools.BaseApi;

/**
 * Endpoint URLs for the home module. Every field is built once, when this class is first loaded,
 * so later changes to BASE_URL or BASE_URL2 do not reach the URLs already built from them.
 */
public class Api {
    /**
     * A second server, separate from BASE_URL. Only the endpoints concatenated with BASE_URL2 go
     * to this host.
     */
    public static String BASE_URL2 = "http://192.168.1.239:8082/report-server/";
    public static  String FILE_URL = "";
    /**
     * Copied from BaseApi when Api is first loaded. It must stay above the fields that use it:
     * static fields initialise in text order, so a field declared earlier would read null and
     * become "nullhomePage/...".
     */
    public static  String BASE_URL = BaseApi.BASE_URL;
    //    首页 homePageTwo
    public static  String HOME_PAGE_TWO = BASE_URL+"homePage/mobile/homePageTwo";
    /**
     * The v408 path segment pins this call to that server version. Other calls pin their own
     * segments (v3241, v409, v302) independently.
     */
    public static  String HOME_PAGE_ONE = BASE_URL+"homePage/mobile/v408/homePageOne";
    /**
     * A separate Android variant of HOME_PAGE_ONE, on the same v408 path.
     */
    public static  String homePageOneToAndroid = BASE_URL+"homePage/mobile/v408/homePageOneToAndroid";
    //    学习笔记
    public static  String FIND_ARTICLE_BY_KEY =BASE_URL+"article/mobile/findArticleByKey";
    public static  String ARTICLE_DETAIL = BASE_URL+"article/mobile/getById";
    //    课程合集
    public static  String FIND_ALBUM = BASE_URL+"album/mobile/findAlbum";
    public static  String FAND_COURSEBY_ALBUNMID = BASE_URL+"album/mobile/v3241/findCourseByAlbumId";
    //    播放
    public static  String GET_COURSE_BY_ID = BASE_URL+"course/mobile/getCourseById";
    //    目录
    public static  String getCourseList = BASE_URL+"course/mobile/getCourseList";
    //   一级评论
    public static String LIST_COURSE_COMMENTONE = BASE_URL+"courseComment/mobile/listCourseCommentOne";
    //    二级评论
    public static String LIST_COURSE_COMMENTONE_TWO = BASE_URL+"courseComment/mobile/listCourseCommentTwo";
    //   添加评论
    public static String COMMENTONE_ADD_PL = BASE_URL+"courseComment/mobile/add";
    //点赞
    public static String COMMENTONE_ADDLIKE = BASE_URL+"courseLike/mobile/addLike";
    /**
     * Likes a course comment. COMMENTONE_ADDLIKE above likes the course itself.
     */
    public static String COMMENTONE_ADDLIKE2 = BASE_URL+"courseCommentLike/mobile/addLike";


    /**
     * Article and video comments follow the same pattern as courses: list first-level comments,
     * add, list second-level replies, like.
     */
    public static String LIST_ARTICLE_COMMENTONE = BASE_URL+"articleComment/mobile/listArticleCommentOne";
    public static String listVideoCommentOne = BASE_URL+"videoComment/mobile/listVideoCommentOne";

    public static String COMMENT_ADD_PL = BASE_URL+"articleComment/mobile/add";
    public static String VIDEO_ADD_PL = BASE_URL+"videoComment/mobile/add";

    public static String LIST_ARTICLE_COMMENTTWO = BASE_URL+"articleComment/mobile/listArticleCommentTwo";
    public static String LIST_VIDEO_COMMENTTWO = BASE_URL+"videoComment/mobile/listVideoCommentTwo";
    //点赞
    public static String LIST_ARTICLE_COMMENTTWO_ADDLIKE = BASE_URL+"articleLike/mobile/addLike";
    /**
     * Likes an article comment. LIST_ARTICLE_COMMENTTWO_ADDLIKE above likes the article itself,
     * despite its name.
     */
    public static String ARTICLELIKE_ADDLIKE = BASE_URL+"articleCommentLike/mobile/addLike";
    public static String videoComment_ADDLIKE = BASE_URL+"videoCommentLike/mobile/addLike";
    public static String GET_BANNER_BY_ID = BASE_URL+"homePage/mobile/getBannerById";
    public static String GET_LIVE_BY_ID = BASE_URL+"live/mobile/getLiveById";

    public static String SERCH_COURSE = BASE_URL+"course/mobile/listCourseByKey";
    public static String SERCH_ARTICLE = BASE_URL+"article/mobile/listArticleByKey";
//    热门搜索
    public static String HOT_SEARCH_LIST = BASE_URL+"hotSearch/mobile/hotSearchList";
//   悦视频集合
    public static String GETVIDEOALBUMLIST = BASE_URL+"videoAlbum/mobile/getVideoAlbumList";
    //    悦视频集合  byid
    public static String GETVIDEOALBUMBYID = BASE_URL+"videoAlbum/mobile/getVideoAlbumById";
//    悦视频所以
    public static String getVideoAlbumAll = BASE_URL+"videoAlbum/mobile/getVideoAlbumAll";
//  悦视频详情
    public static String GETVIDEOBYIDDETAIL = BASE_URL+"video/mobile/v409/getVideoById";

//    悦视频同级
    public static String getVideoListByVideoId = BASE_URL+"video/mobile/v409/getVideoListByVideoId";


//悦视频点赞
    public static String videoaddLike = BASE_URL+"videoLike/mobile/addLike";
// 授课文章
    public static String GETLOGISTIARTICLE =BASE_URL2+"articles/addArticleView/app";

    /**
     * Sent to BASE_URL2, like the view-count calls GETLOGISTIARTICLE and GETLOGISTICOURSE.
     */
    public static String getUserGrowthByUserId=BASE_URL2+"userGrowth/app/getUserGrowthByUserId";
// 记录时间
    public static String addVideoPlayback=BASE_URL+"video/mobile/addVideoPlayback";

//添加视频右下角广告
    public static String addVideoAd = BASE_URL+"video/mobile/addVideoAd";

//    课程增加
    public static String GETLOGISTICOURSE = BASE_URL2+"course/addCourseView/app";




//   中药知识
    public static String chinesemedicinelist = BASE_URL+"chineseMedicine/mobile/chineseMedicineList";
//    中药分类查询
    public static String CHINESEMEDICINELISTBYID = BASE_URL+"chineseMedicine/mobile/chineseMedicineListById";

//    中药搜索
    public static String SEARCHCHINESEMEDICINEBYTITLE = BASE_URL+"chineseMedicine/mobile/searchChineseMedicineByTitle";

//    中药获取id
    public static String CHINESEMEDICINEGETBYID = BASE_URL+"chineseMedicine/mobile/chineseMedicineGetById";

//    删除文章评论
    public static String delArticleComment = BASE_URL+"articleComment/mobile/delArticleComment";

    /*视频评论删除*/
    public static String delVideoComment = BASE_URL+"videoComment/mobile/delVideoComment";

//    讲堂评论删除
    public static String delCourseComment = BASE_URL+"courseComment/mobile/delCourseComment";

/*分享*/
//    文章
    public static String SHAREARTICLE = BASE_URL+"shareUrl/mobile/shareArticle";
//    课程
    public static String SHARECOURSE = BASE_URL+"shareUrl/mobile/shareCourse";
//    直播
    public static String  SHARELIVE= BASE_URL+"shareUrl/mobile/shareLive";
    public static String  SHAREshareVideo= BASE_URL+"shareUrl/mobile/shareVideo";
    public static String getGoodsDetailToShare = BASE_URL+"shareUrl/mobile/shareGoods";

    public static String checkUserLogin = BASE_URL+"user/mobile/checkUserLogin";

//    记录浏览
    public static String histtory = BASE_URL+"historyBrowseRecord/mobile/query";
    /**
     * Versioned (v302) browsing-history query, kept alongside the unversioned histtory.
     */
    public static String histtory2 = BASE_URL+"historyBrowseRecord/mobile/v302/getUserBrowsingHistory";
//热门推荐、新课上线、最新上线
    public static  String getCourseByTypeId = BASE_URL+"homePage/mobile/getCourseByTypeId";

    public static  String getAlbumListByAuthorId = BASE_URL+"albumAuthor/mobile/getAlbumListByAuthorId";
//    专辑
    public static  String getAlbumByTypeId = BASE_URL+"homePage/mobile/getAlbumByTypeId";

//    文章
    public static  String getArticleByTypeId = BASE_URL+"homePage/mobile/getArticleByTypeId";
//  全部搜索
    public static  String search_new = BASE_URL+"search/app/search";

//    隐私协议
    public static  String getSysUserProtocol = BASE_URL+"sysUserProtocol/mobile/getSysUserProtocolList";

//    toolapi

    public static String getMiniGamesUrl = BASE_URL+"appGame/api/getMiniGamesUrl";

//    小鹅通绑定
    public static String getUserValvozaInfo = BASE_URL+"valvozaUser/app/getUserValvozaInfo";

//    登录
public static String valvozaUserLogin = BASE_URL+"valvozaUser/app/valvozaUserLogin";
    //    退出登陆
public static String valvozaUserLogout = BASE_URL+"valvozaUser/app/valvozaUserLogout";
//聆听直播列表
public static String getValvozaLiveList = BASE_URL+"valvozaLive/app/getValvozaLiveList";
//    聆听直播详情
public static String getValvozaLiveDetail = BASE_URL+"valvozaLive/app/getValvozaLiveDetail";
//    聆听分享统计
    public static String shareValvozaLive = BASE_URL+"shareUrl/mobile/shareValvozaLive";
    
    //课程增加播放人数
    public static String setVvCourse = BASE_URL+"homePage/mobile/setVvCourse";
    //悦视频增加播放人数
    public static String setVvVideo = BASE_URL+"homePage/mobile/setVvVideo";
    //直播增加播放人数
    public static String setVvLive = BASE_URL+"homePage/mobile/setVvLive";
    //聆听直播分享图片
    public static String sharexiaoelivepyq = BASE_URL+"codeImg/app/getValvozaLivePoster";

    //聆听直播排行榜
    public static String getValvozaLiveViewRanking = BASE_URL+"valvozaLive/app/getValvozaLiveViewRanking";

//    弹窗
    public static String advertiseInitToType = BASE_URL+"advertise/mobile/advertiseInitToType";

//    商品分类列表
    public static String getGoodsTypeList = BASE_URL+"goods/app/getGoodsTypeList";

    public static String getCourseToGoodsList = BASE_URL+"course/mobile/getCourseToGoodsList";
}
