/*
 * Requests one page of the user's coupons with userId, page start, limit 10 and type, then merges
 * it into the fragment's mlist. Page 1 replaces the list and later pages append to it.
 * couponsCount is stored for the fragment's load-more check. Recode 11 posts "stoplogin" on
 * EventBus and stops. Otherwise im_null is shown whenever the list ends up empty.
 */
package com.syvavel.shop.ui.coupon.frament;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.Coupon;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CouponListPresenter {


    CouponListFrament frament;
    /**
     * One-based page number: the fragment increments it before a load-more and upData resets it to
     * 1.
     */
    int start = 1;
    int limit = 10;
    int couponsCount = 0;

    public CouponListPresenter(CouponListFrament frament) {
        this.frament = frament;
    }

    public void initNetData(int type) {
        RequestParams params = new RequestParams(Api.USERCOUPONSLIST);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("start",start);
        // Captures the page number this request was sent with, so onError can tell whether start
        // has changed since the request went out.
        final int page = start;
        params.addParameter("limit",limit);
        params.addParameter("type",type);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                // With recode 11 the method returns before touching the list or the empty image.
                if (recode == 11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data!=null){
                    JSONObject object = JSON.parseObject(data);
                    couponsCount = object.getIntValue("couponsCount");
                    List<Coupon> list = JSON.parseArray(object.getString("couponsList"),Coupon.class);
                    // The current start being 1 marks a fresh load, so the old rows are dropped
                    // before the new ones are appended.
                    if (start == 1){
                        frament.mlist.clear();
                    }
                    frament.mlist.addAll(list);
                    frament.myBaseAdapter.setList(frament.mlist);
                    frament.myBaseAdapter.notifyDataSetChanged();
                }
                // This check also runs when data is null, so a response without data still shows
                // the empty image if nothing is loaded.
                if (frament.mlist.size() == 0){
                    frament.im_null.setVisibility(View.VISIBLE);
                }else {
                    frament.im_null.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the list keeps what it had; a failed later page is stepped back so the
                // next load-more asks for it again, and the empty image is updated.
                if (page > 1 && start == page){
                    start = page - 1;
                }
                if (frament.mlist.size() == 0){
                    frament.im_null.setVisibility(View.VISIBLE);
                }else {
                    frament.im_null.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


}
