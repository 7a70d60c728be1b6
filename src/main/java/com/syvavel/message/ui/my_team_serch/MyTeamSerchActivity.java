/*
 * Screen for finding one team member by phone number. An editor action on the input or a tap on
 * the search button runs serch, which hides the keyboard, drops an empty query and hands the text
 * to MyTeamSerchPresenter; the presenter fills mList and notifies mMyBaseAdapter, whose row code
 * picks what to show from the member's level. Tapping a row opens that member's sub-team through
 * AppManager, but only when it has members under it. Pull-to-refresh and load-more are switched
 * off, since the list only ever shows the current search result.
 */
package com.syvavel.message.ui.my_team_serch;

import android.os.Bundle;
import android.view.KeyEvent;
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

import com.bumptech.glide.Glide;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.message.BaseActivity;
import com.syvavel.message.R;
import com.syvavel.message.fragment.message.myteam.search.MyTeam;
import com.syvavel.message.tools.AppManager;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.message.tools.SPUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyTeamSerchActivity extends BaseActivity {
    @BindView(R.id.iv_null)//空
    ImageView iv_null;
    @BindView(R.id.tv_null)//空
            TextView tv_null;
    @BindView(R.id.refreshLayout)//上拉刷新
            SmartRefreshLayout refreshLayout;
    @BindView(R.id.my_list_view)//列表
            ListView myListView;
    @BindView(R.id.tv_titel)//标题
            TextView tv_titel;
    @BindView(R.id.tv_sousuo)//搜索框
            EditText tv_sousuo;
    /**
     * Shares mList with the presenter, which rewrites the list and then calls notifyDataSetChanged
     * on this adapter.
     */
    MyBaseAdapter<MyTeam> mMyBaseAdapter;
    List<MyTeam> mList=new ArrayList<MyTeam>();
    String ParentUserId;
    /**
     * Created right after binding, because its callbacks touch the bound views.
     */
    MyTeamSerchPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team_serch);
        // Binding must run before any bound field is used; every step below depends on it.
        ButterKnife.bind(this);
        presenter=new MyTeamSerchPresenter(this);
        ParentUserId = SPUtil.getInstance().getUser().getId();
        mMyBaseAdapter=new MyBaseAdapter<MyTeam>(this,R.layout.item_my_team_msg3,mList) {
            @Override
            protected void initialData(int position, View item, ViewGroup parent) {
                MyTeam myTeam=getList().get(position);
                RoundedImageView im_icon = (RoundedImageView) item.findViewById(R.id.im_icon);//头像
                TextView tv_xq = (TextView) item.findViewById(R.id.tv_xq);//名称
                TextView tv_xq2= (TextView) item.findViewById(R.id.tv_xq2);//日期
                TextView tv_num1= (TextView) item.findViewById(R.id.tv_num1);//序号
                TextView tv_num= (TextView) item.findViewById(R.id.tv_num);//人数
                TextView tv_who= (TextView) item.findViewById(R.id.tv_xq3);//所属团成员
                TextView tv_right= (TextView) item.findViewById(R.id.tv_right);//符号
                ImageView im_part= (ImageView) item.findViewById(R.id.im_part);
                tv_num.setText("(" + myTeam.getSubsetCount() + ")人");
                im_part.setVisibility(View.GONE);
                // The row number is position plus 1, so the first row reads 1.
                tv_num1.setText((position+1)+"");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                tv_xq.setText(myTeam.getUserNickName());
                Glide.with(MyTeamSerchActivity.this).load((myTeam.getUserLogo())).asBitmap().placeholder(R.mipmap.icon_de_head_logo).into(im_icon);
                // Every row resets these views before the level check, so a row view filled
                // earlier never keeps another level's state.
                tv_num.setVisibility(View.GONE);
                tv_right.setVisibility(View.GONE);
                tv_who.setVisibility(View.GONE);
                tv_who.setText("所属团成员:" + myTeam.getFirstUserNickName());
                // Level 1 members show their count and the right-hand marker with a date from
                // updateTime; other levels show the member they belong to, with a date from
                // bindTime.
                if (myTeam.getLevel() == 1) {
                    tv_num.setVisibility(View.VISIBLE);
                    tv_right.setVisibility(View.VISIBLE);
                    tv_xq2.setText("绑定时间 : " + format.format(myTeam.getUpdateTime()));
                } else {
                    tv_who.setVisibility(View.VISIBLE);
                    tv_xq2.setText("绑定时间 : " + format.format(myTeam.getBindTime()));
                }
            }
        };

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        myListView.setAdapter(mMyBaseAdapter);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into mList, since no header rows are added to this list.
                MyTeam myTeam = mList.get(position);
                // A member whose count is 0 has no sub-team, so the tap is ignored.
                if (myTeam.getSubsetCount() != 0) {
                    AppManager.getInstance().goUserTeamChild(MyTeamSerchActivity.this, myTeam);
                }
            }
        });
        tv_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {//监听软键盘
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action runs the search, and returning true marks the action as
                // handled.
                serch();//搜索
                return true;
            }
        });
    }
    private void serch() {
        String telphone=tv_sousuo.getText().toString();
        // The keyboard is hidden before the empty check, so an empty submit still closes it.
        KeyboardUtils.hideKeyboard(tv_sousuo);
        if (telphone.equals("")){
            return;
        }
        // Puts the cursor after the last character of the query.
        tv_sousuo.setSelection(telphone.length());
        presenter.serchNetData(telphone);
    }

    /**
     * One handler serves both buttons, which are told apart by id.
     */
    @OnClick({R.id.btn_back,R.id.btn_serch})
    public void click(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }else if (view.getId() == R.id.btn_serch) {
            serch();//搜索
        }
    }
}
