/*
 * Shows a catalog picker as two lists: on the left, every top-level entry parsed from the "data"
 * intent extra; on the right, only the selected entry, with its sub-entries in a grid. The full
 * list feeds the tab adapter and the one-entry list feeds the content adapter. selectItem is
 * shared between the tab adapter and the tab handlers to decide which row is highlighted. Tapping
 * a tab swaps the single content entry. Tapping a grid cell posts the chosen sub-entry on EventBus
 * and closes the screen. The back key, the two close views and a grid tap all close through
 * setV_finish, which fades the overlay out before finish.
 */
package com.syvavel.home.ui.fragment.zykc.jiemu;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.MusicEventObj;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.home.view.MyGirdView;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;
import com.syvavel.user.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 目录列表
 */
public class ZYJMOrderActivity extends BaseActivity {
    @BindView(R2.id.btn_sx_list)
    LinearLayout v_finish;//关闭

    @BindView(R2.id.my_tab)
    ListView my_tab;
    @BindView(R2.id.my_content)
    ListView my_content;

    int selectItem=0;
    CourseList course=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zyjmorder);
        ButterKnife.bind(this);
        // Broadcasts the plain string "closeWindow" on EventBus as soon as this screen is built.
        EventBus.getDefault().post("closeWindow");

        String data = getIntent().getStringExtra("data");
        // index picks the entry shown first and defaults to 0. get(index) below throws if index is
        // outside the parsed list.
        final int index = getIntent().getIntExtra("index",0);
        // A separate list lets the content adapter hold exactly one entry while the tab adapter
        // keeps the whole catalog.
        albumCatalogListalbumCatalogList = new ArrayList<>();
        albumCatalogListalbumCatalogList2 = JSON.parseArray(data, AlbumCatalogListalbumCatalogList.class);

        albumCatalogListalbumCatalogList.clear();
        // Seeds the right pane with the entry at index, so it matches the tab that is highlighted
        // after the 500 ms delay below.
        albumCatalogListalbumCatalogList.add(albumCatalogListalbumCatalogList2.get(index));

        // After 200 ms, gives the root a semi-transparent black background and fades its alpha
        // from 0 to 1 over 300 ms.
        v_finish.postDelayed(new Runnable() {
            @Override
            public void run() {
                v_finish.setBackgroundColor(Color.parseColor("#99000000"));
                final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(v_finish, "alpha", 0f, 1f);
                alphaAnim.setDuration(300);
                alphaAnim.start();
            }
        },200);

        // Binds every catalog entry. The row at selectItem gets a red background, white text and a
        // visible line. Other rows get a light background, black text and an INVISIBLE line, which
        // still takes up layout space so row heights stay equal.
        final MyBaseAdapter tabAdtapter=new MyBaseAdapter<AlbumCatalogListalbumCatalogList>(
                this, R.layout.item_zykc_tab1, albumCatalogListalbumCatalogList2) {
            @Override
            protected void initialData(final int position, View content, ViewGroup parent) {
                AlbumCatalogListalbumCatalogList data=getList().get(position);
                TextView tv_tab=content.findViewById(R.id.tv_tab);
                tv_tab.setText(data.getCatalogName());

                View v_line=content.findViewById(R.id.v_line);
                if(position==selectItem){
                    tv_tab.setBackgroundColor(Color.parseColor("#FE494C"));
                    tv_tab.setTextColor(Color.parseColor("#ffffff"));
                    v_line.setVisibility(View.VISIBLE);
                }else{
                    tv_tab.setBackgroundColor(Color.parseColor("#f7f8f9"));
                    tv_tab.setTextColor(Color.parseColor("#000000"));
                    v_line.setVisibility(View.INVISIBLE);
                }
            }
        };

        // Bound to the one-entry list. Its single row shows the entry's title and a grid built
        // from that entry's TwoList children.
        final MyBaseAdapter CAdtapter=new MyBaseAdapter<AlbumCatalogListalbumCatalogList>(
                this, R.layout.item_zykc_content, albumCatalogListalbumCatalogList) {
            @Override
            protected void initialData(final int position, View content, ViewGroup parent) {
                final AlbumCatalogListalbumCatalogList data=getList().get(position);
                final List<TwoList> twoList=data.getTwoList();

                MyGirdView my_grad_view=content.findViewById(R.id.my_grad_view);
                // A fresh grid adapter is made on every bind, so the grid always reflects the
                // entry currently in the content list.
                my_grad_view.setAdapter(new MyBaseAdapter<TwoList>(ZYJMOrderActivity.this, R.layout.item_jiemu_fl2, twoList) {
                    @Override
                    protected void initialData(int position, View content, ViewGroup parent) {
                        TwoList data=getList().get(position);
                        ((TextView)content.findViewById(R.id.tv_jm)).setText(data.getCatalogName());
                    }
                });
                ((TextView)content.findViewById(R.id.tv_t)).setText(data.getCatalogName());
                my_grad_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                        // Payload is "subId,row". The content list always holds one entry, so row
                        // is always 0, for example "12,0". It is posted as ACTIVITY_MUSIC_Album.
                        String pist = twoList.get(position2).getId()+","+position;
                        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_Album,pist));

                        setV_finish();
                    }
                });

            }
        };
        my_tab.setAdapter(tabAdtapter);
        my_content.setAdapter(CAdtapter);

        // Moves the highlight to the tapped tab and replaces the single content entry with it. For
        // example, tapping tab 3 makes albumCatalogListalbumCatalogList2.get(3) the only content
        // row, at row 0.
        my_tab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                my_tab.setSelection(position);
                selectItem=position;
                tabAdtapter.notifyDataSetChanged();

                albumCatalogListalbumCatalogList.clear();
                albumCatalogListalbumCatalogList.add(albumCatalogListalbumCatalogList2.get(selectItem));
                CAdtapter.setList(albumCatalogListalbumCatalogList);
                CAdtapter.notifyDataSetChanged();
            }
        });
        // Runs 500 ms after creation to apply index as the selection and scroll to it. A tab
        // tapped before then is overridden by index.
        my_tab.postDelayed(new Runnable() {
            @Override
            public void run() {
                my_tab.setSelection(index);
                selectItem=index;
                tabAdtapter.notifyDataSetChanged();
                my_tab.smoothScrollToPosition(index);
            }
        },500);
    }


    @Override
    public void finish() {
        super.finish();
        // Clears the overlay colour and uses the same dismiss animation for both the enter and
        // exit transitions.
        v_finish.setBackgroundColor(Color.parseColor("#00000000"));
        overridePendingTransition(R.anim.music_list_diss_dialog, R.anim.music_list_diss_dialog);
    }

    @OnClick({R2.id.tv_finish, R2.id.v_finish})
    public void click(View v) {
        // Both bound ids lead to the same animated close.
        if (v.getId() == R.id.tv_finish ||v.getId() == R.id.v_finish) {
            setV_finish();
        }
    }

    List<AlbumCatalogListalbumCatalogList> albumCatalogListalbumCatalogList;
    List<AlbumCatalogListalbumCatalogList> albumCatalogListalbumCatalogList2;

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back press is consumed, so the fade-out runs instead of an immediate finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setV_finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fades alpha from 0.5 to 0 over 100 ms, then calls finish after the same 100 ms, so the fade
     * ends as the screen closes.
     */
    public void setV_finish() {
        final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(v_finish, "alpha", 0.5f, 0f);
        alphaAnim.setDuration(100);
        alphaAnim.start();
        v_finish.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);
    }
}
