/*
 * Holds the header row of the home tab list: a ConvenientBanner carousel, a cover and background
 * image, category entries, a main channel card with today's weekday and date, and a search view.
 * The constructor looks up every view, fixes the banner height, and shows the cover image whose
 * URL was saved to Spf_AppData by an earlier setImages call. setBanner turns BannerInfo items into
 * image URLs and passes them to setPages, which enables auto-turning only when there is more than
 * one page. startTurning and stopTurning let the owner pause and resume the carousel, and the
 * getters expose the remaining views for the adapter to bind.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.entity.BannerInfo;
import com.norroto.syvavel.mode.entity.GetImagesBean;
import com.norroto.syvavel.mode.entity.MainChannel;
import com.norroto.syvavel.mode.spf.Spf_AppData;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.adapter.holder.ImageHolder;
import com.norroto.syvavel.ui.view.MultiScrollNumber;
import com.norroto.syvavel.ui.view.SearchView;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.Utils;
import com.norroto.syvavel.util.view.ParallaxTransformer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TabHomeTopHolder extends RecyclerView.ViewHolder {

    private ConvenientBanner topBanner;
    private ImageView bannerCoverImg;
    private ImageView bannerBgImg;
    private TextView bannerInfo;
    private LinearLayout categoryListen;
    private LinearLayout categoryUsage;
    private LinearLayout categoryLearn;
    private LinearLayout categoryTest;
    private LinearLayout category_beautiful;
    private LinearLayout mainChannelLayout;
    private LinearLayout mainChannelInfoLayout;
    private TextView mainChannelTime;
    private TextView mainChannelDesc;
    private FrameLayout timeLayout;
    private MultiScrollNumber date;
    private TextView week;
    private SearchView searchView;
    private RelativeLayout rela_mlyy_star;
    /**
     * Delay passed to startTurning, 5000 ms between pages, shared by setPages and startTurning so
     * both run at the same pace.
     */
    private static final long INTERVAL = 5000;


    /**
     * Inflates with attachToRoot false because RecyclerView attaches item views itself; attaching
     * here would give the view a parent before the list adds it.
     */
    public TabHomeTopHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.tab_home_top_layout, parent, false));
    }


    public TabHomeTopHolder(View view) {
        super(view);

        searchView = (SearchView) view.findViewById(R.id.searchView);
        topBanner = (ConvenientBanner) view.findViewById(R.id.topBanner);
        bannerCoverImg = (ImageView) view.findViewById(R.id.bannerCoverImg);
        bannerBgImg = (ImageView) view.findViewById(R.id.bannerBgImg);
        bannerInfo = (TextView) view.findViewById(R.id.bannerInfo);
        categoryListen = (LinearLayout) view.findViewById(R.id.categoryListen);
        categoryUsage = (LinearLayout) view.findViewById(R.id.categoryUsage);
        categoryLearn = (LinearLayout) view.findViewById(R.id.categoryLearn);
        categoryTest = (LinearLayout) view.findViewById(R.id.categoryTest);
        category_beautiful = (LinearLayout) view.findViewById(R.id.category_beautiful);
        mainChannelLayout = (LinearLayout) view.findViewById(R.id.mainChannelLayout);
        mainChannelInfoLayout = (LinearLayout) view.findViewById(R.id.mainChannelInfoLayout);
        // These lookups search only inside mainChannelLayout, and date and week only inside
        // timeLayout, so those ids must sit beneath those containers or the fields stay null.
        mainChannelTime = (TextView) mainChannelLayout.findViewById(R.id.mainChannelTime);
        mainChannelDesc = (TextView) mainChannelLayout.findViewById(R.id.mainChannelDesc);
        timeLayout = (FrameLayout) mainChannelLayout.findViewById(R.id.timeLayout);
        date = (MultiScrollNumber) timeLayout.findViewById(R.id.date);
        week = (TextView) timeLayout.findViewById(R.id.week);
        rela_mlyy_star = (RelativeLayout) view.findViewById(R.id.rela_mlyy_star);
        // The banner height is set once here, so it is already fixed when the adapter first binds
        // data.
        setTopBannerHeight();
        // Reads the cover URL saved by setImages, so a new header shows the last stored cover
        // before any setImages call reaches it.
        GlideUtil.loadBannerCoverImg(Spf_AppData.create(MyApplication.getContext())
                .bannerCoverImgUrl().get(), bannerCoverImg);

    }

    public TextView getBannerInfo() {
        return bannerInfo;
    }

    public LinearLayout getCategoryLearn() {
        return categoryLearn;
    }

    public MultiScrollNumber getDate() {
        return date;
    }

    public FrameLayout getTimeLayout() {
        return timeLayout;
    }

    public ImageView getBannerBgImg() {
        return bannerBgImg;
    }

    public RelativeLayout getRela_mlyy_star() {
        return rela_mlyy_star;
    }

    public LinearLayout getCategory_beautiful() {
        return category_beautiful;
    }

    public TextView getWeek() {
        return week;
    }

    public ImageView getBannerCoverImg() {
        return bannerCoverImg;
    }

    public LinearLayout getCategoryUsage() {
        return categoryUsage;
    }

    public LinearLayout getMainChannelLayout() {
        return mainChannelLayout;
    }

    public TextView getMainChannelDesc() {
        return mainChannelDesc;
    }

    public LinearLayout getCategoryTest() {
        return categoryTest;
    }

    public ConvenientBanner getTopBanner() {
        return topBanner;
    }

    public LinearLayout getCategoryListen() {
        return categoryListen;
    }

    public LinearLayout getMainChannelInfoLayout() {
        return mainChannelInfoLayout;
    }

    public TextView getMainChannelTime() {
        return mainChannelTime;
    }

    public SearchView getSearchView() {
        return searchView;
    }

    /**
     * 设置顶部banner高度
     */
    private void setTopBannerHeight() {
        ViewGroup.LayoutParams layoutParams = topBanner.getLayoutParams();
        // Gives the banner a 2:1 width-to-height ratio; for example, a 1080 px wide screen gives a
        // height of 540 px.
        layoutParams.height = Utils.getScreenWidth() / 2;
        topBanner.setLayoutParams(layoutParams);
    }

    /**
     * 设置顶部banner数据
     */
    public void setBanner(List<BannerInfo> model) {
        // A null or empty list is ignored, so the banner keeps whatever pages it already shows.
        if (model != null && !model.isEmpty()) {

            // While the banner is auto-turning, new data is dropped, so binding the header again
            // does not reset the carousel; call stopTurning first to force new pages in.
            if (!topBanner.isTurning()) {

                List<String> list = new ArrayList<>();

                for (BannerInfo info : model) {
                    // Null entries are skipped, so the URL list can be shorter than the model; if
                    // every entry is null, an empty list reaches setPages, which then stops
                    // turning.
                    if (info != null) {
                        list.add(info.getListImageUrl());
                    }
                }

                setPages(list);
            }
        }
    }

    private void setPages(List<String> imageUrlList) {
        if (imageUrlList != null) {

            // Each page view is built by a fresh ImageHolder, which gets its URL from the list
            // passed alongside.
            topBanner.setPages(new CBViewHolderCreator<ImageHolder>() {
                @Override
                public ImageHolder createHolder() {
                    return new ImageHolder();
                }
            }, imageUrlList);

            // Indicators, the parallax transformer, looping and a 5000 ms auto-turn are set only
            // for two or more pages; with zero or one page the carousel is stopped and looping is
            // turned off.
            if (imageUrlList.size() > 1) {
                topBanner.startTurning(INTERVAL)
                        .setPageIndicator(new int[]{R.drawable.img_carousel_false,
                                R.drawable.img_carousel_ture})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        .setPageTransformer(new ParallaxTransformer(0.5f, 0f, new int[]{R.id.imageView}, true))
                        .setCanLoop(true);
            } else {
                topBanner.stopTurning();
                topBanner.setCanLoop(false);
            }
        }
    }

    /**
     * Starts turning without checking how many pages setPages installed.
     */
    public void startTurning() {
        topBanner.startTurning(INTERVAL);
    }

    public void stopTurning() {
        topBanner.stopTurning();
    }

    public void setMainChannelInfo(MainChannel info) {
        if (info != null) {
            // Fills the main_channel_time format string with the channel name and hour
            // description, in that order.
            mainChannelTime.setText(String.format(MyApplication.getContext().getString(R.string.main_channel_time),
                    info.getName(),
                    info.getHourDesc()));
            mainChannelDesc.setText(info.getCarouselDesc());
            mainChannelDesc.requestFocus();
            // Weekday and date come from the current time at bind, not from the channel info.
            week.setText(Helper.getWeekOfDate(new Date()));
            date.setTextSize(38);
            // Integer.parseInt throws NumberFormatException if Helper.getDate returns anything
            // other than a plain integer string.
            date.setNumber(Integer.parseInt(Helper.getDate(new Date())));

        }
    }

    /**
     * A null bean is ignored. The URL under key "1" goes to Utils.setRefImg. The URL under key "2"
     * is loaded into the cover and then saved, so later constructors show the same cover.
     */
    public void setImages(GetImagesBean bean) {
        if (bean != null) {
            String refreshImgUrl = bean.getImage("1");
            String bannerCoverImgUrl = bean.getImage("2");
            GlideUtil.loadBannerCoverImg(bannerCoverImgUrl, bannerCoverImg);
            Utils.setRefImg(refreshImgUrl);
            Spf_AppData.create(MyApplication.getContext()).bannerCoverImgUrl().put(bannerCoverImgUrl);

        }
    }
}
