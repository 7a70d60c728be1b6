/*
 * Shows the current user's team members as a numbered list with page controls. onCreate builds the
 * list adapter over mList, sets up load-more and item clicks, and asks the presenter for data. The
 * buttons move presenter.start back, forward or to a typed page and then call initNetData again.
 * The presenter's memberCount, start and limit decide whether another page exists. Tapping a
 * member who has subordinates opens that member's team through AppManager.
 */
package com.syvavel.message.ui.my_team3;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.syvavel.apptoos.tools.BigNum;
import com.syvavel.message.BaseActivity;
import com.syvavel.message.R;
import com.syvavel.message.fragment.message.myteam.search.MyTeam;
import com.syvavel.message.tools.AppManager;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.message.tools.SPUtil;
import com.syvavel.message.ui.my_team_serch.MyTeamSerchActivity;
import com.syvavel.user.ui.share_hy.ShareHyActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/message/myTeam3Activity")
public class MyTeam3Activity  extends BaseActivity {

    MyTeam3Presenter presenter;
    @BindView(R.mipmap.icon_ds_txk)
    ImageView iv_null;
    @BindView(com.calnodor.mlyy2.R.mipmap.star_see_bg_red)
    TextView tv_null;
    @BindView(2131493994)
    TextView tv_team;
    @BindView(R.mipmap.icon_sech_del123)
    SmartRefreshLayout refreshLayout;
    MyBaseAdapter<MyTeam> mMyBaseAdapter;
    @BindView(R.mipmap.icon_order_wc)
    ListView myListView;
    List<MyTeam> mList = new ArrayList<>();
    String ParentUserId;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_14)
    EditText et_num;
    @BindView(2131494004)
    TextView tv_titel;

    @BindView(com.norroto.syvavel.R.mipmap.imageselector_selected)
    TextView tv_cunt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team3);
        ButterKnife.bind(this);
        presenter = new MyTeam3Presenter(this);
        // Id of the logged-in user, read once when the screen is created.
        ParentUserId = SPUtil.getInstance().getUser().getId();

        mMyBaseAdapter = new MyBaseAdapter<MyTeam>(this, R.layout.item_my_team_msg3, mList) {
            @Override
            protected void initialData(final int position, View view, ViewGroup parent) {


                final MyTeam msgM = getList().get(position);
                RoundedImageView im_icon = view.findViewById(R.id.im_icon);
                TextView tv_name = view.findViewById(R.id.tv_xq);
                TextView tvTime = view.findViewById(R.id.tv_xq2);
                TextView tv_right = view.findViewById(R.id.tv_right);
                TextView tv_num = view.findViewById(R.id.tv_num);
                // Shows the subordinate count in brackets before the 人 character; for example, a
                // count of 4 reads (4)人.
                tv_num.setText("(" + msgM.getSubsetCount() + ")人");

                final TextView tv_num1 = view.findViewById(R.id.tv_num1);
                ImageView tv_part = view.findViewById(R.id.im_part);
                // The im_part image is hidden on every row.
                tv_part.setVisibility(View.GONE);
                // The arrow and count appear only when the member has subordinates, matching the
                // click rule below, which opens a child team only in that case.
                if (msgM.getSubsetCount() != 0) {
                    tv_right.setVisibility(View.VISIBLE);
                    tv_num.setVisibility(View.VISIBLE);
                } else {
                    tv_right.setVisibility(View.GONE);
                    tv_num.setVisibility(View.GONE);

                }


                // Shows position + 1, so the first row of the list reads 1.
                tv_num1.setText("" + (position + 1));
                // A formatter is built per row; updateTime is shown down to the second after the
                // binding-time label.
                SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                tvTime.setText("绑定时间 : " + sim.format(msgM.getUpdateTime()));


                tv_name.setText(msgM.getUserNickName());
                // The default head image shows while the member's logo loads.
                Glide.with(MyTeam3Activity.this).load(msgM.getUserLogo()).asBitmap().placeholder(R.mipmap.icon_de_head_logo).into(im_icon);
            }
        };

        // Both gestures are switched off, so paging on this screen goes through the buttons.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // Another page exists only while memberCount exceeds the rows covered so far. For
                // example, with limit 10 and memberCount 23, start 2 gives 23 > 20 and moves to
                // page 3. At start 3, 23 > 30 fails and the no-more-data state is shown.
                if (presenter.memberCount > presenter.start * presenter.limit) {
                    refreshlayout.resetNoMoreData();
                    presenter.start = presenter.start + 1;
                    presenter.initNetData();
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        myListView.setAdapter(mMyBaseAdapter);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes mList directly, and a member with no subordinates
                // does nothing when tapped.
                MyTeam myTeam = mList.get(position);
                if (myTeam.getSubsetCount() != 0) {
                    AppManager.getInstance().goUserTeamChild(MyTeam3Activity.this,myTeam);
                }
            }
        });


        presenter.initNetData();

        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone 0 is erased as soon as it is typed, so the page box never holds 0 by
                // itself. A 0 after other digits, as in 10, is kept.
                if (s.toString().length() == 1 && "0".equals(s.toString())) {
                    s.clear();
                }
            }
        });


    }
    // btn_back, btn_serch, btn_yq, btnz_right, btn_left, btn_sub, tv_sousuo
    @OnClick({2131492940, 2131493045, 2131493093, 2131493104, 2131492993, 2131493057, 2131493981})
    public void click(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }else if (v.getId() == R.id.btn_yq) {
            AppManager.getInstance().toActivity(this,ShareHyActivity.class);
        }
        else if (v.getId() == R.id.btn_left) {
            //点击了 上一页

            if (presenter.start > 1) {
                // This runs only while start is above 1, so the page never drops below 1.
                presenter.start = presenter.start - 1;
                presenter.initNetData();
            }
        } else if (v.getId() == R.id.btnz_right) {

            //点击了 下一页
            if (presenter.memberCount > presenter.start*presenter.limit) {
                // Same rule as load-more: move forward only while memberCount is above start *
                // limit.
                refreshLayout.resetNoMoreData();
                presenter.start=presenter.start + 1;
                presenter.initNetData();
            }

        }else if (v.getId() == R.id.btn_sub) {
            //跳转到输入的页码

            String num = et_num.getText().toString();
            // Empty input is ignored, and the current page stays as it is.
            if (num.isEmpty()) {
                return;
            }
            // The page count is memberCount divided by 10, rounded up. For example, 23 gives 2.3,
            // which becomes 3 pages.
            int pageCount=BigNum.div(presenter.memberCount+"","10",2).setScale(0,BigDecimal.ROUND_UP).intValue();
            int page=Integer.parseInt(num);
            // A typed page is accepted only up to the page count: with 23 members, 3 is taken and
            // 4 is ignored.
            if(pageCount>=page)  {
                refreshLayout.resetNoMoreData();
                presenter.start=page;
                presenter.initNetData();
            }

        }else if (v.getId() == R.id.tv_sousuo || v.getId() == R.id.btn_serch) {
            // The search text and the search button both open the team search screen.
            AppManager.getInstance().toActivity(this, MyTeamSerchActivity.class);

        }


    }
}
