/*
 * Exposes the app's push-message permission name as a string constant.
 */
package com.bradano.shanweitang;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE = "com.bradano.shanweitang.permission.JPUSH_MESSAGE";
  }
}
