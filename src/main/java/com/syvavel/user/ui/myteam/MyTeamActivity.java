/*
 * Loads the current user's team members and lists them grouped by the first character of each
 * name, with a side letter bar that jumps to a group. MyTeamPresenter makes the request, appends
 * the rows to mList and calls upView, which turns them into pinyin entries, sorts them and
 * refreshes the adapter and the letter bar. The presenter also writes straight into this
 * activity's views and fields to switch between the empty image and the list. The buttons go back,
 * reload from page 1, or open the start and end date pickers.
 */
package com.syvavel.user.ui.myteam;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.user.BaseActivity;
import com.syvavel.user.R;
import com.syvavel.user.tools.DensityUtils;
import com.syvavel.user.ui.myteam.adapter.ContactAdapter;
import com.syvavel.user.ui.myteam.cn.CNPinyin;
import com.syvavel.user.ui.myteam.cn.CNPinyinFactory;
import com.syvavel.user.ui.myteam.search.CharIndexView;
import com.syvavel.user.ui.myteam.search.MyTeam;
import com.syvavel.user.ui.myteam.stickyheader.StickyHeaderDecoration;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyTeamActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_start_time)
    TextView btnStartTime;
    @BindView(R.id.btn_qd)
    TextView btnQd;
    @BindView(R.id.btn_end_time)
    TextView btnEndTime;
    @BindView(R.id.btn_serch)
    TextView btnSerch;

    @BindView(R.id.im_bg_null)
    ImageView im_bg_null;
    @BindView(R.id.tv_index)
    TextView tv_index;

    @BindView(R.id.list)
    RecyclerView myList;

    @BindView(R.id.contact_view)
    CharIndexView rv_main;//字母索引

    MyTeamPresenter presenter;
    /**
     * Sent as the nick-name filter on every request; nothing here changes it, so each request
     * sends an empty filter.
     */
    String name="";

    private ContactAdapter adapter;
    /**
     * mList gathers the raw rows the presenter appends and drives the empty-state check;
     * McontactList is the same instance the adapter holds, so it must be changed in place, never
     * reassigned.
     */
    List<MyTeam> mList = new ArrayList<>();
    ArrayList<CNPinyin<MyTeam>> McontactList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);
        presenter=new MyTeamPresenter(this);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        myList.setLayoutManager(manager);

        rv_main.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char c) {
                // McontactList is sorted, so the first match is the top row of that letter's
                // group; a letter with no rows leaves the list where it is.
                for (int i = 0; i < McontactList.size(); i++) {
                    if (McontactList.get(i).getFirstChar() == c) {
                        manager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
            @Override
            public void onCharIndexSelected(String charIndex) {
                // A null index hides the floating letter, and any other value shows it.
                if (charIndex == null) {
                    tv_index.setVisibility(View.INVISIBLE);
                } else {
                    tv_index.setVisibility(View.VISIBLE);
                    tv_index.setText(charIndex);
                }
            }
        });

        adapter =new ContactAdapter(McontactList,this);
        myList.setAdapter(adapter);
        // The sticky header decoration gets its group headers from the adapter, so it follows
        // McontactList too.
        myList.addItemDecoration(new StickyHeaderDecoration(adapter));
        presenter.initNet(name);
    }


    @OnClick({R.id.btn_back, R.id.btn_qd,R.id.btn_start_time,R.id.btn_end_time})
    public  void  click(View view){
        if(view.getId()==R.id.btn_back){
            finish();
        }else if(view.getId()==R.id.btn_qd){
            // Going back to page 1 and clearing mList lets the presenter's empty check count only
            // the rows of the new response.
            presenter.start=1;
            mList.clear();
            presenter.initNet(name);
        }else if(view.getId()==R.id.btn_start_time){
            presenter.showDatePicker(1);
        }else if(view.getId()==R.id.btn_end_time){
            // The end picker uses startTime as its earliest selectable day, so a start date has to
            // be chosen first.
            if(presenter.startTime.equals("")){
                showMessage("请先选择起始时间!");
                return;
            }
            presenter.showDatePicker(2);
        }
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setColor(this, Color.parseColor("#969696"),20);
    }

    public void upView(List<MyTeam> list) {
        // Posting to the view queues the rebuild on the UI thread, after any work already pending
        // there.
        tv_index.post(new Runnable() {
            @Override
            public void run() {
                //将数据创建为拼音对象的列表
                ArrayList<CNPinyin<MyTeam>> contactList = CNPinyinFactory.createCNPinyinList(list);
                //按首字符排序
                Collections.sort(contactList);
                // Replaced in place instead of reassigned, because the adapter keeps this list's
                // reference.
                McontactList.clear();
                McontactList.addAll(contactList);
                adapter.notifyDataSetChanged();
                // Collects each distinct first character in sorted order; for instance first chars
                // A, A, B, D give [A, B, D].
                List<Character> charList=new ArrayList<>();
                for (int i = 0; i < contactList.size(); i++) {
                    if(!charList.contains(contactList.get(i).getFirstChar())) {
                        charList.add(contactList.get(i).getFirstChar());
                    }
                }
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) rv_main.getLayoutParams();
                // Allows 20dp for each letter, so three letters make the bar 60dp, converted to
                // pixels.
                layoutParams.height
                        = DensityUtils.dip2px(MyTeamActivity.this,20.0F)*charList.size();
                rv_main.setLayoutParams(layoutParams);
                rv_main.UpList(charList);
            }
        });
    }
}
