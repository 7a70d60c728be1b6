/*
 * Checks a typed number and asks GetCodeModel to send a code to it, reporting the outcome to a
 * GetCodeView. The class extends AppUtil so it can call showToast directly.
 */
package com.norroto.syvavel.persenter;

import android.content.Context;
import android.widget.EditText;

import com.norroto.syvavel.View.GetCodeView;
import com.norroto.syvavel.model.GetCodeModel;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.http.OnRequestDataList;

public class GetCodePeesenter extends AppUtil {
    Context context;

    GetCodeView  getCodeView;
    GetCodeModel  getCodeModel;

    public GetCodePeesenter(Context context, GetCodeView getCodeView) {
        this.context=context;
        this.getCodeView=getCodeView;
        getCodeModel=new GetCodeModel(context);
    }

  /**
   * Only an entry of exactly 11 characters after trimming is accepted. Inner spaces count, so "123
   * 4567 8901" (13 characters) is rejected. A rejection both shows a toast and calls onCodeFailure
   * with an empty response, so the view gets the same callback as a server failure. A success
   * string is passed on unparsed.
   */
  public   void  getCode(String type, EditText editText)
   {   if (editText.getText().toString().trim().length()!=11)
       {
           showToast(context,"请输入正确的手机号码");
           getCodeView.onCodeFailure("请输入正确的手机号码","");
       }else {
       getCodeModel.getcodePost(editText.getText().toString().trim(), type, new OnRequestDataList() {
           @Override
           public void onSuccess(String responseString) {
               getCodeView.onCodeSuccess(responseString);
           }

           @Override
           public void onFailure(String messger, String response) {

               getCodeView.onCodeFailure(messger, response);
           }
       });
   }
   }

}
