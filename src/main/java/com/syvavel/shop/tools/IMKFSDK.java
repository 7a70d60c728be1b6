/*
 * Thin wrapper whose getInstance always makes a new instance holding the activity; sendIm passes
 * none of its arguments on and only calls AppToolsManager.toKFActivity.
 */
package com.syvavel.shop.tools;

import android.app.Activity;

import com.syvavel.apptoos.tools.AppToolsManager;

public class IMKFSDK {
    static IMKFSDK sdk;
    Activity context;
 public static IMKFSDK getInstance(Activity context){
     sdk = new IMKFSDK(context);
     return sdk;
 }

    public IMKFSDK(Activity context) {
        this.context = context;
    }

    public void sendIm(String toId,String toUserName,String avatar,String productInfo){
        AppToolsManager.getInstance().toKFActivity();
    }
}
