/*
 * Renders the home screen's scrolling list, binding each HomeItem row to a layout chosen by its
 * item type: banner carousel, category tab strip, live and streaming cards, section titles,
 * course, article, album and video cards. Row content comes from the HomeItem, while section
 * names, album ids and the tab pages come from the host fragment's presenter. Taps go through a
 * shared one-second debounce and, for many targets, a login check, then open a screen through
 * AppManager. Some taps also record an entry point in SPUtil or post EventBus messages. Tab
 * building, the debounce clock and a frame-cycling handler are state kept on the adapter itself,
 * so they are shared by every row it binds.
 */
package com.syvavel.home.fragment.home;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.home.been.AlbumList;
import com.syvavel.home.been.ArticleList;
import com.syvavel.home.been.BannerList;
import com.syvavel.home.been.Direct;
import com.syvavel.home.been.HomePage;
import com.syvavel.home.been.HomeVideoModel;
import com.syvavel.home.been.Live;
import com.syvavel.home.been.MusicEventObj;
import com.syvavel.home.been.User;
import com.syvavel.home.been.Video;
import com.syvavel.home.tools.Api;
import com.syvavel.home.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.view.GlideRoundTransform;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.home.tools.UserClickUpTools;
import com.syvavel.home.ui.livexet.ValvoZaLiveActivity;
import com.syvavel.home.ui.yssp.YSSPActivity;
import com.syvavel.home.ui.zyzs.ZYZSActivity;
import com.syvavel.home.view.PagerIndicator;
import com.syvavel.lib_home.R;
import com.syvavel.tongue_lib.Tongue.TongueActivity;
import com.syvavel.user.ui.login.LoginActivity;
import com.stx.xhb.xbanner.XBanner;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves the whole list, so its fields outlive any single row: they hold the last
 * bound banner, the tab-build flag and the last click time across all binds.
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeItem, BaseViewHolder> {
    /**
     * Host fragment that supplies the activity for Glide and navigation, the presenter holding
     * section names, ids and tab pages, and a second tab container outside the list.
     */
    HomeFrament frament;
    /**
     * Replaced on every banner bind, so it holds the XBanner of the most recent banner row.
     */
    XBanner banner;
    /**
     * img is reassigned for each tab inflated in addView and ends up pointing at the last tab's
     * icon; view is where the handler draws frames and must be assigned before any message reaches
     * the handler.
     */
    ImageView img,view;
    /**
     * Six frame resources, so the handler's valid frame indexes run from 0 to 5.
     */
    int[] gif = {R.mipmap.home_first0,R.mipmap.home_first1,
            R.mipmap.home_first2,R.mipmap.home_first3,
            R.mipmap.home_first4,R.mipmap.home_first5 };
    /**
     * Index of the next frame the handler will show.
     */
    int i = 0;
    int g = 0;
    // cycles through the gif frames every 2 seconds
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Wraps the index before use: after frame 5 is shown, i becomes 6, and the next
            // message resets it to 0 and shows the first frame again.
            if (i >= gif.length) {
                i = 0;
            }
            view.setImageResource(gif[i]);
            // Each handled message queues the next one, so a single initial message keeps the loop
            // going for as long as this handler's messages stay queued.
            mhandler.sendEmptyMessageDelayed(1, 2000);
            i = i + 1;
        }
    };

    /**
     * Registers one layout per item type. Types 2, 4 and 7 are registered more than once, each
     * time with the same layout, so every type still resolves to a single layout: 14 distinct
     * types in all.
     */
    public HomeAdapter(List<HomeItem> data, HomeFrament frament) {
        super(data);
        this.frament = frament;
        addItemType(0, R.layout.item_home_banner);
        addItemType(1, R.layout.item_tab_home);
        addItemType(2, R.layout.item_line);
        addItemType(12, R.layout.item_direct);
        addItemType(2, R.layout.item_line);
        addItemType(3, R.layout.item_home_zb);
        addItemType(2, R.layout.item_line);
        addItemType(4, R.layout.item_titel_home);
        addItemType(5, R.layout.item_home_bt2);
        addItemType(2, R.layout.item_line);
        addItemType(9, R.layout.item_home_line);
        addItemType(4, R.layout.item_titel_home);
        addItemType(6, R.layout.item_home_yshw1);
        addItemType(7, R.layout.item_home_ckqb);
        addItemType(2, R.layout.item_line);
        addItemType(4, R.layout.item_titel_home);
        addItemType(8, R.layout.item_home_zykc_up);
        addItemType(7, R.layout.item_home_ckqb);
        addItemType(10, R.layout.item_null_line);
        addItemType(11, R.layout.item_home_jp);
        addItemType(13, R.layout.item_home_host_video);

    }


    /**
     * Fills a row according to its item type. Types 2, 7, 9 and 10 have layouts but no case here,
     * so those rows show their layout as inflated, with no data or listeners bound.
     */
    @Override
    @RequiresApi(api = 23)
    protected void convert(BaseViewHolder helper, HomeItem item) {
        switch (item.getItemType()) {
            case 0:
                //banner
                initBanner(helper, item);

                break;
            case 1:

                final LinearLayout ll_grop = helper.getView(R.id.ll_grop);
                final HorizontalScrollView scroll = helper.getView(R.id.my_scroll);
                final View v_move = helper.getView(R.id.v_move);
                // addView guards itself with isAddTab, so the tab strip is built on the first bind
                // of a tab row and later binds leave the existing tabs as they are.
                addView(ll_grop, scroll, v_move);
                break;
            case 12:
                final Direct direct = item.getDirect();
                ImageView img_ms = helper.getView(R.id.im_ms);
                // The image path is appended to the Direct.Fileurl prefix. The view's current
                // drawable serves as the placeholder, so a reused row keeps its previous image
                // until the new one loads.
                Glide.with(frament.getActivity()).load(Direct.Fileurl+direct.getDirectImg()).asBitmap().
                        placeholder(img_ms.getDrawable()).
                        transform(new BitmapTransformation[]{new CenterCrop(frament.getActivity()), new GlideRoundTransform(frament.getActivity(), 4)}).
                        into(img_ms);
                img_ms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks run in a fixed order: debounce first, then the login check, which
                        // itself opens the login screen. Only then does direct type 0 ask the
                        // presenter for a live detail by its content value, while any other type
                        // opens the live list.
                        if(!isClick()){
                            return;
                        }
                        if(isLogin()){
                            return;
                        }
                        if(direct.getDirectType()==0){
                            frament.homePresenter.getValvozaLiveDetail(direct.getDirectTypeContent());
                        }else {
                            AppManager.getInstance().toActivity(frament.getActivity(), ValvoZaLiveActivity.class);
                        }
                    }
                });
                break;
            case 3:
                final Live live = item.getLive();
                // The three text fields are filled straight from the Live record, with no
                // formatting.
                helper.setText(R.id.tv_time, live.getLiveMasterStarttime())
                        .setText(R.id.tv_titel, live.getLiveMasterName())
                        .setText(R.id.tv_xq, live.getLiveMasterDescribe())
                ;

                ImageView im_mus_gif = helper.getView(R.id.im_mus_gif);
                // The cast requires the layout to give this view an AnimationDrawable background.
                // Stopping before starting makes the animation restart from its first frame,
                // because AnimationDrawable.start does nothing while the animation is already
                // running.
                AnimationDrawable animationDrawable = (AnimationDrawable) im_mus_gif.getBackground();
                animationDrawable.stop();
                animationDrawable.start();


                helper.getView(R.id.ll_btn_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!isClick()){
                            return;
                        }
                        // Records entry point 1 and pauses music playback over EventBus before
                        // opening the live room. The room title joins the live number and master
                        // name with a comma, for example 12 and "Morning" become "12,Morning".
                        SPUtil.getInstance().putInlet(1);
                        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                        String roomId=live.getId();
                        String titel=live.getLiveNumber() +","+live.getLiveMasterName();
                        AppManager.getInstance().goLiveActivity(frament.getActivity(),roomId,titel);
                    }
                });

                break;
            case 4:
                // The same title layout serves several sections, so the "more" button works out
                // its target from the title text alone.
                helper.setText(R.id.item_titel, item.getTitel());
                TextView tv2 = helper.getView(R.id.btn_ckgd);
                tv2.setVisibility(View.VISIBLE);
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!isClick()){
                            return;
                        }
                        HomePresenter homePresenter = frament.homePresenter;
                        // The title is compared in turn with the presenter's article, album,
                        // weekly-course and JP section names, and the first equal name wins. A
                        // title matching none of them makes the tap do nothing, and only the
                        // album, weekly and JP branches record an entry point (4, 2 and 3).
                        if(homePresenter.homeArticleName!=null&&homePresenter.homeArticleName.equals(item.getTitel())){
                            AppManager.getInstance().goYSHWActivity(frament.getActivity(),homePresenter.homeArticleName, Api.getArticleByTypeId);

                        }else if(homePresenter.appHomeAlbumName!=null&&homePresenter.appHomeAlbumName.equals(item.getTitel())){
                            SPUtil.getInstance().putInlet(4);
                            AppManager.getInstance().goZYKCActivity(frament.getActivity(),homePresenter.appHomeAlbumName, Api.getAlbumByTypeId);
                        }else if(homePresenter.courseWeekName!=null&&homePresenter.courseWeekName.equals(item.getTitel())){
                            SPUtil.getInstance().putInlet(2);
                            AppManager.getInstance().goMZBTActivity(frament.getActivity(),homePresenter.courseWeekId,homePresenter.courseWeekName);
                        }else if(homePresenter.courseWeekNameJP!=null&&homePresenter.courseWeekNameJP.equals(item.getTitel())){
                            SPUtil.getInstance().putInlet(3);
                            AppManager.getInstance().goJINPinActivity(frament.getActivity(),homePresenter.courseWeekIdJP,homePresenter.courseWeekNameJP);
                        }
                    }
                });
                break;
            case 13:
                // The card shows only the first video of the model's list, so the list must hold
                // at least one video, or get(0) throws.
                final HomeVideoModel homeVideoModel  = item.getHomeVideoModel();
                helper.setText(R.id.item_titel, homeVideoModel.getHomeVideoName());
                ImageView img_video = helper.getView(R.id.iv_img_host_video);
                // The view is resized to the screen-based size before Glide loads into it.
                upVideo(img_video);
                Glide.with(frament.getActivity()).load(HomeVideoModel.Fileurl+homeVideoModel.getVideoList().get(0).getVideoLogo()).asBitmap()
                        .placeholder(R.mipmap.bg_item_bt)
                        .transform(new BitmapTransformation[]{new CenterCrop(frament.getActivity()),
                                new GlideRoundTransform(frament.getActivity(), 4)})
                        .into(img_video);
                // "More" opens the full album that the first video belongs to, titled with the
                // section name. It is debounced, login-gated and records entry point 3.
                helper.getView(R.id.btn_ckgd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!isClick()){
                            return;
                        }
                        if(isLogin()){
                            return;
                        }
                        SPUtil.getInstance().putInlet(3);
                        AppManager.getInstance().goYSSPAllActivity(frament.getActivity(),homeVideoModel.getVideoList().get(0).getVideoAlbumId(),homeVideoModel.getHomeVideoName());
                    }
                });

                // Tapping the cover opens the first video's detail page, under the same debounce,
                // login and entry-point rules as the "more" button.
                img_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!isClick()){
                            return;
                        }
                        if(isLogin()){
                            return;
                        }
                        SPUtil.getInstance().putInlet(3);
                        AppManager.getInstance().goYSSPDeatilActivity(frament.getActivity(),homeVideoModel.getVideoList().get(0).getId());
                    }
                });
                break;
            case 5:

                // The first course in a section hides its top spacer and divider; every later one
                // shows them. The view is reused, so both branches have to set visibility
                // explicitly.
                if(item.isFirst()){
                    helper.getView(R.id.v_top).setVisibility(View.GONE);
                    helper.getView(R.id.v_line).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.v_top).setVisibility(View.VISIBLE);
                    helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
                }

                helper.setText(R.id.tv_titel, item.getCourseList().getCourseTitle())
                        .setText(R.id.tv_left,item.getCourseList().getCourseLabel())
                        .setText(R.id.tv_pl, item.getCourseList().getCourseTotalComment2())
                        .setText(R.id.tv_tg, item.getCourseList().getCourseTotalView2());
                ImageView img = helper.getView(R.id.iv_img);
                Glide.with(frament.getActivity()).load(item.getCourseList().getCourseLogo()).asBitmap().placeholder(img.getDrawable()).
                        transform(new BitmapTransformation[]{new CenterCrop(frament.getActivity()), new GlideRoundTransform(frament.getActivity(), 4)}).
                        into(img);

                // The cover is resized after the Glide request is made; the layout params change
                // right away, before the image arrives.
                upBiting(img);
                helper.getView(R.id.btn_mzbt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!isClick()){
                            return;
                        }
                        String id = item.getCourseList().getId();
                        // The stored music value is treated as JSON with an "id" field. An empty
                        // string skips the comparison, and a different id pauses playback so the
                        // new course can take over.
                        String music = SPUtil.getInstance().getMusic();
                        if(!music.equals("")){
                            if(!id.equals(JSON.parseObject(music).getString("id"))){
                                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                            }
                        }
                        // The player opens only for a non-empty id. Before it opens, the weekly
                        // course id is saved as the album id and the album type is saved as "2".
                        if(!id.equals("")&&id!=null){
                            HomePresenter homePresenter = frament.homePresenter;
                            SPUtil.getInstance().putAlbumId(homePresenter.courseWeekId);
                            SPUtil.getInstance().putAlbumType("2");
                            AppManager.getInstance().goMusicOpenActivity(frament.getActivity(),id,item.getCourseList());
                        }
                        // Entry point 2 and the course-view report run whether or not the player
                        // was opened.
                        SPUtil.getInstance().putInlet(2);
                        UserClickUpTools.getInstance().upVvCourse(id,frament.homePresenter.courseWeekId);
                    }
                });
                break;
            case 6:

                // Same first-row rule as the course cards: the spacer and divider are hidden only
                // for the first article.
                if(item.isFirst()){
                    helper.getView(R.id.v_top).setVisibility(View.GONE);
                    helper.getView(R.id.v_line).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.v_top).setVisibility(View.VISIBLE);
                    helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
                }

                helper.setText(R.id.tv_titel, item.getArticleList().getArticleTitle())
                        .setText(R.id.tv_left, item.getArticleList().getArticleLabel())
                        .setText(R.id.tv_pl, item.getArticleList().getArticleTotalComment2())
                        .setText(R.id.tv_tg, item.getArticleList().getArticleTotalView2())
                ;
                ImageView img_1 = helper.getView(R.id.img_1);
                ImageView img_2 = helper.getView(R.id.img_2);
                ImageView img_3 = helper.getView(R.id.img_3);
                // All three thumbnails get the same size, a third of the usable width, before
                // their images load.
                upYSHWui(img_1);
                upYSHWui(img_2);
                upYSHWui(img_3);
                Glide.with(frament.getActivity()).load(item.getArticleList().getArticleLogo1()).asBitmap().placeholder(img_1.getDrawable()).
                        transform(new BitmapTransformation[]{new CenterCrop(frament.getActivity()), new GlideRoundTransform(frament.getActivity(), 4)}).
                        into(img_1);
                Glide.with(frament.getActivity()).load(item.getArticleList().getArticleLogo2()).asBitmap().placeholder(img_2.getDrawable()).
                        transform(new BitmapTransformation[]{new CenterCrop(frament.getActivity()), new GlideRoundTransform(frament.getActivity(), 4)}).
                        into(img_2);
                Glide.with(frament.getActivity()).load(item.getArticleList().getArticleLogo3()).asBitmap().placeholder(img_3.getDrawable()).
                        transform(new BitmapTransformation[]{new CenterCrop(frament.getActivity()), new GlideRoundTransform(frament.getActivity(), 4)}).
                        into(img_3);
                // Opens the article detail by the article's id.
                helper.getView(R.id.ll_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArticleList articleList = item.getArticleList();
                        AppManager.getInstance().goYSHWDetailActivity(frament.getActivity(), articleList.getId());
                    }
                });
                break;
            case 8:
                // Same first-row spacer rule as the other card types.
                if(item.isFirst()){
                    helper.getView(R.id.v_top).setVisibility(View.GONE);
                    helper.getView(R.id.v_line).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.v_top).setVisibility(View.VISIBLE);
                    helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
                }

                ImageView iv_img = helper.getView(R.id.iv_img);
                Glide.with(frament.getActivity()).load(item.getAlbumList().getAlbumLogo()).asBitmap().placeholder(iv_img.getDrawable()).
                        transform(new BitmapTransformation[]{new CenterCrop(frament.getActivity()), new GlideRoundTransform(frament.getActivity(), 4)}).
                        into(iv_img);

                item.getAlbumList().getAlbumIsCharge();
                helper.setText(R.id.tv_pl3, item.getAlbumList().getAlbumTotalView2());
                // The second stat line shows the album's author id field as it stands.
                helper.setText(R.id.tv_pl4, item.getAlbumList().getAlbumAuthorId());
                TextView tv = helper.getView(R.id.tv_titel);
                // An album-end flag of 0 means still updating, with the label 更新中; any other value
                // gives 更新完.
                String titel1 = item.getAlbumList().getAlbumIsEnd() == 0 ? "更新中" : "更新完" ;
                String color = item.getAlbumList().getAlbumIsEnd()  == 0 ? "#F75351" : "#FE9F07" ;
                String titel = "<font color='"+color+"'>"+titel1+"</font>" +item.getAlbumList().getAlbumName();
                // Builds the course-count line, for example 12 courses still updating becomes
                // "课程12期 ｜ 更新中". The title view gets the plain album name.
                helper.setText(R.id.tv_pl2,"课程"+item.getAlbumList().getAlbumCourseSum()+"期 ｜ "+titel1);
                tv.setText(item.getAlbumList().getAlbumName());
                helper.getView(R.id.btn_zykc).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Records entry point 4 and opens the album detail page by album id.
                        SPUtil.getInstance().putInlet(4);
                        AlbumList albumList = item.getAlbumList();

                        String tototalView = item.getAlbumList().getAlbumTotalView2()+"人"+"听过";
                        String s = item.getAlbumList().getAlbumCourseSum()+"节课";
                        String isEnd = item.getAlbumList().getAlbumIsEnd() == 0 ? "(更新)" : "(完)";
                        s = s + isEnd;
                        AppManager.getInstance().goZYKCDetailActivity(frament.getActivity(),albumList.getId());
                    }
                });
                break;


            case 11:
                // Unlike the other card types, the divider stays hidden in both branches; only the
                // top spacer depends on the first-row flag.
                if(item.isFirst()){
                    helper.getView(R.id.v_top).setVisibility(View.GONE);
                    helper.getView(R.id.v_line).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.v_top).setVisibility(View.VISIBLE);
                    helper.getView(R.id.v_line).setVisibility(View.GONE);
                }

                helper.setText(R.id.tv_titel, item.getCourseList().getCourseTitle())
                        .setText(R.id.tv_pl, item.getCourseList().getCourseTotalComment2())
                        .setText(R.id.tv_tg, item.getCourseList().getCourseTotalView2());
                ImageView img_kc = helper.getView(R.id.iv_img);
                Glide.with(frament.getActivity()).load(item.getCourseList().getCourseLogo()).asBitmap().placeholder(img_kc.getDrawable()).
                        transform(new BitmapTransformation[]{new CenterCrop(frament.getActivity()), new GlideRoundTransform(frament.getActivity(), 4)}).
                        into(img_kc);

                // Same flow as the weekly course click, except that the saved album id and the
                // reported album are the JP section's id and the entry point is 3.
                helper.getView(R.id.btn_mzbt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!isClick()){
                            return;
                        }
                        String id = item.getCourseList().getId();
                        String music = SPUtil.getInstance().getMusic();
                        if(!music.equals("")){
                            if(!id.equals(JSON.parseObject(music).getString("id"))){
                                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                            }
                        }
                        if(!id.equals("")&&id!=null){
                            HomePresenter homePresenter = frament.homePresenter;
                            SPUtil.getInstance().putAlbumId(homePresenter.courseWeekIdJP);
                            SPUtil.getInstance().putAlbumType("2");
                            AppManager.getInstance().goMusicOpenActivity(frament.getActivity(),id,item.getCourseList());
                        }
                        SPUtil.getInstance().putInlet(3);
                        UserClickUpTools.getInstance().upVvCourse(id,frament.homePresenter.courseWeekIdJP);
                    }
                });
                break;
            default:
                break;
        }


    }

    /**
     * Sizes the banner area to the screen, feeds the banner list to the XBanner, and routes each
     * banner tap by the type string carried in its record.
     */
    private void initBanner(BaseViewHolder helper, HomeItem item) {
        final List<BannerList> banners = item.getBanners();
        // An empty banner list returns before any view is touched, so the row keeps whatever it
        // last displayed.
        if (banners.size() == 0) {
            return;
        }
        // The height is 60% of the screen width, truncated to an int: on a 1080 px wide screen the
        // banner area is 1080 by 648.
        int new_width = frament.getActivity().getWindowManager().getDefaultDisplay().getWidth();
        View v_img = helper.getView(R.id.v_grop);
        RelativeLayout.LayoutParams my_params_home_grop = (RelativeLayout.LayoutParams) v_img.getLayoutParams();
        my_params_home_grop.width = new_width;
        my_params_home_grop.height = (int) (new_width * 0.6);
        v_img.setLayoutParams(my_params_home_grop);
        banner = helper.getView(R.id.banner);
        // Existing children are cleared before setData, so rebinding does not stack new pages on
        // top of old ones.
        banner.removeAllViews();
        banner.setData(banners, null);
        // Every page image is stretched with FIT_XY to fill the fixed-ratio area. A failed load
        // shows the bg_item_ys placeholder image.
        banner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, View view, int position) {
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(frament.getActivity()).load(banners.get(position).getBannerLogo()).placeholder(imageView.getDrawable()).error(R.mipmap.bg_item_ys).into(imageView);
            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, final int position) {

                // Banner taps are debounced and login-gated before any dispatch.
                if(!isClick()){
                    return;
                }

                if(isLogin()){
                    return;
                }
                BannerList bannerList = banners.get(position);
                String type = bannerList.getTypeTable();
                String typeId = bannerList.getTypeTableId();
                String bannerName = bannerList.getBannerName();
                // The banner's type table picks the destination, and its table id is passed as the
                // target id. CmsSecond reuses the tab dispatch in toTba, with the id as the tab
                // code, and an unmatched type does nothing.
                if (type.equals("Course")) {
                    // Course banners open the player with no course object, then clear the saved
                    // album id and set the album type to "0".
                    AppManager.getInstance().goMusicOpenActivity(frament.getActivity(),typeId,null);
                    SPUtil.getInstance().putAlbumId("");
                    SPUtil.getInstance().putAlbumType("0");
                } else if (type.equals("Article")) {
                    AppManager.getInstance().goYSHWDetailActivity(frament.getActivity(),typeId);
                } else if (type.equals("Url")) {
                    // A URL banner with an empty address is ignored.
                    if(typeId.equals("")){
                        return;
                    }
                    AppManager.getInstance().toWebActivity(frament.getActivity(),typeId,bannerName);
                } else if (type.equals("Live")) {
                    AppManager.getInstance().goLiveActivity(frament.getActivity(),typeId,bannerName);
                }else if(type.equals("Goods")){
                    //商品
                    AppManager.getInstance().toShopDetailActivity(frament.getActivity(),typeId,false);
                }else if(type.equals("Video")){
                    //视频
                    SPUtil.getInstance().putInlet(1);
                    AppManager.getInstance().goYSSPDeatilActivity(frament.getActivity(),typeId);
                }else if (type.equals("CmsSecond")){
                    //模块
                    toTba(typeId,bannerName);
                }
                else if (type.equals("StockSecond")){
                    AppManager.getInstance().toTypeShopActivity(frament.getActivity(),typeId,bannerName);
                } else if(type.equals("ValvozaLive")){
                    //直播
                    AppManager.getInstance().toActivity(frament.getActivity(),ValvoZaLiveActivity.class);
                }else if(type.equals("LiveDetail")){
                    // LiveDetail asks the presenter to load the live detail for this id.
                    frament.homePresenter.getValvozaLiveDetail(typeId);
                }
            }
        });
        // The indicator follows the banner's own ViewPager, and its dot count equals the number of
        // banners.
        PagerIndicator pi_bar = helper.getView(R.id.pg_ider);
        pi_bar.setViewPager(banner.getViewPager());
        pi_bar.setIndicatorDrawable(R.drawable.guide_rectangle_select, R.drawable.guide_rectangle_nomal)
                .setIndicatorSize(10, 3, 6)
                .setPageCount(banners.size())
                .initDot();
    }



    /**
     * The result is true when no user is stored, and in that case the login screen has already
     * been opened. Callers therefore stop whenever this returns true.
     */
    private boolean isLogin(){
        User user = SPUtil.getInstance().getUser();
        if(user==null){
            AppManager.getInstance().toActivity(frament.getActivity(), LoginActivity.class);
            return true;
        }
        return false;
    }
    /**
     * A single timestamp shared by every clickable view in the adapter, so a tap anywhere delays
     * taps everywhere.
     */
    long click_time = 0 ;
    /**
     * The first tap is always allowed. After that, a tap passes only if more than 1000 ms have
     * gone by since the last tap, and every tap, allowed or not, resets the clock. Taps at 0, 500
     * and 1400 ms give true, false and false, because 1400 is within 1000 ms of the blocked tap at
     * 500.
     */
    private boolean isClick(){
        if(click_time==0){
            click_time=System.currentTimeMillis();
            return true;
        }else {
            if(System.currentTimeMillis()>click_time+1000){
                click_time = System.currentTimeMillis();
                return true;
            }else {
                click_time = System.currentTimeMillis();
                return false;
            }
        }
    }

    /**
     * Each thumbnail is a third of the screen width less 46dp, with height equal to width divided
     * by 1.5, rounded half-up. If 46dp is 138 px on a 1080 px screen: (1080 − 138) / 3 = 314 wide
     * and 314 / 1.5 = 209.33, so 209 tall.
     */
    private void upYSHWui(ImageView img){
        int width = frament.getActivity().getWindowManager().getDefaultDisplay().getWidth();//屏幕宽度
        int  v_w = width-DensityUtils.dip2px(frament.getActivity(),46);
        int item_w = v_w/3;
        int item_h =new BigDecimal(item_w).divide(new BigDecimal("1.5"), 0,  BigDecimal. ROUND_HALF_UP).intValue();
        // The cast requires the image's parent to be a LinearLayout.
        LinearLayout.LayoutParams my_params_bt = (LinearLayout.LayoutParams) img.getLayoutParams();
        my_params_bt.width = item_w;
        my_params_bt.height = item_h;
        img.setLayoutParams(my_params_bt);
    }
    /**
     * The course cover spans the screen width less 30dp, at half that height. If 30dp is 90 px on
     * a 1080 px screen: 990 by 495. The parent must be a RelativeLayout.
     */
    private void upBiting(ImageView img){
        int width = frament.getActivity().getWindowManager().getDefaultDisplay().getWidth();//屏幕宽度
        int item_w = width-DensityUtils.dip2px(frament.getActivity(),30);
        int item_h =new BigDecimal(item_w).divide(new BigDecimal("2"), 0,  BigDecimal. ROUND_HALF_UP).intValue();
        RelativeLayout.LayoutParams my_params_bt = (RelativeLayout.LayoutParams) img.getLayoutParams();
        my_params_bt.width = item_w;
        my_params_bt.height = item_h;
        img.setLayoutParams(my_params_bt);
    }
    /**
     * Like the course cover but at a 2.4:1 ratio. With 990 px of width, 990 / 2.4 = 412.5, which
     * rounds half-up to 413.
     */
    private void upVideo(ImageView img){
        int width = frament.getActivity().getWindowManager().getDefaultDisplay().getWidth();//屏幕宽度
        int item_w = width-DensityUtils.dip2px(frament.getActivity(),30);
        int item_h =new BigDecimal(item_w).divide(new BigDecimal("2.4"), 0,  BigDecimal. ROUND_HALF_UP).intValue();
        LinearLayout.LayoutParams my_params_bt = (LinearLayout.LayoutParams) img.getLayoutParams();
        my_params_bt.width = item_w;
        my_params_bt.height = item_h;
        img.setLayoutParams(my_params_bt);
    }
    /**
     * Set once tabs have been built and never cleared in this adapter, so tab rows bound later do
     * not rebuild the strip.
     */
    boolean isAddTab = false;
    /**
     * Builds the category tabs twice from the presenter's pages: an icon-and-text row inside the
     * list and a text-only row in the fragment's own container. The flag is set before the
     * empty-page check, so a bind that finds no pages still counts as the one build.
     */
    @RequiresApi(api = 23)
    private void addView(LinearLayout ll_grop,HorizontalScrollView scroll,View v_move) {
        if(isAddTab){
            return;
        }
        isAddTab=true;
        // Both containers are emptied first, so a build never appends to tabs already there.
        if (ll_grop != null) {
            ll_grop.removeAllViews();
        }
        if (frament.ll_grop != null) {
            frament.ll_grop.removeAllViews();
        }

        // Returning here leaves both containers empty.
        if (frament.homePresenter.pages.size() == 0) {
            return;
        }

        WindowManager wm = frament.getActivity().getWindowManager();
        int new_width = wm.getDefaultDisplay().getWidth() / 5;
        int new_width_1 = 0;
        // Five or more pages get a fifth of the screen each and scroll sideways: 7 pages on 1080
        // px are 216 px each, 1512 px in all. Fewer pages share the full width, so 3 pages get 360
        // px each.
        if (frament.homePresenter.pages.size()>= 5) {
            new_width_1 = wm.getDefaultDisplay().getWidth() / 5;

        } else {
            new_width_1 = wm.getDefaultDisplay().getWidth() / frament.homePresenter.pages.size();
        }

        // One params object is reused for every tab in both rows, which gives all of them the same
        // width.
        LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(new_width_1, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int j = 0; j < frament.homePresenter.pages.size(); j++) {
            final HomePage tab = frament.homePresenter.pages.get(j);

            // Each page inflates one view for the list row and one for the fragment row. Both
            // carry the page's Chinese name, and both get a listener for the same index and page.
            final View v = View.inflate(frament.getActivity(), R.layout.item_tab_home_item, null);
            View v2 = View.inflate(frament.getActivity(), R.layout.item_tab_home_item2, null);
            img = (ImageView) v.findViewById(R.id.item_type1_img);
            TextView tv = (TextView) v.findViewById(R.id.item_type1_text);
            // The tab icon is loaded from the page's class-show URL, with the view's current
            // drawable as the placeholder.
            Glide.with(frament.getActivity()).load(tab.getClassShowUrl()).asBitmap().placeholder(img.getDrawable()).into(img);
            tv.setText(tab.getChineseName());
            TextView tv2 = (TextView) v2.findViewById(R.id.item_type1_text);
            tv2.setText(tab.getChineseName());
            v2.setOnClickListener(new MyClcik(j, tab));
            v.setOnClickListener(new MyClcik(j, tab));
            ll_grop.addView(v, pm);
            frament.ll_grop.addView(v2, pm);
        }

    }

    /**
     * Remembers which page a tab stands for, so the tap can be handed to toTba.
     */
    class MyClcik implements View.OnClickListener {
        public int index;
        HomePage homeItem;

        public MyClcik(int index, HomePage homeItem) {
            this.index = index;
            this.homeItem = homeItem;
        }

        @Override
        public void onClick(View v) {
            if(!isClick()){
                return;
            }
            // The English name acts as the dispatch code and the Chinese name as the title of the
            // opened screen.
            String code = homeItem.getEnglishName();
            String name = homeItem.getChineseName();

            toTba(code,name);

        }
    }
    /**
     * Maps a tab code to a destination. Tabs reach it with the English name and banners with the
     * CmsSecond id; codes that match no case do nothing. Several cases post "openWindow" on
     * EventBus just before navigating.
     */
    public void toTba(String code,String name){
        // Read once at entry; only the "Thin body" case uses it, for its own login check instead
        // of isLogin.
        User user = SPUtil.getInstance().getUser();
        switch (code) {
            case "Pre TCM":
                if(isLogin()){
                    return;
                }
                EventBus.getDefault().post("openWindow");
                // Opens a professional-course album detail by a fixed album id, after the login
                // check.
                AppManager.getInstance().goZYKCDetailActivity(frament.getActivity(),"3e9d26627b17457b9565e9c6789e1ce5");

                break;
            case "Tongue diagnosis"://舌诊
                if(isLogin()){
                    return;
                }
                AppManager.getInstance().toActivity(frament.getActivity(), TongueActivity.class);
                break;
            case "TCM"://专业课程
                // Records entry point 1 and opens the course album list with the tab name as
                // title, using the album-search endpoint. No login is required.
                SPUtil.getInstance().putInlet(1);
                EventBus.getDefault().post("openWindow");
                AppManager.getInstance().goZYKCActivity(frament.getActivity(), name, Api.FIND_ALBUM);
                break;
            case "articles":
                EventBus.getDefault().post("openWindow");
                // Opens the article list, titled with the tab name, using the keyword search
                // endpoint.
                AppManager.getInstance().goYSHWActivity(frament.getActivity(),name, Api.FIND_ARTICLE_BY_KEY);
                break;
            case "video"://影视视频
                // Records entry point 2 before the video screen opens.
                SPUtil.getInstance().putInlet(2);
                EventBus.getDefault().post("openWindow");
                AppManager.getInstance().toActivity(frament.getActivity(),YSSPActivity.class);
                break;
            case "Thin body"://瘦身
                // Opens login and stops when no user was stored; otherwise the fragment handles
                // the screen itself through goMLYY.
                if(user==null){
                    AppManager.getInstance().toActivity(frament.getActivity(),LoginActivity.class);
                    return;
                }
                frament.goMLYY();


                break;
            case "Knowledge TCM":
                EventBus.getDefault().post("openWindow");
                AppManager.getInstance().toActivity(frament.getActivity(), ZYZSActivity.class);
                break;
            case "valvozaLive":
                if(isLogin()){
                    return;
                }
                AppManager.getInstance().toActivity(frament.getActivity(), ValvoZaLiveActivity.class);
                break;
            case "miniGames":
                //小游戏
                if(isLogin()){
                    return;
                }
                // After the login check, the presenter fetches the mini-game address using the tab
                // name.
                frament.homePresenter.getMiniGamesUrl(name);
                break;
            default:
                break;
        }
    }
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
