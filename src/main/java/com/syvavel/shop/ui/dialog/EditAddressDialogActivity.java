/*
 * Confirmation screen for changing an order's shipping details. It reads the existing Order and
 * the new Address from the launching Intent and shows both. On confirm it posts the new recipient
 * fields to Api.changeShInfo. The reply's recode decides the outcome: 11 broadcasts "stoplogin" on
 * EventBus and leaves the screen open, 0 shows a fixed message, and any other value shows the
 * server's msg. In the last two cases the activity then finishes. Cancel finishes without sending
 * anything.
 */
package com.syvavel.shop.ui.dialog;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.been.Address;
import com.syvavel.shop.been.Order;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EditAddressDialogActivity extends BaseActivity {

    PromptDialog promptDialog;
    Address add_new ;
    Order add_old;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address_dialog);
        promptDialog = new PromptDialog(this);
        // Both extras are required, because onCreate reads fields from add_old and add_new right
        // away.
        add_new = ((Address)getIntent().getSerializableExtra("add_new"));
        add_old = ((Order)getIntent().getSerializableExtra("add_old"));

        TextView tv_name_1 = findViewById(R.id.tv_name_1);
        TextView tv_add_1 = findViewById(R.id.tv_add_1);
        TextView tv_name_2 = findViewById(R.id.tv_name_2);
        TextView tv_add_2 = findViewById(R.id.tv_add_2);
        TextView btn_sub = findViewById(R.id.btn_sub);
        TextView btn_cancel = findViewById(R.id.btn_cancel);

        tv_name_1.setText(add_old.getShrName() +" "+add_old.getShrTel());
        tv_add_1.setText(add_old.getShrProvince() +" "+add_old.getShrCity() +" "+add_old.getShrArea() +" "+add_old.getShrAddr());

        // The new side comes from Address getters (getShrPhone, getProvince, and so on), while the
        // old side uses the Order's shr-prefixed getters. The request below sends the new values.
        tv_name_2.setText(add_new.getShrName() +" "+add_new.getShrPhone());
        tv_add_2.setText(add_new.getProvince() +" "+add_new.getCity() +" "+add_new.getArea() +" "+add_new.getAddress());

        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initGetOrderDetail();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditAddressDialogActivity.this.finish();
            }
        });
    }

    /**
     * Sends the change for the order identified by add_old.getId(). The loading prompt opened here
     * is closed in onFinished, which xUtils calls after either onSuccess or onError.
     */
    public void initGetOrderDetail(){
        promptDialog.showLoading("请稍后");
        RequestParams requestParams = new RequestParams(Api.changeShInfo);
        requestParams.addParameter("orderNo",add_old.getId());
        requestParams.addParameter("shrName",add_new.getShrName());
        requestParams.addParameter("shrTel",add_new.getShrPhone());
        requestParams.addParameter("province",add_new.getProvince());
        requestParams.addParameter("city",add_new.getCity());
        requestParams.addParameter("area",add_new.getArea());
        requestParams.addParameter("address",add_new.getAddress());
        // Requires a logged-in user, because getUser() is dereferenced directly.
        requestParams.addParameter("userId",SPUtil.getInstance().getUser().getId());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject jsonObject = JSON.parseObject(result);
                jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                // Code 11 returns before finish(), so this activity stays open while the stoplogin
                // event is handled by whoever subscribes to it.
                if (recode == 11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (recode==0){
                    showMessage("修改成功");
                }else {
                    showMessage(jsonObject.getString("msg"));
                }
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showMessage("修改失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                promptDialog.dismiss();
            }
        });
    }
}
