/*
 * Posts an image value to the uploadimg service and shows a LoadingDialog for as long as the
 * request runs. The dialog is built once in the constructor, shown before the post, and dismissed
 * in both onSuccess and onFailure before the caller's listener runs.
 */
package com.norroto.syvavel.model;

import android.content.Context;

import com.norroto.syvavel.ui.dialog.LoadingDialog;
import com.norroto.syvavel.util.http.AppRequest;
import com.norroto.syvavel.util.http.BasicKeyValue;
import com.norroto.syvavel.util.http.HttpRequest;
import com.norroto.syvavel.util.http.OnRequestDataList;

import java.util.ArrayList;
import java.util.List;

public class UpDataImgModel extends AppRequest {

    Context context;
    /**
     * Created once per model and reused across posts; the isShowing checks below keep overlapping
     * calls from showing it twice or dismissing it when it is already hidden.
     */
    private LoadingDialog mLoadingDialog;
    public UpDataImgModel(Context context) {
        this.context = context;
        mLoadingDialog  = new LoadingDialog(context);
    }
    public void upDataimgPost(final String image, final OnRequestDataList onRequestDataList) {
        showLoadingDialog();
        svcName = uploadimg;
        List<BasicKeyValue> list = new ArrayList<>();
        list.add(new BasicKeyValue("image", image));
        new HttpRequest()
                .post(context, svcName, list, new OnRequestDataList() {
                    @Override
                    public void onSuccess(String responseString) {
                        // Dismissed before forwarding, so the caller's code runs with the dialog
                        // already gone.
                        dissmissLoadingDialog();
                        onRequestDataList.onSuccess(responseString);
                    }

                    @Override
                    public void onFailure(String messger, String code) {
                        dissmissLoadingDialog();
                        onRequestDataList.onFailure(messger, code);
                    }
                });

    }
    private void showLoadingDialog(){
        if(null != mLoadingDialog){
            if(!mLoadingDialog.isShowing()){
                mLoadingDialog.show();
            }
        }
    }

    private void dissmissLoadingDialog(){
        if(null != mLoadingDialog){
            if(mLoadingDialog.isShowing()){
                mLoadingDialog.dismiss();
            }
        }
    }
}
