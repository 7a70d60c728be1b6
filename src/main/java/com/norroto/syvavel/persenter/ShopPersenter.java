/*
 * Requests shop data through a ShopModel and parses each JSON reply with Gson into a bean for a
 * view callback. The two constructors set different view pairs. The first sets the carousel and
 * list views, used by getCarousel and getShopList; the second sets the details and flock views,
 * used by getshopdetual and Flockid. Calling a method whose view was not supplied leaves that
 * field null when its callback fires. No input is validated, and failures pass the model's message
 * and code through unchanged.
 */
package com.norroto.syvavel.persenter;

import android.content.Context;

import com.google.gson.Gson;
import com.norroto.syvavel.View.CarouselView;
import com.norroto.syvavel.View.ShopDetailsView;
import com.norroto.syvavel.View.ShopListView;
import com.norroto.syvavel.View.ShopflockView;
import com.norroto.syvavel.bean.CarouselBean;
import com.norroto.syvavel.bean.ShopBean;
import com.norroto.syvavel.bean.ShopDefailBean;
import com.norroto.syvavel.bean.ShopflockBean;
import com.norroto.syvavel.model.ShopModel;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.http.OnRequestDataList;

public class ShopPersenter {
    CarouselView carouselView;
    ShopListView shopListView;
    ShopflockView shopflockView;
    ShopDetailsView shopDetailsView;
    ShopModel shopModel;
    Context context;

    /**
     * Carousel and list screen: only getCarousel and getShopList have views to report to.
     */
    public ShopPersenter(Context context, CarouselView carouselView, ShopListView shopListView) {
        this.context = context;
        this.carouselView = carouselView;
        this.shopListView = shopListView;
        shopModel = new ShopModel(context);
    }

    /**
     * Details screen: only getshopdetual and Flockid have views to report to.
     */
    public ShopPersenter(Context context, ShopDetailsView shopDetailsView, ShopflockView  shopflockView) {
        this.context = context;
        this.shopDetailsView = shopDetailsView;
        this.shopflockView = shopflockView;
        shopModel = new ShopModel(context);
    }

    public void getCarousel(int type) {
        // String concatenation turns the int into its decimal text, so type 2 is sent as "2".
        shopModel.getCarouselPost(type+"", new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                LogUtil.i(responseString);
                CarouselBean bean = new Gson().fromJson(responseString, CarouselBean.class);
                carouselView.onCarouselSuccess(bean);
            }

            @Override
            public void onFailure(String messager, String code) {
                carouselView.onCarouselFailure(messager, code);
            }
        });
    }

    public void getShopList(String lastId, String sortNo) {
        // lastId and sortNo are forwarded exactly as given.
        shopModel.getListPost(lastId, sortNo, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                LogUtil.i(responseString);
                ShopBean bean = new Gson().fromJson(responseString, ShopBean.class);
                shopListView.onShopSuccess(bean);
            }

            @Override
            public void onFailure(String messager, String code) {
                shopListView.onShopFailure(messager, code);
            }
        });
    }
    public void getshopdetual(String lastId) {
        shopModel.getDetail(lastId, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                ShopDefailBean bean = new Gson().fromJson(responseString, ShopDefailBean.class);
                shopDetailsView.onShopSuccess(bean);
            }

            @Override
            public void onFailure(String messager, String code) {
                shopDetailsView.onShopFailure(messager, code);
            }
        });
    }

    /**
     * Takes no arguments; the parsed ShopflockBean goes to shopflockView.
     */
    public void Flockid() {
        shopModel.getFlockId(new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                ShopflockBean bean = new Gson().fromJson(responseString, ShopflockBean.class);
                shopflockView.onSuccess(bean);
            }

            @Override
            public void onFailure(String messager, String code) {
            shopflockView.onFailure(messager, code);
            }
        });
    }


}
