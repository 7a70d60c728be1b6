/*
 * Shows the user's own team as a sorted contact list with a side character index, without the
 * fixed leader and self rows. onCreate sizes the top spacer, wires the index to scroll the
 * RecyclerView and sets up ContactAdapter2 and the sticky-header decoration over McontactList. It
 * then shows a loading GIF and calls presenter.getData before presenter.initNet. upView and the
 * MyTask background task both convert the members to pinyin entries, sort them, refill
 * McontactList and rebuild the index bar from the distinct first characters. onResume and onPause
 * post openWindow and closeWindow on EventBus.
 */
package com.syvavel.message.fragment.message.myteam;

import android.os.AsyncTask;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvavel.message.BaseActivity;
import com.syvavel.message.fragment.message.myteam.adapter.ContactAdapter2;
import com.syvavel.user.ui.myteam.cn.CNPinyin;
import com.syvavel.user.ui.myteam.cn.CNPinyinFactory;
import com.syvavel.user.ui.myteam.search.CharIndexView;
import com.syvavel.message.fragment.message.myteam.search.MyTeam;
import com.syvavel.user.ui.myteam.stickyheader.StickyHeaderDecoration;
import com.syvavel.shop.tools.AppInfo;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.message.tools.SPUtil;
import com.syvavel.user.tools.AppManager;
import com.syvavel.user.ui.share_hy.ShareHyActivity;
import com.calnodor.mlyy2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyTeamActivity extends BaseActivity {

    @BindView(com.norroto.syvavel.R.mipmap.icon_shou_hou_block_8)
    View rlTop;
    ContactAdapter2 adapter;
    @BindView(com.syvavel.message.R.mipmap.icon_order_money)
    RecyclerView myList;
    @BindView(com.syvavel.message.R.mipmap.icon_dq_music2)
    CharIndexView rv_main;
    @BindView(com.calnodor.mlyy2.R.mipmap.mlyy_tz_target)
    TextView tv_index;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_55)
    ImageView im_bg_null;
    @BindView(com.syvavel.message.R.mipmap.icon_dq_music)
    ImageView iv_loaing;
    @BindView(R.id.tv_titel)
    TextView tv_titel;
    String name = "";
    MyTeamPresenter2 presenter;
    List<MyTeam> mList = new ArrayList<>();
    /**
     * Rows shown by the adapter. Each rebuild clears and refills this same list object and then
     * notifies the adapter.
     */
    ArrayList<CNPinyin<MyTeam>> McontactList = new ArrayList<>();
    public StickyHeaderDecoration stickyHeaderDecoration;
    public List<Integer> mlist = new ArrayList<>();

    /**
     * Back closes the screen, and the other button opens ShareHyActivity.
     */
    @OnClick({com.syvavel.message.R.id.btn_back,com.syvavel.message.R.id.btn_yq})
    public void click(View v) {
        if (v.getId() == com.syvavel.message.R.id.btn_back) {
            this.finish();
        }else if(v.getId() == com.syvavel.message.R.id.btn_yq){
            AppManager.getInstance().toActivity(this, ShareHyActivity.class);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.message.R.layout.head_frament_message2);
        ButterKnife.bind(this);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        // Uses the reported status bar height, or 18dp in pixels when the reported height is 0.
        layoutParams.height = AppInfo.getSystemStatusBarHeight(this) == 0 ? DensityUtils.dip2px(this, 18) : AppInfo.getSystemStatusBarHeight(this);
        rlTop.setLayoutParams(layoutParams);
        presenter = new MyTeamPresenter2(this);
        //创建并设置Adapter
        LinearLayoutManager manager = new LinearLayoutManager(this);
        myList.setLayoutManager(manager);
        // Scrolls so the first row whose first character equals the touched index character sits
        // at the top. When no row matches, nothing scrolls.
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
        adapter = new ContactAdapter2(McontactList, this);
        myList.setAdapter(adapter);
        //创建并设置Decoration
        stickyHeaderDecoration = new StickyHeaderDecoration(adapter);
        stickyHeaderDecoration.setMainIndex(rv_main);
        myList.addItemDecoration(stickyHeaderDecoration);
        if (SPUtil.getInstance().getBoolean("islogin", false)) {
        }
        // The islogin flag is reset to false on every creation, whatever it held.
        SPUtil.getInstance().put("islogin", false);
        iv_loaing.setVisibility(View.VISIBLE);
        im_bg_null.setVisibility(View.GONE);
        myList.setVisibility(View.GONE);
        rv_main.setVisibility(View.GONE);
        // DiskCacheStrategy.SOURCE keeps the original GIF data in Glide's disk cache rather than
        // transformed results.
        Glide.with(this).load(com.syvavel.message.R.mipmap.loding_del_image).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_loaing);
            // getData runs before the network request is started.
            presenter.getData();
        presenter.initNet(name);
    }

    public void upView(final List<MyTeam> list) {
        // The title is set directly, outside the posted block, so callers must already be on the
        // UI thread. Three members show a count of 3.
        tv_titel.setText("我的团队(" + list.size() + ")");
        tv_index.post(new Runnable() {
            @Override
            public void run() {
                // Conversion and sorting run inside the posted runnable, on the UI thread.
                ArrayList<CNPinyin<MyTeam>> contactList = CNPinyinFactory.createCNPinyinList(list);
                Collections.sort(contactList);
                McontactList.clear();
                McontactList.addAll(contactList);
                adapter.notifyDataSetChanged();
                // Each distinct first character is added once, in sorted order. Example: members
                // sorted to A, B, B give an index of A, B, a bar 40dp tall, and mlist entries -1
                // and 0.
                List<Character> alist = new ArrayList<>();
                for (int i = 0; i < contactList.size(); i++) {
                    if (!alist.contains(contactList.get(i).getFirstChar())) {
                        alist.add(contactList.get(i).getFirstChar());
                        mlist.add(i - 1);
                    }
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rv_main.getLayoutParams();
                //赋值完成之后，再调用setLayoutParams方法
                params.height = DensityUtils.dip2px(MyTeamActivity.this, 20) * alist.size();
                rv_main.setLayoutParams(params);
                rv_main.UpList(alist);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post("openWindow");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post("closeWindow");
    }


    /**
     * Performs the same rebuild as upView, but conversion and sorting run in doInBackground on a
     * worker thread. Only onPostExecute, which runs on the UI thread, touches views and
     * McontactList.
     */
    private class MyTask extends AsyncTask<List<MyTeam>, Integer, ArrayList<CNPinyin<MyTeam>>> {


        @Override
        protected ArrayList<CNPinyin<MyTeam>> doInBackground(List<MyTeam>... voids) {
            // Only the first list passed to execute is used.
            ArrayList<CNPinyin<MyTeam>> contactList = CNPinyinFactory.createCNPinyinList(voids[0]);
            Collections.sort(contactList);
            return contactList;
        }

        @Override
        protected void onPostExecute(ArrayList<CNPinyin<MyTeam>> cnPinyins) {
            super.onPostExecute(cnPinyins);
            // Unlike upView, this path also hides the loading GIF.
            iv_loaing.setVisibility(View.GONE);
            McontactList.clear();
            McontactList.addAll(cnPinyins);
            adapter.notifyDataSetChanged();
            List<Character> alist = new ArrayList<>();
            for (int i = 0; i < cnPinyins.size(); i++) {
                if (!alist.contains(cnPinyins.get(i).getFirstChar())) {
                    alist.add(cnPinyins.get(i).getFirstChar());
                    mlist.add(i - 1);
                }
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rv_main.getLayoutParams();
            //赋值完成之后，再调用setLayoutParams方法
            params.height = DensityUtils.dip2px(MyTeamActivity.this, 20) * alist.size();
            rv_main.setLayoutParams(params);
            rv_main.UpList(alist);
        }
    }

}
