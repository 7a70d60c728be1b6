// Stand-in for RTPermission (com.lwkandroid.rtpermission): the answer to one permission request.
package com.lwkandroid.rtpermission.listener;

public interface OnPermissionResultListener {
    void onAllGranted(String[] allPermissions);

    void onDeined(String[] dinedPermissions);
}
