// Stand-in for MPermissions (com.zhy.m.permission): asks the platform for runtime permissions; the
// activity hands the answer back through onRequestPermissionsResult, and its
// Class$$PermissionProxy calls the @PermissionGrant or @PermissionDenied method.
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class MPermissions {
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        PermissionProxy<Activity> proxy = findProxy(activity);
        if (denied.isEmpty()) {
            proxy.grant(activity, requestCode);
            return;
        }
        if (proxy.needShowRationale(requestCode)) {
            for (String p : denied) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                    proxy.rationale(activity, requestCode);
                    return;
                }
            }
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Empty grantResults count as a denial here, so denied is called. MPermissions grants when
        // no result is a denial, which includes an empty array.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        PermissionProxy<Activity> proxy = findProxy(activity);
        if (granted) proxy.grant(activity, requestCode);
        else proxy.denied(activity, requestCode);
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Activity> findProxy(Activity activity) {
        try {
            Class<?> c = Class.forName(activity.getClass().getName() + "$$PermissionProxy");
            return (PermissionProxy<Activity>) c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("no PermissionProxy for " + activity.getClass().getName(), e);
        }
    }
}
