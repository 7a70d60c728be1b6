/*
 * Shared base for the app's activities; showMessage shows a short Toast tied to this activity.
 */
package com.calnodor.mlyy2;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Base of the slimming screens.
 */
public class BaseActivity extends AppCompatActivity {

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
