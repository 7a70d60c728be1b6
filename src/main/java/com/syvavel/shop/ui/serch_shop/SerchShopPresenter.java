/*
 * Runs the search screen's two network calls and writes their outcome directly into the activity's
 * views. initNetData posts a paged goods search and collects the results in articles, which
 * getData hands out as the same list object. Callers choose the page by setting start before the
 * call; page 1 replaces earlier results and later pages are appended. initNetDataRM fetches the
 * hot-search terms and passes a non-empty list to activity.hotSerch.
 */
package com.syvavel.shop.ui.serch_shop;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.HotSearch;
import com.syvavel.shop.been.SerchNew;
import com.syvavel.shop.been.SerchResult;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SerchShopPresenter {

  /**
   * This list is never replaced, only cleared and appended to, so anything holding the list from
   * getData sees each page after notifyDataSetChanged.
   */
  List<SerchNew> articles = new ArrayList<>();
  /**
   * Page number, starting at 1, sent as it is; the presenter never changes it itself.
   */
  int start = 1;
  int limit = 12;
  SerchShopActivity activity;
  public SerchShopPresenter(SerchShopActivity activity)
  {
   this.activity=activity;
  }

  public void initNetData(final String mSerch){


    RequestParams params = new RequestParams(Api.search_new);
    // Signed-out users are sent with the id "visitor" instead of a user id.
    params.addParameter("userId", SPUtil.getInstance().getUser()!=null?SPUtil.getInstance().getUser().getId():"visitor");
    params.addParameter("start", start);
    params.addParameter("limit", limit);
    params.addParameter("index", "goods");
    params.addParameter("searchKey", mSerch);
    x.http().post(params, new Callback.CommonCallback<String>() {
      @Override
      public void onSuccess(String result) {
        JSONObject job= JSON.parseObject(result);
        String data=job.getString("data");
        // fastjson's getIntValue yields 0 when recode is missing, so a missing code is treated
        // like any code other than 11.
        int recode=job.getIntValue("recode");
        // Code 11 posts the "stoplogin" event and skips every view update below.
        if (recode==11)
        {
          EventBus.getDefault().post("stoplogin");
          return;
        }
        if(data!=null){
          JSONObject jsonObject=JSON.parseObject(data);
          String fileUrl = jsonObject.getString("fileUrl");
          // esResult arrives as a JSON string nested inside data, so it is parsed a second time
          // into SerchResult.
          SerchResult searchResult = JSON.parseObject( jsonObject.getString("esResult"),SerchResult.class);
          List<SerchNew> list = searchResult.getList();
          activity.tv_titel.setVisibility(View.VISIBLE);
          activity.tv_titel.setText("搜索到商品"+searchResult.getTotal()+"个");
          // The base file URL is static and shared by all SerchNew items, so the latest response's
          // value applies to every row already shown.
          SerchNew.Fileurl = fileUrl;
          // A search for page 1 clears older results, so a new keyword does not mix with the
          // previous one; for example, with start 2 the new page is appended after page 1.
          if (start==1)
          {
            articles.clear();
          }
          // An empty page with nothing collected shows the empty-result image and hides the list;
          // an empty later page only stops further load-more.
          if(list==null||list.size()==0){
            if (articles.size()==0){
              activity. refreshLayout.finishLoadMoreWithNoMoreData();
              activity.im_serch_null.setVisibility(View.VISIBLE);
              activity.listLive.setVisibility(View.GONE);
            }else{
              activity. refreshLayout.finishLoadMoreWithNoMoreData();
            }
          }else{
            activity. refreshLayout.finishLoadMore();
            articles.addAll(list);
            activity.muAdapter.notifyDataSetChanged();
          }

        }else{
          // With no data block, the screen shows the empty state and the server's message.
          activity. refreshLayout.finishLoadMore();
          activity.im_serch_null.setVisibility(View.VISIBLE);
          activity.listLive.setVisibility(View.GONE);
          String msg = job.getString("msg");
          // An empty or missing msg is replaced by a generic network-failure text.
          msg=(msg==null||msg.equals(""))?"网络连接失败，请稍后重试":job.getString( "msg");
          activity.showMessage(msg);
        }
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        // An error only ends the load-more spinner; results and the empty image stay as they were.
        activity. refreshLayout.finishLoadMore();
      }

      @Override
      public void onCancelled(Callback.CancelledException cex) {

      }

      @Override
      public void onFinished() {
        activity.iv_loaing.setVisibility(View.GONE);
        // onFinished runs after success, error or cancel, so the loading image is hidden and
        // issech is cleared whatever the outcome.
        activity.issech = false;
      }
    });
  }
  public List<SerchNew> getData()
  {
    return  articles;
  }
  /**
   * Posts with no parameters; failures and empty responses are silently ignored.
   */
  public void initNetDataRM(){
    RequestParams params = new RequestParams(Api.HOT_SEARCH_LIST);
    x.http().post(params, new Callback.CommonCallback<String>() {
      @Override
      public void onSuccess(String result) {
        JSONObject job= JSON.parseObject(result);
        String data=job.getString("data");

        if(data!=null){
          List<HotSearch> list = JSON.parseArray(data, HotSearch.class);
          // Only a non-empty list reaches hotSerch.
          if(list!=null&&list.size()!=0){
            activity.hotSerch(list);

          }

        }

      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {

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
