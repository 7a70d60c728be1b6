/*
 * Shows one page of team members in a list with previous, next and jump-to-page controls, plus
 * buttons that open the share and search screens. onCreate builds the row adapter over mList and
 * asks the presenter for the first page. The presenter's start, limit and memberCount fields
 * decide every paging step, and each page change sets start before calling initNetData. Views,
 * list and adapter are package-visible fields, so code in the same package can fill them.
 */
package com.syvavel.message.ui.my_team4;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvavel.apptoos.tools.BigNum;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.message.BaseActivity;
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

public class MyTeam4Activity extends BaseActivity {
    @BindView(com.syvavel.message.R.id.iv_null)
    ImageView iv_null;
    @BindView(com.syvavel.message.R.id.tv_null)
    TextView tv_null;
    @BindView(com.syvavel.message.R.id.et_num)
    EditText et_num;
    @BindView(com.syvavel.message.R.id.my_list_view)
    ListView myListView;
    @BindView(com.syvavel.message.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.syvavel.message.R.id.tv_cunt)
    TextView tv_cunt;
    @BindView(com.syvavel.message.R.id.tv_team)
    TextView tv_team;
    @BindView(com.syvavel.message.R.id.tv_titel)
    TextView tv_titel;
    MyTeam4Presenter presenter;
    /**
     * Backs the adapter by reference, so it must be changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    List<MyTeam> mList = new ArrayList<>();
    MyBaseAdapter<MyTeam> mMyBaseAdapter;
    String ParentUserId;
    MyTeam data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.message.R.layout.activity_my_team4);
        ButterKnife.bind(this);
        data=(MyTeam)getIntent().getSerializableExtra("data");
        presenter = new MyTeam4Presenter(this);
        ParentUserId = SPUtil.getInstance().getUser().getId();
        // Each row shows its position plus one as a sequence number, along with the bind time,
        // nickname and avatar; the part image, the count text and the right-hand text are hidden.
        mMyBaseAdapter = new MyBaseAdapter<MyTeam>(this, com.syvavel.message.R.layout.item_my_team_msg3, mList) {
            @Override
            protected void initialData(int position, View view, ViewGroup parent) {
                MyTeam data = getList().get(position);
                RoundedImageView im_icon = view.findViewById(com.syvavel.message.R.id.im_icon);
                TextView tv_xq = view.findViewById(com.syvavel.message.R.id.tv_xq);
                TextView tv_xq2 = view.findViewById(com.syvavel.message.R.id.tv_xq2);
                TextView tv_num1 = view.findViewById(com.syvavel.message.R.id.tv_num1);
                TextView tv_num = view.findViewById(com.syvavel.message.R.id.tv_num);
                tv_num.setText("(" + data.getSubsetCount() + ")人");
                ImageView imageView = view.findViewById(com.syvavel.message.R.id.im_part);
                imageView.setVisibility(View.GONE);

                tv_num1.setText((position + 1) + "");
                // Builds a fresh SimpleDateFormat each time a row is bound.
                tv_xq2.setText("绑定时间 : " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(data.getBindTime()));
                tv_xq.setText(data.getUserNickName());
                // Glide loads the avatar as a bitmap and shows the default head logo until the
                // image arrives.
                Glide.with(MyTeam4Activity.this).load(data.getUserLogo()).asBitmap().placeholder(com.syvavel.message.R.mipmap.icon_de_head_logo).into(im_icon);
                TextView tv_right = view.findViewById(com.syvavel.message.R.id.tv_right);
                tv_num.setVisibility(View.GONE);
                tv_right.setVisibility(View.GONE);
            }
        };
        // Both gestures are switched off here, so the load-more listener below has no effect while
        // load-more stays disabled; paging goes through the buttons.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // A next page exists while memberCount exceeds the rows covered so far: with 23
                // members and limit 10, start 2 covers 20, so page 3 loads; on start 3 (30) it
                // reports no more data.
                if (presenter.memberCount > presenter.start * presenter.limit) {
                    refreshlayout.resetNoMoreData();
                    presenter.start++;
                    presenter.initNetData();
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));

        // The adapter is attached before the first request, so the list view is in place before
        // any reply can arrive.
        myListView.setAdapter(mMyBaseAdapter);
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
                // A lone 0 typed as the first character is cleared; longer text such as 10 is left
                // alone.
                if (s.toString().length() == 1) {
                    if ("0".equals(s.toString())) {
                        s.clear();
                    }
                }


            }
        });
    }
    @OnClick({com.syvavel.message.R.id.btn_back, com.syvavel.message.R.id.btn_serch, com.syvavel.message.R.id.btn_yq, com.syvavel.message.R.id.btnz_right, com.syvavel.message.R.id.btn_left, com.syvavel.message.R.id.btn_sub,com.syvavel.message.R.id.tv_sousuo})
    public void click(View view) {
        if (view.getId() == com.syvavel.message.R.id.btn_back) {
            finish();
        } else if (view.getId() == com.syvavel.message.R.id.btn_yq) {//分享推荐页面
            AppManager.getInstance().toActivity(this, ShareHyActivity.class);
        } else if (view.getId() == com.syvavel.message.R.id.btn_left) {//上一页
            // Ignored on page 1, so start never drops below 1 through this button.
            if (presenter.start > 1) {
                presenter.start--;
                presenter.initNetData();
            }
        } else if (view.getId() == com.syvavel.message.R.id.btnz_right) {//下一页
            // Same bound as the load-more listener: next is ignored once start times limit reaches
            // memberCount.
            if (presenter.memberCount > presenter.start * presenter.limit) {
                refreshLayout.resetNoMoreData();
                presenter.start++;
                presenter.initNetData();
            }
        } else if (view.getId() == com.syvavel.message.R.id.btn_sub) {//跳转指定页
            // The page total rounds memberCount over 10 up, so 23 members give 3; an empty box
            // returns before parsing, and a page above the total is ignored.
            String pageCountText = BigNum.div(presenter.memberCount + "", "10", 2).setScale(0, BigDecimal.ROUND_UP).toString();
            int pageCount = Integer.parseInt(pageCountText);
            String input = et_num.getText().toString();
            if (input.isEmpty()) {
                return;
            }
            int page = Integer.parseInt(input);
            if (page <= pageCount) {
                // Clears a no-more-data state left by load-more, so loading can fire again after
                // the jump.
                refreshLayout.resetNoMoreData();
                presenter.start = page;
                presenter.initNetData();
            }
        } else if (view.getId() == com.syvavel.message.R.id.tv_sousuo || view.getId() == com.syvavel.message.R.id.btn_serch) {
            // Both search controls land here; the page box's keyboard is hidden before the search
            // screen opens.
            KeyboardUtils.hideKeyboard(et_num);
            AppManager.getInstance().toActivity(this, MyTeamSerchActivity.class);
        }
    }
}
