/*
 * Shows a paged list of share records, each row a visitor's avatar, a line naming what they opened
 * and when. onCreate binds the views, requests page 1 and hides both the list and the empty group
 * until the presenter's response decides which one to show. The presenter writes straight into
 * mList and myBaseAdapter. The load-more listener compares the presenter's total count with the
 * rows requested so far to decide whether to ask for the next page. Pull-to-refresh is switched
 * off, so paging only moves forward.
 */
package com.syvavel.shop.ui.share_list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R2;
import com.syvavel.shop.been.ShareCommission;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.norroto.syvavel.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ShapeListActivity extends BaseActivity {
    @BindView(R.mipmap.icon_2_yp)
    ListView my_list;
    ShapeListPresenter presenter;
    /**
     * Owned here but cleared and filled by the presenter, which then passes it to the adapter.
     */
    List<ShareCommission> mList = new ArrayList<>();
    MyBaseAdapter<ShareCommission> myBaseAdapter;
    @BindView(R.mipmap.bg_sfz1)
    ImageView btnBack;
    @BindView(R.mipmap.handslipping_27)
    LinearLayout ll_grop;
    @BindView(com.syvavel.user.R.mipmap.icon_dialog_finsh)
    SmartRefreshLayout refreshLayout;
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_shape_list);
        ButterKnife.bind(this);
        presenter = new ShapeListPresenter(this);
        // Page 1 makes the presenter's success handler clear mList before adding rows.
        presenter.start = 1;
        presenter.initNetData();
        // Both stay hidden until the first response; the presenter then shows either the list or
        // the empty group.
        ll_grop.setVisibility(View.GONE);
        my_list.setVisibility(View.GONE);
        myBaseAdapter = new MyBaseAdapter<ShareCommission>(ShapeListActivity.this, com.syvavel.shop.R.layout.item_commission_share) {
            @Override
            protected void initialData(int position, View view, ViewGroup parent) {
                TextView item_titel = view.findViewById(com.syvavel.shop.R.id.item_titel);
                TextView item_time = view.findViewById(com.syvavel.shop.R.id.item_time);
                ShareCommission shareCommission = getList().get(position);
                RoundedImageView im_icon = view.findViewById(com.syvavel.shop.R.id.im_icon);
                Glide.with(ShapeListActivity.this).load(shareCommission.getBeInviteLogo()).asBitmap()
                        .placeholder(com.syvavel.shop.R.mipmap.icon_de_head_logo).into(im_icon);
                // Share types other than 0 to 3 fall back to just "|" and the share name, without
                // the nickname or label.
                String sssss = "|" + shareCommission.getShareTypeName();
                // For type 1 with nickname "A" and share name "B", the text becomes "A", a red
                // label, then "|B"; the label differs per type.
                if (shareCommission.getShareType() == 0) {
                    sssss = shareCommission.getBeInviteNickName() + "<font color='#f03636'>浏览了商品:</font>|" + shareCommission.getShareTypeName();
                } else if (shareCommission.getShareType() == 1) {
                    sssss = shareCommission.getBeInviteNickName() + "<font color='#f03636'>进入了直播:</font>|" + shareCommission.getShareTypeName();
                } else if (shareCommission.getShareType() == 2) {
                    sssss = shareCommission.getBeInviteNickName() + "<font color='#f03636'>观看了视频:</font>|" + shareCommission.getShareTypeName();
                } else if (shareCommission.getShareType() == 3) {
                    sssss = shareCommission.getBeInviteNickName() + "<font color='#f03636'>浏览了课程:</font>|" + shareCommission.getShareTypeName();
                }
                // Html.fromHtml turns the font tag into red text in the TextView.
                item_titel.setText(Html.fromHtml(sssss));
                // The time is shown as year-month-day and 24-hour time; a new formatter is made
                // for each row.
                item_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(shareCommission.getShareLastTime()));
            }
        };
        my_list.setAdapter(myBaseAdapter);
        // Only load-more stays enabled.
        refreshLayout.setEnableRefresh(false);


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // orderCount is the server total and start times limit is the number of rows
                // requested so far. With orderCount 25 and limit 10: at start 1, 25 > 10 loads
                // page 2; at start 2, 25 > 20 loads page 3; at start 3, 25 > 30 fails and no more
                // data is shown. Before the first success orderCount is 0, so load-more ends at
                // once.
                if (presenter.orderCount > presenter.start * presenter.limit) {
                    // Clears the no-more-data state that an earlier empty page may have set.
                    refreshlayout.resetNoMoreData();//恢复上拉状态
                    presenter.start = presenter.start + 1;
                    presenter.initNetData();
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

    }

    /**
     * The annotation uses the R2 id, while the body compares against the R id of the same view.
     */
    @OnClick(R2.id.btn_back)
    public void click(View v) {
        if (v.getId() == com.syvavel.shop.R.id.btn_back) {
            finish();
        }
    }


}
