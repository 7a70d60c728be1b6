/*
 * Fills a constitution detail screen. inflateLayout binds the views and sets up a horizontal
 * recommendation list. setConstitutionInfo writes the title and texts, sizes and loads the banner
 * image, and renders an HTML description in a WebView. setData fills the recommendation row and
 * hides that section when it has no items. Eight views share one click listener, which covers
 * sharing, retry and share targets. inflateLayout must run before any other method except init.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.binddata.adapter.ConstitutionRecommendAdapter;
import com.norroto.syvavel.mode.entity.Constitution;
import com.norroto.syvavel.mode.entity.RecommendConstitution;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.http.AppRequest;

import java.util.List;

public class MyConstitutionVu implements Vu{

    private Context context;
    private View view;

    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.constitution)
    TextView constitution;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.profile)
    TextView profile;
    @BindView(R.id.constitutionDesc)
    TextView constitutionDesc;
    @BindView(R.id.weChat)
    LinearLayout weChat;
    @BindView(R.id.weChatCircle)
    LinearLayout weChatCircle;
    @BindView(R.id.syvaVel)
    LinearLayout syvaVel;
    @BindView(R.id.recommendView)
    RecyclerView recommendView;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.sina)
    LinearLayout sina;
    @BindView(R.id.qq)
    LinearLayout qq;
    @BindView(R.id.qqZone)
    LinearLayout qqZone;
    @BindView(R.id.featuresLayout)
    LinearLayout featuresLayout;
    @BindView(R.id.features)
    TextView features;
    @BindView(R.id.methodInfo)
    WebView methodInfo;
    @BindView(R.id.recommendLayout)
    LinearLayout recommendLayout;

    private ConstitutionRecommendAdapter adapter;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup viewGroup) {
        view = inflater.inflate(R.layout.activity_my_constitution, viewGroup, false);
        ButterKnife.bind(this, view);
        initWidget();
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Every share target, retry and share view gets the same listener, so the caller tells them
     * apart by view id.
     */
    @Override
    public void registerClickListener(View.OnClickListener listener) {
        weChat.setOnClickListener(listener);
        weChatCircle.setOnClickListener(listener);
        syvaVel.setOnClickListener(listener);
        sina.setOnClickListener(listener);
        qq.setOnClickListener(listener);
        qqZone.setOnClickListener(listener);
        retry.setOnClickListener(listener);
        share.setOnClickListener(listener);
    }

    private void initWidget() {
        recommendView.setItemAnimator(new DefaultItemAnimator());
        // A horizontal, non-reversed layout turns the recommendations into one scrolling row.
        recommendView.setLayoutManager(new LinearLayoutManager(recommendView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        adapter = new ConstitutionRecommendAdapter(recommendView.getContext());
        recommendView.setAdapter(adapter);
    }

    public void setConstitutionInfo(Constitution constitution) {
        // A null constitution leaves the screen exactly as it was.
        if (constitution != null) {
            // The constitution name is inserted into the string resource to form the title.
            titleBarLayout.setTitle(String.format(MyApplication.getContext().getString(R.string.my_constitution_info),
                    constitution.getName()));
            this.constitution.setText(constitution.getName());
            desc.setText(constitution.getOtherDesc());
            profile.setText(constitution.getSynopsis());
            constitutionDesc.setText(String.format(Helper.getStr(R.string.constitution_desc_info),
                    constitution.getName()));
            features.setText(String.format(Helper.getStr(R.string.constitution_features), constitution.getName()));
            // The features section's visibility follows whether an image URL exists, not whether
            // any features text exists.
            featuresLayout.setVisibility(TextUtils.isEmpty(constitution.getImageUrl()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(constitution.getImageUrl())) {

                // This first load decodes the image to a Bitmap only to read its size and resize
                // img. The image is actually shown by the GlideUtil call below.
                Glide.with(img.getContext())
                        .load(constitution.getImageUrl())
                        .asBitmap()//强制转成bitmap
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (resource != null) {
                                    //动态设置imageview的显示高度，宽度不变，高度根据原始图片的比例进行缩放
                                    ViewGroup.LayoutParams params = img.getLayoutParams();
                                    //设置图片的高度
                                    params.height = resource.getHeight() * (Util.getScreenWidth() - Util.dp2px(20.0F)) / resource.getWidth();
                                    img.setLayoutParams(params);
                                }
                            }
                        });

                // The displayed image is loaded separately from the sizing request above, and both
                // requests use the same URL.
                GlideUtil.imgLoad(constitution.getImageUrl(), img);
            }
            // The description is treated as UTF-8 HTML. AppRequest.httpclient serves as the base
            // URL, so relative links and images resolve against it, and no history URL is
            // recorded.
            methodInfo.loadDataWithBaseURL(AppRequest.httpclient, constitution.getDescription(), "text/html", "utf-8", null);
        }
    }

    public void setData(List<RecommendConstitution> dataList) {
        // A null or empty list hides the whole recommendation section, but the list is still
        // passed to the adapter.
        recommendLayout.setVisibility(dataList == null || dataList.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.setData(dataList);
    }

}
