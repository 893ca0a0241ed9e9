package com.ys.peaswalk;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.gx.mbspbz";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "mbspbzKing";
    public static final int VERSION_CODE = 112;
    public static final String VERSION_NAME = "1.1.2";
    public static final String OPPO_APP_ID = "";
    public static final String OPPO_APP_KEY = "";
    public static final String OPPO_APP_SECRET = "";
    public static final String VIVO_APP_ID = "";
    public static final String VIVO_APP_KEY = "";
    public static final String VIVO_APP_SECRET = "";
    public static final String XM_APP_ID = "";
    public static final String XM_APP_KEY = "";
    public static final String FLAVOR_app = "mbspbz";
    public static final String FLAVOR_resource = "king";
}
