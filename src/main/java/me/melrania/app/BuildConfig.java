package me.melrania.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "me.melrania.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tecent";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "1.4.0";
  public static final boolean LOG_DEBUG = false;
  public static final String API_HOST = "http://api.app.example";
  public static final String MATERIAL_HOST = "http://material.app.example/";
  public static final boolean PUSH_DEBUG = false;
  public static final String SHARE_HOST = "http://share.app.example/user/handle/";
  public static final String TELL_FRIEND_FRIEND = "http://share.app.example/invite/";
  public static final String MELRANIA_KEFU_ID = "687";
}
