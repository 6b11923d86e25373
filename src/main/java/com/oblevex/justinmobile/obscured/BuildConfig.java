package com.oblevex.justinmobile.obscured;

public final class BuildConfig {
    public static final String SDK_PACKAGE = "com.oblevex.justinmobile.sdk";
    public static final boolean DEBUG_ENABLED = false;
    public static final String BUILD_TYPE = "release";
    public static final boolean TESTING_ENABLED = false;
}
