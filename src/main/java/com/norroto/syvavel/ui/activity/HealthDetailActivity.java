/*
 * Shows one venue's detail page. initView asks HealthPersenter for the record whose id came in the
 * launching intent. onSuccess then fills the title, address, description and phone, and splits the
 * comma-separated image URLs into one list that both the pager adapter and the row of indicator
 * dots read. A handler message with what 1, first sent 100 ms after initView, moves the pager and
 * reschedules itself every 3 seconds, while onPageSelected keeps the dots in step with the shown
 * page. viewClick uses the handler and adapter that initView creates, so it depends on initView
 * running first.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.ClubDetailView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.ClubDetailBean;
import com.norroto.syvavel.bean.ShopCarouselBean;
import com.norroto.syvavel.db.persenter.LocPersebter;
import com.norroto.syvavel.persenter.HealthPersenter;
import com.norroto.syvavel.ui.adapter.HealthDetailCarouseAdapter;
import com.norroto.syvavel.ui_view.MyTopBarB;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.MyHandler;
import com.norroto.syvavel.util.PackageManagerUtil;
import com.norroto.syvavel.util.ScreenHelper;
import com.norroto.syvavel.util.view.OnCheckDialog;
import com.norroto.syvavel.util.view.OnDialog;

import java.util.ArrayList;
import java.util.List;

public class HealthDetailActivity extends BaseActivity implements ClubDetailView, ViewPager.OnPageChangeListener {

    @BindView(R.id.my_title_view)
    MyTopBarB myTitleView;
    @BindView(R.id.viewpage)
    ViewPager viewpage;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.img_call)
    ImageView imgCall;
    @BindView(R.id.layout)
    LinearLayout layout;
    private HealthDetailCarouseAdapter adapter;
    /**
     * One list is shared by the adapter and the dots; the adapter is built with it while it is
     * still empty, and onSuccess appends the parsed images to it.
     */
    private List<ShopCarouselBean> list = new ArrayList<>();
    //轮播开关及当前位置
    private boolean showSta = true;
    /**
     * Index of the page the next tick will show; the tick sets it back to 0 once it reaches
     * list.size().
     */
    private int backNum = 0;
    /**
     * Stays empty until onSuccess stores the venue's telephone, and the call dialog and dial
     * intent read it at click time.
     */
    private String phone = "";
    /**
     * Venue coordinates are kept as the server's strings and parsed to double only inside the
     * address click handler.
     */
    private String lat = "", lng = "", name = "";
    private LocPersebter locPersebter;
    private HealthPersenter healthPersenter;
    /**
     * Holds the carousel URL string with spaces removed, and the image viewer receives it whole.
     */
    private String imgData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_detail);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        myTitleView.setLiteLayout(R.drawable.img_back_2);
        healthPersenter = new HealthPersenter(mActivity, this);
        myHandler = new MyHandler(mActivity);
        Message message = myHandler.obtainMessage(1);
        // The first carousel tick fires 100 ms from now, and each tick after that is scheduled by
        // the handler callback set in viewClick.
        myHandler.sendMessageDelayed(message, 100);
        // The result arrives asynchronously through onSuccess or onFailure, which fill or report
        // on the views set up here.
        healthPersenter.getClubDetail(getIntent().getStringExtra("id"));
        // Its getLat and getLot values serve as the route start when the address is tapped.
        locPersebter = new LocPersebter(getIphoneMIEI());
        adapter = new HealthDetailCarouseAdapter(mActivity, list);
        viewpage.setAdapter(adapter);
    }

    //视图单击事件
    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isFastClick guard drops rapid repeat taps so the page is not finished twice.
                if (!ClickUtil.isFastClick()) {
                    finshActivity();
                }
            }
        });
        imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    new AppUtil().showCheckDialog(mActivity, "是否拨打\n" + phone, new OnCheckDialog() {
                        @Override
                        public void onConfirmClick() {
                            // ACTION_CALL places the call directly instead of opening the dialer,
                            // which on Android needs the CALL_PHONE permission.
                            intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            startActivity(intent);
                        }

                        @Override
                        public void onCancelClick() {
                            dismissRevolveDialog();
                        }
                    });
                }
            }
        });
        // The activity itself listens, so onPageSelected recolours the dots for both swipes and
        // timed page changes.
        viewpage.setOnPageChangeListener(this);
        myHandler.setHandleMessage(new MyHandler.OnHandlerMessageActivity() {
            @Override
            public void onMessage(Message msg, Activity mActivity) {
                switch (msg.what) {
                    case 1:
                        // Once the views are unbound, the tick is not rescheduled. stopCarousel
                        // then drops the handler, which ends the loop.
                        if (viewpage != null) {
                            // When showSta is false, the tick still reschedules but leaves the
                            // page where it is.
                            if (showSta) {
                                viewpage.setCurrentItem(backNum);
                                // With 3 images, backNum runs 0, 1, 2 and then wraps to 0; with an
                                // empty list it shows item 0, becomes 1, and since 1 >= 0 it
                                // resets to 0 at once.
                                backNum++;
                                if (backNum >= list.size()) {
                                    backNum = 0;
                                }
                            }
                            //每隔3秒收发一次消息
                            Message message = myHandler.obtainMessage(1);
                            myHandler.sendMessageDelayed(message, 3000);
                        } else {
                            myHandler.postDelayed(stopCarousel, 10);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    // Which installed map apps are found decides the branch below, and Gaode is
                    // preferred when both are present.
                    boolean gaode = new PackageManagerUtil(mActivity).hasGaoDe();
                    boolean baidu = new PackageManagerUtil(mActivity).hasBaiDu();
                    if (gaode && baidu) {
                        // The venue coordinates go through bdToGaoDe, and its elements [1] and [0]
                        // are passed in that order, while the start point goes as LocPersebter's
                        // unconverted strings.
                        new PackageManagerUtil(mActivity).openGaoDe(mActivity, locPersebter.getLat(), locPersebter.getLot()
                                , PackageManagerUtil.bdToGaoDe(Double.parseDouble(lat), Double.parseDouble(lng))[1] + ""
                                , PackageManagerUtil.bdToGaoDe(Double.parseDouble(lat), Double.parseDouble(lng))[0] + ""
                                , name);
                    } else if (!gaode && !baidu) {
                        // With neither app installed, only a toast is shown and nothing is
                        // launched.
                        showToast("请下载高德或百度地图");
                    } else if (!gaode && baidu) {
                        // Only Baidu is installed, so the start point is converted with
                        // gaoDeToBaidu, taking the lot value first, while the venue lat and lng
                        // are passed unconverted.
                        new PackageManagerUtil(mActivity).openBaiDu(mActivity, PackageManagerUtil.gaoDeToBaidu(Double.parseDouble(locPersebter.getLot())
                                , Double.parseDouble(locPersebter.getLat()))[1] + ""
                                , PackageManagerUtil.gaoDeToBaidu(Double.parseDouble(locPersebter.getLot())
                                , Double.parseDouble(locPersebter.getLat()))[0] + "", "", lat, lng, name);
                    } else if (gaode && !baidu) {
                        new PackageManagerUtil(mActivity).openGaoDe(mActivity, locPersebter.getLat(), locPersebter.getLot()
                                , PackageManagerUtil.bdToGaoDe(Double.parseDouble(lat), Double.parseDouble(lng))[1] + ""
                                , PackageManagerUtil.bdToGaoDe(Double.parseDouble(lat), Double.parseDouble(lng))[0] + ""
                                , name);
                    }
                }
            }
        });
        adapter.setOnClick(new HealthDetailCarouseAdapter.OnViewPageClick() {
            @Override
            public void onViewPageItemClick(int poition) {
                // The tapped position is ignored, and the viewer always gets the full imgData
                // string rather than a single URL.
                intent = new Intent(mActivity, LookImgAActivity.class);
                intent.putExtra("data", imgData);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSuccess(ClubDetailBean bean) {
        myTitleView.setTitleText(bean.getData().getName());
        tvAddress.setText(bean.getData().getAddress());
        tvContent.setText(bean.getData().getDescription());
        phone = bean.getData().getTelephone();
        lat = bean.getData().getLat();
        lng = bean.getData().getLng();
        name = bean.getData().getName();
        // The list is appended to without being cleared, then handed to the adapter, and the dots
        // are rebuilt from the same list so page and dot counts match.
        list.addAll(getList(bean.getData().getCarouselImageUrl()));
        adapter.setData(list);
        addPointToContainer(list);
    }

    /**
     * Splits the server's URL string into carousel beans and, as a side effect, stores the
     * space-stripped string in imgData; for example " a.jpg, b.jpg" becomes "a.jpg,b.jpg" and
     * yields two beans, while an empty string still yields one bean with an empty URL because
     * splitting "" gives a one-element array.
     */
    public List<ShopCarouselBean> getList(String data) {
        LogUtil.i("___" + data);
        imgData = data.replace(" ", "");
        String[] urls = imgData.split(",");
        List<ShopCarouselBean> beanList = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            ShopCarouselBean bean = new ShopCarouselBean();
            bean.setUrl(urls[i]);
            beanList.add(bean);
        }
        return beanList;
    }

    @Override
    public void onFailure(String messger, String code) {
        // The failure message is shown in a dialog, and dismissing it also closes the loading
        // dialog.
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Dot i is highlighted only when i equals the selected page, which relies on
     * addPointToContainer having made one dot per page.
     */
    @Override
    public void onPageSelected(int position) {
        //当前位置被选中
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView iamgeView = (ImageView) layout.getChildAt(i);
            iamgeView.setImageResource(i == position ? R.drawable.img_carousel_ture : R.drawable.img_carousel_false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    protected void addPointToContainer(List<ShopCarouselBean> list) {
        // Old dots are removed first, so repeated calls rebuild the row instead of adding to it.
        layout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(mActivity);
            imageView.setImageResource(R.drawable.img_carousel_false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every dot after the first gets a 5 dp left gap converted to pixels, and the first
            // dot starts highlighted to match page 0.
            if (i != 0) {
                params.leftMargin = ScreenHelper.dip2px(mActivity, 5);
            } else {
                imageView.setImageResource(R.drawable.img_carousel_ture);
            }
            params.gravity = Gravity.CENTER_VERTICAL;
            layout.addView(imageView, params);
        }
    }

    /**
     * Posted by the tick once the bound views are gone; it removes queued copies of itself and
     * drops the handler so that no further tick is scheduled through it.
     */
    Runnable stopCarousel = new Runnable() {
        @Override
        public void run() {
            myHandler.removeCallbacks(stopCarousel);
            myHandler = null;
        }
    };
}
