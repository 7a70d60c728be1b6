/*
 * Shows the team the user has joined as a sorted contact list with a side character index.
 * onCreate binds the views and sizes the top spacer to the status bar. It wires the index to
 * scroll the RecyclerView, shows a loading GIF and asks MyTeamPresenter3 to load the team. upView
 * then refills McontactList, which the adapter and the sticky-header decoration both read, with
 * the leader first, the current user second and the sorted members after them, and rebuilds the
 * index bar from the distinct first characters. onResume and onPause post matching EventBus
 * strings.
 */
package com.syvavel.message.fragment.message.myteam;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvavel.message.BaseActivity;
import com.syvavel.message.R;
import com.syvavel.message.fragment.message.myteam.adapter.ContactAdapter3;
import com.syvavel.user.ui.myteam.cn.CNPinyin;
import com.syvavel.user.ui.myteam.cn.CNPinyinFactory;
import com.syvavel.user.ui.myteam.search.CharIndexView;
import com.syvavel.message.fragment.message.myteam.search.MyTeam;
import com.syvavel.user.ui.myteam.stickyheader.StickyHeaderDecoration;
import com.syvavel.shop.tools.AppInfo;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.message.tools.SPUtil;
import com.syvavel.user.tools.AppManager;
import com.syvavel.user.ui.bind_yq.BindYqActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyTeam2Activity extends BaseActivity {

    @BindView(R.id.rl_top)
    View rlTop;
    ContactAdapter3 adapter;
    @BindView(R.id.my_list)
    RecyclerView myList;
    @BindView(R.id.iv_main)
    CharIndexView rv_main;
    @BindView(R.id.tv_index)
    TextView tv_index;
    @BindView(R.id.im_bg_null)
    ImageView im_bg_null;
    @BindView(R.id.btn_yq)
    TextView btn_yq;
    @BindView(R.id.iv_loaing)
    ImageView iv_loaing;
    @BindView(R.id.tv_titel)
    TextView tv_titel;
    String name = "";
    MyTeamPresenter3 presenter;
    List<MyTeam> mList = new ArrayList<>();
    /**
     * Rows shown by the adapter. upView clears and refills this same list object and then notifies
     * the adapter.
     */
    ArrayList<CNPinyin<MyTeam>> McontactList = new ArrayList<>();
    public StickyHeaderDecoration stickyHeaderDecoration;
    public List<Integer> mlist = new ArrayList<>();

    @OnClick({R.id.btn_back, R.id.btn_yq})
    public void click(View v) {
        if (v.getId() == R.id.btn_back) {
            this.finish();
        } else if (v.getId() == R.id.btn_yq) {
            AppManager.getInstance().toActivity(this, BindYqActivity.class);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team2);
        ButterKnife.bind(this);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        // Uses the reported status bar height, or 18dp converted to pixels when the reported
        // height is 0.
        layoutParams.height = AppInfo.getSystemStatusBarHeight(this) == 0 ? DensityUtils.dip2px(this, 18) : AppInfo.getSystemStatusBarHeight(this);
        rlTop.setLayoutParams(layoutParams);
        presenter = new MyTeamPresenter3(this);
        //创建并设置Adapter
        LinearLayoutManager manager = new LinearLayoutManager(this);
        myList.setLayoutManager(manager);
        // Scrolls so the first row whose first character equals the touched index character sits
        // at the top. If no row matches, the list does not move.
        rv_main.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char charIndex) {
                for (int i = 0; i < McontactList.size(); i++) {
                    if (McontactList.get(i).getFirstChar() == charIndex) {
                        manager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String charIndex) {
                // Null hides the letter overlay. Any other value is shown in it.
                if (charIndex == null) {
                    tv_index.setVisibility(View.INVISIBLE);
                } else {
                    tv_index.setVisibility(View.VISIBLE);
                    tv_index.setText(charIndex);
                }
            }
        });
        adapter = new ContactAdapter3(McontactList, this);
        myList.setAdapter(adapter);
        //创建并设置Decoration
        stickyHeaderDecoration = new StickyHeaderDecoration(adapter);
        stickyHeaderDecoration.setMainIndex(rv_main);
        myList.addItemDecoration(stickyHeaderDecoration);
        if (SPUtil.getInstance().getBoolean("islogin", false)) {
        }
        // The islogin flag is reset to false every time this screen is created, whatever it held
        // before.
        SPUtil.getInstance().put("islogin", false);
        // At first only the loading GIF is visible. The list, the index bar and the empty image
        // stay hidden here.
        iv_loaing.setVisibility(View.VISIBLE);
        im_bg_null.setVisibility(View.GONE);
        myList.setVisibility(View.GONE);
        rv_main.setVisibility(View.GONE);
        Glide.with(this).load(R.mipmap.loding_del_image).asGif().into(iv_loaing);
        presenter.initNet(name);
    }

    /**
     * The title count is list.size() + 1, so two members give a count of 3.
     */
    public void upView(final List<MyTeam> list, final MyTeam leader, final MyTeam me) {
        final int teamCount = list.size() + 1;
        // The work is posted to tv_index's queue, so it runs on the UI thread even when upView is
        // called from another thread.
        tv_index.post(new Runnable() {
            @Override
            public void run() {
                tv_titel.setText("我加入的团队(" + teamCount + ")");
                McontactList.clear();

                CNPinyin<MyTeam> leaderEntry = new CNPinyin<>(leader);
                // The leader and the current user get fixed first characters. This places them in
                // their own index groups ahead of the sorted members.
                leaderEntry.setFirstChar('团');
                CNPinyin<MyTeam> meEntry = new CNPinyin<>(me);
                meEntry.setFirstChar('我');
                McontactList.add(leaderEntry);
                McontactList.add(meEntry);
                // Members are converted to pinyin entries and sorted in CNPinyin's natural order
                // only when there are any. An empty list leaves just the two fixed rows.
                if (list.size() != 0) {
                    ArrayList<CNPinyin<MyTeam>> contactList = CNPinyinFactory.createCNPinyinList(list);
                    Collections.sort(contactList);
                    McontactList.addAll(contactList);
                }

                adapter.notifyDataSetChanged();
                // Seeding the two fixed characters makes the loop skip rows 0 and 1 and add every
                // other first character once, in list order. Example: members A, A, B give rows 团,
                // 我, A, A, B, an index of 团, 我, A, B, and mlist entries 1 and 3.
                List<Character> alist = new ArrayList<>();
                alist.add('团');
                alist.add('我');
                for (int i = 0; i < McontactList.size(); i++) {
                    if (!alist.contains(McontactList.get(i).getFirstChar())) {
                        alist.add(McontactList.get(i).getFirstChar());
                        mlist.add(i - 1);
                    }
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rv_main.getLayoutParams();
                //赋值完成之后，再调用setLayoutParams方法
                params.height = DensityUtils.dip2px(MyTeam2Activity.this, 20) * alist.size();
                rv_main.setLayoutParams(params);
                rv_main.UpList(alist);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts openWindow on resume and closeWindow on pause, so EventBus subscribers can tell
        // when this screen is in front.
        EventBus.getDefault().post("openWindow");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post("closeWindow");
    }
}
