package com.syvavel.message;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.syvavel.apptoos.tools.AppToolsManager;

/**
 * Base of the message module's screens: keeps each screen on the shared activity stack while it
 * lives and shows short notices.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppToolsManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppToolsManager.getActivityStack().remove(this);
    }

    public void showMessage(String msg) {
        showMessage(this, msg);
    }

    public static void showMessage(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
