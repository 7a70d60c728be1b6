/*
 * Drives a flash-sale list screen by fetching the sale sessions, drawing up to four session tabs,
 * loading the goods of the selected tab and running a one-second countdown to the session's start
 * or end. Control runs initNetData, then upView11, then either initNetData1 and upViewList, which
 * starts the countdown runnable, or, for the fourth tab with isPastEvens set, initNetData1LS and
 * upViewList2 for paged past sessions. Shared state ties these together: postion picks the tab,
 * seckill2 holds the detail the ticker reads, and inHand and isHAVE60 steer the countdown. A
 * finished countdown, a tab click and a booking all restart the flow through initNetData.
 */
package com.syvavel.shop.ui.miao_sha;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.SecKillActivityModelList;
import com.syvavel.shop.been.SecKillAppModel;
import com.syvavel.shop.been.SecKillGoods;
import com.syvavel.shop.been.Seckill;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.DateUtils;
import com.syvavel.shop.tools.SPUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MiaoShaPresenter {
    /**
     * Activity whose views every callback writes to directly; the presenter holds it for its whole
     * life.
     */
    MiaoShaListActivity frament;
    /**
     * Selected tab index, 0 to 3; upView11 clamps it against the server's session list before use.
     */
    int postion = 0;
    /**
     * Page number and page size sent to the history request; count is the server's total, compared
     * with start * limit to decide if more pages exist.
     */
    int start = 1;
    int limit = 10;
    int count = 0;
    /**
     * Accumulates history rows across pages; Myclick clears it when the history tab is chosen, so
     * a fresh selection does not append duplicates.
     */
    List<SecKillAppModel> msecKillAppModels = new ArrayList<>();

    /**
     * 0 means the session has not started and the countdown targets its start time; any other
     * value counts down to its end time.
     */
    int inHand = 0;
    /**
     * Set once per countdown when the last minute before the start is reached, so the goods are
     * flipped to subscribe state 2 only once; initNetData clears it.
     */
    boolean isHAVE60 = false;

    public MiaoShaPresenter(MiaoShaListActivity frament) {
        this.frament = frament;
    }

    /**
     * Created on the thread that builds the presenter, so the ticks run there.
     */
    Handler mh = new Handler();

    /**
     * One countdown tick: works out the time left, redraws the days and the hh, mm and ss fields,
     * then advances the stored server time by one second and reposts itself.
     */
    Runnable runnable = new Runnable() {

        public void run() {
            // Drops any queued copy of this tick so that only one loop runs, even if it was posted
            // twice.
            mh.removeCallbacks(this );
            Date startTime = null;

            // Reads seckill2, so upViewList must have set it before the first post.
            Date endTime = seckill2.getSecKillAppModel().getSeckillEndTime();
            startTime = seckill2.getSecKillAppModel().getSeckillStartTime();

            // The server's "now" from the detail response; the ticker advances this value rather
            // than reading the device clock.
            Date time = seckill2.getDate();
            long remaining = 0;
            int diffDays = 0;
            if (inHand == 0) {
                remaining = startTime.getTime() - time.getTime();
                diffDays = DateUtils.getDiffDays(startTime, time);

            } else {

                remaining = endTime.getTime() - time.getTime();
                diffDays = DateUtils.getDiffDays(endTime, time);
            }


            if (remaining > 0) {
                // Inside the final minute before the start (60 000 ms or less), every goods row in
                // the adapter is switched to subscribe state 2 on the first tick that gets there.
                if (remaining <= 60 * 1000 && isHAVE60 == false && inHand == 0) {
                    isHAVE60 = true;
                    List<SecKillAppModel> msecKillAppModels1 = frament.myBaseAdapter.getList();
                    for (int i = 0; i < msecKillAppModels1.size(); i++) {

                        SecKillAppModel sta = msecKillAppModels1.get(i);
                        sta.setIsSubscribe(2);
                        msecKillAppModels1.set(i, sta);
                    }
                    frament.myBaseAdapter.setList(msecKillAppModels1);
                    frament.myBaseAdapter.notifyDataSetChanged();
                }
                // The day count comes from DateUtils.getDiffDays and not from the millisecond
                // split below, and its two views are hidden when it is zero or negative.
                if (diffDays <= 0) {

                    frament.tv_1.setVisibility(View.GONE);
                    frament.tv_11.setVisibility(View.GONE);
                } else {
                    frament.tv_1.setText(diffDays + "");//相差的天数
                    frament.tv_1.setVisibility(View.VISIBLE);
                    frament.tv_11.setVisibility(View.VISIBLE);
                }
                // Splits the remaining milliseconds into whole days, then hours, minutes and
                // seconds within the day; e.g. 90061000 ms gives days 1, hours 1, minute 1, second
                // 1.
                long days = remaining / (24 * 3600 * 1000);
                long hours = (remaining / (3600 * 1000)) - days * 24;
                long minute = (remaining / (60 * 1000)) - days * 24 * 60 - hours * 60;
                long second = (remaining / 1000) - days * 24 * 60 * 60 - hours * 60 * 60 - minute * 60;
                // Pads one-digit values with a leading zero, e.g. 5 is shown as "05" and 12 stays
                // "12".
                if (("" + hours).length() == 1) {
                    frament.tv_2.setText("0" + hours);
                } else {
                    frament.tv_2.setText("" + hours);
                }
                if (("" + minute).length() == 1) {

                    frament.tv_3.setText("0" + minute);
                } else {
                    frament.tv_3.setText("" + minute);
                }
                if (("" + second).length() == 1) {

                    frament.tv_4.setText("0" + second);
                } else {
                    frament.tv_4.setText("" + second);
                }
                // Moves the server time forward by the tick length so that the next remaining
                // value is 1000 ms smaller.
                seckill2.setDate(new Date(seckill2.getDate().getTime() + 1000));
                mh.postDelayed(this, 1000); // 1s


            } else {
                // Time is up: the tick stops and the whole page reloads, which brings in the next
                // state (started or ended).
                mh.removeCallbacks(this );
                initNetData();
            }


        }


    };


    /**
     * Last session detail passed to upViewList; the runnable reads its times and advances its
     * date.
     */
    SecKillGoods seckill2 = null;

    String fileUrl = "";

    /**
     * Entry point for loading and refreshing; it clears the one-minute flag and stops the ticker
     * before the request, so no old countdown runs while the new data loads.
     */
    public void initNetData() {

        isHAVE60 = false;
        mh.removeCallbacks(runnable);

        RequestParams requestParams = new RequestParams(Api.getSecKillList);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                // recode 0 means success; on any other code only the pull-to-refresh is closed and
                // the old views stay.
                if (recode == 0) {
                    Seckill seckill = JSON.parseObject(data, Seckill.class);
                    upView11(seckill);
                } else {
                    frament.refreshLayout.finishRefresh();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                frament.refreshLayout.finishRefresh();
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
     * 上方按钮
     *
     * @param seckill
     */
    private void upView11(Seckill seckill) {

        List<SecKillActivityModelList> secKillActivityModelList = seckill.getSecKillActivityModelList();
        Date date1 = seckill.getDate();
        int isPastEvens = seckill.getIsPastEvens();
        // Validates the saved tab; e.g. with 2 sessions and postion 3 the first test fails, but
        // position 3 is kept when isPastEvens is 1 because it is the extra history tab, and
        // otherwise it falls back to 0.
        boolean tabExists = postion <= secKillActivityModelList.size() - 1;
        if (tabExists == false) {
            if (postion == 3 && isPastEvens == 1) {
                tabExists = true;//添加多一个
            }

        }
        if (!tabExists) {

            postion = 0;
        }

        // With history on and no live sessions, the history tab is forced as the only content to
        // show.
        if (isPastEvens == 1 && secKillActivityModelList.size() == 0) {
            postion = 3;
        }


        // Rebuilds the four tab slots in ll_grop; each child must be a layout holding a title
        // TextView and an inner layout with a status TextView and an indicator TextView.
        for (int i = 0; i < 4; i++) {
            LinearLayout view1 = (LinearLayout) frament.ll_grop.getChildAt(i);
            view1.setVisibility(View.GONE);
            TextView tv1 = (TextView) view1.getChildAt(0);
            LinearLayout ll2 = (LinearLayout) view1.getChildAt(1);
            TextView tv2 = (TextView) ll2.getChildAt(0);
            TextView im2 = (TextView) ll2.getChildAt(1);
            // Each slot gets a listener that knows its own index, so a click sets postion and
            // reloads.
            view1.setOnClickListener(new Myclick(i));

            tv1.setEnabled(true);
            tv2.setEnabled(true);
            view1.setEnabled(true);//可以点击
            im2.setVisibility(View.INVISIBLE);

            if (i < secKillActivityModelList.size()) {

                view1.setVisibility(View.VISIBLE);
                SecKillActivityModelList secKillActivityModelList1 = secKillActivityModelList.get(i);
                Date seckillStartTime = secKillActivityModelList1.getSeckillStartTime();
                Date seckillEndTime = secKillActivityModelList1.getSeckillEndTime();
                //大于零就是未开始   小于零就是结束
                long untilStart = DateUtils.dateTogether(date1, seckillStartTime);
                // Following the note above, a positive value means the start or end still lies
                // ahead of the server time date1.
                long untilEnd = DateUtils.dateTogether(date1, seckillEndTime);
                int diffDays = Math.abs(DateUtils.getDiffDays(date1, seckillStartTime));
                if (untilStart > 0) {
                    SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");//获取当前时间得年月日

                    // Compares only the calendar day: a session later today shows its start time
                    // as HH:mm, and a later day shows the date and a day count.
                    boolean equals = sd.format(date1).equals(sd.format(seckillStartTime));

                    if (equals) {
                        SimpleDateFormat sd1 = new SimpleDateFormat("HH:mm");
                        tv1.setText(sd1.format(seckillStartTime));
                        tv2.setText("即将开始");
                    } else {
                        SimpleDateFormat sd1 = new SimpleDateFormat("MM月dd日");
                        tv1.setText(sd1.format(seckillStartTime));
                        // diffDays is the absolute day difference plus one, e.g. a difference of 1
                        // is shown as 2 days to the start.
                        tv2.setText("距开始还有" + (diffDays + 1) + "天");
                    }

                } else if (untilEnd > 0) {

                    // Started but not yet ended: shows the start time and the in-progress label.
                    SimpleDateFormat sd1 = new SimpleDateFormat("HH:mm");
                    tv1.setText(sd1.format(seckillStartTime));
                    tv2.setText("抢购中");
                }


            } else if (isPastEvens == 1 && i == 3) {
                // The fourth slot shows as the history tab when no fourth session fills it.
                view1.setVisibility(View.VISIBLE);
            }
            // The selected slot is disabled, so clicking it again does nothing, and it shows its
            // indicator.
            if (postion == i) {
                tv1.setEnabled(false);
                tv2.setEnabled(false);
                view1.setEnabled(false);//不可以点击
                im2.setVisibility(View.VISIBLE);
            }

        }

        // Slots 0 to 2 load a session's goods when that session exists; slot 3 loads only the
        // history list, and only when isPastEvens is 1.
        if (postion < 3) {
            // no activity at this position (e.g. empty list): nothing to load
            if (postion < secKillActivityModelList.size()) {
                SecKillActivityModelList secKillActivityModelList1 = seckill.getSecKillActivityModelList().get(postion);
                String id = secKillActivityModelList1.getId();
                initNetData1(id);
            }
        } else if (isPastEvens == 1) {
            initNetData1LS();
        }

    }

    /**
     * Loads the goods of one session for the current user; the result goes to upViewList, which
     * starts the countdown.
     */
    public void initNetData1(String secKillId) {

        RequestParams requestParams = new RequestParams(Api.getSecKillActivityDetail);

        requestParams.addParameter("secKillId", secKillId);
        requestParams.addParameter("userId", SPUtil.getInstance().getUser().getId());

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                if (recode == 0) {
                    SecKillGoods seckill3 = JSON.parseObject(data, SecKillGoods.class);
                    upViewList(seckill3);
                } else {

                    frament.im_null.setVisibility(View.VISIBLE);//显示
                    frament.rl_btn_grop.setVisibility(View.GONE);//隐藏
                    frament.my_list.setVisibility(View.GONE);

                }
                // Runs after either branch: a session detail has no further pages, so load-more is
                // closed for good.
                frament.refreshLayout.finishRefresh();
                frament.refreshLayout.finishLoadMoreWithNoMoreData();
            }

            // Network failure shows the empty image and hides the countdown bar and the list, like
            // a non-zero recode.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("1", ex.toString());
                frament.im_null.setVisibility(View.VISIBLE);//显示
                frament.rl_btn_grop.setVisibility(View.GONE);//隐藏
                frament.my_list.setVisibility(View.GONE);
                frament.refreshLayout.finishRefresh();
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
     * Loads one page of past sessions using start and limit and appends it to msecKillAppModels.
     */
    public void initNetData1LS() {

        RequestParams requestParams = new RequestParams(Api.getSecKillHistoryList);

        requestParams.addParameter("start", start);
        requestParams.addParameter("limit", limit);

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                if (recode == 0) {

                    JSONObject jSONObject = JSON.parseObject(data);

                    String jsonarray = jSONObject.getString("list");
                    List<SecKillAppModel> rows = JSON.parseArray(jsonarray, SecKillAppModel.class);
                    // Rows are appended, not replaced, so the adapter receives every page loaded
                    // since the last clear.
                    msecKillAppModels.addAll(rows);
                    fileUrl = jSONObject.getString("fileUrl");

                    // count keeps its old value when recode is not 0, and the more-pages test
                    // below still runs.
                    count = jSONObject.getInteger("count");
                    upViewList2(msecKillAppModels);

                }
                frament.refreshLayout.finishRefresh();
                frament.refreshLayout.finishLoadMore();
                // More pages exist while the total exceeds what has been asked for; e.g. count 25,
                // start 2, limit 10 gives 25 > 20, so load-more stays open.
                if (count > start * limit) {

                    frament.refreshLayout.resetNoMoreData();
                } else {

                    frament.refreshLayout.finishLoadMoreWithNoMoreData();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                frament.refreshLayout.finishRefresh();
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
     * Click handler for one tab slot; it stores the slot index given at construction.
     */
    class Myclick implements View.OnClickListener {
        int mpostion = 0;

        @Override
        public void onClick(View v) {

            postion = mpostion;
            // Live session tabs have no paging, so load-more is closed; the history tab restarts
            // at page 1 with an empty list.
            if (postion != 3) {

                frament.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {

                start = 1;
                msecKillAppModels.clear();
                frament.refreshLayout.resetNoMoreData();
            }
            // Reloads the session list rather than the tab content alone, so the tabs are redrawn
            // with the new selection before its content is fetched.
            initNetData();
        }

        Myclick(int i) {
            mpostion = i;
        }
    }

    /**
     * Shows one session's goods and sets up the countdown; seckill2 is assigned first because the
     * runnable depends on it.
     */
    private void upViewList(SecKillGoods seckill) {

        this.seckill2 = seckill;
        fileUrl = seckill.getFileUrl();

        SecKillActivityModelList secKillAppModel = seckill.getSecKillAppModel();
        // With no session model there is nothing to count down to: the bar is shown and the method
        // returns without posting a tick.
        if (secKillAppModel == null) {
            frament.rl_btn_grop.setVisibility(View.VISIBLE);
            return;
        }
        List<SecKillAppModel> secKillGoodsAppModelList = secKillAppModel.getSecKillGoodsAppModelList();
        inHand = seckill.getInHand();


        Date startTime = seckill.getSecKillAppModel().getSeckillStartTime();


        Date time = seckill.getDate();
        long remaining = 0;
        if (this.inHand == 0) {
            remaining = startTime.getTime() - time.getTime();
            // If the page loads inside the last minute before the start, the goods are put into
            // subscribe state 2 before reaching the adapter.
            if (remaining <= 60 * 1000) {
                for (int i = 0; i < secKillGoodsAppModelList.size(); i++) {

                    SecKillAppModel sta = secKillGoodsAppModelList.get(i);
                    sta.setIsSubscribe(2);
                    secKillGoodsAppModelList.set(i, sta);
                }
            }
        }
        frament.myBaseAdapter.setList(secKillGoodsAppModelList);
        frament.myBaseAdapter.notifyDataSetChanged();

        // Labels follow inHand: "about to start" and "until start" before the sale, "in progress"
        // and "until end" during it.
        if (this.inHand == 0) {
            frament.tv_left.setText("秒杀即将开始");
            frament.tv_jks.setText("距开始");
        } else {
            frament.tv_left.setText("秒杀中");
            frament.tv_jks.setText("距结束");
        }

        // Removes any queued tick before posting a new one, so refreshes never leave two loops
        // running.
        mh.removeCallbacks(runnable);
        if (secKillGoodsAppModelList.size() == 0) {
            frament.my_list.setVisibility(View.GONE);
            frament.im_null.setVisibility(View.VISIBLE);//显示
            frament.rl_btn_grop.setVisibility(View.GONE);//隐藏
        } else {
            frament.my_list.setVisibility(View.VISIBLE);
            frament.im_null.setVisibility(View.GONE);//隐藏
            frament.rl_btn_grop.setVisibility(View.VISIBLE);//显示

            // A delay of 0 draws the first countdown values at once, and later ticks follow every
            // second.
            mh.postDelayed(runnable, 0);
        }
    }

    /**
     * Shows the accumulated history list; history has no countdown, so the bar is hidden and the
     * ticker stopped.
     */
    private void upViewList2(List<SecKillAppModel> secKillGoodsAppModelList) {

        frament.myBaseAdapter.setList(secKillGoodsAppModelList);
        frament.myBaseAdapter.notifyDataSetChanged();
        frament.rl_btn_grop.setVisibility(View.GONE);
        mh.removeCallbacks(runnable);
        if (secKillGoodsAppModelList.size() == 0) {

            frament.im_null.setVisibility(View.VISIBLE);//显示
            frament.my_list.setVisibility(View.GONE);
        } else {

            frament.im_null.setVisibility(View.GONE);//隐藏
            frament.my_list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 预约接口
     *
     * @param id
     * @param goodsId
     */
    public void initNetData1YY(final String id, String goodsId) {

        // Books a reminder for one goods item in a session for the current user.
        RequestParams requestParams = new RequestParams(Api.addActivityBooking);

        requestParams.addParameter("secKillId", id);
        requestParams.addParameter("goodsId", goodsId);
        requestParams.addParameter("userId", SPUtil.getInstance().getUser().getId());

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                String msg = jsonObject.getString("msg");

                // The server message is shown whatever recode is, then the page reloads so the
                // goods show their new booking state; network errors are ignored.
                frament.showMessage(msg);
                initNetData();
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
     * 直接进入商品详情
     *
     * @param secKillId
     * @param goodsId
     * @param goodsName
     */
    public void initNetData1Shop(String secKillId, String goodsId, final String goodsName) {

        // Fetches the SKU list for buying one sale item at once and opens the purchase screen with
        // it.
        RequestParams requestParams = new RequestParams(Api.v409atOnceBuyGoodsSkuList);

        requestParams.addParameter("secKillId", secKillId);//活动id
        requestParams.addParameter("goodsId", goodsId);
        requestParams.addParameter("userId", SPUtil.getInstance().getUser().getId());

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                String msg = jsonObject.getString("msg");
                if (recode == 0) {
                    ShopDetail shopDetail = JSON.parseObject(data, ShopDetail.class);
                    // The goods name comes from the caller rather than the response, and the
                    // response's fileUrl is used as the image host.
                    shopDetail.setGoodsName(goodsName);
                    shopDetail.setGoodsShowImgHost(shopDetail.getFileUrl());

                    AppManager.getInstance().goCarActivity(frament, shopDetail, false, 1, false, false);//跳activity
                } else {

                    frament.showMessage(msg);

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only writes a log entry; the user sees no message.
                Log.e("1", "1");
            }


            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }


        });
    }
}
