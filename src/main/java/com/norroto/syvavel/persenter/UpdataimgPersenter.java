/*
 * Sends an image string through UpDataImgModel.upDataimgPost. On success it logs the raw response,
 * parses it with a new Gson into an UpDataImgBean and passes it to the view. Failures reach the
 * view's onFailure with the message and code unchanged.
 */
package com.norroto.syvavel.persenter;

import android.content.Context;

import com.google.gson.Gson;
import com.norroto.syvavel.View.UpDataImgView;
import com.norroto.syvavel.bean.UpDataImgBean;
import com.norroto.syvavel.model.UpDataImgModel;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.http.OnRequestDataList;

public class UpdataimgPersenter {
    Context context;
    UpDataImgView upDataImgView;
    UpDataImgModel upDataImgModel;
    public UpdataimgPersenter(Context context,UpDataImgView upDataImgView) {
        this.context = context;
        this.upDataImgView = upDataImgView;
        upDataImgModel = new UpDataImgModel(context);
    }

    public void updataimg(String image) {
        // The image string is forwarded to the model as given, and the result arrives only through
        // the callback below.
        upDataImgModel.upDataimgPost(image,new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
             LogUtil.i("返回的数据包===  "+ responseString);
             UpDataImgBean bean =new Gson().fromJson(responseString, UpDataImgBean.class);
             upDataImgView.onSuccess(bean);
            }

            @Override
            public void onFailure(String messger, String code) {
             upDataImgView.onFailure(messger,code);
            }
        });
    }
}
