package com.norroto.syvavel.mode.spf;

import me.yokeyword.api.Spf;

/**
 * Each field name is used as a preference key in Spf_AppData, so renaming a field loses its saved
 * value.
 */
@Spf
public class AppData {
    //是否导出过基础信息
    boolean hasExportBaseInfo;

    //用户id
    String id;

    //用户登录令牌
    String token;

    //用户基础信息 json格式
    String myInfo;

    //常规字体
    int fontSize;

    //搜索群聊记录
    String searchRecord;

    //是否有展示过搜索群组说明
    boolean hasShowSearchGroupDesc;

    //上课信息记录
    String classRecordInfo;

    //是否接受通知
    boolean acceptNotification;

    //考勤时间
    long checkTime;

    //群聊公告
    String showGroupInstruction;

    //banner背景图片地址
    String bannerCoverImgUrl;
}
