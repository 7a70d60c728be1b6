/*
 * Routes permission-request results to UserSettingActivity by request code. When the activity
 * forwards results to MPermissions, grant or denied here calls the activity's storage-write
 * success or failure handler. No code requests a rationale, so rationale has nothing to handle.
 */
package com.norroto.syvavel.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class UserSettingActivity$$PermissionProxy implements PermissionProxy<UserSettingActivity> {
  @Override
  public void grant(UserSettingActivity source, int requestCode) {
    switch (requestCode) {
      case UserSettingActivity.REQUEST_CODE_P_WRITE_EXTERNAL_STORAGE:
        source.requestWriteExternalStorageSuccess();
        break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
		// Every request code falls to the default, so no explanation is shown before the system
		// prompt.
		default: return false;
    }
  }

  @Override
  public void denied(UserSettingActivity source, int requestCode) {
    switch (requestCode) {
      case UserSettingActivity.REQUEST_CODE_P_WRITE_EXTERNAL_STORAGE:
        source.requestWriteExternalStorageFailed();
        break;
    }
  }

  @Override
  public void rationale(UserSettingActivity source, int requestCode) {
    switch (requestCode) {
    }
  }
}
