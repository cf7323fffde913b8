/*
 * Holds the name of the app's custom JPush message permission.
 */
package me.melrania.app;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "me.melrania.app.permission.JPUSH_MESSAGE";
  }
}
