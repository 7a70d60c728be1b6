/*
 * Loads one category's products page by page and keeps them in articles, the same list the grid
 * adapter shows. Callers set start and activity.type, then call initNetData. A successful page is
 * appended and tagged for the grid, while empty pages or errors end the activity's load-more
 * state. The loading dialog is dismissed in onFinished, whichever callback ran.
 */
package com.syvavel.shop.ui.shop_all;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.GoodsTypeExpand;
import com.syvavel.shop.been.Shop;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShopTypePresenter2 {
    ShopAllActivity activity;
    PromptDialog promptDialog;
    /**
     * Shared with ShopTypeAdapter2 through getData. It is appended to here and cleared by
     * ShopAllAdapter when the category changes.
     */
    List<Shop>articles=new ArrayList<Shop>();
    /**
     * 1-based page number. ShopAllActivity increments it on load-more, and a category click resets
     * it to 1.
     */
    public int start=1;
    public int limit=10;
    GoodsTypeExpand goodsTypeExpand=null;
    List<String>msList=new ArrayList<String>();
    boolean isQh=true;
    /**
     * ShopTypeAdapter2 looks this up by product id to decide whether event badges show.
     */
    Map<String, String>msMap=   new HashMap<>();
    public ShopTypePresenter2(ShopAllActivity activity){
        this.activity=activity;
        isQh=SPUtil.getInstance().getShopListType();
        promptDialog = new PromptDialog(activity);
    }
    public void initNetData() {
        promptDialog.showLoading("请稍后");
        RequestParams params = new RequestParams(Api.getv406GoodsListByTypeId);
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        params.addParameter("goodsTypeId", activity.type);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject jsonObject= JSON.parseObject(result);
                String data=jsonObject.getString("data");
                // A missing data field counts as a failure: load-more stops, and msg is shown, or
                // a fixed fallback text when msg is null or empty.
                if (data!=null  ){
                    JSONObject object= JSON.parseObject(data);
                    List<Shop>list  =JSON.parseArray(object.getString("goodsList"),Shop.class);
                    goodsTypeExpand=JSON.parseObject(object.getString("goodsTypeExpand"),GoodsTypeExpand.class);
                    String url=object.getString("fileUrl");
                    msList=JSON.parseArray(object.getString("atTheEventGoodsIdList"),String.class);
                    // An empty or absent goodsList means there are no further pages, so load-more
                    // switches to its no-more-data state.
                    if (list==null||list.size()==0) {
                        activity. refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // Static field, so this fileUrl is shared by every Shop instance.
                        Shop.Fileurl =url;
                        articles.addAll(list);
                        setUpList();
                        activity. refreshLayout.finishLoadMore();
                    }
                     // The empty-state view depends on the accumulated list, so an empty later
                     // page still leaves earlier products showing.
                     if (articles==null||articles.size()==0){
                         activity.ll_grop.setVisibility(View.VISIBLE);
                    }else {
                         activity.ll_grop.setVisibility(View.GONE);
                     }
                }else {
                    activity. refreshLayout.finishLoadMore();
                    String message=jsonObject.getString("msg");
                    if (message==null||message.equals("")){
                        message="系统问题";
                    }else {
                        message=jsonObject.getString("msg");
                    }
                    activity.showMessage(message);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络问题,请稍后再试!");
                activity. refreshLayout.finishLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                promptDialog.dismiss();
            }
        });

    }
    /**
     * On each call every item, old and new, gets type 0 and span 2, which puts one product per row
     * in the 2-column grid.
     */
    public void setUpList(){
        for (int i=0;i<articles.size();i++){
            Shop shop=articles.get(i);
            shop.setItemType(0);
            shop.setSpanSize(2);
            articles.set(i,shop);
        }

        activity.multipleItemAdapter.notifyDataSetChanged();

    }
    public List<Shop> getData(){
        return articles;
    }


}
