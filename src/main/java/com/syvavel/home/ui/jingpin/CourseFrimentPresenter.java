/*
 * Loads pages of courses for the activity's typeId and appends them to one list that the activity
 * hands to its adapter. start is the page number and limit the page size. The activity raises
 * start before each load-more and resets it to 1 on refresh, and a failed request steps it back.
 * Every reply ends the refresh layout's load-more state, either normally or with no more data.
 */
package com.syvavel.home.ui.jingpin;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.tools.Api;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CourseFrimentPresenter {
    List<CourseList> courseLists=new ArrayList<>();//课程数据
    Integer courseCount;//课程数量

    JinPinActivity fragment;
    /**
     * Page index, counted from 1 and sent as "start"; limit stays at 10 per request.
     */
    public int start=1;
    public int limit=10;

    public CourseFrimentPresenter(JinPinActivity activity){
        this.fragment=activity;
    };

    //获取课程数据
    public void initNetData(  ) {
        RequestParams params = new RequestParams(Api.getCourseByTypeId);
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        params.addParameter("typeId", fragment.typeId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                // The reply is read as an object with a "data" object and a "msg" string; without
                // "data" no page is added.
                JSONObject jsonObject=JSON.parseObject(result);
                String data=jsonObject.getString("data");
                if(data!=null){
                    JSONObject jsonData=JSON.parseObject(data);
                    courseCount=jsonData.getInteger("count");
                    // A missing count is stored as 0.
                    courseCount=(courseCount==null?0:courseCount);
                    List<CourseList> music = JSON.parseArray(jsonData.getString("list"), CourseList.class);
                    //是否请求到了新的数据
                    if(music!=null&&music.size()!=0){
                        courseLists.addAll(music);
                        // fileUrl goes into a static CourseList field shared by every course, and
                        // each non-empty page replaces it.
                        CourseList.Fileurl=jsonData.getString("fileUrl");
                        fragment.muAdapter.notifyDataSetChanged();

                        fragment.refreshLayout.finishLoadMore(  );
                    }else{
                        // An empty or missing list marks the last page, so the layout stops asking
                        // for more until resetNoMoreData is called.
                        fragment.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // With no items at all the adapter is still notified, so the grid is redrawn
                    // even though nothing was added.
                    if(courseLists.size()==0){
                        fragment. muAdapter.notifyDataSetChanged();
                    }

                }else{
                    if(courseLists.size()==0){
                        fragment. muAdapter.notifyDataSetChanged();
                    }
                    // When "data" is absent, a non-empty msg is shown to the user before load-more
                    // is closed.
                    if(!jsonObject.getString("msg").equals("")){
                        fragment.showMessage(jsonObject.getString("msg"));
                    }
                    fragment.refreshLayout.finishLoadMore(  );

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error the loaded items stay and paging steps back so the failed page is asked for again.
                start--;
                fragment.refreshLayout.finishLoadMore(  );//加载失败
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
     * Returns the list itself, so items appended later are seen by anyone holding this reference.
     */
    public List<CourseList> getData(){
        return courseLists;
    };

}
