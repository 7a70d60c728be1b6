/*
 * Sends each runtime permission result to HomeActivity by request code. grant calls the matching
 * success method and denied calls the matching failure method. Codes other than the two
 * HomeActivity constants fall through both switches with no effect. needShowRationale is false for
 * every code, and rationale has only an empty default case.
 */
package com.norroto.syvavel.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class HomeActivity$$PermissionProxy implements PermissionProxy<HomeActivity> {

    @Override
    public void grant(HomeActivity target, int requestCode) {
        switch (requestCode) {
            case HomeActivity.REQUEST_CODE_P_WRITE_EXTERNAL_STORAGE: {
                // HomeActivity answers a storage grant by requesting the phone-state permission,
                // so the two requests run one after the other.
                target.requestWriteExternalStorageSuccess();
                break;
            }
            case HomeActivity.REQUEST_CODE_P_READ_PHONE_STATE: {
                target.requestReadPhoneStateSuccess();
                break;
            }
        }
    }

    @Override
    public void denied(HomeActivity target, int requestCode) {
        switch (requestCode) {
            case HomeActivity.REQUEST_CODE_P_WRITE_EXTERNAL_STORAGE: {
                target.requestWriteExternalStorageFailed();
                break;
            }
            case HomeActivity.REQUEST_CODE_P_READ_PHONE_STATE: {
                target.requestReadPhoneStateFailed();
                break;
            }
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(HomeActivity target, int requestCode) {
        switch (requestCode) {
            default: {
            }
        }
    }
    
}
