/*
 * Loads the user help screen: the constructor wires a grid adapter of ClassProblem items and a
 * list adapter of CommonProblem items into the activity's rlHelp and list_help views, and initData
 * later fills both from one POST response. The response's fileUrl is shared state, prefixed to
 * every logo path when rows bind and to every content path when a row is tapped. mclasss and
 * mcommons hold the same lists given to the adapters, so a tapped position indexes the item that
 * row shows. The activity's views must exist before the presenter is constructed.
 */
package com.syvavel.user.ui.help;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.syvavel.user.R;
import com.syvavel.user.been.ClassProblem;
import com.syvavel.user.been.CommonProblem;
import com.syvavel.user.tools.Api;
import com.syvavel.user.tools.AppManager;
import com.syvavel.user.tools.MyBaseAdapter;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HelpPresenter {
    HelpActivity activity;
    MyBaseAdapter<ClassProblem> classAdapter;
    MyBaseAdapter<CommonProblem> commonAdapter;
    String fileUrl;
    List<ClassProblem> mclasss = null;
    List<CommonProblem> mcommons = null;
    public HelpPresenter(HelpActivity activity){
        this.activity = activity;
        classAdapter = new MyBaseAdapter<ClassProblem>(activity,R.layout.item_grop_help) {
            @Override
            protected void initialData(int position, View convertView, ViewGroup parent) {
                ImageView ivicon = convertView.findViewById(R.id.im_icon);
                TextView tvTitle = convertView.findViewById(R.id.tv_wt);
                TextView tvBiaoti = convertView.findViewById(R.id.tv_xq);
                // The logo URL is fileUrl followed by the item's relative logo path, e.g. fileUrl
                // "F/" and logo "a.png" give "F/a.png".
                Glide.with(activity).load(fileUrl+getList().get(position).getHelpLogo()).into(ivicon);
                tvTitle.setText(getList().get(position).getHelpTitle());
                tvBiaoti.setText(getList().get(position).getHelpSubtitle());
            }
        };

        commonAdapter = new MyBaseAdapter<CommonProblem>(activity,R.layout.item_list_help) {
            @Override
            protected void initialData(int position, View convertView, ViewGroup parent) {
                TextView tvTitle = convertView.findViewById(R.id.tv_wt);
                ImageView ivicon = convertView.findViewById(R.id.im_icon);
                Glide.with(activity).load(fileUrl+getList().get(position).getHelpLogo()).into(ivicon);
                tvTitle.setText(getList().get(position).getHelpTitle());
            }
        };

        activity.rlHelp.setAdapter(classAdapter);
        activity.list_help.setAdapter(commonAdapter);
        activity.rlHelp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen with fileUrl plus the item's help content path and its
                // title; mclasss is assigned together with the adapter list, so the position
                // matches the tapped cell.
                AppManager.getInstance().toHeleDetaileActivity(activity,fileUrl+mclasss.get(position).getHelpContent()
                        ,mclasss.get(position).getHelpTitle());
            }
        });
        activity.list_help.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppManager.getInstance().toHeleDetaileActivity(activity,fileUrl+mcommons.get(position).getHelpContent()
                ,mcommons.get(position).getHelpTitle());
            }
        });
    }
    public void initData(){
        RequestParams params = new RequestParams(Api.LIST_USER_HELP);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject jsonObject = JSON.parseObject(result);
                // A missing data field takes the else branch, which shows the response's msg and
                // leaves both lists untouched.
                String data = jsonObject.getString("data");
                if (data != null){
                    JSONObject dataJson = JSON.parseObject(data);
                    if (dataJson != null){
                        // fileUrl is stored before the adapters are notified, so rows rebound by
                        // notifyDataSetChanged use the new prefix.
                        fileUrl = dataJson.getString("fileUrl");
                        List<ClassProblem> mclass = JSON.parseArray(dataJson.getString("classProblem"),ClassProblem.class);
                        List<CommonProblem> mcommon = JSON.parseArray(dataJson.getString("commonProblem"),CommonProblem.class);
                        // parseArray yields null when a key is absent, and then that adapter keeps
                        // its previous rows; e.g. a response with only classProblem refreshes the
                        // grid and leaves the list as it was.
                        if (mclass != null){
                            mclasss = mclass;
                            classAdapter.setList(mclass);
                            classAdapter.notifyDataSetChanged();
                        }
                        if (mcommon != null){
                            mcommons = mcommon;
                            commonAdapter.setList(mcommon);
                            commonAdapter.notifyDataSetChanged();
                        }
                    }
                }else {
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any transport failure shows one fixed message and makes no retry.
                activity.showMessage("网络连接失败，请稍后重试");
            }
            // Cancellation and completion need no handling, so these callbacks are empty.
            @Override
            public void onCancelled(CancelledException cex) {

            }
            @Override
            public void onFinished() {

            }
        });
    }
}
