/*
 * Runs a paged keyword search of one content type and pushes the outcome into an
 * AllSerchListFrament. initNetData posts the request asynchronously. Its callback parses the
 * nested JSON, updates the fragment's list, adapter, refresh layout and empty-state views, and
 * calls getTitel to show the result count. The presenter writes the fragment's fields directly, so
 * those views and the adapter must already exist when a response arrives.
 */
package com.syvavel.home.ui.search_home.frament;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.SerchNew;
import com.syvavel.home.been.SerchResult;
import com.syvavel.home.tools.Api;
import com.syvavel.home.tools.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OrderListPresenter {
    /**
     * Page offset and size are sent with each request. start begins at 1, and a response handled
     * while start is 1 replaces the fragment's list rather than extending it.
     */
    int start = 1;
    int limit = 10;
    AllSerchListFrament frament;

    public OrderListPresenter(AllSerchListFrament frament) {
        this.frament = frament;
    }

    /**
     * type is sent as the index to search and also selects the count label. title is sent as the
     * search key.
     */
    public void initNetData(final String type, String title) {
        RequestParams params = new RequestParams(Api.search_new);
        // Without a logged-in user, the literal "noExist" is sent as userId.
        params.addParameter("userId", SPUtil.getInstance().getUser() != null ? SPUtil.getInstance().getUser().getId() : "noExist");
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        params.addParameter("index", type);
        params.addParameter("searchKey", title);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject1 = JSON.parseObject(result);
                String data = jsonObject1.getString("data");

                // getIntValue yields 0 when recode is absent, so only an explicit 11 takes this
                // branch. It posts the "stoplogin" event and leaves the list and views untouched,
                // while onFinished still ends the refresh.
                int recode = jsonObject1.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String fileUrl = jsonObject.getString("fileUrl");
                    String esResult = jsonObject.getString("esResult"); //返回搜索结果
                    // data holds a further JSON string, and its esResult is itself a JSON string,
                    // hence the three parses.
                    SerchResult serchResult = JSON.parseObject(esResult, SerchResult.class);
                    List<SerchNew> list = serchResult.getList();
                    int total = serchResult.getTotal();            //返回搜索个数
                    getTitel(total, type);
                    // fileUrl is stored both in the static SerchNew.Fileurl and on the fragment,
                    // so every SerchNew sees the most recent value.
                    SerchNew.Fileurl = fileUrl;
                    frament.fileUrl = fileUrl;
                    if (start == 1) {
                        frament.mList.clear();
                    }
                    // There are three outcomes. New items are appended and the list is shown. An
                    // empty page with nothing accumulated shows the empty image. An empty page
                    // after earlier items only marks that there is no more data.
                    if (list != null && list.size() != 0) {
                        frament.mList.addAll(list);
                        frament.myBaseAdapter.setList(frament.mList);
                        frament.myBaseAdapter.notifyDataSetChanged();
                        frament.refreshLayout.finishLoadMore();
                        frament.my_list.setVisibility(View.VISIBLE);
                        frament.im_no_order.setVisibility(View.GONE);
                    } else if (frament.mList.size() == 0) {
                        frament.refreshLayout.finishLoadMoreWithNoMoreData();
                        frament.my_list.setVisibility(View.GONE);
                        frament.im_no_order.setVisibility(View.VISIBLE);
                    } else {
                        frament.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // With no data field, the empty image is shown even if items were displayed
                    // earlier.
                    frament.my_list.setVisibility(View.GONE);
                    frament.im_no_order.setVisibility(View.VISIBLE);
                    frament.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a failed request, items already shown stay visible. The empty image appears
                // only when nothing was loaded.
                if (frament.mList.size() == 0) {
                    frament.my_list.setVisibility(View.GONE);
                    frament.im_no_order.setVisibility(View.VISIBLE);
                }
                frament.refreshLayout.finishLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the refresh spinner and
                // loading image are cleared in every case.
                frament.refreshLayout.finishRefresh();
                frament.iv_loaing.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Builds the count label from the search type and total. For example, type "album" with i of 5
     * gives "搜索到专辑5个". A type outside the five cases leaves just "搜索到" without the count. str must
     * be non-null, because a switch on a null String throws.
     */
    public void getTitel(int i, String str) {
        String wordtitel = "搜索到";
        switch (str) {
            case "album":
                wordtitel = "搜索到专辑" + i + "个";
                break;
            case "lecturer":
                wordtitel = "搜索到讲师" + i + "个";
                break;
            case "article":
                wordtitel = "搜索到文章" + i + "个";
                break;
            case "course":
                wordtitel = "搜索到音频" + i + "个";
                break;
            case "goods":
                wordtitel = "搜索到商品" + i + "个";
                break;
        }
        frament.tv_titel.setText(wordtitel);
        frament.tv_titel.setVisibility(View.VISIBLE);
    }



}
