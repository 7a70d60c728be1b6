package com.syvavel.user;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.syvavel.user.tools.AppManager;

/**
 * Base of the account screens and of the screens in other modules that extend it. Each screen is
 * kept on the AppManager stack while it lives, so finishAllActivity can close them together.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    /**
     * setStatusBar runs right after the layout is set, because it works on the content view.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    /**
     * Screens that colour their status bar override this; the default leaves it as the theme has it.
     */
    public void setStatusBar() {
    }

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hook for screens that must react to the user being logged out.
     */
    public void userLogout() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }
}
