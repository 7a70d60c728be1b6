/*
 * Event value built from an int type code plus optional payload: a seek position, a duration, a
 * course, a course list, a load flag, a url and a cid. Each constructor sets the type and one
 * combination of payload fields, leaving the others at their defaults. The type codes are the
 * static constants, with the SERVER_ names spanning -2 to 12 and the ACTIVITY_ names spanning 30
 * to 53.
 */
package com.syvavel.home.been;

import java.util.List;

public class MusicEventObj {
    /**
     * -1 不属于其内服务type
     *  0查询是否播放
     * 1加载
     * 2开始播放
     * 3暂停
     * 4播放结束
     * 5下一首
     * 6上一首
     * 7快进
     * 8后退
     * 9拖动进度条
     * 10推送播放视频
     * 11专辑列表
     * 12加载broadcast 播放超时
     */
    public static final int SERVER_MUSIC_CID=-1;
    /**
     * The ACTIVITY_ values skip numbers and are not declared in numeric order: ACTIVITY_MUSIC_LIST
     * (44) comes before ACTIVITY_MUSIC_NULL (43). Nothing here checks that codes are distinct, so
     * a new code has to be picked by hand from the unused numbers.
     */
    public static final int SERVER_MUSIC_NOTIFICATION_STATE=-2;
    public static final int SERVER_MUSIC_IS_PLAY_ING=0;
    public static final int SERVER_MUSIC_LOAD=1;
    public static final int SERVER_MUSIC_PLAY=2;
    public static final int SERVER_MUSIC_PAUSE=3;
    public static final int SERVER_MUSIC_END=4;
    public static final int SERVER_MUSIC_NEXT=5;
    public static final int SERVER_MUSIC_LAST=6;
    public static final int SERVER_MUSIC_FAST_FORWARD=7;
    public static final int SERVER_MUSIC_BACK_OFF=8;
    public static final int SERVER_MUSIC_SEEK=9;
    public static final int SERVER_MUSIC_UP_COURSE=10;
    public static final int SERVER_MUSIC_LIST=11;
    public static final int SERVER_MUSIC_OUT_TIME=12;
    public static final int ACTIVITY_MUSIC_SEEK=30;
    public static final int ACTIVITY_MUSIC_END=34;
    public static final int ACTIVITY_MUSIC_ERROR=35;
    public static final int ACTIVITY_MUSIC_PAUSE=36;
    public static final int ACTIVITY_MUSIC_NEXT=37;
    public static final int ACTIVITY_MUSIC_LAST=38;
    public static final int ACTIVITY_MUSIC_LOAD_SUCCESS=39;
    public static final int ACTIVITY_MUSIC_PREPARE=40;
    public static final int ACTIVITY_MUSIC_LOAD_DATA=41;
    public static final int ACTIVITY_MUSIC_LIST=44;
    public static final int ACTIVITY_MUSIC_NULL=43;
    public static final int ACTIVITY_MUSIC_NULL_WIFI=50;
    public static final int ACTIVITY_MUSIC_SPEED=51;
    public static final int ACTIVITY_MUSIC_OUT_TIME=52;
    public static final int ACTIVITY_MUSIC_Album=53;
    /**
     * seek and duration default to 0 and load to false, so a reader cannot tell a constructor that
     * left them out from one that passed those values.
     */
    int type;
    boolean load=false;
    CourseList course;
    int seek=0;
    int duration=0;
    String url;
    String cid;
    List<CourseList> articleList;
    public MusicEventObj() {
    }

    public boolean getLoad() {
        return load;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }

    public MusicEventObj(int type) {
        this.type = type;
    }

    /**
     * Two-int form: type comes first, then seek; duration stays 0.
     */
    public MusicEventObj(int type, int seek) {
        this.seek = seek;
        this.type = type;
    }
    /**
     * Here duration comes before seek, unlike the two-int form: new MusicEventObj(t, 5000, 1200)
     * stores duration 5000 and seek 1200. Swapping the two at a call site still compiles.
     */
    public MusicEventObj(int type, int duration,int seek) {
        this.seek = seek;
        this.duration = duration;
        this.type = type;
    }
    public MusicEventObj(int type,int duration,int seek, CourseList course) {
        this.seek = seek;
        this.duration = duration;
        this.type = type;
        this.course = course;
    }
    public MusicEventObj(int type, boolean load) {
        this.load = load;
        this.type = type;
    }

    public MusicEventObj(int type, CourseList course) {
        this.course = course;
        this.type = type;
    }
    /**
     * Stores the list reference itself; its element type is CourseList.
     */
    public MusicEventObj(int type,CourseList course,List<CourseList> articleList) {
        this.type = type;
        this.course = course;
        this.articleList=articleList;
    }
    /**
     * With a single String the value goes to cid. The three-argument form below puts the first
     * String in url and the second in cid.
     */
    public MusicEventObj(int type,String cid) {
        this.type = type;
        this.cid = cid;
    }
    public MusicEventObj(int type, String url,String cid) {
        this.url = url;
        this.type = type;
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public CourseList getCourse() {
        return course;
    }

    public void setCourse(CourseList course) {
        this.course = course;
    }

    public List<CourseList> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<CourseList> articleList) {
        this.articleList = articleList;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSeek() {
        return seek;
    }

    public void setSeek(int seek) {
        this.seek = seek;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }
}
