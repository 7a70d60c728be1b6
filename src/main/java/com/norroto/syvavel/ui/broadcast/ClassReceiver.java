/*
 * Turns a class message broadcast into a call on the ClassView given to the constructor. When
 * isback is "1", the dataContent extra is reported through onFailure with code "305"; any other
 * value has its extras copied into a ClassMsgBean and passed to receive.
 */
package com.norroto.syvavel.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norroto.syvavel.bean.ClassMsgBean;

public class ClassReceiver extends BroadcastReceiver {
    Context context;
    ClassView classView;

    public ClassReceiver(Context context, ClassView classView) {
        this.context = context;
        this.classView = classView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
       String isback=intent.getStringExtra("isback");
        if(isback.equals("1")){
           String dataContent= intent.getStringExtra("dataContent");
           // The code "305" is fixed here; dataContent carries the failure text.
           classView.onFailure(dataContent,"305");
       }else {
            // Extra keys differ from AllMsgReceiver's: msgId, from and type.
            ClassMsgBean msgBean=new ClassMsgBean ();
            msgBean.setMsgId(intent.getStringExtra("msgId"));
            msgBean.setDataContent(intent.getStringExtra("dataContent"));
            msgBean.setFrom(intent.getStringExtra("from"));
            msgBean.setType(intent.getStringExtra("type"));
            msgBean.setTypeMsg(intent.getStringExtra("typeMsg"));
            classView.receive(msgBean);
        }
    }
}
