// Stand-in for RTPermission (com.lwkandroid.rtpermission): asks the platform for runtime
// permissions and tells the listener the outcome, through a headless fragment of the activity.
package com.lwkandroid.rtpermission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;

import java.util.ArrayList;
import java.util.List;

public class RTPermission {
    private static final int REQUEST_CODE = 0x5254;

    public static class Builder {
        private String[] permissions = new String[0];

        public Builder permissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /** Already granted: onAllGranted at once. Else the user is asked (only an activity can ask). */
        public void start(Context context, OnPermissionResultListener listener) {
            String[] denied = denied(context, permissions);
            if (denied.length == 0) {
                listener.onAllGranted(permissions);
                return;
            }
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                listener.onDeined(denied);
                return;
            }
            FragmentManager fm = ((Activity) context).getFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.listener = listener;
            fm.beginTransaction().add(fragment, RequestFragment.class.getName()).commitNowAllowingStateLoss();
            fragment.requestPermissions(denied, REQUEST_CODE);
        }
    }

    static String[] denied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        return denied.toArray(new String[0]);
    }

    /** Receives the platform's answer for the activity and hands it on. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        OnPermissionResultListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener == null || activity == null) return; // recreated: the asker is gone
            String[] denied = denied(activity, permissions);
            if (denied.length == 0) listener.onAllGranted(permissions);
            else listener.onDeined(denied);
        }
    }
}
