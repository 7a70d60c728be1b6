/*
 * Shows a paged list of message items for the current user, with a swipe-out delete button on each
 * row and a tap that opens a detail screen by item id. PLDZMPresenter fetches pages into this
 * activity's mList and notifies the adapter. Loading more advances presenter.start until the
 * server's count is covered. Pull-down refresh is disabled, so new data arrives through pull-up
 * paging, or through the reload that follows a delete.
 */
package com.syvavel.message.ui.pl_dz_m;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvavel.message.R;
import com.syvavel.message.been.PLDZM;
import com.syvavel.message.tools.AppManager;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.user.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PLDZActivity extends BaseActivity {
    @BindView(R.id.myListView)
    ListView myListView;
    MyBaseAdapter<PLDZM> mMyBaseAdapter;
    /**
     * The list the adapter renders; the presenter appends to it and clears it, so any change needs
     * notifyDataSetChanged.
     */
    List<PLDZM> mList = new ArrayList<>();
    PLDZMPresenter presenter;
    @BindView(R.id.iv_null)
    ImageView iv_null;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pldz);
        ButterKnife.bind(this);
        presenter = new PLDZMPresenter(this);
        // Binds one row per call; the views are looked up by id each time, so every field set here
        // must be set on both branches for recycled rows.
        mMyBaseAdapter = new MyBaseAdapter<PLDZM>(this, R.layout.item_xh_pl, mList) {
            @Override
            protected void initialData(int position, View itemView, ViewGroup parent) {
                final PLDZM comment = getList().get(position);
                TextView tv_time, tv_name, tv_msg, tv_msg2;
                RoundedImageView im_icon;
                ImageView im_guan;
                tv_time = itemView.findViewById(R.id.tv_time);
                im_icon = itemView.findViewById(R.id.im_icon);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_msg = itemView.findViewById(R.id.tv_msg1);
                tv_msg2 = itemView.findViewById(R.id.tv_msg2);
                im_guan = itemView.findViewById(R.id.im_guan);
                // A sponsor type of 0 gives a dark name with im_guan hidden; any other value gives
                // a red name with im_guan shown. Both branches set both values so a recycled row
                // keeps nothing from its previous item.
                if(comment.getSponsorUserType() == 0){
                    im_guan.setVisibility(View.GONE);
                    tv_name.setTextColor(Color.parseColor("#222222"));
                }else {
                    im_guan.setVisibility(View.VISIBLE);
                    tv_name.setTextColor(Color.parseColor("#e83428"));
                }
                TextView btn_item_del = itemView.findViewById(R.id.btn_item_del);
                SwipeMenuLayout swipeMenuLayout = itemView.findViewById(com.syvavel.shop.R.id.swipeMenuLayout);
                LinearLayout rl_item = itemView.findViewById(R.id.rl_item);
                // Formats the time as year-month-day hours:minutes:seconds on a 24-hour clock in
                // the device's default time zone, with a new formatter for each bind.
                tv_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(comment.getCreateTime()));
                tv_name.setText(comment.getSponsorNickName());
                tv_msg.setText(comment.getSponsorAction());
                tv_msg2.setText(comment.getOriginalComment());
                // No placeholder drawable is set, so a recycled row is cleared before its new
                // avatar loads.
                Glide.with(PLDZActivity.this).load(comment.getSponsorLogoUrl()).asBitmap().placeholder((android.graphics.drawable.Drawable) null).into(im_icon);
                // comment and position are captured per bind. Deletion sends the item id, and on
                // success the presenter reloads from page 1 instead of removing this one row. The
                // swipe menu closes as soon as the request is sent, before its result.
                btn_item_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.del(comment.getId(), position);
                        swipeMenuLayout.quickClose();
                    }
                });
                // Opens the detail screen for this item's id and closes the swipe menu, so the row
                // is not left open on return.
                rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转界面
                        AppManager.getInstance().toPLDetail(PLDZActivity.this, comment.getId());
                        swipeMenuLayout.quickClose();
                    }
                });
            }
        };
        // Only pull-up loading is enabled.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // More pages exist while commentCount > start * limit. With 25 items and a limit of
                // 10: 10 < 25 loads page 2, 20 < 25 loads page 3, and 30 stops.
                if(presenter.commentCount > presenter.start * presenter.limit){
                    refreshLayout.resetNoMoreData();
                    presenter.start += 1;
                    presenter.initNetData();
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                        }
                    }, 2000);
                }else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        myListView.setAdapter(mMyBaseAdapter);
        // Also opens the detail screen, reading the item from mList at the clicked position.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                PLDZM pldzm = mList.get(position);
                AppManager.getInstance().toPLDetail(PLDZActivity.this, pldzm.getId());
            }
        });
        // Loads the first page after the adapter is attached, so the results are shown when they
        // arrive.
        presenter.initNetData();
    }

    @OnClick({R.id.btn_back})
    public void click(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }
}
