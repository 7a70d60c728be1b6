/*
 * Backs the health consultation screen: getHealthQueryResult loads the question form for the
 * current user, and saveHealthQuery checks the screen's inputs and submits them. Both calls go
 * through HealthQueryModel. Their JSON replies are parsed with Gson and handed to the
 * HealthQueryView given to the constructor, and failures from either request reach the same
 * onFailure. Input problems are shown as toasts through the inherited showToast and stop the save
 * before any request is sent.
 */
package com.norroto.syvavel.persenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norroto.syvavel.View.HealthQueryView;
import com.norroto.syvavel.bean.HealthQueryBean;
import com.norroto.syvavel.bean.OutLoginBean;
import com.norroto.syvavel.model.HealthQueryModel;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.http.BasicKeyValue;
import com.norroto.syvavel.util.http.OnRequestDataList;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康咨询
 */

public class HealthQueryPersenter extends AppUtil {

    HealthQueryModel healthQueryModel;
    HealthQueryView healthQueryView;
    Context context;

    public HealthQueryPersenter(Context context, HealthQueryView healthQueryView) {
        this.context = context;
        this.healthQueryView = healthQueryView;
        healthQueryModel = new HealthQueryModel(context);
    }

    /**
     * 获取健康查询
     */
    public void getHealthQueryResult() {
        // Requests the form for the user id read by the inherited getUserId; the parsed
        // HealthQueryBean holds DataBean.DataListBean entries, the same type saveHealthQuery takes
        // as contentlist.
        healthQueryModel.getHealthQuery(getUserId(context), new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                HealthQueryBean healthQueryBean = new Gson().fromJson(responseString, HealthQueryBean.class);
                healthQueryView.onSuccess(healthQueryBean);
            }

            @Override
            public void onFailure(String messger, String code) {
                healthQueryView.onFailure(messger, code);
            }
        });
    }

    /**
     * 保存健康咨询
     */
    public void saveHealthQuery(EditText edit_name, TextView tv_sex, EditText edit_age, EditText edit_height, EditText edit_weight, EditText edit_text, List<HealthQueryBean.DataBean.DataListBean> contentlist) {
        // Every field is trimmed, so input made only of spaces counts as empty in the checks
        // below.
        String Name = edit_name.getText().toString().trim();
        String sex = tv_sex.getText().toString().trim();
        String Age = edit_age.getText().toString().trim();
        String Height = edit_height.getText().toString().trim();
        String Weight = edit_weight.getText().toString().trim();
        String Content = edit_text.getText().toString().trim();
        // Checks run in a fixed order, and the first failure shows its toast and returns, so each
        // attempt shows at most one message.
        if (TextUtils.isEmpty(Name)) {
            showToast(context, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            showToast(context, "请选择性别");
            return;
        } else {
            // The label is turned into the code sent to the server: exactly 男 becomes 1, and any
            // other non-empty label becomes 2.
            if (sex.equals("男")) {
                sex = "1";
            } else {
                sex = "2";
            }
        }
        if (TextUtils.isEmpty(Age)) {
            showToast(context, "请输入年龄");
            return;
        }
        if (TextUtils.isEmpty(Height)) {
            showToast(context, "请输入身高");
            return;
        }
        if (TextUtils.isEmpty(Weight)) {
            showToast(context, "请输入体重");
            return;
        }
        //将简要内容的答案组装
        List<BasicKeyValue>array =new ArrayList<>();

        // Builds one key/value per question, with the question id as key and the code of a checked
        // answer as value. If several answers are checked, the last one in the list wins because
        // each match overwrites the value; if none is checked, setValue is never called for that
        // entry.
        for (int i=0;i<contentlist.size();i++){
            BasicKeyValue keyValue =new BasicKeyValue();
            keyValue.setKey(contentlist.get(i).getId()+"");
            for (int j=0;j<contentlist.get(i).getAnswers().size();j++){
                if (contentlist.get(i).getAnswers().get(j).isCheck()){
                    keyValue.setValue(contentlist.get(i).getAnswers().get(j).getCode());
                }
            }
            array.add(keyValue);
        }
        // Logs each pair before the check below, so entries with missing answers are logged too.
        for (int i=0;i<array.size();i++){
            LogUtil.i("answersList.getKey().------------"+array.get(i).getKey());
            LogUtil.i("answersList.getValue().------------"+array.get(i).getValue());
        }
//将组装好的数据组装成字符串
        String arrays="";
        for (int i=0;i<array.size();i++){
            // A question without a key or a checked answer aborts the save; the toast counts
            // questions from 1, so the entry at i = 2 is reported as 第3个.
            if (TextUtils.isEmpty(array.get(i).getKey())||TextUtils.isEmpty(array.get(i).getValue())){
                showToast(context,"第"+(i+1)+"个问题没有选择答案");
                return;
            }
            // Pairs are written as id$code and joined by commas; for ids 3 and 7 with codes A and
            // B this gives [3$A,7$B] once the brackets are added, and an empty contentlist gives
            // [].
            if (TextUtils.isEmpty(arrays)){
                arrays=array.get(i).getKey()+"$"+array.get(i).getValue();
            }else {
                arrays=arrays+","+array.get(i).getKey()+"$"+array.get(i).getValue();
            }
        }
        arrays="["+arrays+"]";
        // Content is checked only after the answers, so an unanswered question is reported before
        // missing consultation text.
        if (TextUtils.isEmpty(Content)){
            showToast(context, "请输入咨询内容");
            return;
        }
        LogUtil.i("arrays---------" + arrays + "--------------------");
        healthQueryModel.saveHealthQuery(Name, sex, Age, Height, Weight, Content, arrays, new OnRequestDataList() {
            @Override
            public void onSuccess(String responseString) {
                // The save reply is parsed as OutLoginBean and goes to onSaveSuccess rather than
                // onSuccess.
                OutLoginBean outLoginBean = new Gson().fromJson(responseString, OutLoginBean.class);
                healthQueryView.onSaveSuccess(outLoginBean);
            }

            @Override
            public void onFailure(String messger, String code) {
                healthQueryView.onFailure(messger, code);
            }
        });
    }
}
