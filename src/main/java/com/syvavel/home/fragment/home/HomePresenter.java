/*
 * Loads the home screen's content from one of two sources: the JSON cached in SPUtil (initData),
 * or a POST to the home-page endpoint (initNetData). In both cases the sections (banners, weekly
 * courses, boutique courses, albums, articles, direct-connect block, live info) are parsed into
 * this presenter's fields, and the shared file URL prefix is pushed into the model classes' static
 * Fileurl. setData then rebuilds the flat HomeItem list and the fragment's adapter is told to
 * redraw. The network path first stores the raw payload as the new cache, so the next initData
 * shows the last fetched page. The remaining methods fetch user, live-link and mini-game data, and
 * then open a screen through AppManager or show the server's msg through the fragment.
 */
package com.syvavel.home.fragment.home;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.syvavel.home.been.AlbumList;
import com.syvavel.home.been.ArticleList;
import com.syvavel.home.been.BannerList;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.Direct;
import com.syvavel.home.been.HomeEventObj;
import com.syvavel.home.been.HomePage;
import com.syvavel.home.been.HomeTypeList;
import com.syvavel.home.been.HomeVideoModel;
import com.syvavel.home.been.Live;
import com.syvavel.home.been.User;
import com.syvavel.home.been.ValvozaLive;
import com.syvavel.home.been.ValvozaUser;
import com.syvavel.home.tools.Api;
import com.syvavel.home.tools.AppManager;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.lib_home.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Holds the last parsed section lists and titles; setData reads only these fields, so each loader
 * assigns them before calling it.
 */
public class HomePresenter {


    /**
     * Section lists start empty. initNetData replaces them unconditionally, while initData keeps
     * the old list when the cached one parses to null.
     */
    List<BannerList> banners = new ArrayList<>();

    List<CourseList> courses = new ArrayList<>();

    List<ArticleList> articles = new ArrayList<>();

    List<AlbumList> albums = new ArrayList<>();

    List<HomePage> pages = new ArrayList<>();

    /**
     * Boutique courses, which setData lays out two per row.
     */
    List<CourseList> coursesJps = new ArrayList<>();
    /**
     * Replaced only when a network response carries appHomeVideoModel, so an earlier value
     * survives when the key is absent; initData never sets it.
     */
    HomeVideoModel homeVideoModel = null;


    /**
     * Default section titles used in the headers until a load overwrites them with the names from
     * the payload.
     */
    String appHomeAlbumName = "专辑推荐";
    String courseWeekName = "每周必听";
    String homeArticleName = "养生好文";

    String courseWeekNameJP = "精品";
    String courseWeekId;
    String courseWeekIdJP;

    /**
     * When non-null, setData inserts the direct-connect row right after the banner rows.
     */
    Direct directConnectToHome = null;

    /**
     * The network path replaces it only with a live object that has a non-null id; initData
     * accepts any non-null one.
     */
    Live mLive = new Live();

    /**
     * Fragment whose views, adapter, dialog and activity every callback touches directly through
     * its fields.
     */
    HomeFrament frament;
    /**
     * Server prefix joined to relative paths such as the QR code and live logo; each response that
     * carries fileUrl overwrites it.
     */
    String fileUrl = "";

    /**
     * Rows shown by the fragment's adapter; setData clears and refills this same list, so a holder
     * of the reference from getData sees each rebuild.
     */
    private List<HomeItem> data = new ArrayList<>();

    /**
     * Set from the live object by both loaders and tested in setData.
     */
    boolean isZhiBo = false;



    /**
     * Both section IDs start from the same fixed value; each load replaces them with the IDs
     * parsed from the payload.
     */
    public HomePresenter(HomeFrament informationFrament) {
        frament = informationFrament;
        courseWeekId = "5eyG6K5E";
        courseWeekIdJP = "5eyG6K5E";
    }

