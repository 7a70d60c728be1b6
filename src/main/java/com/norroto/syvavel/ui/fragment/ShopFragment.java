/*
 * Shows a shop page with an auto-advancing image carousel, a row of indicator dots and a
 * two-column product grid that loads more pages when pulled up. onCreateView inflates and binds
 * the layout, init builds the adapters and asks ShopPersenter for the carousel and the first
 * product page, and click wires the listeners. The presenter answers through the CarouselView and
 * ShopListView callbacks, which append to the shared lists and keep lastId and lastSortNo as the
 * cursor for the next page request. A MyHandler message with what 1 advances the carousel every 3
 * seconds until the views are unbound, and then stopCarousel releases the handler.
 */
package com.norroto.syvavel.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.CarouselView;
import com.norroto.syvavel.View.ShopListView;
import com.norroto.syvavel.bean.CarouselBean;
import com.norroto.syvavel.bean.ShopBean;
import com.norroto.syvavel.persenter.ShopPersenter;
import com.norroto.syvavel.ui.activity.ShopDefaultActivity;
import com.norroto.syvavel.ui.adapter.CarouseelAdapter;
import com.norroto.syvavel.ui.adapter.ShopAdapter;
import com.norroto.syvavel.ui_view.MyGridLayoutManager;
import com.norroto.syvavel.ui_view.MyRecyclerView;
import com.norroto.syvavel.ui_view.MyScrollViewB;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.ui_view.MyVierPager;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.MyHandler;
import com.norroto.syvavel.util.ScreenHelper;
import com.norroto.syvavel.util.pull.UpPullView;
import com.norroto.syvavel.util.view.OnDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 商城Fragment
 */
public class ShopFragment extends Fragment implements CarouselView, ShopListView, ViewPager.OnPageChangeListener {

