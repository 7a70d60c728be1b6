/*
 * Represents one row of a multi-type RecyclerView list: itemType says what kind of row it is,
 * spanSize how wide it is meant to be, and payload fields carry its data. Each constructor sets
 * itemType and spanSize plus the fields for one kind of row and leaves every other payload null,
 * so code reading an item must use the getter that matches its type. getItemType fulfils
 * MultiItemEntity, which the adapter library uses to choose a layout for each row. Every field can
 * still be changed through setters after construction.
 */
package com.syvavel.home.fragment.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvavel.home.been.AlbumList;
import com.syvavel.home.been.ArticleList;
import com.syvavel.home.been.BannerList;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.Direct;
import com.syvavel.home.been.HomeVideoModel;
import com.syvavel.home.been.Live;

import java.util.List;

public class HomeItem implements MultiItemEntity {

    /**
     * Row kinds 0 through 13, all distinct; nothing in this class checks that itemType is one of
     * them.
     */
    public static final int TYPE_BANNER  = 0;
    public static final int TYPE_TAB     = 1;
    public static final int TYPE_LINE = 2;
    public static final int TYPE_ZB    = 3;
    public static final int TYPE_TITEL    = 4;
    public static final int TYPE_MZBT    = 5;
    public static final int TYPE_YSHW    = 6;
    public static final int TYPE_CKQB    = 7;
    public static final int TYPE_ZYKC    = 8;
    public static final int TYPE_WITH    = 9;
    public static final int TYPE_NULL_LINE    = 10;
    public static final int TYPE_JP   = 11;

    public static final int TYPE_ZB_DIRECT  = 12;

    public static final int TYPE_VIDEO_HOST  = 13;

    private int img;
    private String titel;
    private int itemType;
    private int spanSize;

    /**
     * Width values for spanSize; read the constant's value, not the digit in its name, because
     * TYPE_SPAN_SIZE_10 holds 12. Constructors accept any int and do not check it against these.
     */
    public static final int TYPE_SPAN_SIZE_6  = 6;
    public static final int TYPE_SPAN_SIZE_2   = 2;
    public static final int TYPE_SPAN_SIZE_5   = 5;
    public static final int TYPE_SPAN_SIZE_10   = 12;

    /**
     * Package-private and 0 by default; no constructor sets it, only setId does.
     */
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * False by default; only the album, article and course constructors take it as an argument,
     * and every other row keeps false unless setFirst is called.
     */
    boolean isFirst = false;

    /**
     * Bare row with no payload: getImg and getId return 0, isFirst returns false, and every object
     * getter returns null.
     */
    public HomeItem(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    /**
     * The only constructor that sets img and tabclass; tabclass is a Class reference stored as
     * given, and it may be null.
     */
    public HomeItem(int itemType, int spanSize, int img, String titel,Class<?> tabclass) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.img = img;
        this.titel = titel;
        this.tabclass = tabclass;
    }

    public HomeItem(int itemType, int spanSize,AlbumList albumList,boolean isFirst) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.albumList = albumList;
        this.isFirst = isFirst;
    }

    public HomeItem(int itemType, int spanSize, ArticleList articleList,boolean isFirst) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.articleList = articleList;
        this.isFirst = isFirst;
    }

    public HomeItem(int itemType, int spanSize,CourseList courseList,boolean isFirst) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.courseList = courseList;
        this.isFirst = isFirst;
    }

    /**
     * Direct, HomeVideoModel and Live rows take no isFirst flag, so it stays false for them.
     */
    public HomeItem(int itemType, int spanSize, Direct direct) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.direct = direct;
    }

    public HomeItem(int itemType, int spanSize, HomeVideoModel homeVideoModel) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.homeVideoModel = homeVideoModel;
    }

    public HomeItem(int itemType, int spanSize, Live live) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.live = live;
    }

    /**
     * Title-only row: img stays 0 and tabclass stays null. A call that passes a bare null as the
     * third argument does not compile, because it matches this, the List and the payload-object
     * overloads equally.
     */
    public HomeItem(int itemType, int spanSize, String titel) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.titel = titel;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show through
     * getBanners.
     */
    public HomeItem(int itemType, int spanSize, List<BannerList> banners) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.banners = banners;
    }

    private Class<?> tabclass;

    private Direct direct;
    private Live live;
    private List<BannerList> banners;
    private HomeVideoModel homeVideoModel;
    private CourseList courseList;
    private ArticleList articleList;
    private AlbumList albumList;

    public Class<?> getTabclass() {
        return tabclass;
    }

    public void setTabclass(Class<?> tabclass) {
        this.tabclass = tabclass;
    }

    public Direct getDirect() {
        return direct;
    }

    public void setDirect(Direct direct) {
        this.direct = direct;
    }

    public Live getLive() {
        return live;
    }

    public void setLive(Live live) {
        this.live = live;
    }

    public List<BannerList> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerList> banners) {
        this.banners = banners;
    }

    public HomeVideoModel getHomeVideoModel() {
        return homeVideoModel;
    }

    public void setHomeVideoModel(HomeVideoModel homeVideoModel) {
        this.homeVideoModel = homeVideoModel;
    }

    public int getImg() {
        return img;
    }

    public CourseList getCourseList() {
        return courseList;
    }

    public void setCourseList(CourseList courseList) {
        this.courseList = courseList;
    }

    public ArticleList getArticleList() {
        return articleList;
    }

    public void setArticleList(ArticleList articleList) {
        this.articleList = articleList;
    }

    public AlbumList getAlbumList() {
        return albumList;
    }

    public void setAlbumList(AlbumList albumList) {
        this.albumList = albumList;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getTitel() {
        return titel;
    }

    public void setTitel(String titel) {
        this.titel = titel;
    }

    /**
     * Changing itemType leaves the payload fields as they are, so the new type may point at a
     * payload that is null.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns the value given at construction unless setItemType has replaced it.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Returned as stored; nothing in this class relates it to itemType or to the TYPE_SPAN_SIZE
     * constants.
     */
    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
