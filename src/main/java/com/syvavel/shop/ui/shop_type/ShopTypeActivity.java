/*
 * Shows one goods type's products in a two-column grid, filled page by page from the list that
 * ShopTypePresenter owns. onCreate binds the views, reads the type id and title from the intent,
 * and builds the adapter and item decoration over that same list object. Only then does it ask the
 * presenter for the first page. Scrolling to the end raises presenter.start and fetches the next
 * page. The switch button flips presenter.isQh, and setUpList then retypes every item. The
 * presenter reads type and the bound view fields directly, so ButterKnife.bind and the type
 * assignment must run before initNetData.
 */
package com.syvavel.shop.ui.shop_type;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.R2;
import com.syvavel.shop.tools.DensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ShopTypeActivity extends BaseActivity {

    @BindView(R2.id.btn_back)
    ImageView btn_back;
    @BindView(R2.id.tv_titel)
    TextView  tv_titel;
    @BindView(R2.id.btn_qh)
    ImageView btn_qh;

    //空布局
    @BindView(R2.id.ll_grop)
    LinearLayout ll_grop;

    @BindView(R2.id.iv_loaing)
    GifImageView iv_loaing;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.my_scroll)
    NestedScrollView my_scroll;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.ll_bg_head)
    LinearLayout ll_bg_head;
    @BindView(R2.id.rl_top)
    View rl_top;
    @BindView(R2.id.top_img)
    ImageView top_img;
    @BindView(R2.id.ll_titel)
    RelativeLayout ll_titel;
    ShopTypePresenter presenter;
    ShopTypeAdapter multipleItemAdapter;
    ShopTypeDecoration shopItemDecoration;
    GifDrawable gifDrawable;
    String type="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_type);
        ButterKnife.bind(this);
        // The cast expects the layout's GifImageView to hold a GifDrawable; the presenter stops it
        // and hides the view in onFinished.
        gifDrawable = (GifDrawable) iv_loaing.getDrawable();
        type=getIntent().getStringExtra("type");
        String titel=getIntent().getStringExtra("titel");
        tv_titel.setText(""+titel);
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) rl_top.getLayoutParams();
        // Sizes the status-bar spacer; a lookup result of 0 falls back to 18dp.
        layoutParams.height=getSystemStatusBarHeight()==0? DensityUtils.dip2px(this,18):getSystemStatusBarHeight();
        rl_top.setLayoutParams(layoutParams);
        presenter=new ShopTypePresenter(this);
        // The adapter and the decoration share presenter.getData(), so the presenter's addAll and
        // setUpList show up without passing a new list.
        multipleItemAdapter = new ShopTypeAdapter(presenter.getData(), this);
        // Two spans per row: items with span size 1 sit two to a row, and span size 2 fills a
        // whole row.
        final GridLayoutManager manager= new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setAdapter(multipleItemAdapter);
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        // Pull-to-refresh is off; only load-more is used, and it appends pages.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // start is a 1-based page number, so the first load-more asks for page 2; results
                // are appended to the shared list, not replacing it.
                presenter.start++;
                presenter.initNetData();
            }
        });
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Span sizes come from each Shop, which setUpList sets from isQh.
                return presenter.getData().get(position).getSpanSize();
            }
        });
        shopItemDecoration = new ShopTypeDecoration(presenter.getData(),this);
        recyclerView.addItemDecoration(shopItemDecoration);
        // The request is asynchronous, so the icon below reflects isQh as read from preferences in
        // the presenter's constructor. A response with a banner later sets isQh to false and hides
        // this button.
        presenter.initNetData();
        // isQh true means grid mode (item type 0, span 1) in setUpList.
        if (presenter.isQh){
            btn_qh.setImageResource(R.mipmap.icon_shop_qh1);
        }else {
            btn_qh.setImageResource(R.mipmap.icon_shop_qh2);
        }
        btn_qh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the layout, then setUpList rebinds every item and saves the choice.
                presenter.isQh=!presenter.isQh;
                if (presenter.isQh){
                    btn_qh.setImageResource(R.mipmap.icon_shop_qh1);
                }else {
                    btn_qh.setImageResource(R.mipmap.icon_shop_qh2);
                }
                presenter.setUpList();
            }
        });

        my_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The header fades in over 100dp of scroll: with h = 300px and scrollY = 150,
                // alpha is 0.5 * 255 = 127.5, cast to 127.
                int h= DensityUtils.dip2px(ShopTypeActivity.this,100);
                float alpha = ((float) scrollY /h)*255;
                // Only the banner layout fades; without goodsTypeExpand, the presenter has already
                // made the header solid white.
                if (presenter.goodsTypeExpand != null) {
                    // Past the fade distance, the header becomes solid light grey and gets the
                    // second back icon.
                    if (scrollY >= h) {
                        ll_bg_head.setBackgroundColor(Color.rgb(245, 245, 245));
                        btn_back.setImageResource(R.mipmap.icon_shop_back2);
                        rl_top.setVisibility(View.INVISIBLE);
                    } else {
                        ll_bg_head.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                        btn_back.setImageResource(R.mipmap.icon_shop_back);
                        rl_top.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }
    /**
     * Reads the internal status_bar_height dimen id by reflection and converts it to pixels; any
     * exception is printed and yields 0, which callers treat as unknown.
     */
    public int getSystemStatusBarHeight() {

        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimens = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(dimens).toString());

            return getResources().getDimensionPixelSize(resId);

        } catch (Exception e) {
            e.printStackTrace();

        }

        return 0;

    }

    /**
     * Only the back button is bound here, and it closes the screen.
     */
    @OnClick({R2.id.btn_back})
    public void click(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
