/*
 * Shows one category's list of entries in a RecyclerView with sticky headers and a side character
 * index, with the category title taken from the launching intent. onCreate reads the "id" and
 * "titel" extras, asks the presenter to load the entries, and connects the index bar so that
 * picking a character scrolls to that character's group. The presenter hands results to upView,
 * which sorts them and refills McontactList, the one list shared by the adapter and the index
 * listener. onResume and onStop post "openWindow" and "closeWindow" strings on the default
 * EventBus.
 */
package com.syvavel.home.ui.zyzs_detail;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.home.BaseActivity;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.home.ui.zyzs_detail.adapter.ContactAdapter;
import com.syvavel.home.ui.zyzs_detail.cn.CNPinyin;
import com.syvavel.home.ui.zyzs_detail.cn.CNPinyinFactory;
import com.syvavel.home.ui.zyzs_detail.search.CharIndexView;
import com.syvavel.home.ui.zyzs_detail.search.Contact;
import com.syvavel.home.ui.zyzs_detail.stickyheader.StickyHeaderDecoration;
import com.syvavel.shop.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class ZYSSDetailActivity extends BaseActivity {
    @BindView(R.mipmap.btn_next_pay_da)
    GifImageView ivLoaing;


    @BindView(com.norroto.syvavel.R.mipmap.girl_200_85)
    RecyclerView rv_main;

    @BindView(com.norroto.syvavel.R.mipmap.btn_open_window)
    CharIndexView iv_main;

    @BindView(com.norroto.syvavel.R.mipmap.handslipping_16)
    TextView tv_index;

    @BindView(com.norroto.syvavel.R.mipmap.handslipping_54)
    TextView tv_titel;

    ZYZSDetailPresenter presenter;

    private ContactAdapter adapter;

    /**
     * Shared with the adapter and the index listener, so upView changes its contents in place and
     * never replaces the object.
     */
    ArrayList<CNPinyin<Contact>> McontactList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.lib_home.R.layout.activity_zyssdetail);
        ButterKnife.bind(this);
        String id = getIntent().getStringExtra("id");
        String titel = getIntent().getStringExtra("titel");
        tv_titel.setText(titel);
        presenter = new ZYZSDetailPresenter(this);
        presenter.initNetData(id);
        // Kept final so the index listener can use it to scroll the list.
        final LinearLayoutManager manager1 = new LinearLayoutManager(this);
        rv_main.setLayoutManager(manager1);
        iv_main.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char s) {
                // Linear scan that stops at the first entry whose first character matches. Because
                // the list is sorted, that entry starts the group, and it is pinned to the top
                // with offset 0. If no entry matches, the list does not move.
                for (int i = 0; i < McontactList.size(); i++) {
                    if (McontactList.get(i).getFirstChar() == s) {
                        manager1.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String s) {
                // A null selection hides the floating index label; any other value shows the label
                // with that text.
                if (s == null) {
                    tv_index.setVisibility(View.INVISIBLE);
                } else {
                    tv_index.setVisibility(View.VISIBLE);
                    tv_index.setText(s);
                }
            }
        });
        // The loading animation stays visible until upView hides it.
        ivLoaing.setVisibility(View.VISIBLE);
        adapter = new ContactAdapter(McontactList, this);
        rv_main.setAdapter(adapter);
        rv_main.addItemDecoration(new StickyHeaderDecoration(adapter));

    }



    @OnClick(2131492921)
    public void click(View v) {
        int id = v.getId();
        if (id == com.syvavel.lib_home.R.id.btn_back) {
            finish();
        }
    }


    /**
     * Called by the presenter with the parsed entries. The list work is posted to tv_index's
     * message queue, so it runs on the UI thread after any pending layout.
     */
    public void upView(List<Contact> mvideoLists) {
        ivLoaing.setVisibility(View.GONE);
        tv_index.post(new Runnable() {

            @Override
            public void run() {
                ArrayList<CNPinyin<Contact>> list = CNPinyinFactory.createCNPinyinList(mvideoLists);
                // Sorting by CNPinyin's natural order groups entries by first character, which the
                // index scroll and the sticky headers depend on.
                Collections.sort(list);
                McontactList.clear();
                McontactList.addAll(list);

                adapter.notifyDataSetChanged();

                // Collects the distinct first characters in sorted order. For example, first
                // characters A, A, B, D give [A, B, D].
                List<Character> characters = new ArrayList<Character>();

                for (int i = 0; i < list.size(); i++) {
                    if (!characters.contains(list.get(i).getFirstChar())) {
                        characters.add(list.get(i).getFirstChar());
                    }
                }

                // The cast needs the index bar's parent to be a RelativeLayout, otherwise it
                // throws ClassCastException.
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) iv_main.getLayoutParams();
                // Each index character gets 20dp of height, so three characters give 3 ×
                // dip2px(20) pixels. No characters give a height of 0.
                linearParams.height = DensityUtils.dip2px(ZYSSDetailActivity.this, 20) * characters.size();
                iv_main.setLayoutParams(linearParams);

                iv_main.UpList(characters);
            }
        });


    }

  @Override
  protected void onResume(){
       super.onResume();
       //通过 eventbus 发送打开悬浮窗的消息
       EventBus.getDefault().post("openWindow");
  }

  @Override
  protected void onStop(){
        super.onStop();
        // closeWindow is posted only when no foreground process matches the package. Stopping
        // because another screen of this app opened leaves the window alone.
        if (!isAppOnForeground()) {
            //app 进入后台
            EventBus.getDefault().post("closeWindow");
        }
  }


    /**
     * 判断app是否在前台
     * @return true则应用在前台，false应用在后台
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list is treated as background.
        if (appProcesses == null)
          return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
        // The name of the process that this object is associated with.
             if (appProcess.processName.equals(packageName)&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                  return true; }
        }
        return false; }

}
