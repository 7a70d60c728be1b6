/*
 * Dispatches runtime-permission results for AppLogActivity to its handlers by request code.
 * MPermissions calls grant or denied with the code that started the request, and each code from
 * 100 to 104 maps to one success and one failure method on the activity. There is no rationale
 * step.
 */
package com.norroto.syvavel.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class AppLogActivity$$PermissionProxy implements PermissionProxy<AppLogActivity> {

    @Override
    public void grant(AppLogActivity source, int requestCode) {
        // Codes outside 100 to 104 fall through both switches and are ignored, so any new request
        // code in the activity needs a case here as well.
        switch (requestCode) {
            case 100:
                source.requestReadPhoneStateSuccess();
                break;
            case 101:
                source.requestRecordAudioSuccess();
                break;
            case 102:
                source.requestCameraSuccess();
                break;
            case 103:
                source.requestStorageSuccess();
                break;
            case 104:
                source.requestCallPhoneSuccess();
                break;
        }
    }

    @Override
    public void denied(AppLogActivity source, int requestCode) {
        switch (requestCode) {
            case 100:
                source.requestReadPhoneStateFailed();
                break;
            case 101:
                source.requestRecordAudioFailed();
                break;
            case 102:
                source.requestCameraFailed();
                break;
            case 103:
                source.requestStorageFailed();
                break;
            case 104:
                source.requestCallPhoneFailed();
                break;
        }
    }

    /**
     * Left empty because needShowRationale always answers false.
     */
    @Override
    public void rationale(AppLogActivity source, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

}
