/*
 * Shows a list of categories and a product grid for the selected category, with products loaded
 * page by page through ShopTypePresenter2. onCreate filters the categories passed in the intent,
 * selects the first one, wires both adapters and requests the first page. The adapters and the
 * presenter read and write this activity's package fields (mponstion, type, presenter,
 * refreshLayout and both adapters), so these act as shared state. Pull-to-refresh is off, and
 * paging happens only on load-more.
 */
package com.syvavel.shop.ui.shop_all;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvavel.shop.R;
import com.syvavel.shop.R2;
import com.syvavel.shop.been.GoodsType;
import com.syvavel.user.BaseActivity;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class ShopAllActivity extends BaseActivity {
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.rl_tab)
    RecyclerView tl_tab;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ShopTypePresenter2 presenter;
    ShopTypeAdapter2 multipleItemAdapter;
    ShopAllAdapter shopAllAdapter;
    @BindView(R2.id.ll_grop)
    LinearLayout ll_grop;
    /**
     * Index of the highlighted category row, compared against row positions in ShopAllAdapter; 0
     * matches the first category chosen in onCreate.
     */
    int mponstion=0;
    /**
     * Id of the category whose goods are requested; initNetData sends it as goodsTypeId.
     */
    String type="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_all);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageViewInFragment(this,null);
        List<GoodsType>list= (List<GoodsType>) getIntent().getSerializableExtra("data");
        // Drops categories whose type is 1 or 2, and untyped ones that have a directType. Stepping
        // i back after a remove re-checks the element that slid into that slot: removing index 1
        // of [A,B,C] moves C to index 1, which is examined next.
        for (int i=0;i<list.size();i++){
            if (list.get(i).getType()!=null){
                if (list.get(i).getType()==1||list.get(i).getType()==2){
                    list.remove(i);
                    i--;
                }
            }else {
                if (list.get(i).getDirectType()!=null){
                    list.remove(i);
                    i--;
                }
            }

        }
        // At least one category must survive the filter, because the first one becomes the initial
        // request's category.
        type=list.get(0).getId();
        GridLayoutManager gridLayoutManager4 = new GridLayoutManager(this, 1);
        tl_tab.setLayoutManager(gridLayoutManager4);
        shopAllAdapter = new ShopAllAdapter(list,this);
        tl_tab.setAdapter(shopAllAdapter);
        presenter=new ShopTypePresenter2(this);
        // The adapter holds the presenter's own articles list, so the presenter's addAll and clear
        // show up in the grid once it notifies.
        multipleItemAdapter=new ShopTypeAdapter2(presenter.getData(),this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(multipleItemAdapter);
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                presenter.start++;
                presenter. initNetData();
            }
        });
        /**
         * 关键：动态控制item占用多少SpanSize
         */
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Every item gets span 2 in setUpList, so in this 2-column grid each product fills
                // a whole row.
                return presenter.getData().get(position).getSpanSize();
            }
        });
        presenter.initNetData();
    }


    @OnClick(R2.id.btn_back)
    public  void click(View view){
        if(view.getId()==R.id.btn_back)
        {
            finish();
        }
    }
}
