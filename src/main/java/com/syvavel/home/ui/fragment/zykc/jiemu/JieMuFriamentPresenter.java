/*
 * Loads one page of an album's course list and keeps the episode fragment's shared state in step
 * with each reply. On success it reports the album to the detail activity, merges the page into
 * articles and ends the refresh or load-more. It then either keeps the raw catalog JSON
 * (albumCatalogType 1) or groups the anthology numbers into range buttons in listji. XuJiAdapter
 * also writes start, articles and isclick, so a page jump there is just a new start followed by
 * another initNetData call.
 */
package com.syvavel.home.ui.fragment.zykc.jiemu;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.AlbumAuthor;
import com.syvavel.home.been.AlbumList;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.XuJi;
import com.syvavel.home.tools.Api;
import com.syvavel.home.ui.zykc_detail.ZYKCDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JieMuFriamentPresenter {
    ZykcJieMuFrament frament;
    List<CourseList> articles=new ArrayList<>();
    List<XuJi> listji =new ArrayList<>();
    /**
     * Groups produced by averageAssign. Each is a view into the anthology list of the latest
     * reply.
     */
    List<List<Integer>>  lists;
    public int count=0;
    public int start=1;
    AlbumList album=null;
    /**
     * Becomes true when any request finishes. XuJiAdapter sets it back to false after starting
     * one.
     */
    boolean isclick=false;
   int albumCatalogType=0;
    /**
     * Raw catalog JSON text, kept only for replies whose albumCatalogType is 1.
     */
    String albumCatalogList="";
    public  String catalogKsId="";

    public JieMuFriamentPresenter(ZykcJieMuFrament frament) {
        this.frament=frament;
    }

    public void initNetData(String albumId){
        RequestParams params=new RequestParams(Api.FAND_COURSEBY_ALBUNMID);
        params.addParameter("start",start);
        params.addParameter("albumId",albumId);
        params.addParameter("catalogKsId",catalogKsId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                if (data!=null){
                    JSONObject jsonObject2=JSON.parseObject(data);
                    album = JSON.parseObject(jsonObject2.getString("album"), AlbumList.class);
                    AlbumAuthor    albumAuthor = JSON.parseObject(jsonObject2.getString("albumAuthor"), AlbumAuthor.class);
                    album.setAlbumAuthorName(albumAuthor.getAlbumAuthorName());
                    if (frament.getActivity() != null) {
                        ((ZYKCDetailActivity) frament.getActivity()).upUi(album,true);
                    }
                    List<CourseList> courses = JSON.parseArray(jsonObject2.getString("courseList"), CourseList.class);
                    List<Integer> anthology = JSON.parseArray(jsonObject2.getString("anthology"), Integer.class);
                    count=anthology==null?0:anthology.size();
                    // The album is parsed a second time into merchant, a separate instance used
                    // below for the course limit.
                    AlbumList merchant = JSON.parseObject(jsonObject2.getString("album"), AlbumList.class);
                    String courseCount = jsonObject2.getString("courseCount");
                    // getIntValue gives 0 when courseCount is missing, which makes the end-of-list
                    // test below pass at once.
                    int anInt = jsonObject2.getIntValue("courseCount");
                    albumCatalogType = jsonObject2.getIntValue("albumCatalogType");
                    if (courses != null) {
                        if (courses.size() != 0) {
                            // Paging forward appends the new page after the existing items. The
                            // TreeSet with a CourseList comparator then sorts them and drops any
                            // item that compares equal to one already added, keeping the earlier
                            // one.
                            if (!frament.isRefresh) {
                                articles.addAll(courses);
                                TreeSet<CourseList> coursesSet = new TreeSet<>(new CourseList());
                                coursesSet.addAll(articles);
                                articles.clear();
                                articles.addAll(coursesSet);
                            } else{
                                // On refresh the new page goes first, so where two items compare
                                // equal, the freshly received copy is kept.
                                List<CourseList> lis=new ArrayList<>();
                                lis.addAll(courses);
                                lis.addAll(articles);
                                TreeSet<CourseList> coursesSet = new TreeSet<>(new CourseList());
                                coursesSet.addAll(lis);
                                articles.clear();
                                articles.addAll(coursesSet);
                            }
                            frament.refreshLayout.finishRefresh();
                            // Pages are taken as ten items each. With courseCount 25, start 2
                            // gives 20 < 25, so more can load; start 3 gives 30 and ends loading.
                            if (anInt <= (start) * 10) {
                                frament. refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                frament. refreshLayout.finishLoadMore();
                            }
                            frament.muAdapter.setCourse(frament.course);
                            frament.muAdapter.notifyDataSetChanged();
                        }else {
                            // An empty page steps start back one and moves the highlight with it.
                            // For example, an empty page 4 gives start 3 and selectedPosition 2.
                            if(start>1){
                                start=start-1;
                                frament. xuJiAdapter.selectedPosition=(start-1);
                            }
                                frament. refreshLayout.finishRefresh();
                                frament. refreshLayout.finishLoadMoreWithNoMoreData();


                        }
                    }
                    if (albumCatalogType==1){
                        albumCatalogList=jsonObject2.getString("albumCatalogList");
                        frament. rl_xj_bf.setVisibility(View.VISIBLE);
                    }else {
                        // Buttons are rebuilt only when both album and anthology were present.
                        // listji is refilled in place, so an adapter holding that same list sees
                        // the new buttons after the notify.
                        if (merchant != null&&anthology!=null) {
                            int albumCourseLimit1 = merchant.getAlbumCourseLimit();
                            listji.clear();
                            lists=averageAssign(anthology,albumCourseLimit1);
                            for (int i=0;lists!=null&&i<lists.size();i++)  {
                                // A button label uses the first and last number of its group. For
                                // example, 21, 22, 23 gives "21 - 23", and a group of one gives
                                // just its number.
                                Integer count1 = lists.get(i).get(0);
                                Integer integer = lists.get(i).get((lists.get(i).size()-1));
                                if (lists.get(i).size()==1){
                                    listji.add(new XuJi(""+count1));
                                }else{
                                    listji.add(new XuJi(count1+" - "+integer));
                                }

                            }
                            frament. xuJiAdapter.notifyDataSetChanged();
                            frament. rl_xj_bf.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    // Without "data", refresh and load-more are both ended so the indicators stop,
                    // and the server's msg is shown.
                    frament. refreshLayout.finishRefresh();
                    frament. refreshLayout.finishLoadMoreWithNoMoreData();
                    frament. showMessage(jsonObject.getString("msg"), frament.getActivity());
                    frament.rl_xj_bf.setVisibility(View.GONE);
                }
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failed request ends refresh and load-more and hides the range bar, with no
                // message.
                frament.refreshLayout.finishLoadMoreWithNoMoreData();
                frament.refreshLayout.finishRefresh();
                frament.rl_xj_bf.setVisibility(View.GONE);
            }
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error and cancel alike.
                isclick=true;
            }
        });
    }

    public List<CourseList> getData(){

      return articles;
    }



    /**
     * Splits source into consecutive sublists of n items, with the last holding the remainder. It
     * returns null for a null or empty source or an n of 0 or less. For 23 items and n 10 it
     * yields ranges 0–10, 10–20 and 20–23, as views backed by source.
     */
    public <T> List<List<T>> averageAssign(List<T> source, int n) {
        //先校验
        if (null == source || source.size() == 0 || n <= 0)
            return null;

        List<List<T>> result = new ArrayList<>();
        int remainder = source.size() % n;
        int number = source.size() / n;
        for (int i = 0; i < number; i++) {
            result.add(source.subList(i * n, (i + 1) * n));
        }
        if (remainder > 0) {
            result.add(source.subList(number * n, number * n + remainder));
        }
        return result;
    }

    /**
     * Returns the same listji instance that onSuccess rebuilds in place.
     */
    public List<XuJi> getXjData(){

        return listji;
    }
}
