/*
 * Declares the app's custom JPush message permission name as a constant.
 */
package com.norroto.syvavel;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.norroto.syvavel.permission.JPUSH_MESSAGE";
  }
}
