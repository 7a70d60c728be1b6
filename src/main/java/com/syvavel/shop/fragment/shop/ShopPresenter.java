/*
 * Builds and maintains the list of typed ShopItem rows for the shop home page, using HTTP POST
 * calls made with xUtils and parsed with fastjson. getSecKillActivityEntry stores the seckill
 * block before calling initNetData, so the rebuilt list includes it. initNetData caches the raw
 * home payload, rebuilds the list through setData, then calls Pagegain to patch in a hot row;
 * initData rebuilds the same list from that cache. initNetDataPage appends further boutique pages,
 * setUpList flips goods rows between two layouts and saves the choice, and
 * getSecKillActivityEntry2 patches only the seckill row. The parsed fields, the data list and the
 * layout flag are shared by all these callbacks, while the address and popup calls touch only
 * saved preferences, the EventBus and AppManager.
 */
package com.syvavel.shop.fragment.shop;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.GoodsType;
import com.syvavel.shop.been.GoodsTypeMode;
import com.syvavel.shop.been.PopList;
import com.syvavel.shop.been.Seckill;
import com.syvavel.shop.been.Shop;
import com.syvavel.shop.been.ShopBanner;
import com.syvavel.shop.been.ShopHot;
import com.syvavel.shop.been.XELType;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShopPresenter {
    /**
     * Banners from the last payload; null when shopBannerList is absent, which drops the banner
     * row in setData and makes initData stop early.
     */
    List<ShopBanner> mshopbanners = new ArrayList<>();
    /**
     * Category list; an entry built from directConnectToShop is put at index 0, ahead of the
     * server's categories.
     */
    List<GoodsType> goodsTypes = new ArrayList<>();
    /**
     * New-goods list; setData adds only a header and a type-8 row for this block, with no
     * per-goods rows.
     */
    List<Shop> shopGoodsList1 = new ArrayList<>();
    /**
     * Boutique goods, laid out one ShopItem per goods by setData; later pages are appended by
     * addData instead.
     */
    List<Shop> shopGoodsList2 = new ArrayList<>();
    ShopFrament frament;
    /**
     * True only when the last network payload had a non-empty new-goods list; initData never sets
     * it, so a cache-only build keeps its current value (false at start).
     */
    boolean isHaveXp = false;
    String typeName1 = "";
    String typeName2 = "";
    /**
     * Maps each activity goods id to itself, filled by setData from msList; setData only adds
     * entries, so ids from earlier loads remain.
     */
    Map<String, String> msMap = new HashMap<String, String>();
    /**
     * Activity goods ids from atTheEventGoodsIdList; only initNetData assigns it.
     */
    List<String> msList = new ArrayList<>();
    /**
     * Page offset sent as the start parameter by initNetDataPage; nothing here advances it on
     * success, and onError steps it back by one when above 1.
     */
    int start = 0;
    /**
     * Address version waiting to be saved: set by getDistrictsNo when the server version differs,
     * cleared by getDistrictsZTO once a non-null address is stored.
     */
    private Integer pendingVersionNumber;

    /**
     * Keeps the fragment whose adapter, refresh layout and message display every callback uses;
     * the constructor body runs after field initializers, so the saved list style replaces the
     * isQh default of true.
     */
    public ShopPresenter(ShopFrament frament) {
        this.frament = frament;
        //获取保存的列表样式
        isQh = SPUtil.getInstance().getShopListType();
    }

    //网络获取数据初始化
    public void initNetData() {
        // Posts with no parameters; on success it replaces banners, categories and both goods
        // blocks, rebuilds the whole list and only then calls Pagegain, because the hot row is
        // placed into the list that setData produces.
        RequestParams params = new RequestParams(Api.v315getShopHomePage);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                String dataString = object.getString("data");
                // Set before the null check, so it is set even when the response carries only an
                // error message.
                frament.isfirst = true;
                if (dataString != null) {
                    // The unparsed data string is what initData reads back later, so the cache
                    // holds the same fields parsed here.
                    JSONObject data = JSON.parseObject(dataString);
                    //保存一下
                    SPUtil.getInstance().putShop(dataString);
                    mshopbanners = JSON.parseArray(data.getString("shopBannerList"), ShopBanner.class);
                    fileUrl = data.getString("fileUrl");
                    goodsTypes = JSON.parseArray(data.getString("goodsTypeList"), GoodsType.class);
                    // When present, the direct entry's type, name, image and content become a
                    // category put first in the list.
                    String directString = data.getString("directConnectToShop");
                    if (directString != null) {
                        XELType bean = JSON.parseObject(directString, XELType.class);
                        GoodsType goodsType = new GoodsType();
                        goodsType.setDirectType(bean.getDirectType());
                        goodsType.setGoodsTypeName(bean.getDirectName());
                        goodsType.setGoodsTypeLogo(bean.getDirectImg());
                        goodsType.setId(bean.getDirectTypeContent());
                        goodsTypes.add(0, goodsType);
                    }
                    GoodsTypeMode item4 = JSON.parseObject(data.getString("goodsTypeModelNewGoods"), GoodsTypeMode.class);
                    GoodsTypeMode item5 = JSON.parseObject(data.getString("goodsTypeModelBoutique"), GoodsTypeMode.class);
                    msList = JSON.parseArray(data.getString("atTheEventGoodsIdList"), String.class);
                    // Reset before the check, so a payload without new goods hides that block even
                    // if an earlier load showed it.
                    isHaveXp = false;
                    //存在新品数据 并且新品数据也充足的打开 新品频道
                    if (item4 != null && item4.getGoodsList() != null && item4.getGoodsList().size() != 0) {
                        isHaveXp = true;
                        typeName1 = item4.getTypeName();
                        shopGoodsList1 = item4.getGoodsList();
                    }
                    // No emptiness check here: an empty boutique list still yields its header row
                    // in setData.
                    if (item5 != null) {
                        typeName2 = item5.getTypeName();
                        shopGoodsList2 = item5.getGoodsList();
                    }
                    // 这里设置图片全局url
                    GoodsType.Fileurl = fileUrl;
                    // Fileurl is static on each bean class, so each load overwrites the prefix
                    // seen by every instance.
                    ShopBanner.Fileurl = fileUrl;
                    Shop.Fileurl = fileUrl;
                    // 拼接数据/刷新数据
                    setData();
                    //刷新完毕
                    frament.multipleItemAdapter.notifyDataSetChanged();
                    frament.refreshLayout.finishRefresh();
                    // Called only after the list is rebuilt, since Pagegain searches it for a
                    // type-11 row and otherwise inserts at index 2.
                    Pagegain();
                } else {
                    // On this path the list is left as it was and the refresh indicator is not
                    // finished here.
                    frament.showMessage(object.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request keeps the old list and only ends the refresh with a message.
                frament.showMessage("网络问题,请稍后再试!");
                frament.refreshLayout.finishRefresh();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, clearing the adapter's isAddTab and
                // isAddbanner flags each time.
                frament.multipleItemAdapter.isAddTab = false;
                frament.multipleItemAdapter.isAddbanner = false;

            }
        });

    }






    //网络获取数据初始化
    public void Pagegain() {
        // Fetches the hot block; only a recode of "0" with non-null data changes the list, and the
        // row is then replaced in place or inserted at index 2.
        RequestParams params = new RequestParams(Api.v315getShopHomePagegain);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                String dataString = object.getString("data");
                // 0代表成功
                if (object.getString("recode").equals("0")) {
                    if (dataString != null) {
                        ShopHot hot = JSON.parseObject(dataString,ShopHot.class);
                        // hot is non-null inside this block, so only the replace and insert
                        // branches below can run.
                        if (hot != null) {
                            List<ShopItem> data=getData();
                            // -1 means no hot row yet; the loop keeps overwriting i, so it ends at
                            // the last type-11 row, e.g. rows at 2 and 5 give i = 5.
                            int i = -1;
                            for (int j = 0; j < data.size(); j++) {
                                if (data.get(j).getItemType()==11) {
                                    i = j;
                                }
                            }
                            //删除热门分类
                            if (hot == null && i != -1) {
                                getData().remove(i);
                                frament.multipleItemAdapter.notifyDataSetChanged();
                                //改变热门分类
                            } else if (i != -1 && hot != null) {
                                getData().set(i, new ShopItem(11, 2,hot));
                                frament.multipleItemAdapter.notifyDataSetChanged();
                            } else if (hot != null && i == -1) {
                                // Inserting at 2 needs at least two rows before it, which setData
                                // gives when banners and categories are both present.
                                getData().add(2, new ShopItem(11, 2,hot));
                                frament.multipleItemAdapter.notifyDataSetChanged();
                            }
                        }
                    }



                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Same failure handling as the home request: message shown and refresh ended.
                frament.showMessage("网络问题,请稍后再试!");
                frament.refreshLayout.finishRefresh();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                frament.multipleItemAdapter.isAddTab = false;
                frament.multipleItemAdapter.isAddbanner = false;

            }
        });

    }

    //开启两种列表样式
    boolean isQh = true;

    /**
     * Seckill block shown as a type-5 row; null means no row. Only the two seckill calls assign
     * it, so setData uses whatever the last of them left.
     */
    Seckill seckill = null;

    /**
     * Rebuilds data from scratch in a fixed order: banners (0), categories (7), seckill (5),
     * new-goods header (2) and block (8), boutique header (2) and goods. With banners, categories
     * and seckill but no new goods, the boutique header lands at 3 and goods start at 4.
     */
    private void setData() {
        for (int i = 0; i < msList.size(); i++) {
            String goodsId = msList.get(i);
            msMap.put(goodsId, goodsId);
        }
        // The caller must notify the adapter after this rebuild, as initNetData and initData do.
        data.clear();
        if (mshopbanners != null) {
            data.add(new ShopItem(0, 2, mshopbanners));
        }
        if (goodsTypes != null) {
            data.add(new ShopItem(7, 2));
        }
        if (seckill != null) {
            data.add(new ShopItem(5, 2, seckill));
        }
        if (isHaveXp) {
            data.add(new ShopItem(2, 2, typeName1));
            data.add(new ShopItem(8, 2));
        }

        if (shopGoodsList2 != null) {
            data.add(new ShopItem(2, 2, typeName2));
            // The outer null check already passed, so only emptiness matters here; an empty list
            // leaves just the header.
            if (shopGoodsList2 != null && !shopGoodsList2.isEmpty()) {
                for (int i = 0; i < shopGoodsList2.size(); i++) {
                    Shop shop = shopGoodsList2.get(i);
                    // Odd positions get isfalse true, e.g. indexes 0, 1, 2 give false, true,
                    // false.
                    shop.setIsfalse(i % 2 == 1);
                    // isQh false picks the type-3 row with span 2, true the type-6 row with span
                    // 1; setUpList converts between exactly these pairs.
                    if (isQh == false) {
                        data.add(new ShopItem(3, 2, shop));
                    } else {
                        data.add(new ShopItem(6, 1, shop));
                    }
                }
            }
        }
    }
    /**
     * Returned by getData and mutated in place by every list method here, so any holder of the
     * reference sees each change.
     */
    private List<ShopItem> data = new ArrayList<>();
    List<Shop> shops = new ArrayList<>();
    //返回数据对象
    public List<ShopItem> getData() {
        return data;
    }

    //存在本地数据
    public void initData() {
        // Rebuilds the list from the payload initNetData cached, with no request; it skips msList
        // and the new-goods flag and does not call Pagegain, so no hot row is added.
        String shop = SPUtil.getInstance().getShop();
        if (!shop.equals("")) {
            JSONObject data = JSON.parseObject(shop);
            mshopbanners = JSON.parseArray(data.getString("shopBannerList"), ShopBanner.class);
            fileUrl = data.getString("fileUrl");
            goodsTypes = JSON.parseArray(data.getString("goodsTypeList"), GoodsType.class);
            GoodsTypeMode item4 = JSON.parseObject(data.getString("goodsTypeModelNewGoods"), GoodsTypeMode.class);
            GoodsTypeMode item5 = JSON.parseObject(data.getString("goodsTypeModelBoutique"), GoodsTypeMode.class);
            // A cache without banners stops here, after banners, fileUrl and goodsTypes are
            // already replaced but before the list is rebuilt.
            if (mshopbanners == null) {
                return;
            }

            String directString = data.getString("directConnectToShop");
            if (directString != null) {
                XELType bean = JSON.parseObject(directString,XELType.class);
                GoodsType goodsType = new GoodsType();
                goodsType.setDirectType(bean.getDirectType());
                goodsType.setGoodsTypeName(bean.getDirectName());
                goodsType.setGoodsTypeLogo(bean.getDirectImg());
                goodsType.setId(bean.getDirectTypeContent());
                goodsTypes.add(0, goodsType);
            }
            // Unlike initNetData, title and list are taken even when the new-goods list is empty,
            // and isHaveXp is left unchanged.
            if (item4 != null) {
                typeName1 = item4.getTypeName();
                shopGoodsList1 = item4.getGoodsList();
            }
            if (item5 != null) {
                typeName2 = item5.getTypeName();
                shopGoodsList2 = item5.getGoodsList();
            }
            // 这里设置图片全局url
            GoodsType.Fileurl = fileUrl;
            ShopBanner.Fileurl = fileUrl;
            Shop.Fileurl = fileUrl;
            setData();
            //刷新完毕
            frament.multipleItemAdapter.notifyDataSetChanged();
        }
    }

    //切换列表样式
    public void setUpList() {
        // Flips each goods row between type 6 (span 1) and type 3 (span 2), then saves isQh.
        // isPosition records the first goods row so the row above it is refreshed too; e.g.
        // banner, categories, header, goods gives isPosition 3 and refreshes row 2.
        int isPosition = 0;
        for (int i = 0; i < data.size(); i++) {
            ShopItem item = data.get(i);
            if (item.getItemType() == 6) {
                if (isPosition==0) {
                    isPosition = i;
                }
                // Each converted row sets isQh to its new layout; with no goods rows the flag is
                // saved unchanged.
                isQh = false;
                item.setItemType(3);
                item.setSpanSize(2);
                data.set(i,item);
                frament.multipleItemAdapter.notifyItemChanged(i);
            }  else if (item.getItemType() == 3){
                if (isPosition==0) {
                    isPosition = i;
                }
                isQh = true;
                item.setItemType(6);
                item.setSpanSize(1);
                data.set(i,item);
                frament.multipleItemAdapter.notifyItemChanged(i);
            }
            frament.multipleItemAdapter.notifyItemChanged(isPosition-1);
        }
        //更新换列表方式
        SPUtil.getInstance().putShopListType(isQh);
    }

    //网络添加数据
    private void addData(List<Shop> shops) {
        // Appends a page of boutique goods in the current layout and notifies only the new range;
        // e.g. 20 rows plus 10 goods inserts 10 rows at 20.
        for (int i = 0; i < shops.size(); i++) {
            Shop shop = shops.get(i);
            // Alternation restarts at 0 for each page, so it follows the page index, not the
            // position in the whole list.
            shop.setIsfalse(i % 2 == 1);
            if (!isQh) {
                data.add(new ShopItem(3, 2, shop));
            } else {
                data.add(new ShopItem(6, 1, shop));
            }
        }
        //刷新完毕
        frament.multipleItemAdapter.notifyItemRangeInserted(data.size() - shops.size(), shops.size());
    }


    //网络获取数据初始化
    public void initNetDataPage() {
        // Requests one boutique page from offset start; a non-empty page is appended through
        // addData, an empty one ends paging and adds a type-10 row at the end.
        RequestParams params = new RequestParams(Api.getShopHomeBoutique);
        params.addParameter("start", start);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                String dataString = object.getString("data");
                if (dataString != null) {
                    JSONObject data = JSON.parseObject(dataString);
                    // Writes the shared fileUrl field and sets only Shop.Fileurl, as pages carry
                    // only goods.
                    fileUrl = data.getString("fileUrl");
                    List<Shop> shops = JSON.parseArray(data.getString("goodsListBoutique"), Shop.class);
                    Shop.Fileurl = fileUrl;
                    if (shops != null && shops.size() != 0) {
                        frament.refreshLayout.finishLoadMore();
                        addData(shops);
                    } else {
                        // Turns load-more off and marks no more data before adding the end row.
                        frament.refreshLayout.setEnableLoadMore(false);
                        frament.refreshLayout.finishLoadMoreWithNoMoreData();
                        // The outer-class qualifier is needed because the local JSONObject named
                        // data hides the list field in this callback.
                        ShopPresenter.this.data.add(new ShopItem(10, 2));
                        frament.multipleItemAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Server message path: load-more is finished but start is left unchanged,
                    // unlike onError.
                    frament.refreshLayout.finishLoadMore();
                    frament.showMessage(object.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                frament.showMessage("网络问题,请稍后再试!");
                // Only values above 1 are stepped back, e.g. 3 becomes 2 while 1 stays 1.
                if (start > 1) {
                    start = start - 1;
                }
                frament.refreshLayout.finishLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Compares the server's address version with the saved one and fetches the address data on a
     * mismatch; recode 11 instead posts "stoplogin" on the default EventBus and stops.
     */
    public void getDistrictsNo() {
        RequestParams params = new RequestParams(Api.getDistrictsNo);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                String dataString = object.getString("data");
                if (object.getIntValue("recode") == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (dataString != null) {
                    JSONObject data = JSON.parseObject(dataString);
                    // getIntValue gives 0 when versionNumber is missing, so a missing field counts
                    // as version 0.
                    int versionNumber = data.getIntValue("versionNumber");
                    //判断版本是否有更新
                    if (versionNumber != SPUtil.getInstance().getAddressVersionNumber()) {
                        //更新地址
                        pendingVersionNumber = versionNumber;
                        // The version is held rather than saved now, so it is stored only after
                        // the address data itself arrives.
                        getDistrictsZTO();

                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Downloads the address data in the sub field and saves it, with the same recode 11 handling
     * as getDistrictsNo.
     */
    public void getDistrictsZTO() {
        RequestParams params = new RequestParams(Api.getDistrictsZTO);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                String dataString = object.getString("data");
                if (object.getIntValue("recode") == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (dataString != null) {
                    JSONObject data = JSON.parseObject(dataString);
                    String sub = data.getString("sub");
                    //保存地址
                    SPUtil.getInstance().putAddress(sub);
                    // The address is saved even when sub is null, but the version only when sub is
                    // non-null and a version is pending, so an empty download leaves the old
                    // version stored and the next check fetches again.
                    if (sub != null && pendingVersionNumber != null) {
                        SPUtil.getInstance().putAddressVersionNumber(pendingVersionNumber);
                        pendingVersionNumber = null;
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Refreshes the seckill block and then always calls initNetData; a non-zero recode leaves
     * seckill as it was. A failed request skips initNetData and only ends the refresh with a
     * message.
     */
    public void getSecKillActivityEntry() {
        RequestParams params = new RequestParams(Api.getSecKillActivityEntry);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                String dataString = object.getString("data");
                if (object.getIntValue("recode") == 0) {
                    Seckill seckill1 = JSON.parseObject(dataString, Seckill.class);
                    // isOpenActivity of 1 keeps the block; any other value clears it so setData
                    // omits the row.
                    if (seckill1.getIsOpenActivity() == 1) {
                        seckill = seckill1;
                    } else {
                        seckill = null;
                    }
                }
                // 拼接数据/刷新数据
                initNetData();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                frament.refreshLayout.finishRefresh();
                // The message is shown through runOnUiThread of the fragment's activity.
                frament.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        frament.showMessage("网络问题,请稍后再试!");
                    }
                });
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Same seckill update, but instead of a full reload it patches only the seckill row and
     * notifies just that position.
     */
    public void getSecKillActivityEntry2() {
        RequestParams params = new RequestParams(Api.getSecKillActivityEntry);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                String dataString = object.getString("data");
                if (object.getIntValue("recode") == 0) {
                    Seckill seckill1 = JSON.parseObject(dataString, Seckill.class);
                    if (seckill1.getIsOpenActivity() == 1) {
                        seckill = seckill1;
                    } else {
                        seckill = null;
                    }
                }
                // Cases: no seckill with a row removes it, seckill with a row replaces it, seckill
                // with no row inserts at 2 after banners and categories; neither changes nothing.
                // The loop keeps the last type-5 index.
                List<ShopItem> data = getData();
                int i = -1;
                for (int j = 0; j < data.size(); j++) {
                    if (data.get(j).getItemType()==5) {
                        i = j;
                    }
                }
                //删除秒杀
                if (seckill == null && i != -1) {
                    getData().remove(i);
                    frament.multipleItemAdapter.notifyItemRemoved(i);
                    //改变秒杀
                } else if (i != -1 && seckill != null) {
                    getData().set(i, new ShopItem(5, 2, seckill));
                    frament.multipleItemAdapter.notifyItemChanged(i);
                } else if (seckill != null && i == -1) {
                    getData().add(2, new ShopItem(5, 2, seckill));
                    frament.multipleItemAdapter.notifyItemInserted(2);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Fetches popups for position 1 and opens the first through AppManager unless the stored popup
     * has the same id and isFinsh is true.
     */
    public void getPop() {
        RequestParams params = new RequestParams(Api.getPopupDetail);
        params.addParameter("position", 1);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                int recode =  object.getIntValue("recode");
                if (recode==0) {
                    JSONObject data = JSON.parseObject(object.getString("data"));

                    // Only the first entry is used; it receives the response's fileUrl before
                    // being passed on.
                    List<PopList> list = JSON.parseArray(data.getString("popupList"),PopList.class);
                    if (list!=null && list.size()!=0) {
                        String fileUrl = data.getString("fileUrl");
                        //设置图片地址
                        PopList news = list.get(0);
                        news.setFileUrl(fileUrl);
                        // Compared by id with the popup from getMIAOSHAIDSHOP: none stored or a
                        // different id opens it; the same id opens it only while isFinsh is false,
                        // after storing it via putMIAOSHAIDHOME.
                        PopList news2 =SPUtil.getInstance().getMIAOSHAIDSHOP();
                        if (news2==null) {
                            AppManager.getInstance().toMsActivity(frament.getActivity(),news , 1);
                        }else{
                            if (news2!=null && !news2.getId().equals(news.getId())) {
                                AppManager.getInstance().toMsActivity(frament.getActivity(),news , 1);
                            }else if (news2!=null && news2.getId().equals(news.getId()) && !news2.isFinsh()){
                                SPUtil.getInstance().putMIAOSHAIDHOME(news);
                                AppManager.getInstance().toMsActivity(frament.getActivity(),news , 1);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; no message is shown.
                Log.e("result", "result333");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
    /**
     * Image URL prefix from the latest response, written by initNetData, initData and
     * initNetDataPage and copied into the beans' static Fileurl fields.
     */
    String fileUrl;

}
