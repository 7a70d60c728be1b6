/*
 * Loads article browsing history for ArticleFrament one page at a time. initNetData reads a JSON
 * string of stored history for the current start from DaoManager and posts it to Api.histtory2.
 * Famate then sorts the returned records under section headers before they are appended to
 * courseLists. start is the page cursor: the fragment moves it, and the error path here steps it
 * back. isjt and isyq remember which of the two headers are already in the list, so later pages
 * don't add them again.
 */
package com.syvavel.home.ui.history.article;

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

public class ArticleFrimentPresenter {
    /**
     * This list holds both header rows and record rows, and the adapter reads it directly, so
     * every change must be followed by notifyDataSetChanged.
     */
    List<History> courseLists = new ArrayList<>();
    ArticleFrament frament;
    Integer courseCount;
    public int start = 0;
    public int limit = 5;
    /**
     * Each flag turns true once its header has been added, and both are reset only when a
     * successful page arrives while the list is empty.
     */
    boolean isjt=false;
    boolean isyq=false;

    public ArticleFrimentPresenter(ArticleFrament frament) {
        this.frament = frament;
    }

    public void initNetData() {
        // An empty string means nothing is stored for this start. Loading then ends with no more
        // data and the spinner is hidden, and the empty image appears only when start is 0, the
        // first page.
        final String browseList = DaoManager.getInstance().getHistoryUJsonList(start, 1);
        if(browseList.equals("")){
            frament.refreshLayout.finishLoadMoreWithNoMoreData();
            frament.iv_loaing.setVisibility(View.GONE);
           if(start==0) frament.im_bg_null.setVisibility(View.VISIBLE);
            return;
        }
        RequestParams params=new RequestParams(Api.histtory2);
        params.addParameter("browseList",browseList);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject jsonO = JSON.parseObject(result);
                String dataJson = jsonO.getString("data");
                int recode = jsonO.getIntValue("recode");
                // recode 11 only posts "stoplogin"; the list and the load-more state are left as
                // they are.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                } else if (dataJson != null) {
                    JSONObject data = JSON.parseObject(dataJson);
                    courseCount = data.getInteger("count");
                    // A missing count becomes 0, so the unboxed field is never null after a
                    // successful reply.
                    courseCount = courseCount == null ? 0 : courseCount;
                    List<History> courses = JSON.parseArray(data.getString("historyBrowseRecordModelList"), History.class);
                    if (courses != null && courses.size() != 0) {
                        String aimUrl = data.getString("fileUrl");
                        // An empty list means a first page or a cleared reload, so the header
                        // flags are reset and this page gets fresh headers.
                        if (courseLists.size() == 0) {
                            isjt = false;
                            isyq = false;
                        }
                        courseLists.addAll(Famate(courses));
                        // Fileurl is static and shared by every History row, so the newest base
                        // address is set before the notify that rebinds the rows.
                        History.Fileurl = aimUrl;
                        frament.muAdapter.notifyDataSetChanged();

                        frament.refreshLayout.finishLoadMore();
                    } else {
                        frament.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // This check runs for both the filled and the empty branch, so a first page
                    // that comes back empty shows the empty image.
                    if (courseLists.size() == 0) {
                        frament.muAdapter.notifyDataSetChanged();
                        frament.im_bg_null.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When data is absent, a non-empty msg from the server is shown before the
                    // empty-state check.
                    if (!jsonO.getString("msg").equals("")) {
                        frament.showMessage(jsonO.getString("msg"), frament.getActivity());
                    }
                    if (courseLists.size() == 0) {
                        frament.muAdapter.notifyDataSetChanged();
                        frament.im_bg_null.setVisibility(View.VISIBLE);
                    }
                    frament.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error the rows already shown are kept and paging steps back, so the
                // failed page is asked for again; the empty image appears only when there are none.
                frament.muAdapter.notifyDataSetChanged();
                start--;
                if (courseLists.size() == 0) frament.im_bg_null.setVisibility(View.VISIBLE);
                frament.refreshLayout.finishLoadMore();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after both success and error, so the loading image is always
                // hidden once the request ends.
                frament.iv_loaing.setVisibility(View.GONE);
            }
        });
    }
    public List<History> getData(){
        return courseLists;
    }

    /**
     * Makes two passes so records from today come first, then all earlier ones, each keeping its
     * input order. Dates are compared as yyyy-MM-dd strings in the default time zone. For example,
     * [A yesterday, B today, C today] with both flags false gives [today header, B first, C,
     * earlier header, A first]. A later page [D today] then finds isjt true, so D is appended with
     * no header and isFirst false.
     */
    public List<History> Famate(List<History> data){
        SimpleDateFormat daf = new SimpleDateFormat("yyyy-MM-dd");
        List<History> histories=new ArrayList<>();
        for (int i = 0; i <data.size() ; i++) {
            History history=data.get(i);
            if(daf.format(history.getCreateTime()).equals(daf.format(new Date()))){
                history.setItemType(0);
                if(!isjt){
                    isjt=true;
                    History history2=new History();
                    history2.setItemType(1);
                    history2.setTitle("今天");
                    histories.add(history2);
                    history.setIsFirst(true);
                }else {
                    history.setIsFirst(false);
                }
                histories.add(history);
            }
        }

        for (int i = 0; i <data.size() ; i++) {
            History history=data.get(i);
            if(!daf.format(history.getCreateTime()).equals(daf.format(new Date()))){
                if(!isyq){
                    isyq=true;
                    History history2=new History();
                    history2.setItemType(1);
                    history2.setTitle("更早");
                    histories.add(history2);
                    history.setIsFirst(true);
                }else {
                    history.setIsFirst(false);
                }
                history.setItemType(0);
                histories.add(history);
            }
        }
        return histories;
    }
}
