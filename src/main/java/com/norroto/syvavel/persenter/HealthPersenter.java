/*
 * Fetches a club list, or one club's details, through HealthModel and passes the Gson-parsed bean
 * to the matching view. Each constructor sets only one view, so an instance built for the list
 * must not call getClubDetail, and the reverse.
 */
package com.norroto.syvavel.persenter;

import android.content.Context;

import com.google.gson.Gson;
import com.norroto.syvavel.View.ClubDetailView;
import com.norroto.syvavel.View.ClubListView;
import com.norroto.syvavel.bean.ClubDetailBean;
import com.norroto.syvavel.bean.ClubListBean;
import com.norroto.syvavel.model.HealthModel;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.http.OnRequestDataList;

public class HealthPersenter {

    Context context;
    HealthModel healthModel;
    ClubListView  clubListView;
    ClubDetailView clubDetailView;

    public HealthPersenter(Context context,ClubListView  clubListView) {
        this.context=context;
        this.clubListView=clubListView;
        healthModel=new HealthModel(context);

    }

    /**
     * All seven strings, including lastBusinessValue and lastId, go to the model unchanged. The
     * caller supplies them on every call, because nothing is kept between requests.
     */
    public   void   getClubList(String type,String position,String addrss,String lat,String lon,String lastBusinessValue,String lastId)
    {
             healthModel.getList(type, position, addrss, lat, lon, lastBusinessValue, lastId, new OnRequestDataList() {
                 @Override
                 public void onSuccess(String responseString) {
                     ClubListBean  clubListBean= new Gson().fromJson(responseString,ClubListBean.class);
                     clubListView.onSuccess(clubListBean);
                 }

                 @Override
                 public void onFailure(String messger, String response) {
                      clubListView.onFailure(messger,response);
                 }
             });

    }

    public HealthPersenter(Context context,ClubDetailView clubDetailView) {
        this.context=context;
        this.clubDetailView=clubDetailView;
        healthModel=new HealthModel(context);

    }

   public void  getClubDetail(String clubId)
   {
       healthModel.getDetail(clubId, new OnRequestDataList() {
           @Override
           public void onSuccess(String responseString) {
               // The raw reply goes to LogUtil before parsing, so it is logged even when Gson
               // cannot parse it into ClubDetailBean.
               LogUtil.i("返回数据  "+responseString);
               ClubDetailBean  clubDetailBean= new Gson().fromJson(responseString,ClubDetailBean.class);
               clubDetailView.onSuccess(clubDetailBean);
           }

           @Override
           public void onFailure(String messger, String response) {
               clubDetailView.onFailure(messger,response);

           }
       });
   }

}
