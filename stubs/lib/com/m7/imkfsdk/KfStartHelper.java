// Stand-in for the 7moor customer-service SDK (com.m7.imkfsdk), not the real chat service: the
// chat cannot be opened, and the user is told so.
package com.m7.imkfsdk;

import android.app.Activity;
import android.widget.Toast;

public class KfStartHelper {
    private final Activity activity;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        Toast.makeText(activity, "客服服务不可用", Toast.LENGTH_SHORT).show();
    }
}