    //从网络刷新首页数据
    public void initNetData() {
        // POST with no parameters; the reply is an envelope whose data field holds the whole page
        // as a JSON string, with msg used on failure.
        RequestParams params = new RequestParams(Api.homePageOneToAndroid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                if (data != null) {
                    final JSONObject dataObject = JSON.parseObject(data);
                    // The raw data string is cached before anything else is parsed, so initData
                    // can rebuild from it on the next start even if a later step here throws.
                    SPUtil.getInstance().putHome(data);

                    //开启无色彩模式
                    String maskSwitch = dataObject.getString("maskSwitch");
                    // contains rather than equals, so any value with a '1' in it, e.g. "1" or
                    // "10", turns gray mode on.
                    if (maskSwitch != null && maskSwitch.contains("1")) {
                        //去掉颜色,灰度显示
                        View view = frament.getView();
                        // A hardware layer painted through a saturation-0 color matrix renders the
                        // whole fragment view in grayscale.
                        Paint grayPaint = new Paint();
                        ColorMatrix colorMatrix = new ColorMatrix();
                        colorMatrix.setSaturation(0); //去色,灰度显示
                        grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                        view.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);
                    } else {
                        //恢复原样
                        View view = frament.getView();
                        // Saturation 1 gives the identity matrix, so re-applying the layer
                        // restores normal colors after an earlier gray response.
                        Paint grayPaint = new Paint();
                        ColorMatrix colorMatrix = new ColorMatrix();
                        colorMatrix.setSaturation(1);
                        grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                        view.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);
                    }


                    //顶部直连和视频
                    directConnectToHome = JSON.parseObject(dataObject.getString("directConnectToHome"), Direct.class);

                    List<BannerList> bannerList = JSON.parseArray(dataObject.getString("bannerList"), BannerList.class);
                    //顶部直连和视频
                    if (dataObject.getString("appHomeVideoModel") != null) {
                        // Updated only when the key is present, so the previous model stays
                        // otherwise.
                        homeVideoModel = JSON.parseObject(dataObject.getString("appHomeVideoModel"), HomeVideoModel.class);
                    }

                    //养生好文
                    HomeTypeList jobAppraiseList = JSON.parseObject(dataObject.getString("appHomeArticleModel"), HomeTypeList.class);
                    // The article, weekly, album and boutique sections all arrive as HomeTypeList;
                    // each section reads its own getter pair for title and items.
                    homeArticleName = jobAppraiseList.getHomeArticleName();
                    List<ArticleList> articleList = jobAppraiseList.getArticleList();

                    HomeTypeList jobRewResultList = JSON.parseObject(dataObject.getString("appHomeCourseWeekModel"), HomeTypeList.class);
                    courseWeekName = jobRewResultList.getCourseWeekName();
                    // Replaces the ID set in the constructor.
                    courseWeekId = jobRewResultList.getCourseWeekId();
                    List<CourseList> courseList = jobRewResultList.getCourseList();

                    HomeTypeList nmjobRewResultList = JSON.parseObject(dataObject.getString("appHomeAlbumModel"), HomeTypeList.class);
                    appHomeAlbumName = nmjobRewResultList.getAppHomeAlbumName();
                    List<AlbumList> albumList = nmjobRewResultList.getAlbumList();

                    //精品
                    HomeTypeList jpjobRewResultList = JSON.parseObject(dataObject.getString("appHomeCourseBoutiqueModel"), HomeTypeList.class);
                    // The boutique section reuses the weekly-course getters for its name and ID.
                    courseWeekNameJP = jpjobRewResultList.getCourseWeekName();
                    courseWeekIdJP = jpjobRewResultList.getCourseWeekId();
                    List<CourseList> courseListJp = jpjobRewResultList.getCourseList();

                    //获取默认正在播放的音乐数据
                    CourseList newCourseList = JSON.parseObject(dataObject.getString("newCourseList"), CourseList.class);


                    //课程列表
                    List<HomePage> pagelist = JSON.parseArray(dataObject.getString("homePageClassList"), HomePage.class);

                    //直播对象
                    Live live = JSON.parseObject(dataObject.getString("liveMaster"), Live.class);

                    // A live object counts only when it has an id; otherwise isZhiBo becomes false
                    // and mLive keeps whatever it held before.
                    if (live != null) {
                        if (live.getId() != null) {
                            mLive = live;
                            isZhiBo = true;
                        } else {
                            isZhiBo = false;
                        }
                    } else {
                        isZhiBo = false;
                    }

                    // Fileurl is static on each model class, so assigning it here gives every
                    // instance the new prefix at once, including items already in data.
                    fileUrl = dataObject.getString("fileUrl");
                    CourseList.Fileurl = fileUrl;
                    BannerList.Fileurl = fileUrl;
                    ArticleList.Fileurl = fileUrl;
                    AlbumList.Fileurl = fileUrl;
                    HomePage.Fileurl = fileUrl;
                    Direct.Fileurl = fileUrl;
                    HomeVideoModel.Fileurl = fileUrl;


                    String music = SPUtil.getInstance().getMusic();

                    String serviceUrl = dataObject.getString("customerServiceQRCodeUrl");
                    // Saved only when present and non-empty, as fileUrl + path; otherwise the
                    // previously stored URL stays.
                    if (serviceUrl != null) {
                        if (!serviceUrl.equals("")) {
                            SPUtil.getInstance().putCustomerServiceQRCodeUrl(fileUrl + serviceUrl);
                        }
                    }

                    //没有正在播放的音乐时，保存默认音乐
                    if (newCourseList != null) {
                        // Seeds the player only when nothing is stored yet, so this method never
                        // overwrites a saved track.
                        if (music.equals("")) {

                            // Builds the stored track JSON: course id, fixed duration 100,
                            // position 0, logo, course number under "num" and title under "titel".
                            JSONObject jsonObject2 = new JSONObject();
                            jsonObject2.put("id", newCourseList.getId());
                            jsonObject2.put("duration", 100);
                            jsonObject2.put("currentPosition", 0);
                            jsonObject2.put("courseLogo", newCourseList.getCourseLogo());
                            jsonObject2.put("num", newCourseList.getCourseNumber());
                            jsonObject2.put("titel", newCourseList.getCourseTitle());


                            SPUtil.getInstance().putMusic(jsonObject2.toJSONString());
                            // Event 100 carries the new course id; here it is posted only when a
                            // default was just saved, unlike initData, which posts whenever a
                            // default course exists.
                            EventBus.getDefault().post(new HomeEventObj(100, newCourseList.getId()));

                        }
                    }


                    // Assigned unconditionally, including null results. setData skips null course,
                    // boutique, album and article lists.
                    pages = pagelist;
                    banners = bannerList;
                    courses = courseList;
                    albums = albumList;
                    articles = articleList;

                    coursesJps = courseListJp;

                    // Rows are rebuilt before the adapter is notified; event 103 is posted after
                    // that notification.
                    setData();
                    frament.multipleItemAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new HomeEventObj(103));

                } else {
                    (frament).showMessage(jsonObject.getString("msg"), frament.getActivity());
                }
            }

            // Shows the no-network image and hides the loader and content; data is left as it was.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //这里进行无网页面
                (frament).iv_null.setVisibility(View.VISIBLE);
                (frament).iv_loaing.setVisibility(View.GONE);
                (frament).rl_ly_grop.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }


    //获取小鹅用户信息
    public void getUserValvozaInfo() {
        // Requires a saved user; without one, no request is made.
        User user = SPUtil.getInstance().getUser();
        if (user == null) {
            return;
        }
        RequestParams params = new RequestParams(Api.getUserValvozaInfo);
        params.addParameter("appUserId", user.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                if (data != null) {
                    // Stores the returned id and immediately chains getValvozaUserLogin, which
                    // reads the user from SPUtil again.
                    String valvozaUserId = JSON.parseObject(data).getString("valvoza_user_id");
                    SPUtil.getInstance().putValvoza_user_id(valvozaUserId);

                    //直接登录用户
                    getValvozaUserLogin();
                } else {
                    (frament).showMessage(jsonObject.getString("msg"), frament.getActivity());
                }

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //获取xiaoe用户登录信息
    public void getValvozaUserLogin() {
        // Same saved-user check as getUserValvozaInfo; posts appUserId and parses the reply's data
        // into ValvozaUser.
        User user = SPUtil.getInstance().getUser();
        if (user == null) {
            return;
        }
        RequestParams params = new RequestParams(Api.valvozaUserLogin);
        params.addParameter("appUserId", user.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                if (data != null) {

                    ValvozaUser valvozaUser = JSON.parseObject(data, ValvozaUser.class);
                } else {
                    (frament).showMessage(jsonObject.getString("msg"), frament.getActivity());
                }

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //根据id获取小鹅直播链接信息
    public void getValvozaLiveDetail(String id) {
        // The user check only gates the call; the request itself sends just the live id.
        User user = SPUtil.getInstance().getUser();
        if (user == null) {
            return;
        }
        (frament).dialog.showLoading("请稍后");
        // The loading dialog shown just above is dismissed in onFinished, which xUtils runs after
        // success or error.
        RequestParams params = new RequestParams(Api.getValvozaLiveDetail);
        params.addParameter("valvozaLiveId", id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                if (data != null) {
                    JSONObject dataObject = JSON.parseObject(data);

                    // Overwrites the presenter's fileUrl with this response's prefix; the model
                    // classes' static Fileurl is not touched here.
                    fileUrl = dataObject.getString("fileUrl");

                    ValvozaLive valvozaLive = JSON.parseObject(dataObject.getString("valvozaLive"), ValvozaLive.class);

                    // Opens the web screen with the live id, subtitle, title, URL and the small
                    // logo path prefixed with fileUrl.
                    AppManager.getInstance().goValvoZaWebActivity(frament.activity, valvozaLive.getId(), valvozaLive.getValvozaLiveSubtitle(), valvozaLive.getValvozaLiveTitle(), valvozaLive.getValvozaLiveUrl(), fileUrl + valvozaLive.getValvozaLiveSmallLogo());


                } else {
                    (frament).showMessage(jsonObject.getString("msg"), frament.activity);
                }

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                (frament).dialog.dismiss();
            }

            // Appending "" turns a null exception message into the text "null" instead of passing
            // null on.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                (frament).showMessage(ex.getMessage() + "", frament.activity);
            }
        });
    }


    /**
     * Reloads the whole page through initNetData.
     */
    public void initNetZbData() {
        //刷新首页数据
        initNetData();
    }

    /**
     * Rebuilds data in display order: banner, spacer, divider, optional direct-connect, optional
     * live, optional video, then the weekly, boutique, album and article sections. Each section
     * has a type-4 header and a closing row. The second HomeItem argument is a span out of 12: 12
     * fills a row, and 6 puts two boutique items side by side.
     */
    private void setData() {
        data.clear();
        //添加banner图
        data.add(new HomeItem(0, 12, banners));
        //添加间隔铺位
        data.add(new HomeItem(1, 12, banners));
        //添加分割线
        data.add(new HomeItem(2, 12));


        //自定义顶部
        if (directConnectToHome != null) {
            data.add(new HomeItem(12, 12, directConnectToHome));
            //添加分割线
            data.add(new HomeItem(2, 12));
        }


        isZhiBo = false;


        if (isZhiBo) {
            data.add(new HomeItem(3, 12, mLive));
            //添加分割线
            data.add(new HomeItem(2, 12));
        }


        //自定义顶部的视频模块
        if (homeVideoModel != null) {
            // The video block needs at least one video; a null or empty list adds no row.
            if (homeVideoModel.getVideoList() != null && homeVideoModel.getVideoList().size() != 0) {
                data.add(new HomeItem(13, 12, homeVideoModel));
                //添加分割线
                data.add(new HomeItem(2, 12));
            }
        }

        //添加heard
        if (courses != null && !courses.isEmpty()) {
            data.add(new HomeItem(4, 12, courseWeekName));

            //添加每周必听
            for (int i = 0; i < (courses.size()); i++) {
                // Only the first item of a section is marked as head.
                boolean isHead = false;
                if (i == 0) {
                    isHead = true;
                }
                //添加每周必听每一天
                data.add(new HomeItem(5, 12, courses.get(i), isHead));
            }
            //添加分割线
            data.add(new HomeItem(2, 12));
        }


        //添加heard
        if (coursesJps != null && !coursesJps.isEmpty()) {
            data.add(new HomeItem(4, 12, courseWeekNameJP));

            //添加精品课程
            for (int i = 0; i < (coursesJps.size()); i++) {
                boolean isHead = false;
                // The first two boutique items are both heads because, at span 6 each, they share
                // the first row.
                if (i == 0 || i == 1) {
                    isHead = true;
                }

                CourseList courseList = coursesJps.get(i);
                // Even indexes get true and odd ones false, alternating with the column position:
                // index 0 true, 1 false, 2 true. For 5 items this gives three rows, the last half
                // filled.
                if (i % 2 == 0) {
                    courseList.setIsfalse(true);
                } else {
                    courseList.setIsfalse(false);
                }


                //添加精品课程项，每行两个
                data.add(new HomeItem(11, 6, courseList, isHead));
            }
            //添加分割线
            data.add(new HomeItem(2, 12));
        }

        //添加heard
        if (albums != null && !albums.isEmpty()) {
            data.add(new HomeItem(4, 12, appHomeAlbumName));

            //添加专辑
            for (int i = 0; i < (albums.size()); i++) {
                boolean isHead = false;
                if (i == 0) {
                    isHead = true;
                }
                //添加专辑项
                data.add(new HomeItem(8, 12, albums.get(i), isHead));
            }
            //添加分割线
            data.add(new HomeItem(2, 12));
        }


        //添加heard
        if (articles != null && !articles.isEmpty()) {
            // The article section closes with row type 10 instead of the type-2 divider used after
            // the other sections.
            data.add(new HomeItem(4, 12, homeArticleName));

            //添加养生文章
            for (int i = 0; i < (articles.size()); i++) {

                boolean isHead = false;
                if (i == 0) {
                    isHead = true;
                }
                //添加养生文章
                data.add(new HomeItem(6, 12, articles.get(i), isHead));
            }
            //添加分割线
            data.add(new HomeItem(10, 12));
        }


        //非刷新状态时显示搜索框
        if (!frament.isFresh) {
            (frament).searchView.setVisibility(View.VISIBLE);
        }
        (frament).iv_null.setVisibility(View.GONE);

        (frament).iv_loaing.setVisibility(View.GONE);
        (frament).rl_ly_grop.setVisibility(View.VISIBLE);

    }


    /**
     * Returns the list itself, not a copy, so each later setData changes what the caller holds.
     */
    public List<HomeItem> getData() {
        return data;
    }

    //从缓存初始化首页数据
    public void initData() {
        // An empty string means nothing has been cached; the loading image is shown instead of
        // content.
        String home = SPUtil.getInstance().getHome();

        if (!home.equals("")) {
            // Parses the payload that initNetData cached. Unlike that path, it does not read
            // maskSwitch, appHomeVideoModel or the QR code URL, and it does not set
            // HomeVideoModel.Fileurl.
            final JSONObject dataObject = JSON.parseObject(home);
            List<BannerList> bannerList = JSON.parseArray(dataObject.getString("bannerList"), BannerList.class);
            //养生好文
            HomeTypeList jobAppraiseList = JSON.parseObject(dataObject.getString("appHomeArticleModel"), HomeTypeList.class);
            homeArticleName = jobAppraiseList.getHomeArticleName();
            List<ArticleList> articleList = jobAppraiseList.getArticleList();
            HomeTypeList jobRewResultList = JSON.parseObject(dataObject.getString("appHomeCourseWeekModel"), HomeTypeList.class);
            courseWeekName = jobRewResultList.getCourseWeekName();
            courseWeekId = jobRewResultList.getCourseWeekId();
            List<CourseList> courseList = jobRewResultList.getCourseList();


            //顶部直连和视频
            directConnectToHome = JSON.parseObject(dataObject.getString("directConnectToHome"), Direct.class);
            //专辑
            HomeTypeList nmjobRewResultList = JSON.parseObject(dataObject.getString("appHomeAlbumModel"), HomeTypeList.class);
            appHomeAlbumName = nmjobRewResultList.getAppHomeAlbumName();
            List<AlbumList> albumList = nmjobRewResultList.getAlbumList();


            //精品
            HomeTypeList jpjobRewResultList = JSON.parseObject(dataObject.getString("appHomeCourseBoutiqueModel"), HomeTypeList.class);
            courseWeekNameJP = jpjobRewResultList.getCourseWeekName();
            courseWeekIdJP = jpjobRewResultList.getCourseWeekId();
            List<CourseList> courseListJp = jpjobRewResultList.getCourseList();


            //获取默认正在播放的音乐数据
            CourseList newCourseList = JSON.parseObject(dataObject.getString("newCourseList"), CourseList.class);

            //课程列表
            List<HomePage> pagelist = JSON.parseArray(dataObject.getString("homePageClassList"), HomePage.class);

            //直播对象
            Live live = JSON.parseObject(dataObject.getString("liveMaster"), Live.class);

            // Here any non-null live object turns isZhiBo on, without the id check the network
            // path applies.
            if (live != null) {
                mLive = live;
                isZhiBo = true;
            } else {
                isZhiBo = false;
            }
            fileUrl = dataObject.getString("fileUrl");
            CourseList.Fileurl = fileUrl;
            BannerList.Fileurl = fileUrl;
            ArticleList.Fileurl = fileUrl;

            AlbumList.Fileurl = fileUrl;

            HomePage.Fileurl = fileUrl;

            Direct.Fileurl = fileUrl;


            String music = SPUtil.getInstance().getMusic();

            //没有正在播放的音乐时，保存默认音乐
            if (newCourseList != null && music.equals("")) {

                // Same default-track JSON as in initNetData; this path also resets the stored
                // album id to empty and the album type to "0".
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("id", newCourseList.getId());
                jsonObject2.put("duration", 100);
                jsonObject2.put("currentPosition", 0);
                jsonObject2.put("courseLogo", newCourseList.getCourseLogo());
                jsonObject2.put("num", newCourseList.getCourseNumber());
                jsonObject2.put("titel", newCourseList.getCourseTitle());


                SPUtil.getInstance().putMusic(jsonObject2.toJSONString());

                SPUtil.getInstance().putAlbumId("");
                SPUtil.getInstance().putAlbumType("0");
            }
            // Event 100 is posted whenever a default course exists, even when a track was already
            // saved.
            if (newCourseList != null) {
                EventBus.getDefault().post(new HomeEventObj(100, newCourseList.getId()));
            }

            // Each list is replaced only when the cached one parsed to non-null, so a field keeps
            // its earlier value otherwise.
            if (pagelist != null) {
                pages = pagelist;
            }
            if (bannerList != null) {
                banners = bannerList;
            }

            if (courseList != null) {
                courses = courseList;
            }
            if (albumList != null) {
                albums = albumList;
            }

            if (articleList != null) {
                articles = articleList;
            }

            if (courseListJp != null) {
                coursesJps = courseListJp;
            }
            setData();
            (frament).multipleItemAdapter.notifyDataSetChanged();

            (frament).rl_ly_grop.setVisibility(View.VISIBLE);
        } else {
            (frament).rl_ly_grop.setVisibility(View.GONE);
            (frament).iv_loaing.setVisibility(View.VISIBLE);
            // Loads the bundled loading image into iv_loaing while the content group stays hidden.
            Glide.with(frament.getActivity()).load(R.mipmap.loding_del_image).into((frament).iv_loaing);
        }
    }


    //获取小游戏地址
    public void getMiniGamesUrl(String titel) {
        // POST without parameters; on success the returned data string is opened as the URL of a
        // web screen titled with titel.
        RequestParams params = new RequestParams(Api.getMiniGamesUrl);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                // fastjson's getIntValue yields 0 when recode is absent, so a reply without recode
                // but with data also counts as success.
                int recode = jsonObject.getIntValue("recode");
                if (recode == 0 && data != null) {
                    AppManager.getInstance().toWebActivity(frament.getActivity(), data, titel);
                } else {
                    (frament).showMessage(jsonObject.getString("msg"), frament.getActivity());
                }

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