    @BindView(R.id.btn_tautology)
    TextView btnTautology;
    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.viewpage)
    MyVierPager viewpage;
    @BindView(R.id.recycler_list)
    MyRecyclerView recyclerList;
    @BindView(R.id.scroll)
    MyScrollViewB scroll;
    @BindView(R.id.pullup_icon)
    ImageView pullupIcon;
    @BindView(R.id.loading_icon)
    ImageView loadingIcon;
    @BindView(R.id.loadstate_tv)
    TextView loadstateTv;
    @BindView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @BindView(R.id.pulllayout)
    UpPullView pulllayout;
    @BindView(R.id.buttom_view)
    MainButtomView buttomView;
    @BindView(R.id.no_netword)
    RelativeLayout noNetword;
    private View view;
    private CarouseelAdapter adapter;
    /**
     * Carousel items, passed to CarouseelAdapter and read by the handler loop as the wrap bound
     * for nextPage.
     */
    private List<CarouselBean.DataBean.DataListBean> list = new ArrayList<>();
    private List<ShopBean.DataBean.DataListBean> dataListBeen = new ArrayList<>();
    private ShopPersenter shopPersenter;
    private ShopAdapter shopAdapter;
    /**
     * When false, handler ticks keep being scheduled but the page stays where it is.
     */
    private boolean autoScroll = true;
    /**
     * Index the next tick will show; it goes back to 0 once it reaches the carousel size.
     */
    private int nextPage = 0;
    /**
     * Paging cursor taken from the last item of the latest non-empty page and sent with every
     * getShopList call; both parts are empty strings for the first page.
     */
    private String lastId = "";
    private String lastSortNo = "";
    private MyHandler myHandler;
    /**
     * Snapshot taken once in init, so hasNetWork reports the state at creation, not the current
     * one.
     */
    private NetworkInfo networkInfo;

    private Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shop, container, false);
        // Binding has to come before init, because init reads the bound views; the Unbinder is
        // kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        init();
        // click must run after init, since it uses shopAdapter and myHandler, which init creates.
        click();
        getFocus();
        return view;
    }

    /**
     * 初始化
     */
    private void init() {
        /**
         * 获取网络
         */
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and hasNetWork treats that
        // as offline.
        networkInfo = connectivityManager.getActiveNetworkInfo();

        myHandler = new MyHandler(getActivity());
        Message msg = myHandler.obtainMessage(1);
        // The first carousel tick comes after 100 ms; each later tick is scheduled by the handler
        // callback set in click.
        myHandler.sendMessageDelayed(msg, 100);
        /**
         * 商品列表
         */
        recyclerList.setLayoutManager(new MyGridLayoutManager(getActivity(), 2));
        shopAdapter = new ShopAdapter(getActivity(), dataListBeen);
        recyclerList.setAdapter(shopAdapter);
        /**
         * 轮播图
         */
        adapter = new CarouseelAdapter(getActivity(), list);
        viewpage.setAdapter(adapter);
        // The fragment is passed twice, once as CarouselView and once as ShopListView.
        shopPersenter = new ShopPersenter(getActivity(), this, this);
        myTitleView.setTitleText("商城");
        // The carousel is requested whatever the connectivity; a failure ends in
        // onCarouselFailure's dialog.
        shopPersenter.getCarousel(1);
        // Offline at creation hides the list and shows the no-network panel; its button,
        // btnTautology, asks for the list again.
        if (!hasNetWork()) {
            pulllayout.setVisibility(View.GONE);
            noNetword.setVisibility(View.VISIBLE);
        } else {
            shopPersenter.getShopList(lastId, lastSortNo);
        }
    }

    /**
     * 监听
     */
    private void click() {
        viewpage.setOnPageChangeListener(this);
        shopAdapter.setOnClick(new ShopAdapter.OnClick() {
            @Override
            public void onClick(String id, String url, String name) {
                // Opens ShopDefaultActivity for the tapped product, passing its id, url and name
                // as string extras.
                Intent intent = new Intent(getActivity(), ShopDefaultActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("url", url);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });
        myHandler.setHandleMessage(new MyHandler.OnHandlerMessageActivity() {
            @Override
            public void onMessage(Message msg, Activity mActivity) {
                switch (msg.what) {
                    case 1:
                        // viewpage is null once onDestroyView has unbound the views. The loop then
                        // stops scheduling ticks and hands off to stopCarousel.
                        if (viewpage != null) {
                            if (autoScroll) {
                                // With 3 carousel items the pages shown are 0, 1, 2, 0, 1 and so
                                // on. Before any items arrive the size is 0, so nextPage goes to 1
                                // and is reset to 0 at once.
                                viewpage.setCurrentItem(nextPage);
                                nextPage++;
                                if (nextPage >= list.size()) {
                                    nextPage = 0;
                                }
                            }
                            // Every 3 s while the view exists, even when autoScroll is false.
                            myHandler.sendMessageDelayed(myHandler.obtainMessage(1), 3000);
                        } else {
                            // No further message 1 is sent from here, so the carousel loop ends.
                            myHandler.postDelayed(stopCarousel, 10);
                        }
                        break;
                    default:
                        break;
                }
            }
        });


        scroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // 只有滚动到顶部时才允许下拉
                if (scroll.getScrollY() == 0) {
                    // Pull-up loading is enabled only while the scroll view sits at its very top,
                    // and disabled at any other offset.
                    pulllayout.setEnabled(true);
                } else {
                    pulllayout.setEnabled(false);
                }
            }
        });
        pulllayout.setOnRefreshListener(new UpPullView.OnRefreshListener() {
            @Override
            public void onLoadMore(UpPullView pullToRefreshView) {
                // Asks for the page after the current cursor; loadmoreFinish(0) is called at once,
                // without waiting for the response.
                shopPersenter.getShopList(lastId, lastSortNo);
                pulllayout.loadmoreFinish(0);
            }
        });
        btnTautology.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    // 快速重复点击时忽略
                } else {
                    // Retries the list from the current cursor; on first start that is the empty
                    // cursor.
                    shopPersenter.getShopList(lastId, lastSortNo);
                }
            }
        });

    }


    /**
     * 获取焦点
     */
    private void getFocus() {
        // Keeps focus on the carousel rather than the product grid.
        recyclerList.setFocusable(false);
        viewpage.setFocusable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which the handler loop and onShopFailure
        // check before touching views.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * CarouselView接口
     **/
    @Override
    public void onCarouselSuccess(CarouselBean bean) {
        /** 获取轮播图图片 */
        list.addAll(bean.getData().getDataList());
        // Every success appends, so a second carousel response adds its items after the first
        // ones.
        adapter.setData(list);
        // The dots are built from this response's item count, not from the accumulated list.
        addPointToContainer(bean);
    }

    @Override
    public void onCarouselFailure(String messger, String code) {
        // Dismissing the error dialog calls dismissRevolveDialog on a new AppUtil.
        new AppUtil().showDialog(getActivity(), messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                new AppUtil().dismissRevolveDialog();
            }
        });
    }

    /**
     * ShopListView接口
     */
    @Override
    public void onShopSuccess(ShopBean bean) {
        /** 获取商品列表 */
        try {
            // An empty page only reveals the list; the cursor stays as it was, so the next load
            // sends the same one.
            if (bean.getData().getDataList().size() == 0) {
                noNetword.setVisibility(View.GONE);
                pulllayout.setVisibility(View.VISIBLE);
            } else {
                noNetword.setVisibility(View.GONE);
                pulllayout.setVisibility(View.VISIBLE);
                // Index of the last item, e.g. 9 for a page of 10; that item's id and sortNo
                // become the next cursor, turned into strings by concatenation.
                int endNo = bean.getData().getDataList().size() - 1;
                lastId = bean.getData().getDataList().get(endNo).getId() + "";
                lastSortNo = bean.getData().getDataList().get(endNo).getSortNo() + "";
                dataListBeen.addAll(bean.getData().getDataList());
                shopAdapter.setData(dataListBeen);
            }
        } catch (NullPointerException e) {
            // A null anywhere along bean, data, list or item is caught and printed here, and the
            // rest of the update is skipped.
            e.printStackTrace();
        }
    }

    @Override
    public void onShopFailure(String messger, String code) {
        // The response can arrive after the fragment has left its activity, and a dialog then
        // needs a live activity, or after its view is gone, when the bound views are null.
        if (getActivity() == null || getActivity().isFinishing() || pulllayout == null) {
            return;
        }
        // Replaces the list with the no-network panel, whose button can retry.
        pulllayout.setVisibility(View.GONE);
        noNetword.setVisibility(View.VISIBLE);
        new AppUtil().showDialog(getActivity(), messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                new AppUtil().dismissRevolveDialog();
            }
        });
    }

    /**
     * 轮播点
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Highlights only the dot whose index equals the selected page; every child is an
        // ImageView, as addPointToContainer adds nothing else.
        for (int i = 0; i < layout.getChildCount(); i++) {
            ImageView imageView = (ImageView) layout.getChildAt(i);
            imageView.setImageResource(i == position ? R.drawable.img_carousel_ture : R.drawable.img_carousel_false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 把点添加到容器
     */
    protected void addPointToContainer(CarouselBean bean) {
        //删除线性布局中的控件
        try {
            // Old dots are removed first so the row matches this response's count.
            layout.removeAllViews();
            if (getActivity() == null)
                return;
            for (int i = 0; i < bean.getData().getDataList().size(); i++) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(R.drawable.img_carousel_false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The first dot starts highlighted with no margin; each later dot gets a 5 dp left
                // margin converted to pixels.
                if (i != 0) {
                    params.leftMargin = ScreenHelper
                            .dip2px(getActivity(), 5);
                } else {
                    imageView.setImageResource(R.drawable.img_carousel_ture);
                }
                params.gravity = Gravity.CENTER_VERTICAL;
                layout.addView(imageView, params);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络测试
     */
    public boolean hasNetWork() {
        // True only when the snapshot exists and reports the network as available.
        return networkInfo != null ? networkInfo.isAvailable() : false;
    }

    /**
     * Posted by the handler loop once viewpage is null; it clears any pending posts of itself and
     * drops the handler reference.
     */
    Runnable stopCarousel = new Runnable() {
        @Override
        public void run() {
            myHandler.removeCallbacks(stopCarousel); // 删除任务
            myHandler = null;
        }
    };

}
