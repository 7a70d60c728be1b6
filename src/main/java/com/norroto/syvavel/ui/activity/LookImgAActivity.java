/*
 * Shows a two-column image grid built from the comma-separated string passed in the launching
 * Intent under "data", and opens LookImgBActivity when a cell is tapped. initView splits the
 * string into ShopCarouselBean items, fills the shared list and hands it to LookImgAAdapter.
 * viewClick then wires the back button and the adapter's item callback, so it needs the adapter
 * that initView creates. The tapped position and the same raw string are passed on, so the next
 * screen can rebuild an identical list and open at that index.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.ShopCarouselBean;
import com.norroto.syvavel.ui.adapter.LookImgAAdapter;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class LookImgAActivity extends BaseActivity {
    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;

    private LookImgAAdapter adapter;
    private String data;
    /**
     * The adapter receives this same instance in its constructor and again through setData once it
     * has been filled.
     */
    private List<ShopCarouselBean> list=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_img_a);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        myTitleView.setTitleText("商家相册");
        myTitleView.setLiteLayout("",R.drawable.img_back_2);
        recyclerList.setLayoutManager(new GridLayoutManager(mActivity,2));
        adapter=new LookImgAAdapter(mActivity,list);
        recyclerList.setAdapter(adapter);
        // getList calls split on this value, so a missing "data" extra (null) throws here.
        data=getIntent().getStringExtra("data");
        list.addAll(getList(data));
        adapter.setData(list);
    }

    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtil.isFastClick reports as too quick are ignored, so the screen
                // is not finished twice.
                if(!ClickUtil.isFastClick()){
                    finshActivity();
                }
            }
        });

        adapter.setOnClick(new LookImgAAdapter.OnClick() {
            @Override
            public void onClick(int position) {
                if(!ClickUtil.isFastClick()){
                    intent=new Intent(mActivity,LookImgBActivity.class);
                    intent.putExtra("position",position);
                    // The raw string is passed rather than the parsed list, and LookImgBActivity
                    // parses it again with the same rules.
                    intent.putExtra("data",data);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Each comma-separated piece becomes one bean with that URL, in order, so "a.jpg,b.jpg" gives
     * two beans. String.split drops trailing empty pieces, so "a.jpg," gives one bean, and an
     * empty string gives one bean with an empty URL.
     */
    public List<ShopCarouselBean> getList(String data){
        String[] array=data.split(",");
        List<ShopCarouselBean> list=new ArrayList<>();
        for (int i=0;i<array.length;i++){
            ShopCarouselBean bean=new ShopCarouselBean();
            bean.setUrl(array[i]);
            list.add(bean);
        }
        return list;
    }
}
