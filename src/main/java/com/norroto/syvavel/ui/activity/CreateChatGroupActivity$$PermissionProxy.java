/*
 * Routes permission results for CreateChatGroupActivity by request code. Code 100, its storage
 * request, calls requestStorageSuccess when granted and requestStorageFailed when denied. Any
 * other code does nothing.
 */
package com.norroto.syvavel.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class CreateChatGroupActivity$$PermissionProxy implements PermissionProxy<com.norroto.syvavel.ui.activity.CreateChatGroupActivity> {
  @Override
  public void grant(com.norroto.syvavel.ui.activity.CreateChatGroupActivity source, int requestCode) {
    switch (requestCode) {
      case 100:
        source.requestStorageSuccess();
        break;
    }
  }

  @Override
  public void denied(com.norroto.syvavel.ui.activity.CreateChatGroupActivity source, int requestCode) {
    switch (requestCode) {
      case 100:
        source.requestStorageFailed();
        break;
    }
  }

  @Override
  public void rationale(com.norroto.syvavel.ui.activity.CreateChatGroupActivity source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    // Returning false for every code keeps the empty rationale method below from being used.
    return false;
  }
}
