/*
 * Loads one page of browsing history: it reads the stored records for the current start from
 * DaoManager as a JSON string, posts it to the server, and appends the returned rows to the list
 * the adapter shows, grouped under "today" and "earlier" headings. start is the page index; the
 * fragment sets it before each call and onError steps it back. Every UI change goes straight to
 * the fragment's bound views and adapter. A recode of 11 posts a "stoplogin" event and leaves the
 * list as it is.
 */
package com.syvavel.home.ui.history.course;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.History;
import com.syvavel.home.greendao.DaoManager;
import com.syvavel.home.tools.Api;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CourseFrimentPresenter {
    CourseFrament frament;
    /**
     * The adapter's backing list: it is cleared and appended to, never replaced.
     */
    List<History> courseLists = new ArrayList<>();
    Integer courseCount;
    public int start = 0;
    /**
     * The header flags persist across calls while the list holds rows. Each heading is added at most
     * once, even when later pages hold more rows of the same group.
     */
    boolean todayHeaderAdded = false;
    boolean earlierHeaderAdded = false;
    public CourseFrimentPresenter(CourseFrament frament) {
        this.frament = frament;
    }

    public void initNetData() {
        String history = DaoManager.getInstance().getHistoryUJsonList(start,0);
        // An empty string means nothing is stored for this page, so no request is sent, load-more
        // ends with no more data, and the empty image shows only when start is 0.
        if (history.equals("")){
            frament.refreshLayout.finishLoadMoreWithNoMoreData();//没有缓存数据
            frament.iv_loaing.setVisibility(View.GONE);

            if (start == 0){
                frament.im_bg_null.setVisibility(View.VISIBLE);
            }
            return;
        }
        RequestParams params = new RequestParams(Api.histtory2);
        // The stored record JSON goes to the server unchanged, as the browseList form parameter.
        params.addParameter("browseList",history);//记录值
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject jsonObject2 = JSON.parseObject(result);
                String data = jsonObject2.getString("data");
                int recode = jsonObject2.getIntValue("recode");
                if (recode == 11) {//判断是否登出
                    EventBus.getDefault().post("stoplogin");//重新登陆事件
                } else if (data != null) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    courseCount = jsonObject.getInteger("count");//总条数
                    // A missing count becomes 0.
                    courseCount = courseCount == null ? 0 : courseCount;

                    List<History> objects = JSON.parseArray(jsonObject.getString("historyBrowseRecordModelList"), History.class);

                    if (objects !=null &&objects.size() != 0) {
                        // The flags reset only when the list is empty, so after a clear the first
                        // page adds its headings again.
                        if (courseLists.isEmpty()) {
                            todayHeaderAdded = false;
                            earlierHeaderAdded = false;
                        }
                        courseLists.addAll(Famate(objects));
                        // Set before notifying, so the adapter builds image URLs from this
                        // response's fileUrl.
                        History.Fileurl = jsonObject.getString("fileUrl");
                        frament.muAdapter.notifyDataSetChanged();
                        frament.refreshLayout.finishLoadMore();//加载完成
                    }else {
                        // An empty page stops further load-more.
                        frament.refreshLayout.finishLoadMoreWithNoMoreData();
                    }



                    if (courseLists.size() == 0) {
                        frament.muAdapter.notifyDataSetChanged();
                        frament.im_bg_null.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no data field, any non-empty msg from the server is shown, and
                    // load-more ends normally so it can be tried again.
                    if (courseLists.size() == 0) {
                        frament.muAdapter.notifyDataSetChanged();
                        frament.im_bg_null.setVisibility(View.VISIBLE);
                    }
                    if (!jsonObject2.getString("msg").equals("")){
                        frament.showMessage( jsonObject2.getString("msg"));
                    }
                    frament.refreshLayout.finishLoadMore();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the rows already shown are kept and paging steps back, so the failed
                // page is asked for again; the empty image appears only when there are none.
                if (courseLists.size() == 0) {
                    frament.im_bg_null.setVisibility(View.VISIBLE);
                }
                frament.muAdapter.notifyDataSetChanged();
                start--;
                frament.refreshLayout.finishLoadMore();
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
            @Override
            public void onFinished() {
                // Runs once the request ends, so the loading image is hidden after success or
                // error alike.
                frament.iv_loaing.setVisibility(View.GONE);
            }
        });
    }

    public List<History> getData() {
        return courseLists;
    }



    /**
     *  description: 按日期分组，今天的在前，更早的在后，每组前加标题
     */
    public List<History> Famate(List<History> OldList){
        // Two passes over the page: the first takes rows dated today and the second takes the
        // rest, each in the server's order. A heading goes before the first row of each group
        // since the flags were last reset. Example on a fresh list with A (yesterday), B (today)
        // and C (today): [今天, B (first), C, 更早, A (first)]; a next page with only D (today) gives
        // just [D], appended after A.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<History> newList = new ArrayList();

        //今天数据在前面
        for (int i = 0; i < OldList.size(); i++) {
            History entity = OldList.get(i);
            Date date = new Date();
            // Both sides are formatted to yyyy-MM-dd in the default time zone, so only the
            // calendar day is compared, never the time.
            String text = sdf.format(entity.getCreateTime());//求时间"yyyy-MM-dd"
            //如果他的时间和现在的时间一样;就求出来一个，和显示时间
            if (text.equals(sdf.format(date))){
                entity.setItemType(0);
                if (!todayHeaderAdded) {
                    todayHeaderAdded = true;
                    History headerEntity = new History();
                    headerEntity.setItemType(1);
                    headerEntity.setTitle("今天");
                    newList.add(headerEntity);
                    entity.setIsFirst(true);
                } else {
                    entity.setIsFirst(false);
                }
                newList.add(entity);
            }
        }
        //昨天以前列表
        for (int i = 0; i < OldList.size(); i++) {
            History entity = OldList.get(i);
            Date date = new Date();
            String text = sdf.format(entity.getCreateTime());
            if (!text.equals(sdf.format(date))){ //一定不是今天
                entity.setItemType(0);
                if (!earlierHeaderAdded) {
                    earlierHeaderAdded = true;
                    History headerEntity = new History();
                    headerEntity.setItemType(1);
                    headerEntity.setTitle("更早");
                    newList.add(headerEntity);
                    entity.setIsFirst(true);
                } else {
                    entity.setIsFirst(false);
                }
                newList.add(entity);
            }
        }
        return newList;
    }
}
