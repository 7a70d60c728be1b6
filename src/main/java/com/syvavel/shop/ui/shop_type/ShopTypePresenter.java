/*
 * Fetches pages of goods for the activity's type id with an xUtils POST, parses the reply with
 * fastjson and appends the goods to articles. The adapter and the decoration render that same
 * list. The callbacks write straight into the activity's bound views: banner or plain header,
 * title, load-more state, empty view and loading GIF. setUpList recomputes type, span size and
 * column flag for every item from isQh and saves isQh to preferences, so it must run after each
 * append or toggle.
 */
package com.syvavel.shop.ui.shop_type;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.syvavel.shop.R;
import com.syvavel.shop.been.GoodsTypeExpand;
import com.syvavel.shop.been.Shop;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShopTypePresenter {
    List<Shop> articles = new ArrayList<>();
    /**
     * 1-based page number sent as start; the activity increments it before each load-more.
     */
    public int start=1;
    public int limit=10;
    ShopTypeActivity activity;
    GoodsTypeExpand goodsTypeExpand =null;
    List<String > msList=new ArrayList<>();
    //列表切换
    boolean isQh=true;
    /**
     * Used as a set of goods ids that are in an event; entries are only added, never removed.
     */
    Map<String,String> msMap=new HashMap<>();

    public ShopTypePresenter(ShopTypeActivity activity) {
        this.activity = activity;
        // Restores the last layout choice saved by setUpList.
        this.isQh= SPUtil.getInstance().getShopListType();
    }

    public List<Shop> getData() {
        return articles;
    }


    public void initNetData() {
        RequestParams params=new RequestParams(Api.getv406GoodsListByTypeId);
        params.addParameter("start",start);
        params.addParameter("limit",limit);
        params.addParameter("goodsTypeId",activity.type);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject js_all = JSON.parseObject(result);
                // The reply's data field is itself JSON text, so it is parsed a second time.
                String data=js_all.getString("data");
                if (data!=null){
                    JSONObject js = JSON.parseObject(data);
                    List<Shop> shops = JSON.parseArray(js.getString("goodsList"),Shop.class);
                    goodsTypeExpand= JSON.parseObject(js.getString("goodsTypeExpand"),GoodsTypeExpand.class);
                    String T_url=js.getString("fileUrl");
                    // Replaced on every page; setUpList merges each page's ids into msMap.
                    msList= JSON.parseArray(js.getString("atTheEventGoodsIdList"), String.class);
                    //有扩展栏
                    if (goodsTypeExpand!=null){
                        activity.top_img.setVisibility(View.VISIBLE);
                        activity.refreshLayout.setBackgroundColor(Color.parseColor(goodsTypeExpand.getGoodsTypeDetailsBackcolor()));
                        Glide.with(activity).load(T_url+goodsTypeExpand.getGoodsTypeDetailsImg()).placeholder(R.mipmap.bg_item__shop_banner).error(R.mipmap.bg_item__shop_banner).into(activity.top_img);
                        // A banner forces the single-column list. This is saved only when
                        // setUpList runs below for a non-empty page.
                        isQh=false;
                        activity.btn_qh.setVisibility(View.GONE);
                        activity.btn_back.setImageResource(R.mipmap.icon_shop_back);
                    }else {
                        activity.btn_qh.setVisibility(View.VISIBLE);
                        // Without a banner, content is pushed below a 50dp title bar plus the
                        // status bar height, which is 0 if the lookup fails.
                        activity.refreshLayout.setPadding(0,DensityUtils.dip2px(activity,50)+activity.getSystemStatusBarHeight(),0,0);
                        activity.ll_bg_head.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        activity.ll_titel.setVisibility(View.VISIBLE);
                        activity.top_img.setVisibility(View.GONE);
                        activity.btn_back.setImageResource(R.mipmap.icon_shop_back2);
                    }
                    // A missing or empty goodsList ends paging with no-more-data; otherwise the
                    // page is appended and every item is retyped.
                    if (shops!=null&&shops.size()!=0){
                        String titel=js.getString("goodsTypeName");
                        if (titel!=null)
                            activity.tv_titel.setText(""+titel);
                        // Fileurl is static, so the latest page's file prefix applies to every
                        // Shop.
                        Shop.Fileurl=T_url;
                        articles.addAll(shops);
                        setUpList();
                        activity.refreshLayout.finishLoadMore();
                    }else {
                        activity.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // The empty view appears only if no page so far has added any goods.
                    if (articles == null || articles.size() == 0) {
                        activity.ll_grop.setVisibility(View.VISIBLE);
                    }else {
                        activity.ll_grop.setVisibility(View.GONE);
                    }
                }else {
                    activity.refreshLayout.finishLoadMore();
                    // Falls back to a generic message when msg is missing or empty.
                    String message = js_all.getString("msg") == null || js_all.getString("msg").equals("") ? "系统问题" : js_all.getString("msg");
                    activity.showMessage(message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络问题,请稍后再试!");
                activity.refreshLayout.finishLoadMore();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success or error, so the loading GIF is stopped either way.
                activity.gifDrawable.stop();
                activity.iv_loaing.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Walks all items, not just the new page. Odd indices get isfalse (right column), and isQh
     * picks type 0 with span 1 or type 1 with span 2. For example, with isQh true, items 0 and 1
     * share the first row. The position is notified so the adapter rebinds it with its new layout,
     * and the choice is saved at the end.
     */
    public void setUpList(){
        for (int m=0;m<msList.size();m++){
            String goodsId=msList.get(m);
            msMap.put(goodsId,goodsId);
        }
        for (int i = 0; i < articles.size(); i++) {
            Shop item = articles.get(i);
            item.setIsfalse(i % 2 == 1);
            if (isQh){
                item.setItemType(0);
                item.setSpanSize(1);
            }else {
                item.setItemType(1);
                item.setSpanSize(2);
            }
            articles.set(i, item);
            articles.set(i, item);
            activity.multipleItemAdapter.notifyItemChanged(i);
        }
        //记录当前列表状态
        SPUtil.getInstance().putShopListType(isQh);
    }
}
